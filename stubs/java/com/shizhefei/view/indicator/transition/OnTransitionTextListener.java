// Stand-in for shizhefei's ViewPagerIndicator, which no registry here serves.
package com.shizhefei.view.indicator.transition;

public class OnTransitionTextListener {

    public int selectColor;
    public int unSelectColor;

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
