/*
 * Shows a mail account's point balances (balance, used, locked) above a three-page tabbed pager,
 * and fetches them again each time the screen starts. onCreate reads the account from the intent's
 * uuid, builds the page list before the adapter that consumes it, and shows a loading state that
 * the first user-info response clears. When the user-info call fails with code 300, the screen
 * opens a third-party setup screen, sends the user to a market login, or asks the server for a
 * text to sign. The signed text is exchanged for a token, after which user info and the first two
 * pages are requested again.
 */
package com.norvarel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.fsck.k9.Account;
import com.fsck.k9.K9;
import com.fsck.k9.Preferences;
import com.fsck.k9.activity.K9Activity;
import com.fsck.k9.activity.setup.AddThirdSuccessActivity;
import com.fsck.k9.ui.R;
import com.fsck.k9.util.WalletUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.songhaoyun.wallet.base.BaseFragment;
import com.songhaoyun.wallet.domain.ETHWallet;
import com.songhaoyun.wallet.model.UserInfoRes;
import com.songhaoyun.wallet.ui.activity.MarketLoginActivity;
import com.songhaoyun.wallet.utils.DaoUtils;
import com.songhaoyun.wallet.utils.PreferencesUtil;
import com.songhaoyun.wallet.utils.ToastUtils;
import com.songhaoyun.wallet.utils.UUi;
import com.songhaoyun.wallet.utils.Web3j;
import com.songhaoyun.wallet.view.ConfirmSignView;
import com.songhaoyun.wallet.viewmodel.ReqViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JifenActivity extends K9Activity {


    private Account account;

    private String accountUuid;

    private TextView lockScore;
    private TextView scoreBalance;
    private TextView useScore;

    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Index order matters, because the auth observer casts entry 0 to FragmentJiFen_2 and entry 1
     * to FragmentJiFen_1.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    private JiFenPageFragmentAdapter jiFenPageFragmentAdapter;

    private ReqViewModel viewModel;

    private Dialog dialog;

    /**
     * Set only while handling a code-300 failure; the sign dialog reads its name and keys, so it
     * must be assigned before showAuthDialog runs.
     */
    private ETHWallet bindWallet;

    /**
     * The uuid must belong to an account known to Preferences, since onCreate uses the looked-up
     * account directly.
     */
    public static void start(Context context,String accountUuid){
        Intent intent = new Intent(context,JifenActivity.class);
        intent.putExtra("accountUuid",accountUuid);
        context.startActivity(intent);
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_jifen);
        accountUuid = getIntent().getStringExtra("accountUuid");
        account = Preferences.getPreferences(this).getAccount(accountUuid);
        // initFragment must run before initView, because initView hands fragmentList to the pager
        // adapter.
        initFragment();
        initView();
        initViewModel();
        Log.i("jifen--", K9.getK9Language());
    }

    private void initView(){
        setTitle("");
        lockScore = findViewById(R.id.lockScore);
        scoreBalance = findViewById(R.id.scoreBalance);
        useScore = findViewById(R.id.useScore);
        viewPager = findViewById(R.id.viewPager);
        indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(true);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(Color.parseColor("#323233"), Color.parseColor("#969799"))
                .setSize(16, 16));
        indicatorView.setScrollBar(new TextWidthColorBar(this, indicatorView, Color.parseColor("#4D67F5"), UUi.dip2px(3)));
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        jiFenPageFragmentAdapter = new JiFenPageFragmentAdapter(this, getSupportFragmentManager(),fragmentList);
        indicatorViewPager.setAdapter(jiFenPageFragmentAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 5 keeps every page alive off screen, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(5);
    }

    private void initFragment(){
        fragmentList.add(new FragmentJiFen_2());
        fragmentList.add(new FragmentJiFen_1());
        fragmentList.add(new FragmentJiFen_3());
    }

    private void initViewModel(){
        viewModel = new ViewModelProvider(this).get(ReqViewModel.class);
        // The spinner stays up until the first user-info response, which comes from request() once
        // onStart runs after onCreate.
        showLoading();
    }

    private void request(){
        // Sent before the guard, so every onStart refreshes the balances even when the observers
        // already exist.
        viewModel.getUserInfo(account.getEmail());
        // The three observers below are attached only on the first call: on later calls the
        // user-info LiveData already has this screen as an observer, so the method returns here
        // and callbacks are not stacked.
        if (viewModel.getUserInfoLiveData().hasObservers()) return;
        viewModel.getUserInfoLiveData().observe(this, it -> {
            hideLoading();
            if (it.isSuccess()){
                UserInfoRes.UserInfo info = it.getData().getData();
                updateValue(info);
            }else {
                // Code 300 starts the sign-in path; any other failure only shows the server
                // message.
                if (it.getCode() == 300){
                     // Email types 1, 3 and 4 go to the third-party setup screen. All other types
                     // need a bound wallet whose keystore file exists on disk; otherwise the user
                     // is sent to market login and this screen closes.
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
                            // The reply arrives in the signature observer below, which opens the
                            // sign dialog.
                            viewModel.getSignatureSrc();
                        }
                    }
                }else {
                    ToastUtils.showToast(it.getMessage());
                }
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
                // The token is stored under the account's email, so later requests for that email
                // can use it.
                PreferencesUtil.setToken(account.getEmail(),token);
                showLoading();
                // Refreshes the balances and the first two pages with the new token; the casts
                // below depend on the order set in initFragment.
                viewModel.getUserInfo(account.getEmail());
                ((FragmentJiFen_2)fragmentList.get(0)).request();
                ((FragmentJiFen_1)fragmentList.get(1)).request();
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
                    // The private key is derived from the bound wallet and the password stored for
                    // its address.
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
    protected void onStart() {
        super.onStart();
        request();
    }

    /**
     * A null info leaves the earlier values on screen. Concatenating with the empty string turns
     * each numeric field into text.
     */
    private void updateValue(UserInfoRes.UserInfo info){
        if (info == null){
            return;
        }
        scoreBalance.setText(""+info.getScoreBalance());
        useScore.setText(""+info.getUseScore());
        lockScore.setText(""+info.getLockScore());

    }
}
