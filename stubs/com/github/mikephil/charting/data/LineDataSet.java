// Stand-in for MPAndroidChart 2.x: the entries of one line and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private DashPathEffect mDashPathEffect;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public boolean isDrawSteppedEnabled() {
        return mMode == Mode.STEPPED;
    }

    public void setDashPathEffect(DashPathEffect effect) {
        mDashPathEffect = effect;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    @Override
    public boolean isDashedLineEnabled() {
        return mDashPathEffect != null;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /**
     * The radius is fixed here, where MPAndroidChart's setCircleRadius changes it.
     */
    @Override
    public float getCircleRadius() {
        return 4f;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return true;
    }

    /**
     * The width is fixed here, where MPAndroidChart's setLineWidth changes it.
     */
    @Override
    public float getLineWidth() {
        return 2f;
    }
}
