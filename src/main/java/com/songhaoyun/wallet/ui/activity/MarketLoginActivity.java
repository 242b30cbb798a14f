/*
 * Same screen as AddThirdSuccessActivity, with the email as its title, but its own start method
 * launches it as a separate activity class.
 */
package com.songhaoyun.wallet.ui.activity;

import android.content.*;

import com.fsck.k9.activity.setup.AddThirdSuccessActivity;

public class MarketLoginActivity extends AddThirdSuccessActivity {

    public static void start(Context context, String email) {
        context.startActivity(new Intent(context, MarketLoginActivity.class).putExtra("email", email));
    }
}
