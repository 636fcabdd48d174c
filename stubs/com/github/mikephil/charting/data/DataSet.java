// Stand-in for MPAndroidChart 2.x: entries ordered by x index, with their colours and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSet {
    /** Which entry to take when no entry stands at the x index asked for. */
    public enum Rounding {
        UP, DOWN
    }

    protected final List<Entry> mYVals;
    private List<Integer> mColors = new ArrayList<>(Arrays.asList(Color.rgb(140, 234, 255)));
    private ValueFormatter mValueFormatter = (value, entry, index, handler) -> String.valueOf(value);

    public DataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public Entry getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    public int getEntryIndex(Entry e) {
        return mYVals.indexOf(e);
    }

    /** The entry at xIndex, or else its neighbour below (DOWN) or above (UP). */
    public Entry getEntryForXIndex(int xIndex, Rounding rounding) {
        if (mYVals.isEmpty()) {
            return null;
        }
        int low = 0;
        int high = mYVals.size() - 1;
        while (low < high) {
            int mid = (low + high) / 2;
            if (mYVals.get(mid).getXIndex() < xIndex) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        // low is now the first entry at or after xIndex, or the last entry.
        if (mYVals.get(low).getXIndex() > xIndex && low > 0 && rounding == Rounding.DOWN) {
            low--;
        }
        return mYVals.get(low);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColor(int color) {
        mColors = new ArrayList<>(Arrays.asList(color));
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public boolean isDrawValuesEnabled() {
        return true;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public int getValueTextColor(int index) {
        return Color.BLACK;
    }

    public float getValueTextSize() {
        return 17f;
    }
}
