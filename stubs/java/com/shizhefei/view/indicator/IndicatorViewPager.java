// Stand-in for shizhefei's ViewPagerIndicator.
package com.shizhefei.view.indicator;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {

    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.viewPager = viewPager;
        indicatorView.setupWithViewPager(viewPager);
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) { viewPager.setAdapter(adapter); }

    /**
     * Unlike the library's adapter, this one is a plain FragmentPagerAdapter, with no callback
     * that supplies tab views.
     */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }
}
