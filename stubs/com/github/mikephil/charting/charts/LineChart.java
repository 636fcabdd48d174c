// Stand-in for MPAndroidChart 2.x: the line chart view. It holds the data, maps it onto its content
// area (one scale for both axes) and on draw runs its renderer's data pass, then its values pass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View implements LineDataProvider {
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private LineData mData;
    private LineChartRenderer mRenderer;

    public LineChart(Context context) {
        super(context);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // One transformer serves both axes here, while MPAndroidChart keeps one per axis.
        return mTransformer;
    }

    @Override
    public int getMaxVisibleCount() {
        return 100;
    }

    @Override
    public int getLowestVisibleXIndex() {
        return 0;
    }

    @Override
    public int getHighestVisibleXIndex() {
        // This is the largest entry x index here, where MPAndroidChart derives it from the view
        // and the x-value count.
        int xMax = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMax = Math.max(xMax, set.getEntryForIndex(i).getXIndex());
            }
        }
        return xMax;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h, Utils.convertDpToPixel(10f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mRenderer == null) {
            return;
        }
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
            }
        }
        // The y range is the bare data min to max, without the spacing that MPAndroidChart's y
        // axis adds.
        mTransformer.prepareMatrixValuePx(0, getHighestVisibleXIndex(), yMin, yMax - yMin);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }
}
