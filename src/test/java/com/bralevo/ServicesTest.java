/*
 * Runs the module's third-party services through initUmeng and the calls built on it: device id,
 * push, the notification prompt, WeChat login, one-click login, customer-service chat, face
 * verification, Alipay and fingerprint. Most tests call initUmeng first, because ids and SDK
 * handles that later calls use, such as the push token and the WeChat api, are set there. Results
 * are read from answers, emitted and the emulated system services. A few tests follow one call
 * through several steps, such as a delivered push reaching the notification service.
 */
package com.bralevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.bralevo.umeng.UmengNotificationService;
import com.bralevo.util.IOUtils;
import com.facebook.react.bridge.ReadableNativeMap;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServicesTest extends BridgeHost {

  @Test
  public void startUpKeepsTheDeviceAndStartsEachService() {
    // Turning notifications off makes initUmeng show the permission prompt that is checked further
    // down.
    shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    module.initUmeng();
    String uuid = IOUtils.getUUID(context);
    // The stored device UUID is 32 characters and becomes the customer-service user id; initUmeng
    // also emits deviceToken=true and creates the WeChat api.
    assertEquals(32, uuid.length());
    assertTrue(emitted.contains("deviceToken=true"));
    assertEquals(uuid, Unicorn.getUserInfo().userId);
    assertNotNull(MyNativeModule.api);

    // After start-up the HTTP config reports the push token held in MainApplication and a non-null
    // oaid.
    module.getHttpConfig(callback);
    assertEquals(MainApplication.deviceToken, answerMap().get("deviceToken"));
    assertNotNull(answerMap().get("oaid"));

    PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // Tapping the prompt's confirm button opens the app's notification settings and dismisses the
    // prompt.
    assertTrue(prompt.isShowing());
    ((RejustPermissionPop) prompt).tv_Determine.performClick();
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, startedActivity().getAction());
    assertFalse(prompt.isShowing());
    // A second start shows the prompt again, and tapping close stores isShowNotification as 1.
    module.initUmeng();
    ((RejustPermissionPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).tv_close.performClick();
    assertEquals("1", PrefsUtils.getString(context, "isShowNotification", "0"));
  }

  @Test
  public void noPromptWhileNotificationsAreOn() {
    module.initUmeng();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
  }

  @Test
  public void weChatGetsTheAuthRequest() {
    module.initUmeng();
    List<BaseReq> sent = new ArrayList<>();
    IWXAPI sdk = MyNativeModule.api;
    // Wraps the real api in a proxy that records every sendReq argument and then forwards each
    // call, so the request that wechat() builds can be inspected while the SDK still receives it.
    MyNativeModule.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
            (proxy, method, args) -> {
              if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
              }
              return method.invoke(sdk, args);
            });
    module.wechat();
    // The login request asks for the snsapi_userinfo scope.
    assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
  }

  @Test
  public void oneClickLoginHandsTheTokenBack() {
    module.initUmeng();
    module.umengLogin("Terms", "https://example.com/terms", "Privacy", "https://example.com/privacy", callback);
    // The callback's first argument is the login token, which must not be empty.
    assertFalse(((String) answers.get(0)[0]).isEmpty());
  }

  @Test
  public void pushIdIsTheRegisteredToken() {
    module.initUmeng();
    module.getRegistrationId(callback);
    // getRegistrationId answers MainApplication.deviceToken, which initUmeng has already filled.
    assertEquals(MainApplication.deviceToken, answers.get(0)[0]);
    assertFalse(MainApplication.deviceToken.isEmpty());
  }

  @Test
  public void pushMessagesReachTheHandlersAndTheService() throws Exception {
    module.initUmeng();
    // A notification-type message delivered through PushAgent posts exactly one notification, logs
    // under <Je> and starts a service; building UmengNotificationService from that same intent
    // logs the message title.
    UMessage msg = new UMessage(new JSONObject("{\"display_type\":\"notification\",\"body\":{\"title\":\"Filled\",\"text\":\"USDCNH\"}}"));
    PushAgent.getInstance(context).deliver(msg);
    assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).size());
    assertTrue(ShadowLog.getLogsForTag("<Je>").stream().anyMatch(l -> l.msg.startsWith("notification receiver:")));
    Intent service = shadowOf(context).getNextStartedService();
    Robolectric.buildService(UmengNotificationService.class, service).create().startCommand(0, 1);
    assertTrue(ShadowLog.getLogsForTag("UmengNotificationService").get(0).msg.contains("Filled"));
    // A click whose after_open is go_app launches the app, which shows in the click launchApp:
    // log.
    PushAgent.getInstance(context).click(new UMessage(new JSONObject("{\"body\":{\"after_open\":\"go_app\"}}")));
    assertTrue(ShadowLog.getLogsForTag("<Je>").stream().anyMatch(l -> l.msg.startsWith("click launchApp:")));
  }

  @Test
  public void customerServiceChatsAsTheUserOrGuestAndReportsUnread() {
    module.initUmeng();
    // Without saved user data the chat runs as a guest under the device UUID; after saveUserData
    // it uses the id as the string 42 and puts the nickname in the user data.
    module.chatToService();
    assertEquals(IOUtils.getUUID(context), Unicorn.getUserInfo().userId);
    module.saveUserData(new ReadableNativeMap(mapOf("id", 42.0, "nickname", "Lin")));
    module.chatToService();
    assertEquals("42", Unicorn.getUserInfo().userId);
    assertTrue(Unicorn.getUserInfo().data.contains("Lin"));
    assertEquals("撩撩客服", Unicorn.getSessionTitle());
    Unicorn.setUnreadCount(3);
    // Index 0 of emitted is the start-up event, so the unread count of 3 must be the only event
    // after it.
    assertEquals(List.of("ServiceUnReadMsg=3"), emitted.subList(1, emitted.size()));
    module.logout();
    // logout clears the chat user.
    assertNull(Unicorn.getUserInfo());
    Unicorn.setUnreadCount(0);
  }

  @Test
  public void faceVerificationGivesMetaInfosAndTheResult() throws Exception {
    module.initUmeng();
    module.getMetaInfos(callback);
    assertEquals("android", new JSONObject((String) answers.get(0)[0]).getString("deviceType"));
    module.security("certify-1", callback);
    // 1003 is ZIMFacade.CODE_USER_QUIT, which verify gives only once install has run and the
    // certify id is non-empty, so this answer shows that both held; the second argument is the
    // reason.
    assertEquals(1003, answers.get(1)[0]);
    assertNotNull(answers.get(1)[1]);
  }

  @Test
  public void alipayAnswersThroughTheCallback() throws Exception {
    // The latch lets the answer arrive from another thread; the test waits up to five seconds for
    // it before reading answers.
    CountDownLatch done = new CountDownLatch(1);
    module.startAlipay("order=1", args -> {
      answers.add(args);
      done.countDown();
    });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    // PayTask answers 6001 for every order, and the module's answer keeps that status next to
    // resultInfo and memo.
    assertEquals("6001", answerMap().get("resultStatus"));
    assertTrue(answerMap().containsKey("resultInfo") && answerMap().containsKey("memo"));
  }

  @Test
  public void fingerprintNeedsHardwareAndAFinger() {
    ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
    fingerprints.setIsHardwareDetected(false);
    module.startIdentify(callback);
    fingerprints.setIsHardwareDetected(true);
    fingerprints.setHasEnrolledFingerprints(false);
    module.startIdentify(callback);
    fingerprints.setHasEnrolledFingerprints(true);
    module.startIdentify(callback);
    // With no hardware the answer is 0, and with no enrolled finger it is 1; with both present no
    // answer comes yet, so answers holds two entries.
    assertEquals("0", answers.get(0)[0]);
    assertEquals("1", answers.get(1)[0]);
    assertEquals(2, answers.size());
    // Cancelling, resuming and a successful match must run without error; nothing further is
    // asserted.
    module.cancelIdentify();
    module.resumeIdentify();
    fingerprints.authenticationSucceeds();
  }
}
