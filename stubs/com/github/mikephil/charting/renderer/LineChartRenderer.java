// Stand-in for MPAndroidChart 2.x: draws a line chart's data sets; subclasses draw the values.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Abstract here and leaves the values pass to subclasses, while MPAndroidChart's line renderer
 * draws values itself.
 */
public abstract class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Dashed lines are drawn here first, then the bitmap onto the chart. */
    protected Canvas mBitmapCanvas;
    protected float[] mLineBuffer = new float[4];
    /** The lowest and highest x index in view. */
    protected int mMinX;
    protected int mMaxX;
    private Bitmap mDrawBitmap;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The data pass: each data set's line. */
    public void drawData(Canvas c) {
        int width = mChart.getWidth();
        int height = mChart.getHeight();
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        mMinX = mChart.getLowestVisibleXIndex();
        mMaxX = mChart.getHighestVisibleXIndex();
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (dataSet.getEntryCount() > 0) {
                mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
                mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
                // Every set takes the straight-segment path here, so CUBIC_BEZIER sets are not
                // curved as in MPAndroidChart.
                drawLinear(c, dataSet);
                mRenderPaint.setPathEffect(null);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    /** The values pass: labels drawn over the lines. */
    public abstract void drawValues(Canvas c);

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = dataSet.getEntryCount();
        float[] points = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, count);
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int j = 2; j < points.length; j += 2) {
            if (dataSet.isDrawSteppedEnabled()) {
                line.lineTo(points[j], points[j - 1]);
            }
            line.lineTo(points[j], points[j + 1]);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // Only the first colour is used, while MPAndroidChart colours each segment by its own
        // colour when a set has several.
        mRenderPaint.setColor(dataSet.getColor());
        (dataSet.isDashedLineEnabled() ? mBitmapCanvas : c).drawPath(line, mRenderPaint);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, 0, count, trans);
        }
    }

    /** Fills the area between the line of the entries from minx to maxx (exclusive) and the bottom. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, int minx, int maxx, Transformer trans) {
        float[] points = trans.generateTransformedValuesLine(dataSet, 1f, mAnimator.getPhaseY(), minx, maxx);
        if (points.length == 0) {
            return;
        }
        // The fill ends at the content bottom and takes the line colour, where MPAndroidChart uses
        // its fill formatter's level and the set's fill colour.
        float bottom = mViewPortHandler.getContentRect().bottom;
        Path fill = new Path();
        fill.moveTo(points[0], bottom);
        for (int j = 0; j < points.length; j += 2) {
            fill.lineTo(points[j], points[j + 1]);
        }
        fill.lineTo(points[points.length - 2], bottom);
        fill.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dataSet.getColor());
        paint.setAlpha(85);
        c.drawPath(fill, paint);
    }

    protected void applyValueTextStyle(ILineDataSet dataSet) {
        mValuePaint.setTextSize(dataSet.getValueTextSize());
    }

    public void drawValue(Canvas c, ValueFormatter formatter, float value, Entry entry, int dataSetIndex, float xPos, float yPos, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), xPos, yPos, mValuePaint);
    }
}
