/*
 * Lists a mail account's orders in a RecyclerView and lets rows be cancelled through
 * MyOrderAdapter's callbacks. onCreate resolves the account from the intent and derives a private
 * key from the wallet bound to its email for later cancel requests. It then starts loading page 1.
 * Order, cancel, signature and auth results all arrive through observers on one shared
 * ReqViewModel. A code-300 order failure runs the same re-authentication as the points screen: it
 * opens a third-party setup screen, a market login, or a sign dialog whose signature is exchanged
 * for a token before the same page is fetched again.
 */
package com.norvarel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsck.k9.Account;
import com.fsck.k9.Preferences;
import com.fsck.k9.activity.K9Activity;
import com.fsck.k9.activity.setup.AddThirdSuccessActivity;
import com.fsck.k9.ui.R;
import com.fsck.k9.util.WalletUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.songhaoyun.wallet.domain.ETHWallet;
import com.songhaoyun.wallet.model.OrderRes;
import com.songhaoyun.wallet.ui.activity.MarketLoginActivity;
import com.songhaoyun.wallet.utils.DaoUtils;
import com.songhaoyun.wallet.utils.PreferencesUtil;
import com.songhaoyun.wallet.utils.ToastUtils;
import com.songhaoyun.wallet.utils.Web3j;
import com.songhaoyun.wallet.view.ConfirmSignView;
import com.songhaoyun.wallet.viewmodel.ReqViewModel;

import java.io.File;

public class MyOrderActivity extends K9Activity implements MyOrderAdapter.OrderListener {

    private RecyclerView recy;

    private String accountUuid;

    private Account account;

    private ReqViewModel viewModel;

    private MyOrderAdapter adapter;

    /**
     * Starts at 0. The first orderList call pre-increments it to 1, and re-authentication reloads
     * the current value without advancing it.
     */
    private int page;

    /**
     * Latest successful order response; cancelOrder looks up the order number by position in its
     * list.
     */
    private OrderRes.OrderBean orderBean;

    /**
     * Stays null when no wallet is bound to the account's email, and is passed unchanged to every
     * cancel request.
     */
    private String privateKey;

    /**
     * Row awaiting a cancel result. The value -1 means none is pending, which makes the cancel
     * observer skip the row update.
     */
    private int currentPosition = -1;

    private Dialog dialog;

    private ETHWallet bindWallet;

    public static void start(Context context,String accountUuid){
        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtra("accountUuid",accountUuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_order);
        accountUuid = getIntent().getStringExtra("accountUuid");
        account = Preferences.getPreferences(this).getAccount(accountUuid);
        ETHWallet wallet = DaoUtils.findWalletByEmail(account.getEmail());
        if (wallet != null){
            privateKey = WalletUtil.getPrivateKey(wallet,PreferencesUtil.getWalletPsdByAddr(wallet.address));
        }
        initView();

        initViewModel();
    }

    private void initView(){
        setTitle("");
        recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initViewModel(){
        viewModel = new ViewModelProvider(this).get(ReqViewModel.class);
        showLoading();
        viewModel.orderList(account.getEmail(),++page);
        viewModel.getOrderLiveData().observe(this, it -> {
            hideLoading();
            if (it.isSuccess()){
                orderBean = it.getData().getData();
                // The adapter is built and attached only on the first success; later successes
                // only replace orderBean.
                if (adapter == null){
                    adapter = new MyOrderAdapter(this,orderBean.getList());
                    adapter.setOrderListener(this);
                    recy.setAdapter(adapter);
                }

            }else if (it.getCode() == 300){
                // Email types 1, 3 and 4 go to the third-party setup screen. Other types need a
                // bound wallet with an existing keystore file, or the user is sent to market login
                // and this screen closes.
                if (PreferencesUtil.getEmailType(account.getEmail()) == 3
                        || PreferencesUtil.getEmailType(account.getEmail()) == 1
                        || PreferencesUtil.getEmailType(account.getEmail()) == 4
                ){
                    AddThirdSuccessActivity.start(this,account.getEmail());
                }else {
                    bindWallet = DaoUtils.findWalletByEmail(account.getEmail());
                    if (bindWallet == null || !new File(bindWallet.getKeystorePath()).exists()){
                        MarketLoginActivity.start(this,account.getEmail());
                        finish();
                    }else {
                        // The reply is handled by the signature observer, which opens the sign
                        // dialog.
                        viewModel.getSignatureSrc();
                    }
                }
            }else {
                ToastUtils.showToast(it.getMessage());
            }
        });
        viewModel.getCancelOrderLiveData().observe(this, it -> {
            hideLoading();
            if (it.isSuccess()){
                if (currentPosition >= 0){
                    OrderRes.OrderBean.ListBean listBean = adapter.getListBeans().get(currentPosition);
                    // On success, status 2 is written into the local row and only that row is
                    // redrawn, so the list is not reloaded.
                    listBean.setStatus(2);
                    adapter.notifyItemChanged(currentPosition);
                }
            }else {
                ToastUtils.showToast(it.getMessage());
            }
        });

        viewModel.getGetSignatureLiveData().observe(this, it -> runOnUiThread(() -> {
            hideLoading();
            if (it.isSuccess()){
                showAuthDialog(it.getData().getData());
            }else if (it.isFailure()){
                ToastUtils.showToast(it.getMessage());
            }
        }));

        viewModel.getUserAuthLiveData().observe(this, it -> {
            hideLoading();
            if (it.isSuccess()){
                String token = it.getData().getData();
                PreferencesUtil.setToken(account.getEmail(),token);
                showLoading();
                // After the token is saved, the same page that failed is requested again.
                viewModel.orderList(account.getEmail(),page);
            }else if (it.isFailure()){
                ToastUtils.showToast(it.getMessage());
            }
        });
    }

    private void showAuthDialog(String signSrc){
        ConfirmSignView viewDetail = new ConfirmSignView(this, v -> {
            if (v.getId() == R.id.btn_cancel){
                dialog.dismiss();
            }else if (v.getId() == R.id.btn_sign){
                if (bindWallet != null){
                    // The key is derived again from bindWallet, the wallet found during the
                    // code-300 failure, not from the one loaded in onCreate.
                    String privateKey = WalletUtil.getPrivateKey(bindWallet,PreferencesUtil.getWalletPsdByAddr(bindWallet.getAddress()));
                    long timestamp = System.currentTimeMillis();
                    // The timestamp is appended to the server text before signing, and the same
                    // value is sent to userAuth. For example, text "abc" at time 42 is signed as
                    // "abc42".
                    String sign = Web3j.sign(privateKey,signSrc + timestamp);
                    showLoading();
                    viewModel.userAuth(account.getEmail(),bindWallet.address,timestamp,"",sign);
                    dialog.dismiss();
                }
            }
        });
        viewDetail.fillInfo(signSrc,bindWallet.getName());
        dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        dialog.setContentView(viewDetail);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void cancelOrder(int position) {
        // Stored before the request, so the cancel observer knows which row to mark.
        currentPosition = position;
        showLoading();
        OrderRes.OrderBean.ListBean listBean = orderBean.getList().get(position);
        viewModel.cancelOrder(account.getEmail(),listBean.getOrderNo(),privateKey);
    }

    @Override
    public void toPay(int position) {
        // Payment only shows a fixed toast message and sends no request.
        ToastUtils.showToast("稍后上线");
    }
}
