// Stand-in for MPAndroidChart 2.x: what a line renderer reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Extends nothing and declares only these members, whereas the library's ILineDataSet extends
 * ILineRadarDataSet and inherits many more.
 */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    Entry getEntryForXIndex(int xIndex, DataSet.Rounding rounding);

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    LineDataSet.Mode getMode();

    boolean isDrawSteppedEnabled();

    DashPathEffect getDashPathEffect();

    boolean isDashedLineEnabled();

    boolean isDrawFilledEnabled();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    float getLineWidth();
}
