/*
 * Screen started through start with an email extra, which it shows as its title; a missing extra
 * gives a null title. MarketLoginActivity extends it and reuses this onCreate.
 */
package com.fsck.k9.activity.setup;

import android.content.*;
import android.os.Bundle;

import com.fsck.k9.activity.K9Activity;

public class AddThirdSuccessActivity extends K9Activity {

    public static void start(Context context, String email) {
        context.startActivity(new Intent(context, AddThirdSuccessActivity.class).putExtra("email", email));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("email"));
    }
}
