// Stand-in for shizhefei's ViewPagerIndicator.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TextWidthColorBar {

    public final int color, height;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        this.color = color;
        this.height = height;
    }
}
