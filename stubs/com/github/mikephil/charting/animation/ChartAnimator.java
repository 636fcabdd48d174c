// Stand-in for MPAndroidChart 2.x: how far the chart's animation has come; charts here are not
// animated, so both phases stay whole.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
