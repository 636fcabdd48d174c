/*
 * LineDataSet with one extra flag, showText, which starts false. ChartTest shows that with the
 * flag off the renderers draw no high and low labels, so callers must turn it on to get them.
 */
package com.bralevo.stockchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * 分时线数据：可标注最高最低值
 */
public class MyLineDataSet extends LineDataSet {

    private boolean showText;

    public MyLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }
}
