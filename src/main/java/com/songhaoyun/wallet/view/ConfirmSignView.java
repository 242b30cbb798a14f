/*
 * Vertical view, inflated from view_confirm_sign, that shows the text to be signed and the wallet
 * name. One listener serves both the cancel and the sign button, so it must tell them apart by
 * view id. fillInfo can be called again to replace both texts.
 */
package com.songhaoyun.wallet.view;

import android.content.Context;
import android.widget.*;

import com.fsck.k9.ui.R;

public class ConfirmSignView extends LinearLayout {

    public ConfirmSignView(Context context, OnClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_confirm_sign, this);
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
        findViewById(R.id.btn_sign).setOnClickListener(listener);
    }

    public void fillInfo(String signSrc, String walletName) {
        ((TextView) findViewById(R.id.signSrc)).setText(signSrc);
        ((TextView) findViewById(R.id.walletName)).setText(walletName);
    }
}
