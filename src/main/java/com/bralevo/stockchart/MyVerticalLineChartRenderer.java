/*
 * Draws the straight-line segments of one data set over its visible entry range, tracking the
 * highest and lowest animated values it passes. With several colours it draws segment by segment;
 * with one colour it draws everything in a single drawLines call. When the set's isShowText is
 * true, it writes those two values as arrow labels beside their points, then fills under the line
 * if fill is enabled. Value labels, the blinking last point and the order text still come from
 * MyLineChartRenderer, because drawValues only delegates to it.
 */
package com.bralevo.stockchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 绘制实时分时线图业务类
 */

public class MyVerticalLineChartRenderer extends MyLineChartRenderer {

    public MyVerticalLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A plain segment needs two points. A stepped one is drawn as a horizontal then a vertical
        // segment, so it needs four points per entry pair.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        // phaseX is clamped to 0..1 because it sets how much of the range is drawn; phaseY scales
        // every y value, including the tracked max and min.
        float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        // Dashed sets are drawn into mBitmapCanvas and others straight onto c, while the max/min
        // labels always go onto c.
        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        int xIndexStart = 0;

        Entry firstEntry;
        Entry lastEntry;
        Entry valHighLightEntry = null;
        Entry valLowHighLightEntry = null;
        float valHigh = 0;
        float valLow = 0;
        // The visible range is found as in MyLineChartRenderer.drawValues, but without the extra
        // cubic Bezier entry. xIndexStop covers at least two entries and ends at entryCount.
        firstEntry = dataSet.getEntryForXIndex(mMinX < 0 ? 0 : mMinX, DataSet.Rounding.DOWN);
        lastEntry = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);
        int extraEntries = firstEntry == lastEntry ? 1 : 0;
        xIndexStart = Math.max(
                dataSet.getEntryIndex(firstEntry) - extraEntries,
                0
        );

        int xIndexStop = Math.min(
                Math.max(
                        xIndexStart + 2,
                        dataSet.getEntryIndex(lastEntry) + 1
                ), entryCount);

        // This is the exclusive end index reached by the x animation, not a count. For example,
        // start 10, stop 30 and phaseX 0.5 give ceil(20 * 0.5 + 10) = 20.
        int valueToPaintCount = (int) Math.ceil((xIndexStop - xIndexStart) * phaseX + xIndexStart);
        // With several colours, each segment is drawn on its own in the colour of its start entry,
        // so mLineBuffer holds one segment's points.
        if (dataSet.getColors().size() > 1) {
            if (mLineBuffer.length != pointsPerEntryPair * 2)
                mLineBuffer = new float[pointsPerEntryPair * 2];

            boolean isFirst = true;
            // When the end index is above 1, the loop stops before j = end - 1, and each pass
            // draws the segment from j to j + 1. For example, with start 10 and end 20, j runs 10
            // to 18 and the last segment ends at entry 19.
            for (int j = xIndexStart; j < valueToPaintCount && ((valueToPaintCount > 1 && j == valueToPaintCount - 1) == false); j += 1) {

                Entry e = dataSet.getEntryForIndex(j);

                if (e == null) continue;

                mLineBuffer[0] = e.getXIndex();
                mLineBuffer[1] = e.getVal() * phaseY;
//                第一个有效点作为最大最小值的初始值
                if (isFirst) {
                    valLow = valHigh = e.getVal() * phaseY;
                    valHighLightEntry = valLowHighLightEntry = e;
                    isFirst = false;
                }

                if (j + 1 < valueToPaintCount) {

                    e = dataSet.getEntryForIndex(j + 1);

                    if (e == null) break;

                    // Each segment's end is compared, so the last index, which starts no segment,
                    // counts too.
                    if (e.getVal() * phaseY > valHigh) {
                        valHigh = e.getVal() * phaseY;
                        valHighLightEntry = e;
                    }
                    if (e.getVal() * phaseY < valLow) {
                        valLow = e.getVal() * phaseY;
                        valLowHighLightEntry = e;
                    }

                    if (isDrawSteppedEnabled) {
                        mLineBuffer[2] = e.getXIndex();
                        mLineBuffer[3] = mLineBuffer[1];
                        mLineBuffer[4] = mLineBuffer[2];
                        mLineBuffer[5] = mLineBuffer[3];
                        mLineBuffer[6] = e.getXIndex();
                        mLineBuffer[7] = e.getVal() * phaseY;
                    } else {
                        mLineBuffer[2] = e.getXIndex();
                        mLineBuffer[3] = e.getVal() * phaseY;
                    }
                } else {
                    // Reached only when the end index is 1 or less, for example start 0 and end 1;
                    // the segment then collapses onto the single point.
                    mLineBuffer[2] = mLineBuffer[0];
                    mLineBuffer[3] = mLineBuffer[1];
                }

                // 坐标点转换
                trans.pointValuesToPixel(mLineBuffer);

                // A segment that starts past the right edge ends the loop, since later ones lie
                // further right. One that ends left of the view, or that starts above the top
                // while ending below the bottom, is skipped.
                if (!mViewPortHandler.isInBoundsRight(mLineBuffer[0]))
                    break;

                // 是否在坐标系内
                if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[2])
                        || (!mViewPortHandler.isInBoundsTop(mLineBuffer[1]) && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3]))
                        || (!mViewPortHandler.isInBoundsTop(mLineBuffer[1]) && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3])))
                    continue;

                mRenderPaint.setColor(dataSet.getColor(j));

                canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);

            }
        } else {        // only one color per dataset
            // With a single colour, the buffer is sized for every entry pair of the whole set,
            // with at least one pair, and is reallocated only when that size changes. For example,
            // 100 non-stepped entries need 99 * 2 * 2 = 396 floats.
            if (mLineBuffer.length != Math.max((entryCount - 1) * pointsPerEntryPair, pointsPerEntryPair) * 2)
                mLineBuffer = new float[Math.max((entryCount - 1) * pointsPerEntryPair, pointsPerEntryPair) * 2];

            if (dataSet.getEntryForIndex(xIndexStart) != null) {

                Entry e1, e2;

                int index = 0;
                boolean isFirst = true;
                // x starts one past xIndexStart, so each pass pairs entry x - 1 with x. When the
                // end index is 1 or less it starts at xIndexStart, and x == 0 then pairs entry 0
                // with itself.
                for (int x = valueToPaintCount > 1 ? xIndexStart + 1 : xIndexStart; x < valueToPaintCount; x++) {

                    e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));  //返回x-1索引位置的值

                    e2 = dataSet.getEntryForIndex(x);

                    if (e1 == null || e2 == null) continue;

                    // Each pass appends e1, then the two corner points when stepping, then e2, so
                    // the pairs match the segment layout drawLines expects.
                    mLineBuffer[index++] = e1.getXIndex();
                    mLineBuffer[index++] = e1.getVal() * phaseY;

                    // 记录最大值和最小值: the first left point, then each right point, so the last
                    // entry counts too.
                    if (isFirst) {
                        valLow = valHigh = e1.getVal() * phaseY;
                        valHighLightEntry = valLowHighLightEntry = e1;
                        isFirst = false;
                    }
                    if (e2.getVal() * phaseY > valHigh) {
                        valHigh = e2.getVal() * phaseY;
                        valHighLightEntry = e2;
                    }
                    if (e2.getVal() * phaseY < valLow) {
                        valLow = e2.getVal() * phaseY;
                        valLowHighLightEntry = e2;
                    }

                    if (isDrawSteppedEnabled) {
                        mLineBuffer[index++] = e2.getXIndex();
                        mLineBuffer[index++] = e1.getVal() * phaseY;
                        mLineBuffer[index++] = e2.getXIndex();
                        mLineBuffer[index++] = e1.getVal() * phaseY;
                    }

                    mLineBuffer[index++] = e2.getXIndex();
                    mLineBuffer[index++] = e2.getVal() * phaseY;
                }
                if (index > 0) {
                    trans.pointValuesToPixel(mLineBuffer);

                    // size counts the floats for the pairs actually filled. For example, start 10,
                    // end 20, non-stepped gives max(9 * 2, 2) * 2 = 36 floats, which is 9
                    // segments.
                    int size = Math.max((valueToPaintCount - xIndexStart - 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                    mRenderPaint.setColor(dataSet.getColor());

                    canvas.drawLines(mLineBuffer, 0, size, mRenderPaint);
                }
            }
        }

        // The cast needs the set to be a MyLineDataSet, or it throws ClassCastException. The
        // labels show the phaseY-scaled values and are placed at them.
        if (((MyLineDataSet) dataSet).isShowText()) {
            Paint valueTextPaint = new Paint();
            valueTextPaint.setTextSize(Utils.convertDpToPixel(12));
            valueTextPaint.setAntiAlias(true);
            valueTextPaint.setTextAlign(Paint.Align.CENTER);
            valueTextPaint.setColor(Color.BLACK);
            String dataValueLine = "\u2190 " + Float.toString(valLow);
            int strWidth = Utils.calcTextWidth(valueTextPaint, dataValueLine);
            float[] dataTextPos = new float[2];
            // If no entry was recorded, the label point falls back to data point (0, 0).
            dataTextPos[0] = valLowHighLightEntry == null ? 0 : valLowHighLightEntry.getXIndex();          //设置最小值的横坐标
            dataTextPos[1] = valLowHighLightEntry == null ? 0 : valLow;              //设置最小值的纵坐标
            // The side is chosen by comparing the label's pixel width with the entry's x index
            // before conversion. For example, a 60 px label at index 40 goes to the right as "←
            // value", and at index 80 to the left as "value →". The min label is dropped 11 px
            // below its point.
            if (strWidth > dataTextPos[0]) {
                dataValueLine = "\u2190 " + Float.toString(valLow);
                trans.pointValuesToPixel(dataTextPos);
                c.drawText(dataValueLine, dataTextPos[0] + strWidth / 2, dataTextPos[1] + 11, valueTextPaint);
            } else {
                dataValueLine = Float.toString(valLow) + " \u2192";
                trans.pointValuesToPixel(dataTextPos);
                c.drawText(dataValueLine, dataTextPos[0] - strWidth / 2, dataTextPos[1] + 11, valueTextPaint);
            }

            dataValueLine = "\u2190 " + Float.toString(valHigh);
            strWidth = Utils.calcTextWidth(valueTextPaint, dataValueLine);
            dataTextPos[0] = valHighLightEntry == null ? 0 : valHighLightEntry.getXIndex();
            dataTextPos[1] = valHighLightEntry == null ? 0 : valHigh;
            // The high label uses the same test with the operands swapped, and its baseline is the
            // point's own y, so it sits above the line.
            if (dataTextPos[0] > strWidth) {
                dataValueLine = Float.toString(valHigh) + " \u2192";
                trans.pointValuesToPixel(dataTextPos);
                c.drawText(dataValueLine, dataTextPos[0] - strWidth / 2, dataTextPos[1], valueTextPaint);
            } else {
                dataValueLine = "\u2190 " + Float.toString(valHigh);
                trans.pointValuesToPixel(dataTextPos);
                c.drawText(dataValueLine, dataTextPos[0] + strWidth / 2, dataTextPos[1], valueTextPaint);
            }
        }

        // Clears the render paint's path effect before the fill and any later use of the paint.
        mRenderPaint.setPathEffect(null);

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            // The fill spans xIndexStart to xIndexStop, the whole visible range, not the animated
            // end used for the line.
            drawLinearFill(c, dataSet, xIndexStart, xIndexStop, trans);
        }
    }
}
