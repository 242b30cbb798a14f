// Stand-in for shizhefei's ViewPagerIndicator.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends TabLayout {

    private OnTransitionTextListener transition;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabIndicatorFullWidth(false);
    }

    public void setSplitAuto(boolean splitAuto) { setTabMode(splitAuto ? MODE_FIXED : MODE_SCROLLABLE); }
    public void setOnTransitionListener(OnTransitionTextListener transitionListener) { transition = transitionListener; }

    public void setScrollBar(TextWidthColorBar scrollBar) {
        setSelectedTabIndicatorColor(scrollBar.color);
        setSelectedTabIndicatorHeight(scrollBar.height);
    }

    @Override
    public Tab newTab() {
        return super.newTab().setCustomView(new TextView(getContext()) {
            {
                setId(android.R.id.text1);
            }

            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                // Color and size flip only when selection changes, while the library blends them
                // gradually as the pager scrolls.
                setTextColor(selected ? transition.selectColor : transition.unSelectColor);
                setTextSize(selected ? transition.selectSize : transition.unSelectSize);
            }
        });
    }
}
