// Stand-in for MPAndroidChart 2.x: the chart's content area, inside a margin; this chart does not
// zoom, so the horizontal scale stays 1.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public void setChartDimens(float width, float height, float margin) {
        mContentRect.set(margin, margin, width - margin, height - margin);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getScaleX() {
        return 1f;
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= (int) (x * 100.f) / 100.f - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= (int) (y * 100.f) / 100.f;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }
}
