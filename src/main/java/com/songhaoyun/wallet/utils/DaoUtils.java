/*
 * Reads a wallet stored as JSON under the email key in the wallets preferences. An email with no
 * entry yields null, because Gson returns null for null input.
 */
package com.songhaoyun.wallet.utils;

import android.content.Context;

import com.fsck.k9.K9;
import com.google.gson.Gson;
import com.songhaoyun.wallet.domain.ETHWallet;

public class DaoUtils {

    public static ETHWallet findWalletByEmail(String email) {
        return new Gson().fromJson(K9.app.getSharedPreferences("wallets", Context.MODE_PRIVATE).getString(email, null), ETHWallet.class);
    }
}
