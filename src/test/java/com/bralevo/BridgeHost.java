/*
 * Base for bridge tests. Before each test it resets static MainApplication state left by earlier
 * tests, clears sticky events and registers itself on EventBus. It then builds an activity, a
 * context whose emitter records events, and the module from MyReactPackage. Subclasses call the
 * module and check three recorders: emitted events, EventBus posts and callback answers. The
 * copy-on-write lists let other threads append while a test reads them.
 */
package com.bralevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's part: the app started with an activity in front, the module loaded through MyReactPackage. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeHost {
  protected Activity activity;
  protected ReactApplicationContext context;
  protected MyNativeModule module;
  /** Events emitted to JavaScript, as "name=data". */
  protected final List<String> emitted = new CopyOnWriteArrayList<>();
  /** Events posted on EventBus. */
  protected final List<Object> posted = new CopyOnWriteArrayList<>();
  /** What each callback was invoked with. */
  protected final List<Object[]> answers = new CopyOnWriteArrayList<>();
  /**
   * Callback.invoke takes varargs, so each invocation adds its whole argument array as one
   * element.
   */
  protected final Callback callback = answers::add;

  @Before
  public void startApp() {
    // Static fields outlive a single test in the same JVM, so each test starts from null quotes,
    // null ids and isPushJs on.
    MainApplication.newResult = MainApplication.preResult = null;
    MainApplication.deviceToken = MainApplication.oaid = null;
    MainApplication.isPushJs = true;
    // Clearing sticky events means no event from an earlier test is still held for later sticky
    // subscribers.
    EventBus.getDefault().removeAllStickyEvents();
    EventBus.getDefault().register(this);
    activity = Robolectric.buildActivity(ReactActivity.class).setup().get();
    context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.setCurrentActivity(activity);
    context.setEventEmitter((name, data) -> emitted.add(name + "=" + data));
    // get(0) works because the package returns exactly one module.
    module = (MyNativeModule) new MyReactPackage().createNativeModules(context).get(0);
  }

  @After
  public void stop() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * An Object parameter receives every event type posted while this test is registered.
   */
  @Subscribe
  public void onPosted(Object event) {
    posted.add(event);
  }

  protected static HashMap<String, Object> map(Object readableMap) {
    return ((ReadableNativeMap) readableMap).toHashMap();
  }

  /** The one answer so far, as a map. */
  protected Map<String, Object> answerMap() {
    // Reads the first argument of the most recent answer, so with several answers it gives the
    // newest. It throws when nothing has answered yet.
    return map(answers.get(answers.size() - 1)[0]);
  }

  protected Intent startedActivity() {
    // Returns and consumes the next started activity intent, or null when none is left.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /**
   * Reads alternating key and value arguments, so mapOf("a", 1, "b", 2) gives {a=1, b=2}. An odd
   * count throws on the last key, and a key that is not a String throws ClassCastException.
   */
  protected static Map<String, Object> mapOf(Object... keyValues) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < keyValues.length; i += 2) {
      map.put((String) keyValues[i], keyValues[i + 1]);
    }
    return map;
  }
}
