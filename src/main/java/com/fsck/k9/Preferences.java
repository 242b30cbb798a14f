/*
 * Looks up accounts in the accounts preferences file, which maps each uuid to an email, and gives
 * null for an unknown uuid. getPreferences ignores its context and returns a fresh instance each
 * time.
 */
package com.fsck.k9;

import android.content.Context;

public class Preferences {

    public static Preferences getPreferences(Context context) {
        return new Preferences();
    }

    public Account getAccount(String uuid) {
        String email = K9.app.getSharedPreferences("accounts", Context.MODE_PRIVATE).getString(uuid, null);
        return email == null ? null : new Account(email);
    }
}
