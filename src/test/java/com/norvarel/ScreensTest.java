package com.norvarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;

import com.fsck.k9.K9;
import com.fsck.k9.ui.R;
import com.songhaoyun.wallet.utils.PreferencesUtil;

import org.junit.Test;
import org.web3j.crypto.WalletUtils;

import java.io.File;

public class ScreensTest extends Screens {

    @Test
    public void scoresShowBalancesAndEachTabsRecords() throws Exception {
        Activity screen = open(JifenActivity::start, ALICE);
        await(() -> text(screen).contains("1280 1000 280 获得 使用 锁定 in 10 12-01 mug -200 12-02 lock 280 12-03"));
    }

    Activity orders() throws Exception {
        Activity screen = open(MyOrderActivity::start, ALICE);
        await(() -> text(screen).equals("A1 mug 30 待支付 取消 支付 A2 tea 45 已支付 A3 pen 12 已取消"));
        return screen;
    }

    @Test
    public void ordersAreListed() throws Exception {
        orders();
    }

    @Test
    public void cancelTurnsAnUnpaidOrderCancelled() throws Exception {
        Activity screen = orders();
        screen.findViewById(R.id.cancel).performClick();
        await(() -> text(screen).startsWith("A1 mug 30 已取消 A2"));
        assertEquals("2", market.users.getAsJsonObject(ALICE).getAsJsonArray("orders").get(0).getAsJsonObject().get("status").toString());
    }

    @Test
    public void payIsComingSoon() throws Exception {
        orders().findViewById(R.id.pay).performClick();
        assertEquals("稍后上线", getTextOfLatestToast());
    }

    @Test
    public void signingInBringsTheScoresAndStoresTheToken() throws Exception {
        String keystore = "target/" + WalletUtils.generateLightNewWalletFile("pw", new File("target"));
        String address = WalletUtils.loadCredentials("pw", keystore).getAddress();
        K9.app.getSharedPreferences("wallets", 0).edit().putString(BOB, "{address:'" + address + "',keystorePath:'" + keystore + "'}").commit();
        K9.app.getSharedPreferences("wallet", 0).edit().putString("psd_" + address, "pw").commit();
        Activity screen = open(JifenActivity::start, BOB);
        await(() -> getLatestDialog().findViewById(R.id.btn_sign) != null);
        getLatestDialog().findViewById(R.id.btn_sign).performClick();
        await(() -> text(screen).contains("50 40 10 获得 使用 锁定 join 50 11-30"));
        assertEquals(market.users.getAsJsonObject(BOB).get("token").getAsString(), PreferencesUtil.getToken(BOB));
    }

    @Test
    public void aFailedRequestShowsWhy() throws Exception {
        market.stop();
        open(JifenActivity::start, ALICE);
        await(() -> "java.net.ConnectException: Connection refused".equals(getTextOfLatestToast()));
    }

    @Test
    public void withoutAWalletLoginStartsAndTheScreenCloses() throws Exception {
        Activity screen = open(MyOrderActivity::start, BOB);
        await(screen::isFinishing);
        assertEquals("com.songhaoyun.wallet.ui.activity.MarketLoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
