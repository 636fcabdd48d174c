// Stand-in for MPAndroidChart 2.x: the y axis that a data set is drawn against.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
