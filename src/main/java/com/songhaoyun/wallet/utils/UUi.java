/*
 * Converts dp to pixels and rounds halves up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.songhaoyun.wallet.utils;

import com.fsck.k9.K9;

public class UUi {

    public static int dip2px(float dp) {
        return (int) (dp * K9.app.getResources().getDisplayMetrics().density + 0.5f);
    }
}
