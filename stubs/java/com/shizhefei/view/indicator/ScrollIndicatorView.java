// Stand-in for shizhefei's ViewPagerIndicator: a Material TabLayout.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends TabLayout {

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabIndicatorFullWidth(false);
    }

    public void setSplitAuto(boolean splitAuto) {
        setTabMode(splitAuto ? MODE_FIXED : MODE_SCROLLABLE);
    }

    public void setOnTransitionListener(OnTransitionTextListener transitionListener) {
        setTabTextColors(transitionListener.unSelectColor, transitionListener.selectColor);
    }

    public void setScrollBar(TextWidthColorBar scrollBar) {
        setSelectedTabIndicatorColor(scrollBar.color);
        setSelectedTabIndicatorHeight(scrollBar.height);
    }
}
