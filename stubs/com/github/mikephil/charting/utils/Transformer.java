// Stand-in for MPAndroidChart 2.x: maps x indices and values onto the chart's content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the x and y ranges that fill the content area. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0 ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0 ? 1f : yRange;
    }

    /** Turns x,y pairs of values into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - mXMin) / mXRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - mYMin) / mYRange * content.height();
        }
    }

    /** The pixel x,y pairs of the entries from to to (exclusive), as far as phaseX reaches. */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = (int) Math.ceil((to - from) * phaseX);
        float[] valuePoints = new float[Math.max(count, 0) * 2];
        for (int j = 0; j < valuePoints.length; j += 2) {
            valuePoints[j] = data.getEntryForIndex(j / 2 + from).getXIndex();
            valuePoints[j + 1] = data.getEntryForIndex(j / 2 + from).getVal() * phaseY;
        }
        pointValuesToPixel(valuePoints);
        return valuePoints;
    }
}
