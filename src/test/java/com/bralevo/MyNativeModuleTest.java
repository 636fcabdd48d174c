/*
 * Exercises the bridge module's calls that need no outside service: registration, sticky refresh
 * events, user data, the HTTP config, order encryption, quotes, order pushes and simple device
 * actions. Most tests call a module method with callback and then read the arguments it was
 * invoked with from answers; EventBus posts are read from posted. The quote tests depend on order:
 * freshQuotation stores a snapshot that later calls such as showAllScreenKline and getQutaionData
 * read, and each new snapshot is compared with the one before it.
 */
package com.bralevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.bralevo.util.VVEvents;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableNativeMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MyNativeModuleTest extends BridgeHost {

  /**
   * Builds a one-symbol quote snapshot in the JSON shape freshQuotation reads, with yesterday's
   * quote fixed at 6.87 and the derived fields left empty; quote is inserted unquoted, so it must
   * be a valid JSON number.
   */
  static String quotes(String symbol, String quote) {
    return "{\"" + symbol + "\":{\"contract\":\"" + symbol + "\",\"createDate\":\"d\",\"high\":7,\"low\":6,\"newDate\":\"n\","
            + "\"open\":6.8,\"preClose\":6.8,\"productName\":\"p\",\"quote\":" + quote + ",\"yQuote\":6.87,"
            + "\"priceSpace\":\"\",\"priceSpaceRate\":\"\",\"priceColor\":\"\",\"changePriceColor\":\"\",\"org\":\"o\"}}";
  }

  @Test
  public void packageGivesTheModuleUnderItsJavaScriptName() {
    // The first module of the package must report BridgeDataManager, the name under which
    // JavaScript looks it up.
    assertEquals("BridgeDataManager", new MyReactPackage().createNativeModules(context).get(0).getName());
  }

  @Test
  public void kLineRefreshesStayForLaterSubscribers() {
    module.refreshKLine("USDCNH", 1);
    module.refreshKLinePopupWindow("EURUSD", 2);
    module.refreshVSKLine("XAUUSD", 3);
    // getStickyEvent returns the last sticky post of each class, so each refresh is read back
    // after it was sent; symbol and type are joined so that one assertion checks both.
    VVEvents.RefreshKLine kLine = EventBus.getDefault().getStickyEvent(VVEvents.RefreshKLine.class);
    VVEvents.RefreshKLinePopupWindow popup = EventBus.getDefault().getStickyEvent(VVEvents.RefreshKLinePopupWindow.class);
    VVEvents.RefreshVSKLine vs = EventBus.getDefault().getStickyEvent(VVEvents.RefreshVSKLine.class);
    assertEquals("USDCNH1", kLine.mSymbol + kLine.type);
    assertEquals("EURUSD2", popup.mSymbol + popup.type);
    assertEquals("XAUUSD3", vs.mSymbol + vs.type);
  }

  @Test
  public void fullScreenKLineOnlyForAQuotedSymbol() {
    module.freshQuotation(quotes("USDCNH", "6.9"));
    // EURUSD is absent from the stored snapshot, so no QuoteMarketRN event is posted; only a
    // symbol that the last freshQuotation carried opens the full-screen chart.
    module.showAllScreenKline("EURUSD");
    assertNull(EventBus.getDefault().getStickyEvent(VVEvents.QuoteMarketRN.class));
    module.showAllScreenKline("USDCNH");
    assertEquals("USDCNH", EventBus.getDefault().getStickyEvent(VVEvents.QuoteMarketRN.class).mSymbol);
  }

  @Test
  public void packageNameIsTheUpdatePackage() {
    module.getPackageName(callback);
    assertEquals("com.bralevo", answers.get(0)[0]);
  }

  @Test
  public void savedUserComesBackUntilLogout() {
    // Values arrive as they would from JavaScript, so the id is the Double 42.0; getUserData hands
    // it back as the Integer 42, and assertEquals would fail on a Double.
    module.saveUserData(new ReadableNativeMap(mapOf("token", "t1", "nickname", "Lin", "id", 42.0, "sign", true)));
    module.getUserData(callback);
    Map<String, Object> user = answerMap();
    assertEquals("t1", user.get("token"));
    assertEquals("Lin", user.get("nickname"));
    assertEquals(42, user.get("id"));
    assertEquals(true, user.get("sign"));
    // After logout getUserData does not invoke the callback at all, so answers still holds only
    // the first answer.
    module.userdidLogout();
    module.getUserData(callback);
    assertEquals(1, answers.size());
  }

  @Test
  public void httpConfigAddsDeviceIdsOnceTheAgreementIsStored() {
    // Before the version preference is stored, the config carries only the app's fixed fields and
    // none of the three device ids.
    module.getHttpConfig(callback);
    Map<String, Object> config = answerMap();
    assertEquals("1.0.0", config.get("version"));
    assertEquals("official", config.get("channel"));
    assertEquals("1", config.get("rnVersionCode"));
    assertEquals("android", config.get("os"));
    assertEquals("master", config.get("rnBranch"));
    assertFalse(config.containsKey("machine") || config.containsKey("oaid") || config.containsKey("deviceToken"));

    // Storing version=1, a device UUID and the two ids held in MainApplication makes the next call
    // add machine, oaid and deviceToken from those sources.
    PrefsUtils.putString(context, "version", "1");
    com.bralevo.util.IOUtils.saveUUID(context, "device-1");
    MainApplication.oaid = "oaid-1";
    MainApplication.deviceToken = "token-1";
    module.getHttpConfig(callback);
    config = answerMap();
    assertEquals("device-1", config.get("machine"));
    assertEquals("oaid-1", config.get("oaid"));
    assertEquals("token-1", config.get("deviceToken"));
  }

  @Test
  public void orderEncryptIsSynchronousAndGivesCipherText() throws Exception {
    // The method must be marked blocking-synchronous, since JavaScript uses its return value
    // directly.
    assertTrue(MyNativeModule.class.getMethod("orderEncrypt", String.class)
            .getAnnotation(ReactMethod.class).isBlockingSynchronousMethod());
    String secret = module.orderEncrypt("{\"orderId\":7}");
    // The result is Base64 that decodes to 16 bytes; the same input gives the same text, and a
    // different order id gives different text.
    assertEquals(16, Base64.decode(secret, Base64.NO_WRAP).length);
    assertEquals(secret, module.orderEncrypt("{\"orderId\":7}"));
    assertNotEquals(secret, module.orderEncrypt("{\"orderId\":8}"));
  }

  @Test
  public void quotesCompareWithTheirOwnYesterdayAndWithThePreviousSnapshot() {
    // Two snapshots: the second quote, 6.8765, is compared with yesterday's 6.87 and with the
    // previous snapshot's 6.87. The gap of 0.0065 is given as 65, and 0.0065 / 6.87 ≈ 0.000946
    // rounds to 0.09%; the rise sets both colours to #ff4e56.
    module.freshQuotation(quotes("USDCNH", "6.87"));
    module.freshQuotation(quotes("USDCNH", "6.8765"));
    module.getQutaionData(callback);
    Map<?, ?> quote = (Map<?, ?>) answerMap().get("USDCNH");
    assertEquals("6.8765", quote.get("quote"));
    assertEquals("65", quote.get("priceSpace"));
    assertEquals("0.09%", quote.get("priceSpaceRate"));
    assertEquals("#ff4e56", quote.get("priceColor"));
    assertEquals("#ff4e56", quote.get("changePriceColor"));

    // 6.80 is below both yesterday's 6.87 and the previous 6.8765, so both colours switch to
    // #2eba80.
    module.freshQuotation(quotes("USDCNH", "6.80"));
    module.getQutaionData(callback);
    quote = (Map<?, ?>) answerMap().get("USDCNH");
    assertEquals("#2eba80", quote.get("priceColor"));
    assertEquals("#2eba80", quote.get("changePriceColor"));
  }

  @Test
  public void aFirstSnapshotIsUnchangedAndABrokenQuoteIsDropped() {
    // Appends an EURUSD entry that holds only a quote; it is left out of the answer, while USDCNH,
    // which has no earlier snapshot, gets #ffffff as its change colour.
    module.freshQuotation(quotes("USDCNH", "6.9").replace("}}", "},\"EURUSD\":{\"quote\":1.1}}"));
    module.getQutaionData(callback);
    assertEquals("[USDCNH]", answerMap().keySet().toString());
    assertEquals("#ffffff", ((Map<?, ?>) answerMap().get("USDCNH")).get("changePriceColor"));
  }

  @Test
  public void orderPushIsForwardedForAUserWhileJsTakesPushes() {
    // An empty user name is not forwarded, and neither is a named push while isPushJs is false;
    // only the third call, which has both, posts an OrderPush.
    module.orderPush("{\"userName\":\"\"}");
    MainApplication.isPushJs = false;
    module.orderPush("{\"userName\":\"Lin\"}");
    assertTrue(posted.isEmpty());
    MainApplication.isPushJs = true;
    module.orderPush("{\"userName\":\"Lin\"}");
    assertEquals("Lin", ((VVEvents.OrderPush) posted.get(0)).orderPushData.getUserName());
  }

  @Test
  public void phoneAndMarketOpenTheirApps() {
    // The number opens in the dialer through ACTION_DIAL, and market() opens the store page for
    // the app's own package.
    module.gotoPhone("4008001234");
    Intent dial = startedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:4008001234", dial.getDataString());
    module.market();
    assertEquals("market://details?id=com.bralevo", startedActivity().getDataString());
  }

  @Test
  public void toastVersionAndExit() {
    module.showToast("saved");
    assertEquals("saved", ShadowToast.getTextOfLatestToast());
    module.selectVersion(callback);
    // selectVersion answers the number 1, and exitApp finishes the activity in front.
    assertEquals(1, answers.get(0)[0]);
    module.exitApp();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cameraPermissionIsRequestedAndReportedOnTheUsersAnswer() {
    // Asking starts a CAMERA request and answers nothing yet; the callback fires only when the
    // activity hands the user's result to the module's listener.
    module.getReadWritePermission(callback);
    PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    assertTrue(answers.isEmpty());
    // A grant answers success; asking again and then denying answers error, and both land in
    // answers in that order.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    module.getReadWritePermission(callback);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("success", answers.get(0)[0]);
    assertEquals("error", answers.get(1)[0]);
  }
}
