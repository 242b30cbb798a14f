/*
 * Wallet settings kept in the wallet preferences file, under keys made of a kind prefix plus an
 * email or address, for example token_ followed by the email. Missing values read as 0 for the
 * email type, null for a password and an empty string for a token; ReqViewModel sends that empty
 * string as the token header.
 */
package com.songhaoyun.wallet.utils;

import android.content.*;

import com.fsck.k9.K9;

public class PreferencesUtil {

    private static SharedPreferences storage() { return K9.app.getSharedPreferences("wallet", Context.MODE_PRIVATE); }
    public static int getEmailType(String email) { return storage().getInt("emailType_" + email, 0); }
    public static String getWalletPsdByAddr(String address) { return storage().getString("psd_" + address, null); }
    /**
     * apply updates memory at once and writes to disk later, so getToken sees the new value
     * immediately.
     */
    public static void setToken(String email, String token) { storage().edit().putString("token_" + email, token).apply(); }
    public static String getToken(String email) { return storage().getString("token_" + email, ""); }
}
