/*
 * Sends form-encoded POST requests to the market URL on background threads and publishes each
 * result to a LiveData keyed by request path. Every public request method goes through send. send
 * builds the form, adds the stored token for the email, parses the JSON reply into the given
 * response class and posts it wrapped in a BaseRes. The matching getter returns the same LiveData
 * for that path. Each instance keeps its own map, so results reach only observers of that
 * ViewModel.
 */
package com.songhaoyun.wallet.viewmodel;

import androidx.lifecycle.*;

import com.fsck.k9.K9;
import com.fsck.k9.ui.R;
import com.google.gson.Gson;
import com.songhaoyun.wallet.model.*;
import com.songhaoyun.wallet.utils.*;

import java.io.InputStreamReader;
import java.net.*;
import java.util.*;

public class ReqViewModel extends ViewModel {

    private final Map<String, MutableLiveData<?>> liveData = new HashMap<>();

    public void getUserInfo(String email) { send(UserInfoRes.class, "user/info", email); }
    public void scoreList(String email, int type) { send(ScoreRes.class, "score/list", email, "type", "" + type); }
    public void orderList(String email, int page) { send(OrderRes.class, "order/list", email, "page", "" + page); }

    public void cancelOrder(String email, String orderNo, String privateKey) {
        // The signature covers only orderNo. A null private key sends an empty sign value instead
        // of signing.
        send(BaseRes.class, "order/cancel", email, "orderNo", orderNo, "sign", privateKey == null ? "" : Web3j.sign(privateKey, orderNo));
    }

    /**
     * Sent with an empty email, so the form still starts with the email field.
     */
    public void getSignatureSrc() { send(BaseRes.class, "user/signSrc", ""); }

    public void userAuth(String email, String address, long timestamp, String extra, String sign) {
        send(BaseRes.class, "user/auth", email, "address", address, "timestamp", "" + timestamp, "extra", extra, "sign", sign);
    }

    private void send(Class<? extends BaseRes> type, String path, String email, String... pairs) {
        // The LiveData is fetched on the caller's thread, so the map is only used there; the
        // worker thread only posts to it.
        MutableLiveData<BaseRes<?>> target = liveData(path);
        new Thread(() -> {
            try {
                String form = "email=" + URLEncoder.encode(email, "UTF-8");
                // pairs alternates names and values; for example, scoreList(e, 2) adds &type=2.
                // Only values are URL-encoded. An odd count or a null value throws, and the throw
                // is caught below.
                for (int i = 0; i < pairs.length; i += 2) {
                    form += "&" + pairs[i] + "=" + URLEncoder.encode(pairs[i + 1], "UTF-8");
                }
                URLConnection connection = new URL(K9.app.getString(R.string.market_url) + path).openConnection();
                // Enabling output makes the HTTP connection send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("token", PreferencesUtil.getToken(email));
                connection.getOutputStream().write(form.getBytes("UTF-8"));
                BaseRes<?> reply = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                // The outer code and message copy the reply's, so observers can check isSuccess on
                // the outer object. The data is the whole parsed reply, so the payload is
                // getData().getData().
                target.postValue(new BaseRes<>(reply.getCode(), reply.getMessage(), reply));
            } catch (Exception e) {
                // Any failure posts code -1 with the exception's toString as the message, for
                // example java.net.ConnectException: Connection refused. The -1 code makes
                // isFailure true.
                target.postValue(new BaseRes<>(-1, e.toString(), null));
            }
        }).start();
    }

    /**
     * computeIfAbsent creates one LiveData per path on first use. The unchecked cast takes
     * whatever type the getter declares.
     */
    private <T> MutableLiveData<T> liveData(String path) { return (MutableLiveData<T>) liveData.computeIfAbsent(path, key -> new MutableLiveData<>()); }

    public LiveData<BaseRes<UserInfoRes>> getUserInfoLiveData() { return liveData("user/info"); }
    public LiveData<BaseRes<ScoreRes>> getScoreListLiveData() { return liveData("score/list"); }
    public LiveData<BaseRes<OrderRes>> getOrderLiveData() { return liveData("order/list"); }
    public LiveData<BaseRes<BaseRes<Object>>> getCancelOrderLiveData() { return liveData("order/cancel"); }
    public LiveData<BaseRes<BaseRes<String>>> getGetSignatureLiveData() { return liveData("user/signSrc"); }
    public LiveData<BaseRes<BaseRes<String>>> getUserAuthLiveData() { return liveData("user/auth"); }
}
