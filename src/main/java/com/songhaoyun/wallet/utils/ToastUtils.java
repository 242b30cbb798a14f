/*
 * Shows a short toast through the application context, so K9.onCreate must already have run.
 */
package com.songhaoyun.wallet.utils;

import android.widget.Toast;

import com.fsck.k9.K9;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(K9.app, msg, Toast.LENGTH_SHORT).show();
    }
}
