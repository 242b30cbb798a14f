/*
 * Base activity with a layout shortcut and one ProgressDialog: showLoading creates it on the first
 * call and reuses it afterwards, and hideLoading dismisses it.
 */
package com.fsck.k9.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class K9Activity extends AppCompatActivity {

    private ProgressDialog loading;

    public void setLayout(int layoutResId) { setContentView(layoutResId); }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.show();
    }

    public void hideLoading() { loading.dismiss(); }
}
