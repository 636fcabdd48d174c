// Stand-in for MPAndroidChart 2.x: what a line renderer reads of its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {
    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    int getMaxVisibleCount();

    int getLowestVisibleXIndex();

    int getHighestVisibleXIndex();

    int getWidth();

    int getHeight();
}
