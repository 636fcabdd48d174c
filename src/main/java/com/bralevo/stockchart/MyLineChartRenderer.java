/*
 * Extends the charting library's line renderer so that each value pass labels the highest and
 * lowest visible entry of every data set with an arrow text. After that it draws a blinking dot on
 * the last entry of the first data set and, once order text has been set, writes that text beside
 * the dot. drawValues runs the label pass, then twinklePoint, then OrderPoint. twinklePoint stores
 * the last point's pixel position in MinutePointX and MinutePointY, and getW and getH read it to
 * place the order text. The order strings and the chart size come from setters and start empty or
 * zero.
 */
package com.bralevo.stockchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class MyLineChartRenderer extends LineChartRenderer {

    /**
     * Paint for the order text. It stays null until setOrderPaint is called, and OrderPoint draws
     * nothing while it is null.
     */
    private TextPaint OrderPaint;

    /**
     * 最高最低值标注的画笔
     */
    private final Paint RectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 最后一个点的像素坐标
     */
    private float MinutePointX;

    /**
     * Vertical partner of MinutePointX. twinklePoint rewrites it on every drawValues pass and getH
     * reads it.
     */
    private float MinutePointY;

    /**
     * 闪烁点本次是否点亮
     */
    private boolean twinkleLit;

    /**
     * Chart width in pixels, given through setLinechartW; getW compares MinutePointX with half of
     * it. While it is zero, any non-negative point is treated as lying in the right half.
     */
    private int linechartW;

    /**
     * Chart height in pixels, given through setLinechartH; getH compares MinutePointY with half of
     * it.
     */
    private int linechartH;

    /**
     * 证券标的名称
     */
    private String mSymbol = "";

    /**
     * 证券标的代号
     */
    private String quotecode = "";

    /**
     * 用户名
     */
    private String userName = "";

    /**
     * 委托方式
     */
    private String tradeType = "";

    /**
     * 委托标识
     */
    private String orderTypeText = "";

    /**
     * 委托额
     */
    private String money = "";

    /**
     * The label paint draws text centred on the x passed to drawText, so the label code shifts x
     * by half the text width to put the text wholly on one side of the point.
     */
    public MyLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        RectTextPaint.setTextSize(Utils.convertDpToPixel(12));
        RectTextPaint.setTextAlign(Paint.Align.CENTER);
        RectTextPaint.setColor(Color.BLACK);
    }

    public void setOrderPaint(TextPaint orderPaint) {
        OrderPaint = orderPaint;
    }

    /**
     * Gives the x where the order text starts. In the left half of the chart the text starts at
     * the last point; otherwise it is moved left by its measured width so that it ends at the
     * point. For example, with linechartW 800, MinutePointX 600 and a 120 px text, it returns 480.
     * Needs OrderPaint to be set.
     */
    public int getW() {
        return MinutePointX < linechartW * 0.5 ? (int) MinutePointX : (int) (MinutePointX - OrderPaint.measureText(userName + orderTypeText + money));
    }

    /**
     * Gives the baseline y for the order text: the point's own y in the upper half, otherwise 30
     * px above it. For example, linechartH 400 and MinutePointY 300 give 270.
     */
    public int getH() {
        return MinutePointY < linechartH * 0.5 ? (int) MinutePointY : (int) (MinutePointY - 30);
    }

    public void setLinechartW(int linechartW) {
        this.linechartW = linechartW;
    }

    public void setLinechartH(int linechartH) {
        this.linechartH = linechartH;
    }

    public void setmSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    public void setQuotecode(String quotecode) {
        this.quotecode = quotecode;
    }

    /**
     * userName, orderTypeText and money are joined in that order to form the order text, which
     * OrderPoint draws once the joined string is non-empty.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void drawValues(Canvas c) {
        // Labels are drawn only while the data holds fewer y values than the max visible count
        // times the current x zoom; for example, 300 values with a max of 100 need a zoom above 3.
        // The blink and order steps at the end run either way.
        if (mChart.getLineData().getYValCount() < mChart.getMaxVisibleCount() * mViewPortHandler.getScaleX()) {

            List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {

                ILineDataSet dataSet = dataSets.get(i);

                // Sets with values turned off or with no entries get no labels, so the range
                // lookups below only run on non-empty sets.
                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                    continue;

                // apply the text-styling defined by the DataSet
                applyValueTextStyle(dataSet);

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                // Value text sits 1.75 circle radii above the point, or half that when circles are
                // off. For example, radius 4 gives 7 px, or 3 px after integer halving.
                int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);

                if (!dataSet.isDrawCirclesEnabled())
                    valOffset = valOffset / 2;

                int entryCnt = dataSet.getEntryCount();
                int xIndex;
                // Visible range: from steps back one entry when both ends land on the same entry,
                // and one more for cubic Bezier sets. to covers at least two entries and never
                // passes entryCnt; for example, entries 10 to 20 visible out of 50 give from 10
                // and to 21.
                Entry minEntry = dataSet.getEntryForXIndex(mMinX < 0 ? 0 : mMinX, DataSet.Rounding.DOWN);
                Entry maxEntry = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);
                int extraEntries = minEntry == maxEntry ? 1 : 0;
                // 贝塞尔曲线需要向前多取一个点
                if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER)
                    extraEntries++;
                int from = Math.max(
                        dataSet.getEntryIndex(minEntry) - extraEntries, 0);
                int to = Math.min(
                        Math.max(
                                from + 2,
                                dataSet.getEntryIndex(maxEntry) + 1
                        ), entryCnt);

                // positions holds x,y pixel pairs for entries from to to - 1, so pair j / 2
                // belongs to entry from + j / 2.
                float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(), from, to);

                xIndex = from;

                boolean isSet = false;
                float xCoord = 0;
                float yCoord = 0;
                Entry point = null;
                int indexYMax = 0;
                int indexYMin = 0;
                float pointYMax = 0;
                float pointYMin = 0;
                Entry pointMax = null;
                Entry pointMin = null;

                for (int j = 0; j < positions.length; j += 2) {

                    xCoord = positions[j];
                    yCoord = positions[j + 1];

                    // Points come in x order, so the first one past the right edge ends the scan.
                    // Points left of the view or outside the y bounds are skipped and do not count
                    // toward the max or min.
                    if (!mViewPortHandler.isInBoundsRight(xCoord))
                        break;

                    // make sure the lines don't do shitty things outside bounds
                    if ((!mViewPortHandler.isInBoundsLeft(xCoord)
                            || !mViewPortHandler.isInBoundsY(yCoord)))
                        continue;

                    // The first visible entry seeds both extremes, and later entries replace them
                    // only when strictly greater or smaller, so on a tie the earliest entry wins.
                    // indexYMax and indexYMin hold the array offset j, and stay 0 when the first
                    // visible entry is the extreme.
                    point = dataSet.getEntryForIndex(j / 2 + xIndex);

                    //找到最大值跟最小值
                    if (!isSet) {
                        isSet = true;
                        pointYMax = point.getVal();
                        pointYMin = point.getVal();
                        pointMax = point;
                        pointMin = point;
                    } else {
                        if (point.getVal() > pointYMax) {
                            pointYMax = point.getVal();
                            pointMax = point;
                            //找出最大值的位置
                            indexYMax = j;
                        }
                        if (point.getVal() < pointYMin) {
                            pointYMin = point.getVal();
                            pointMin = point;
                            indexYMin = j;
                        }
                    }

                    // Every visible entry also gets its own value label above the point, with the
                    // text colour looked up by j / 2.
                    drawValue(c, dataSet.getValueFormatter(), point.getVal(), point, i, xCoord, yCoord - valOffset, dataSet.getValueTextColor(j / 2));
                }

                // 最小值标注
                if (indexYMax > indexYMin) {
                    // When the max lies right of the min, the min label reads "← value" and is
                    // shifted right so its arrow points back at the min; otherwise it reads "value
                    // →" and sits to the left. It is dropped 11 px so it hangs below the low
                    // point. With no visible entry it is drawn at data point (0, 0).
                    String dataValueLine = "\u2190 " + Float.toString(pointYMin);
                    int strWidth = Utils.calcTextWidth(RectTextPaint, dataValueLine);
                    float[] dataTextPos = new float[2];
                    dataTextPos[0] = pointMin == null ? 0 : pointMin.getXIndex();
                    dataTextPos[1] = pointMin == null ? 0 : pointYMin;
                    trans.pointValuesToPixel(dataTextPos);
                    c.drawText(dataValueLine, dataTextPos[0] + strWidth / 2, dataTextPos[1] + 11, RectTextPaint);
                } else {
                    String dataValueLine = Float.toString(pointYMin) + " \u2192";
                    int strWidth = Utils.calcTextWidth(RectTextPaint, dataValueLine);
                    float[] dataTextPos = new float[2];
                    dataTextPos[0] = pointMin == null ? 0 : pointMin.getXIndex();
                    dataTextPos[1] = pointMin == null ? 0 : pointYMin;
                    trans.pointValuesToPixel(dataTextPos);
                    c.drawText(dataValueLine, dataTextPos[0] - strWidth / 2, dataTextPos[1] + 11, RectTextPaint);

                }
                // 最大值标注
                if (indexYMax > indexYMin) {
                    // The max label mirrors the min label: its arrow faces the point from the
                    // min's side. Its baseline is the point's own y, so the text sits above the
                    // line.
                    String dataValueLine = Float.toString(pointYMax) + " \u2192";
                    int strWidth = Utils.calcTextWidth(RectTextPaint, dataValueLine);
                    float[] dataTextPos = new float[2];
                    dataTextPos[0] = pointMax == null ? 0 : pointMax.getXIndex();
                    dataTextPos[1] = pointMax == null ? 0 : pointYMax;
                    trans.pointValuesToPixel(dataTextPos);
                    c.drawText(dataValueLine, dataTextPos[0] - strWidth / 2, dataTextPos[1], RectTextPaint);

                } else {
                    String dataValueLine = "\u2190 " + Float.toString(pointYMax);
                    int strWidth = Utils.calcTextWidth(RectTextPaint, dataValueLine);
                    float[] dataTextPos = new float[2];
                    dataTextPos[0] = pointMax == null ? 0 : pointMax.getXIndex();
                    dataTextPos[1] = pointMax == null ? 0 : pointYMax;
                    trans.pointValuesToPixel(dataTextPos);
                    c.drawText(dataValueLine, dataTextPos[0] + strWidth / 2, dataTextPos[1], RectTextPaint);

                }
            }
        }

        //画面闪烁
        twinklePoint(c);

        //委托点
        OrderPoint(c);
    }

    /**
     * Finds the last entry's pixel position, keeps it in MinutePointX and MinutePointY, and draws
     * the point there on every other pass, so that it blinks as the chart redraws.
     */
    private void twinklePoint(Canvas c) {
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        if (dataSets.isEmpty() || dataSets.get(0).getEntryCount() == 0)
            return;
        ILineDataSet dataSet = dataSets.get(0);
        Entry last = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
        // y is scaled by the animator's y phase, like the drawn line, so the dot follows the line
        // during the entry animation.
        float[] pos = new float[]{last.getXIndex(), last.getVal() * mAnimator.getPhaseY()};
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pos);
        MinutePointX = pos[0];
        MinutePointY = pos[1];
        // The flag flips on every call, so the dot shows on alternate redraws while the stored
        // position is updated on every pass. Blinking therefore depends on drawValues being called
        // again and again.
        twinkleLit = !twinkleLit;
        if (twinkleLit) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(dataSet.getColor());
            c.drawCircle(MinutePointX, MinutePointY, dataSet.getCircleRadius(), mRenderPaint);
        }
    }

    /**
     * Draws the order (user name, order type and amount) beside the last point once an order has
     * been set.
     */
    private void OrderPoint(Canvas c) {
        // Nothing is drawn before setOrderPaint has been called, or while all three order strings
        // are empty.
        if (OrderPaint == null || (userName + orderTypeText + money).isEmpty())
            return;
        // getW and getH use the position that twinklePoint stored just before, in the same
        // drawValues pass.
        c.drawText(userName + orderTypeText + money, getW(), getH(), OrderPaint);
    }

}
