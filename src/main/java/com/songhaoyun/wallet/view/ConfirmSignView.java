package com.songhaoyun.wallet.view;

import android.content.Context;
import android.widget.*;

import com.fsck.k9.ui.R;

public class ConfirmSignView extends LinearLayout {

    private final TextView signSrc = new TextView(getContext());
    private final TextView walletName = new TextView(getContext());

    public ConfirmSignView(Context context, OnClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        addView(signSrc);
        addView(walletName);
        for (int id : new int[] {R.id.btn_cancel, R.id.btn_sign}) {
            Button button = new Button(context);
            button.setId(id);
            button.setText(id == R.id.btn_sign ? "签名" : "取消");
            button.setOnClickListener(listener);
            addView(button);
        }
    }

    public void fillInfo(String signSrc, String walletName) {
        this.signSrc.setText(signSrc);
        this.walletName.setText(walletName);
    }
}
