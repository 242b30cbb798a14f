// Stand-in for shizhefei's ViewPagerIndicator.
package com.shizhefei.view.indicator.transition;

public class OnTransitionTextListener {

    public int selectColor, unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** The tabs keep TabLayout's text size. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        return this;
    }
}
