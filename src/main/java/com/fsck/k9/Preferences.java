package com.fsck.k9;

import android.content.*;

public class Preferences {

    private final SharedPreferences accounts;

    private Preferences(SharedPreferences accounts) {
        this.accounts = accounts;
    }

    public static Preferences getPreferences(Context context) {
        return new Preferences(context.getSharedPreferences("accounts", 0));
    }

    public Account getAccount(String uuid) {
        String email = accounts.getString(uuid, null);
        return email == null ? null : new Account(email);
    }
}
