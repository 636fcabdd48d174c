/*
 * Walks the bridge module through one session in a fixed order and prints every result. It
 * registers on EventBus before any module call, so events the calls post are printed too. It saves
 * a user and reads it back, sends two quotes before asking for the quote data, then asks for the
 * HTTP config and sends an order push. Callbacks print their argument arrays, and the context's
 * emitter prints each emitted event. Finally it draws the same four prices with each renderer and
 * prints every drawText with its position.
 */
package com.bralevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.bralevo.stockchart.MyLineChartRenderer;
import com.bralevo.stockchart.MyLineDataSet;
import com.bralevo.stockchart.MyVerticalLineChartRenderer;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part, as a React Native app plays it: Android (Robolectric) starts the app with an
 * activity in front, the host loads MyReactPackage and finds the module by the name that
 * JavaScript uses, then calls it as JavaScript would, printing each answer and event.
 * Run it with: mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  /**
   * Subscribing to Object makes every posted event reach this method. With sticky set, any sticky
   * event already posted is delivered at once on registration. Gson prints the event's fields as
   * JSON.
   */
  @Subscribe(sticky = true)
  public void onPosted(Object event) {
    System.out.println("  posted " + event.getClass().getSimpleName() + " " + new com.google.gson.Gson().toJson(event));
  }

  @Test
  public void run() {
    Activity activity = Robolectric.buildActivity(ReactActivity.class).setup().get();
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.setCurrentActivity(activity);
    context.setEventEmitter((name, data) -> System.out.println("  emitted " + name + ": " + data));
    EventBus.getDefault().register(this);

    MyNativeModule module = null;
    // MyReactPackage returns a single module, so the loop finds it by the name JavaScript would
    // use. module stays null if no module has that name.
    for (NativeModule m : new MyReactPackage().createNativeModules(context)) {
      if (m.getName().equals("BridgeDataManager")) {
        module = (MyNativeModule) m;
      }
    }
    System.out.println("NativeModules.BridgeDataManager: " + module.getClass().getName());

    Map<String, Object> user = new HashMap<>();
    user.put("token", "t-123");
    user.put("nickname", "Lin");
    // id is put as the double 42.0 because numbers from JavaScript reach native code as doubles.
    user.put("id", 42.0);
    user.put("sign", true);
    System.out.println("saveUserData(" + user + ")");
    module.saveUserData(new ReadableNativeMap(user));
    System.out.println("getUserData:");
    module.getUserData(args -> System.out.println("  callback " + Arrays.toString(args)));

    System.out.println("freshQuotation twice, then getQutaionData:");
    // Two quotes differ only in price, 6.8700 then 6.8765, so the second arrives after an earlier
    // quote for the same contract. MainApplication.onQuotes keeps a current and a previous
    // snapshot of such quote maps.
    module.freshQuotation(quote("6.8700"));
    module.freshQuotation(quote("6.8765"));
    module.getQutaionData(args -> System.out.println("  callback " + Arrays.toString(args)));

    System.out.println("getHttpConfig:");
    module.getHttpConfig(args -> System.out.println("  callback " + Arrays.toString(args)));

    System.out.println("orderPush:");
    module.orderPush("{\"userName\":\"Lin\"}");

    System.out.println("charts:");
    draw(new LineChart(activity), false);
    draw(new LineChart(activity), true);
    EventBus.getDefault().unregister(this);
  }

  /**
   * The price is spliced in unquoted, so it becomes a JSON number and must be a valid number
   * literal. The result maps the contract code to one object carrying Info's fields.
   */
  private static String quote(String price) {
    return "{\"USDCNH\":{\"contract\":\"USDCNH\",\"createDate\":\"2026-12-17\",\"high\":6.9,\"low\":6.8,"
            + "\"newDate\":\"2026-12-17 10:00\",\"open\":6.85,\"preClose\":6.87,\"productName\":\"USD/CNH\","
            + "\"quote\":" + price + ",\"yQuote\":6.87,\"priceSpace\":\"0\",\"priceSpaceRate\":\"0\","
            + "\"priceColor\":\"\",\"changePriceColor\":\"\",\"org\":\"FX\"}}";
  }

  private static void draw(LineChart chart, boolean timeShare) {
    // Entries are (value, x index): four prices at indexes 0 to 3, with the high 6.91 at index 1
    // and the low 6.80 at index 2.
    MyLineDataSet set = new MyLineDataSet(Arrays.asList(new Entry(6.85f, 0), new Entry(6.91f, 1),
            new Entry(6.80f, 2), new Entry(6.87f, 3)), "USDCNH");
    set.setShowText(true);
    MyLineChartRenderer renderer = timeShare
            ? new MyVerticalLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler())
            : new MyLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
    TextPaint orderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    orderPaint.setColor(Color.RED);
    renderer.setOrderPaint(orderPaint);
    // The width and height given to the renderer match the 400 by 300 layout and bitmap below.
    renderer.setLinechartW(400);
    renderer.setLinechartH(300);
    renderer.setUserName("Lin ");
    renderer.setOrderTypeText("buy ");
    renderer.setMoney("1000");
    chart.setRenderer(renderer);
    chart.setData(new LineData(set));
    // Laying out gives the chart its size, so its view port has a content area to map values into
    // before draw.
    chart.layout(0, 0, 400, 300);
    System.out.println("  " + renderer.getClass().getSimpleName() + " drew:");
    // The anonymous Canvas prints each text with its position rounded to whole pixels, then still
    // draws it into the bitmap.
    chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawText(String text, float x, float y, Paint paint) {
        System.out.printf("    text \"%s\" at (%.0f, %.0f)%n", text, x, y);
        super.drawText(text, x, y, paint);
      }
    });
  }
}
