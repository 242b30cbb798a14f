// Stand-in for shizhefei's ViewPagerIndicator.
package com.shizhefei.view.indicator.transition;

public class OnTransitionTextListener {

    public int selectColor, unSelectColor;
    public float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }
}
