/*
 * End-to-end screen tests against the local market server. alice already holds a token; bob does
 * not and must sign in with a generated wallet. The expected strings are the window text in view
 * order, so they include tab titles, record lines, order lines with their status labels, and
 * button texts.
 */
package com.norvarel;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.Activity;
import android.content.Context;

import com.fsck.k9.K9;
import com.fsck.k9.ui.R;
import com.songhaoyun.wallet.utils.PreferencesUtil;

import org.junit.Test;

public class ScreensTest extends Screens {

    @Test
    public void scoresShowBalancesAndEachTabsRecords() throws Exception {
        Activity screen = open(JifenActivity::start, ALICE);
        // Balances come first, then the three tab titles, then each tab's records, which shows
        // that every tab requested its own type.
        await(() -> text(screen).contains("1280 1000 280 获得 使用 锁定 in 10 12-01 mug -200 12-02 lock 280 12-03"));
    }

    Activity orders() throws Exception {
        Activity screen = open(MyOrderActivity::start, ALICE);
        // Only A1, with status 0, shows the cancel and pay buttons.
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
        // findViewById returns the first match, which is A1's cancel button, the only visible one.
        screen.findViewById(R.id.cancel).performClick();
        await(() -> text(screen).startsWith("A1 mug 30 已取消 A2"));
        // The server must also record status 2, not just the adapter.
        assertEquals("2", market.users.getAsJsonObject(ALICE).getAsJsonArray("orders").get(0).getAsJsonObject().get("status").toString());
    }

    @Test
    public void payIsComingSoon() throws Exception {
        orders().findViewById(R.id.pay).performClick();
        assertEquals("稍后上线", getTextOfLatestToast());
    }

    @Test
    public void signingInBringsTheScoresAndStoresTheToken() throws Exception {
        Activity screen = signIn(JifenActivity::start, false);
        await(() -> text(screen).contains("50 40 10 获得 使用 锁定 join 50 11-30"));
        // After sign-in, the issued token must be stored for bob.
        assertFalse(PreferencesUtil.getToken(BOB).isEmpty());
    }

    @Test
    public void signingInBringsTheOrders() throws Exception {
        Activity screen = signIn(MyOrderActivity::start, false);
        await(() -> text(screen).equals("B1 cup 8 待支付 取消 支付"));
        assertFalse(PreferencesUtil.getToken(BOB).isEmpty());
    }

    @Test
    public void aRefusedOrFailedRequestShowsWhy() throws Exception {
        // The forged address makes the server refuse authentication, and its message appears as a
        // toast.
        signIn(JifenActivity::start, true);
        await(() -> "签名无效".equals(getTextOfLatestToast()));
        market.stop();
        JifenActivity screen = (JifenActivity) open(JifenActivity::start, ALICE);
        // With the server stopped, the exception text that ReqViewModel posts is shown as a toast.
        await(() -> "java.net.ConnectException: Connection refused".equals(getTextOfLatestToast()));
        reset();
        // After the toasts are cleared, starting the screen again must show no new toast.
        screen.onStart();
        assertNull(getTextOfLatestToast());
    }

    @Test
    public void withoutATokenEmailsWithoutAWalletAndThirdPartyEmailsGoToSignIn() throws Exception {
        // Bob has no token and no wallet, so the order screen hands off to MarketLoginActivity and
        // finishes.
        Activity screen = open(MyOrderActivity::start, BOB);
        assertEquals("com.songhaoyun.wallet.ui.activity.MarketLoginActivity", started(screen));
        assertTrue(screen.isFinishing());
        // Email type 3 sends bob to AddThirdSuccessActivity instead.
        K9.app.getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putInt("emailType_" + BOB, 3).commit();
        assertEquals("com.fsck.k9.activity.setup.AddThirdSuccessActivity", started(open(JifenActivity::start, BOB)));
    }
}
