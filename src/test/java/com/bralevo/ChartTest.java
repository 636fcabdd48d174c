/*
 * Draws line charts with the custom renderers onto a recording Canvas and checks the exact text,
 * circles and line batches they produce. The canvas subclass records calls instead of drawing and
 * rounds coordinates to whole pixels, so strings like 6.85@10,156 stay stable. Each test builds
 * entries with prices, attaches a renderer through chart(), which lays the chart out at 400 by
 * 300, and then draws.
 */
package com.bralevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.bralevo.stockchart.MyLineChartRenderer;
import com.bralevo.stockchart.MyLineDataSet;
import com.bralevo.stockchart.MyVerticalLineChartRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
  /**
   * Every recorded call in order; tests compare the exact list or slices of it.
   */
  private final List<String> drawn = new ArrayList<>();
  private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      drawn.add(String.format("%s@%.0f,%.0f", text, x, y));
    }

    @Override
    public void drawCircle(float x, float y, float radius, Paint paint) {
      drawn.add(String.format("circle@%.0f,%.0f", x, y));
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
      // Only the float count and the paint colour are recorded. 12 floats are 3 line segments of 4
      // coordinates each, and 8 floats are 2 segments.
      drawn.add("lines " + count + " " + Integer.toHexString(paint.getColor()));
    }
  };
  private LineChart chart;

  /**
   * Gives each value its array index as x, and turns showText on so the high and low labels are
   * drawn.
   */
  private static MyLineDataSet prices(float... values) {
    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < values.length; i++) {
      entries.add(new Entry(values[i], i));
    }
    MyLineDataSet set = new MyLineDataSet(entries, "USDCNH");
    set.setShowText(true);
    return set;
  }

  /**
   * Each call builds a new chart and keeps it in the field for the test to draw. timeShare selects
   * the vertical renderer, and the fixed layout makes the pixel positions predictable.
   */
  private MyLineChartRenderer chart(boolean timeShare, MyLineDataSet set) {
    chart = new LineChart(RuntimeEnvironment.getApplication());
    MyLineChartRenderer renderer = timeShare
            ? new MyVerticalLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler())
            : new MyLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
    chart.setRenderer(renderer);
    chart.setData(new LineData(set));
    chart.layout(0, 0, 400, 300);
    return renderer;
  }

  @Test
  public void lineChartMarksValuesExtremesTheBlinkingLastPointAndTheOrder() {
    MyLineChartRenderer renderer = chart(false, prices(6.85f, 6.91f, 6.80f, 6.87f));
    renderer.setOrderPaint(new TextPaint());
    renderer.setLinechartW(400);
    renderer.setLinechartH(300);
    chart.draw(canvas);
    // Value labels come first, left to right, with x stepping by 380 / 3 ≈ 126.67 from 10 to 390.
    // Then come the low label and the high label, each with an arrow pointing back at its point.
    // The low at x 263 gets 6.8 → starting at 261, left of it, while the high at x 137 gets ← 6.91
    // at 140, right of it. Last is the circle on the last point at (390, 112), 7 pixels below that
    // point's value text.
    assertEquals(Arrays.asList("6.85@10,156", "6.91@137,3", "6.8@263,283", "6.87@390,105",
            "6.8 →@261,301", "← 6.91@140,10", "circle@390,112"), drawn);
    drawn.clear();
    // Once a user name, order type and money are all set, the next draw stops drawing the
    // last-point circle. It instead draws the three strings, concatenated, last of all at (378,
    // 111).
    renderer.setUserName("Lin ");
    renderer.setOrderTypeText("buy ");
    renderer.setMoney("1000");
    chart.draw(canvas);
    assertFalse(drawn.contains("circle@390,112"));
    assertEquals("Lin buy 1000@378,111", drawn.get(drawn.size() - 1));
  }

  @Test
  public void extremeLabelsPointBackAtTheirPoints() {
    // The low is now at index 1 and the high at index 2, so the arrows swap. ← 6.8 starts at x
    // 139, right of the low at 137, and 6.91 → starts at x 260, left of the high at 263.
    chart(false, prices(6.85f, 6.80f, 6.91f, 6.87f));
    chart.draw(canvas);
    assertTrue(drawn.containsAll(Arrays.asList("← 6.8@139,301", "6.91 →@260,10")));
  }

  @Test
  public void timeShareChartDrawsTheLineInOneColourWithItsHighAndLow() {
    chart(true, prices(6.85f, 6.91f, 6.80f, 6.87f));
    chart.draw(canvas);
    // The time-share renderer sends the whole line as one drawLines of 12 floats in the set's
    // single colour. It then draws the low and high labels, both as left arrows just right of
    // their points: 265 against 263, and 140 against 137.
    assertEquals(Arrays.asList("lines 12 ff8ceaff", "← 6.8@265,301", "← 6.91@140,10"), drawn.subList(0, 3));
    drawn.clear();
    // With showText off no extreme labels are drawn, so the second recorded call is already the
    // first value label.
    MyLineDataSet quiet = prices(6.85f, 6.91f, 6.80f, 6.87f);
    quiet.setShowText(false);
    chart(true, quiet);
    chart.draw(canvas);
    assertEquals("6.85@10,156", drawn.get(1));
    drawn.clear();
    // With the high as the last point, at x 390, its label still starts right of it, at 393.
    chart(true, prices(6.85f, 6.80f, 6.87f, 6.91f));
    chart.draw(canvas);
    assertEquals(Arrays.asList("← 6.8@139,301", "← 6.91@393,10"), drawn.subList(1, 3));
  }

  @Test
  public void severalColoursDrawEachSteppedSegmentInItsOwn() {
    // Ten prices give nine segments, with the low 6.80 at index 1 and the high 6.91 at index 8.
    MyLineDataSet set = prices(6.85f, 6.80f, 6.82f, 6.83f, 6.84f, 6.85f, 6.86f, 6.87f, 6.91f, 6.87f);
    set.setColors(Arrays.asList(Color.RED, Color.GREEN));
    set.setMode(LineDataSet.Mode.STEPPED);
    chart(true, set);
    chart.draw(canvas);
    // In stepped mode each segment is drawn as its own batch of 8 floats, which is two lines
    // forming one step. The two colours are taken in turn: red, green, red.
    assertEquals(Arrays.asList("lines 8 ffff0000", "lines 8 ff00ff00", "lines 8 ffff0000"), drawn.subList(0, 3));
    // The nine segment batches fill indexes 0 to 8, so the low and high labels are recorded at 9
    // and 10. The high, near the right end, gets the right-pointing form.
    assertTrue(drawn.get(9).startsWith("← 6.8@") && drawn.get(10).startsWith("6.91 →@"));
    drawn.clear();
    MyLineDataSet endsLow = prices(6.85f, 6.91f, 6.87f, 6.80f);
    endsLow.setColors(Arrays.asList(Color.RED, Color.GREEN));
    chart(true, endsLow);
    chart.draw(canvas);
    // Four points give three coloured segment batches at indexes 0 to 2. The low is now the last
    // point, and its label starts right of it at x 392.
    assertEquals(Arrays.asList("← 6.8@392,301", "← 6.91@140,10"), drawn.subList(3, 5));
  }
}
