/*
 * Robolectric base for screen tests; a local market server runs for each test. open stores an
 * account and that user's server token, lets the screen's start method send an intent from a
 * throwaway activity, and builds the target activity from that intent. signIn first adds a wallet
 * and its password so the screen can sign. Most helpers rely on await, which idles the main looper
 * so values posted from request threads reach observers.
 */
package com.norvarel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.*;
import android.os.Looper;

import com.fsck.k9.K9;
import com.fsck.k9.ui.R;
import com.google.gson.Gson;
import com.songhaoyun.wallet.utils.PreferencesUtil;

import market.MarketServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowView;
import org.web3j.crypto.WalletUtils;

import java.io.File;
import java.util.function.*;

@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    static final String ALICE = "alice@example.com", BOB = "bob@example.com";
    MarketServer market;

    @Before
    public void startMarket() throws Exception {
        // Binds to the port of the market_url resource, the same base ReqViewModel requests use,
        // so the screens' requests reach this server.
        market = new MarketServer(K9.app.getString(R.string.market_url));
    }

    @After
    public void stopMarket() {
        market.stop();
    }

    Activity open(BiConsumer<Context, String> start, String email) throws Exception {
        // Every screen is opened for the uuid "uuid", mapped here to the chosen email, which
        // Preferences.getAccount reads.
        K9.app.getSharedPreferences("accounts", Context.MODE_PRIVATE).edit().putString("uuid", email).commit();
        // A user entry without a token stores null, which SharedPreferences treats as removal.
        // getToken then gives an empty string and the screen starts without a token, as it does
        // for bob.
        PreferencesUtil.setToken(email, new Gson().fromJson(market.users.getAsJsonObject(email).get("token"), String.class));
        Activity host = Robolectric.setupActivity(Activity.class);
        start.accept(host, "uuid");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup runs create, start, resume and visible on the activity named by the captured
        // intent, and passes it that intent's extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    Activity signIn(BiConsumer<Context, String> start, boolean forged) throws Exception {
        // generateLightNewWalletFile returns only the file name, hence the target/ prefix.
        String keystore = "target/" + WalletUtils.generateLightNewWalletFile("pw", new File("target"));
        // A forged address no longer matches the signer the server recovers, so authentication is
        // refused.
        String address = forged ? "0x0" : WalletUtils.loadCredentials("pw", keystore).getAddress();
        // The single-quoted JSON parses because Gson reads leniently; DaoUtils.findWalletByEmail
        // reads this entry.
        K9.app.getSharedPreferences("wallets", Context.MODE_PRIVATE).edit().putString(BOB, "{address:'" + address + "',keystorePath:'" + keystore + "'}").commit();
        // The password is keyed by address, as PreferencesUtil.getWalletPsdByAddr expects, so the
        // keystore can be decrypted.
        K9.app.getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putString("psd_" + address, "pw").commit();
        Activity screen = open(start, BOB);
        // Waits until the newest dialog is the sign confirmation, rather than an earlier dialog,
        // before clicking sign.
        await(() -> getLatestDialog().findViewById(R.id.btn_sign) != null);
        getLatestDialog().findViewById(R.id.btn_sign).performClick();
        return screen;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so one that is already true returns at once
        // without idling. Otherwise await runs up to 100 rounds of 50 ms, about five seconds,
        // before the assertion fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity screen) {
        // Visible text of the whole window joined with spaces, the form the tests compare against.
        return ShadowView.innerText(screen.getWindow().getDecorView());
    }

    static String started(Activity screen) throws Exception {
        // Waits until the screen has started another activity and returns that activity's class
        // name.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
