/*
 * Exposes native Android features to React Native JavaScript under the module name
 * "BridgeDataManager". Quote and K-line requests are forwarded as EventBus events, and user data
 * and flags are kept through PreferencesUtils and PrefsUtils. Push, one-tap login, payment, face
 * check, customer service and image helpers are wrapped for JS, with results coming back either
 * through a one-shot Callback or as RCTDeviceEventEmitter events such as "deviceToken", "update",
 * "ServiceUnReadMsg" and "FileNameNotification". initUmeng must run before wechat and umengLogin,
 * because it creates the WeChat API object, the login helper and its page config. Quote data is
 * shared through the static MainApplication.newResult and preResult snapshots, which
 * getQutaionData annotates and freshQuotation merges into. App updates download a patch, merge it
 * with the installed APK in an AsyncTask, check package name and signatures, and install only
 * while isUpdate is still set.
 */
package com.bralevo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.gson.Gson;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.bralevo.apputil.AppMarketUtils;
import com.bralevo.bean.Info;
import com.bralevo.bean.NewVersion;
import com.bralevo.bean.OrderPushData;
import com.bralevo.bean.QueryQuoteMap;
import com.bralevo.bean.UserData;
import com.bralevo.oaid.DemoHelper;
import com.bralevo.patch.ApkUtils;
import com.bralevo.patch.Contants;
import com.bralevo.patch.DownLoadUtils;
import com.bralevo.umeng.UmengNotificationService;
import com.bralevo.unicorn.Utils;
import com.bralevo.util.BsEncryption;
import com.bralevo.util.BsPatch;
import com.bralevo.util.DialogPortConfig;
import com.bralevo.util.IOUtils;
import com.bralevo.util.PayResult;
import com.bralevo.util.PreferencesUtils;
import com.bralevo.util.VVEvents;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**【自定义方法 返回给RN 写在这个类里面】*/
public class MyNativeModule extends ReactContextBaseJavaModule {

  /**
   * Log tag shared by most log calls in this module and in its inner update task.
   */
  private static final String TAG = "<Je>";

  /**
   * Assigned by regToWx during initUmeng; wechat() dereferences it, so that call depends on
   * initUmeng having run first.
   */
  public static IWXAPI api;
  private static final String APP_ID = "YOUR_WECHAT_APP_ID";
  /**
   * Request code handed to requestPermissions in getReadWritePermission; the listener there does
   * not check it.
   */
  private int REQUEST_PERMISSION = 0;
  private final int SDK_PAY_FLAG = 3;

  /**
   * Same object as reactApplicationContext; it serves as the Context for SDK setup and as the
   * source of the current activity and the JS event emitter.
   */
  private ReactApplicationContext mContext;

  /**
   * getQutaionData uses percentFormat for the change rate and spreadFormat for the scaled price
   * difference.
   */
  private DecimalFormat percentFormat;
  private DecimalFormat spreadFormat;

  /**
   * Built and initialised once in the constructor; startIdentify, cancelIdentify and
   * resumeIdentify all act on this one instance.
   */
  private FingerprintIdentify mFingerprintIdentify;

  private ReactApplicationContext reactApplicationContext;


  /**
   * Stores the context twice, builds the two number formats used for quote display, and prepares
   * fingerprint identification with Android L support and an exception listener that only logs the
   * message.
   */
  public MyNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;
    reactApplicationContext = reactContext;
    // Both formats use DecimalFormat's default HALF_EVEN rounding and drop trailing zeros.
    // Example: percentFormat formats 0.012345 as "1.23%", and spreadFormat formats 12.5 as "12.5".
    percentFormat = new DecimalFormat("###.##%");
    spreadFormat = new DecimalFormat("####.##");

    mFingerprintIdentify = new FingerprintIdentify(reactContext);
    mFingerprintIdentify.setSupportAndroidL(true);
    mFingerprintIdentify.setExceptionListener(new BaseFingerprint.ExceptionListener() {
      @Override
      public void onCatchException(Throwable exception) {
        //异常回调
        Log.i(TAG, exception.getMessage());
      }
    });
    mFingerprintIdentify.init();//初始化

  }

  @Override
  public String getName() {
    return "BridgeDataManager";
  }

  /**
   *
   * <pre>
   *  更新k线图
   * </pre>
   * @param mSymbol
   * @param type
   */
  @ReactMethod
  public void refreshKLine(String mSymbol,int type) {
      // postSticky keeps the latest event of this type in EventBus, so a K-line view that
      // subscribes after this call still receives the symbol and type.
      VVEvents.RefreshKLine event = new VVEvents.RefreshKLine();
      event.mSymbol = mSymbol;
      event.type = type;
      EventBus.getDefault().postSticky(event);
  }

  /**
   *  更新K线图弹窗
   * @param mSymbol
   */
  @ReactMethod
  public void refreshKLinePopupWindow(String mSymbol, int type){
      // Same sticky pattern as refreshKLine, aimed at the event type for the pop-up K-line.
      VVEvents.RefreshKLinePopupWindow event = new VVEvents.RefreshKLinePopupWindow();
      event.mSymbol = mSymbol;
      event.type = type;
      EventBus.getDefault().postSticky(event);
  }

  /** <pre>
   * 获取包名
   * </pre>
   */
  @ReactMethod
  public void getPackageName(Callback callback) {
    // Hands JS the value held in PreferencesUtils.UpdatePackageName rather than the package name
    // read from the context.
    callback.invoke(PreferencesUtils.UpdatePackageName);
  }

  /**
   *  更新国际k线
   * @param mSymbol
   * @param type
   */
  @ReactMethod
  public void refreshVSKLine(String mSymbol,int type) {
    // Sticky like the other K-line refreshes, so a subscriber that registers later still gets the
    // last request.
    VVEvents.RefreshVSKLine event = new VVEvents.RefreshVSKLine();
    event.mSymbol = mSymbol;
    event.type = type;
    EventBus.getDefault().postSticky(event);
  }

  /** <pre>
   *  把用户数据 保存到本地
   *  用户登录后打开App都会回调这个方法
   * </pre>
   * @param readableMap
   */
@ReactMethod
  public void saveUserData(ReadableMap readableMap) {
    // The cast requires a ReadableNativeMap; toHashMap converts nested values to Java maps and
    // lists before PreferencesUtils stores them under UserDataMap.
    HashMap<String, Object> userData = ((ReadableNativeMap) readableMap).toHashMap();
    PreferencesUtils.putHashMapData(mContext, PreferencesUtils.UserDataMap, userData);
    Log.d(TAG, "saveUserData: " + "用户登录后打开App都会回调这个方法");
  }


  /** <pre>
   * 用户退出账号
   * </pre>
   */
  @ReactMethod
  public void userdidLogout(){
    // Passes null for the same UserDataMap key that saveUserData fills, so getUserData afterwards
    // reads whatever PreferencesUtils yields for a cleared entry.
    PreferencesUtils.putHashMapData(mContext, PreferencesUtils.UserDataMap, null);
  }


  /** <pre>
   *  获取用户数据
   *  启动app 或者 登录后打开App都会回调这个方法
   * </pre>
   * @param callback
   */
  @ReactMethod
  public void getUserData(Callback callback) {
    // Reads the entry written by saveUserData; when it comes back null the method returns without
    // invoking the callback, so JS gets no reply in that case.
    UserData userData = PreferencesUtils.getHashMapData(mContext, PreferencesUtils.UserDataMap);

    if (userData==null){
      return;
    }

    // Each field is copied one to one from the stored UserData: ids, scores, grade and sex as
    // ints, firstLogin and sign as booleans, the rest as strings.
    WritableMap resultMap = new WritableNativeMap();
    resultMap.putString("token", userData.getToken());
    resultMap.putString("nickname", userData.getNickname());
    resultMap.putString("wangYiYunAccid", userData.getWangYiYunAccid());
    resultMap.putString("phone", userData.getPhone());
    resultMap.putString("code", userData.getCode());
    resultMap.putString("wangYiYunToken", userData.getWangYiYunToken());
    resultMap.putInt("topIntegral", userData.getTopIntegral());
    resultMap.putInt("integral", userData.getIntegral());
    resultMap.putInt("id", userData.getId());
    resultMap.putInt("grade", userData.getGrade());
    resultMap.putInt("sex", userData.getSex());
    resultMap.putBoolean("firstLogin", userData.isFirstLogin());
    resultMap.putBoolean("sign", userData.isSign());
    resultMap.putString("birthday", userData.getBirthday());
    resultMap.putString("easemobId", userData.getEasemobId());
    resultMap.putString("headImgUrl", userData.getHeadImgUrl());
    callback.invoke(resultMap);
    Log.d(TAG, "getUserData: " + "用户登录后打开App都会回调这个方法");
  }

  /** <pre>
   *  获取网络配置参数
   * </pre>
   * @param callback
   */
  @ReactMethod
  synchronized public void getHttpConfig(Callback callback) {
    // synchronized makes concurrent calls build their maps one at a time. gtClientId and
    // deviceToken are added only when non-empty, so JS must treat them as optional keys.
    WritableMap resultMap = new WritableNativeMap();
    if (!TextUtils.isEmpty(MainApplication.GT_CID)) {
      resultMap.putString("gtClientId", MainApplication.GT_CID);
    }
    resultMap.putInt("versionCode", MainApplication.getVersionCode());
    resultMap.putString("version", MainApplication.getVersionName());
    // Falls back to "1" when no RN update version has been saved.
    resultMap.putString("rnVersionCode", PreferencesUtils.getString(mContext, PreferencesUtils.RnUpdateVersionQsy, "1"));
    resultMap.putString("os", "android");
    resultMap.putString("channel", getChannelName());
    resultMap.putString("rnBranch", MainApplication.rnBranch);
    if (!TextUtils.isEmpty(MainApplication.deviceToken)) {
      resultMap.putString("deviceToken", MainApplication.deviceToken);
    }
    // machine and imei are added only when the stored "version" string equals the installed
    // versionCode written as a string, for example "42" against 42.
    String version = PrefsUtils.getString(mContext, "version", null);
    String installedVersion = String.valueOf(ApkUtils.getVersionCode(mContext, mContext.getPackageName()));
    if (!TextUtils.isEmpty(version) && version.equals(installedVersion)) {
      //表示用户已经同意协议，此处获取系统信息
      Log.i(TAG, "用户同意协议，此处获取系统信息");
      resultMap.putString("machine", getUserUUID());
      resultMap.putString("imei", getIMEI());
    }
    // Both branches invoke the callback exactly once; the second adds oaid first, which is set
    // only after DemoHelper has reported it.
    if (TextUtils.isEmpty(MainApplication.oaid)) {
      callback.invoke(resultMap);
      return;
    }
    resultMap.putString("oaid", MainApplication.oaid);
    callback.invoke(resultMap);
  }

  /** <pre>
   *  获取用户UUID
   * </pre>
   * @return
   */
  public String getUserUUID() {
    // Reads the id that initUmeng saves through IOUtils.saveUUID when none exists yet.
    return IOUtils.getUUID(MainApplication.getInstance());
  }

  /** <pre>
   * 获取IMEI
   * </pre>
   * @return
   */
  @SuppressLint("MissingPermission")
  public String getIMEI() {
    // Gives "" when the TelephonyManager reports null or an empty id, and null when any exception
    // is thrown, because imei is still null at that point.
    String imei = null;
    try {
      TelephonyManager mTm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
      imei = mTm.getDeviceId();
      if (imei == null || imei.length() == 0) {
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return imei;
  }

  /** <pre>
   *  对订单push进行加密
   *  text : 进行加密的字符串
   *  (同步加密)
   * </pre>
   * @param text
   * @return
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String orderEncrypt(String text) {
      // Runs as a blocking synchronous method, so JS receives the string directly. An empty result
      // or any of the six caught checked exceptions gives null; runtime exceptions from
      // BsEncryption are not caught here.
      String result = null;
    try {
      result = BsEncryption.encrypt(text);
      if (!TextUtils.isEmpty(result)) {
        return result;
      } else {
        return null;
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
      return null;
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    } catch (BadPaddingException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    }
    return null;
  }

  /** <pre>
   * 注册微信
   * </pre> */
  private void regToWx() {
    // Sets the static api used by wechat; the third argument asks the SDK to check the app
    // signature.
    api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
    api.registerApp(APP_ID);
    Log.i("***************", "*************");
  }

  /** <pre>
   * 发起微信授权登录
   * </pre> */
  @ReactMethod
  public void wechat() {
    // No result comes back through this method; it only sends the auth request through the api
    // created in regToWx.
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_ho_openid";
    api.sendReq(req);
  }

  /** <pre>
   *  更新版本
   * </pre>
   * @param version
   * @param url
   * @param size
   */
  @ReactMethod
  public void updateApp(String version, String url, int size) {
    // The NewVersion is posted on EventBus first, then update resets isUpdate and starts the
    // download task with the given size.
    NewVersion nv = new NewVersion();
    nv.setVersion(version);
    nv.setUrl(url);
    EventBus.getDefault().post(nv);
    update(nv, size);
  }

  /** <pre>
   *  去应用市场好评
   * </pre>
   */
  @ReactMethod
  public void market() {
    // Delegates entirely to AppMarketUtils with the application context.
    AppMarketUtils.gotoMarket(mContext);
  }

  /** <pre>
   * 获取行情数据
   * </pre>
   * @param callback
   */
  @ReactMethod
 public void getQutaionData(Callback callback) {
    // Replies only when both the new and previous quote snapshots exist and are non-empty;
    // otherwise the callback is never invoked.
    if (MainApplication.newResult != null && MainApplication.newResult.getData() != null && MainApplication.newResult.getData().size() > 0) {
      if (MainApplication.preResult != null && MainApplication.preResult.getData() != null && MainApplication.preResult.getData().size() > 0) {

        WritableMap allMap = new WritableNativeMap();

        for (String s : MainApplication.newResult.getData().keySet()) {
          WritableMap map = new WritableNativeMap();

          // Example: quote 101.5 and yQuote 100 differ by 1.5, so priceSpace is 1.5 × 10000 =
          // 15000, shown as "15000", and priceSpaceRate is 1.5 / 100 = 0.015, shown as "1.5%".
          String priceSpace = spreadFormat.format((MainApplication.newResult.getData().get(s).getQuote() - MainApplication.newResult.getData().get(s).getyQuote()) * 10000);
          String priceSpaceRate = percentFormat.format((MainApplication.newResult.getData().get(s).getQuote() - MainApplication.newResult.getData().get(s).getyQuote()) / MainApplication.newResult.getData().get(s).getyQuote());
          // The color follows the sign of the change against yQuote: below gives "#2eba80", above
          // "#ff4e56", equal "#333333"; the example above gets "#ff4e56".
          String color;
          if (MainApplication.newResult.getData().get(s).getQuote() < MainApplication.newResult.getData().get(s).getyQuote()) {
            color = "#2eba80";
          } else if (MainApplication.newResult.getData().get(s).getQuote() > MainApplication.newResult.getData().get(s).getyQuote()) {
            color = "#ff4e56";
          } else {
            color = "#333333";
          }
          // changeColor compares this tick with the same symbol in preResult, looked up by the key
          // taken from newResult, and uses "#ffffff" when the two are equal.
          String changeColor;
          if (MainApplication.newResult.getData().get(s).getQuote() > MainApplication.preResult.getData().get(s).getQuote()) {
            changeColor = "#ff4e56";
          } else if (MainApplication.newResult.getData().get(s).getQuote() < MainApplication.preResult.getData().get(s).getQuote()) {
            changeColor = "#2eba80";
          } else {
            changeColor = "#ffffff";
          }

          // The derived values are written back into the shared newResult entries, so later
          // readers of that snapshot see them too.
          MainApplication.newResult.getData().get(s).setPriceSpace(priceSpace);
          MainApplication.newResult.getData().get(s).setPriceSpaceRate(priceSpaceRate);
          MainApplication.newResult.getData().get(s).setPriceColor(color);
          MainApplication.newResult.getData().get(s).setChangePriceColor(changeColor);

          map.putString("createDate", MainApplication.newResult.getData().get(s).getCreateDate());
          map.putString("high", String.valueOf(MainApplication.newResult.getData().get(s).getHigh()));
          map.putString("low", String.valueOf(MainApplication.newResult.getData().get(s).getLow()));
          map.putString("newDate", MainApplication.newResult.getData().get(s).getNewDate());
          map.putString("open", String.valueOf(MainApplication.newResult.getData().get(s).getOpen()));
          map.putString("preClose", String.valueOf(MainApplication.newResult.getData().get(s).getPreClose()));
          map.putString("quote", String.valueOf(MainApplication.newResult.getData().get(s).getQuote()));
          map.putString("yQuote", String.valueOf(MainApplication.newResult.getData().get(s).getyQuote()));
          map.putString("contract", MainApplication.newResult.getData().get(s).getContract());
          map.putString("closeDate", MainApplication.newResult.getData().get(s).getCloseDate());
          map.putString("openDate", MainApplication.newResult.getData().get(s).getOpenDate());
          map.putString("org", MainApplication.newResult.getData().get(s).getOrg());
          map.putString("productName", MainApplication.newResult.getData().get(s).getProductName());
          map.putString("priceSpace", MainApplication.newResult.getData().get(s).getPriceSpace());
          map.putString("priceSpaceRate", MainApplication.newResult.getData().get(s).getPriceSpaceRate());
          map.putString("priceColor", MainApplication.newResult.getData().get(s).getPriceColor());
          map.putString("changePriceColor", MainApplication.newResult.getData().get(s).getChangePriceColor());

          // Keyed by symbol, so JS gets one nested map per symbol with every value as a string.
          allMap.putMap(s, map);
        }
        callback.invoke(allMap);
      }
    }

  }

  /** <pre>
   *  显示-全屏-kline
   * </pre>
   * @param mSymbol
   */
  @ReactMethod
  public void showAllScreenKline(String mSymbol) {

    // Posts the sticky event only for symbols present in the current newResult snapshot; unknown
    // symbols are ignored without any reply.
    if (MainApplication.newResult != null && MainApplication.newResult.getData() != null) {
      Info symInfo = MainApplication.newResult.getData().get(mSymbol);
      if (symInfo != null) {

        final VVEvents.QuoteMarketRN event = new VVEvents.QuoteMarketRN();
        event.mSymbol = mSymbol;
        EventBus.getDefault().postSticky(event);
      }
    }
  }

  /** <pre>
   * 客服聊天
   * </pre> */
  @ReactMethod
  public void chatToService() {
    ConsultSource source = new ConsultSource("http://www.baidu.com", "Android", "custom information string");

    // Reads the user JSON kept under "UserInfokey" by PrefsUtils, a separate entry from the
    // UserDataMap written by saveUserData.
    String data = PrefsUtils.getString(mContext, "UserInfokey", null);

    YSFOptions options = new YSFOptions();
    UICustomization customization = new UICustomization();
    YSFUserInfo userInfo = new YSFUserInfo();
    if (data != null) {
      UserData user = new Gson().fromJson(data, UserData.class);
      userInfo.userId = "" + user.getId();
      // userId is the numeric id as a decimal string. The data is a JSON array built by string
      // concatenation, with the user's own fields quoted as JSON strings.
      userInfo.data = " [{\"key\":\"real_name\", \"value\":" + JSONObject.quote(String.valueOf(user.getNickname())) + "},{\"key\":\"mobile_phone\",\"value\":"+JSONObject.quote(String.valueOf(user.getPhone()))+"},{\"key\":\"avatar\", \"value\": " + JSONObject.quote(String.valueOf(user.getHeadImgUrl())) + "},{\"index\":0, \"key\":\"integral\", \"label\":\"积分\",\"value\":\""+user.getIntegral()+"\"},{\"key\":\"email\", \"hidden\":true},{\"index\":1, \"key\":\"softWareInfo\", \"label\":\"软件版本\",\"value\":\""+getSoftWareInfo()+"\"},{\"index\":2, \"key\":\"rnVersionCode\", \"label\":\"RN版本\",\"value\":\""+MainApplication.getRnVersionCode()+"\"},{\"index\":3, \"key\":\"sysVersion\", \"label\":\"系统版本\",\"value\":\""+  Build.VERSION.RELEASE +"\"},{\"index\":4, \"key\":\"phoneBrand\", \"label\":\"手机品牌\",\"value\":\""+Build.BRAND+"\"},{\"index\":5, \"key\":\"phoneModel\", \"label\":\"手机型号\",\"value\":\""+Build.MODEL+"\"},{\"index\":6, \"key\":\"cpuInfo\", \"label\":\"CPU架构\",\"value\":\""+Build.CPU_ABI+"/"+Build.CPU_ABI2+"\"},{\"index\":7, \"key\":\"avaSpace\", \"label\":\"可用空间\",\"value\":\""+getRomAvailableSize()+"\"},{\"index\":8, \"key\":\"avaMem\", \"label\":\"可用内存\",\"value\":\""+getAvailableMemory()+"\"}]";

      customization.rightAvatar =user.getHeadImgUrl();

    } else {
      // Without a stored user, the id is the device UUID and the real name is fixed, and the
      // integral, phone and avatar entries are left out.
      userInfo.userId = getUserUUID();
      userInfo.data = " [{\"key\":\"real_name\", \"value\":\"游客\"},{\"key\":\"email\", \"hidden\":true},{\"index\":1, \"key\":\"softWareInfo\", \"label\":\"软件版本\",\"value\":\""+getSoftWareInfo()+"\"},{\"index\":2, \"key\":\"rnVersionCode\", \"label\":\"RN版本\",\"value\":\""+MainApplication.getRnVersionCode()+"\"},{\"index\":3, \"key\":\"sysVersion\", \"label\":\"系统版本\",\"value\":\""+  Build.VERSION.RELEASE +"\"},{\"index\":4, \"key\":\"phoneBrand\", \"label\":\"手机品牌\",\"value\":\""+Build.BRAND+"\"},{\"index\":5, \"key\":\"phoneModel\", \"label\":\"手机型号\",\"value\":\""+Build.MODEL+"\"},{\"index\":6, \"key\":\"cpuInfo\", \"label\":\"CPU架构\",\"value\":\""+Build.CPU_ABI+"/"+Build.CPU_ABI2+"\"},{\"index\":7, \"key\":\"avaSpace\", \"label\":\"可用空间\",\"value\":\""+getRomAvailableSize()+"\"},{\"index\":8, \"key\":\"avaMem\", \"label\":\"可用内存\",\"value\":\""+getAvailableMemory()+"\"}]";
    }

    // User info is set before the options and before the service activity opens, so the chat
    // session starts with these fields.
    Unicorn.setUserInfo(userInfo);

    //聊天标题
    customization.titleCenter = true;
    //聊天界面Options
    options.uiCustomization = customization;
    Unicorn.updateOptions(options);
    // Registers a fresh unread listener each time the chat opens; setServiceUnReadMsgListener
    // first removes the one it registered before.
    setServiceUnReadMsgListener();
    // Opens on the current activity with the ConsultSource built above and a fixed title.
    Unicorn.openServiceActivity(mContext.getCurrentActivity(), "撩撩客服", source);
  }


  /** <pre>
   *  获取 相机权限
   * </pre>
   */
  @ReactMethod
  public void getReadWritePermission(final Callback callback) {
    // The host activity hands the user's answer to the system dialog to the listener, which
    // reports it. requireNonNull throws when no activity is in front.
    ((PermissionAwareActivity) Objects.requireNonNull(getCurrentActivity())).requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION, new PermissionListener() {
      @Override
      public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches the single CAMERA permission requested;
        // an empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (granted) {
          //有权限，回调成功。
          callback.invoke("success");
        } else {
          //没有权限，回调失败。
          callback.invoke("error");
        }
        // Returning true tells the activity this listener has finished and can be removed.
        return true;
      }
    });
  }

  /**
   * Reads UMENG_CHANNEL from the manifest meta-data; returns "" when the key is missing or
   * anything throws, including when the app has no meta-data and metaData is null.
   */
  public String getChannelName() {
    try {
      ApplicationInfo appInfo = mContext.getPackageManager()
              .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
      Object obj = appInfo.metaData.get("UMENG_CHANNEL");
      if (null != obj) {
        return obj.toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * <pre>
   *  友盟--初始化
   *  一键登录
   * </pre>
   */
  @ReactMethod
  public void initUmeng() {
    // Creates and saves a new id from IOUtils.get32UUID only when none is stored, so getUserUUID
    // keeps returning the same value afterwards.
    if (TextUtils.isEmpty(getUserUUID())) {
      String uuid = IOUtils.get32UUID();
      IOUtils.saveUUID(mContext, uuid);
    }

    // The channel comes from the manifest meta-data read by getChannelName.
    UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

    // This helper and its logging listener are superseded by sdkInit, which assigns umVerifyHelper
    // again with mCheckListener.
    umVerifyHelper = UMVerifyHelper.getInstance(mContext, new UMTokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        Log.e("init", "onTokenSuccess: " + s);
      }

      @Override
      public void onTokenFailed(String s) {
        Log.e("init", "onTokenFailed: " + s);
      }
    });
    // The auth secret is set on the helper before sdkInit runs the environment check.
    umVerifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SECRET");

    sdkInit();

    // Built after sdkInit so it wraps the helper instance that sdkInit assigned; umengLogin
    // depends on this object.
    mUIConfig = new DialogPortConfig(mContext, umVerifyHelper);

    //九宫格图片加载者
    NineGridView.setImageLoader(new PicassoImageLoader());

    //个推初始化
    PushManager.getInstance().initialize(this.mContext);

    // debug模块
    PushManager.getInstance().setDebugLogger(mContext, new IUserLoggerInterface() {
      @Override
      public void log(String s) {
       Log.i("tag", "**************" + s);
      }
    });
    //校验未开启通知的权限
    if (!PushManager.getInstance().areNotificationsEnabled(mContext)) {
      //表示没开启，判断是否已经弹窗
      if (PrefsUtils.getString(mContext, "isShowNotification", "0").equals("0")) {
        //从未弹窗弹窗，显示弹窗
        notification();
      }
    }
    //友盟推送
    pushAgent();

    //初始化客服sdk
    Unicorn.initSdk();
    // Sets up the customer-service session with the device UUID ensured at the top of this method.
    Utils.initUtils().chatToService(mContext, getUserUUID());

    //注册微信
    regToWx();
    // DemoHelper reports the OAID asynchronously; it is kept in MainApplication.oaid, which
    // getHttpConfig includes only once it is set.
    new DemoHelper(new DemoHelper.AppIdsUpdater() {
      //实现接口得到oaid
      @Override
      public void onIdsValid(String ids) {
      }

      @Override
      public void onOAIDValid(String oaid) {
        Log.i("**************",oaid);
        MainApplication.oaid = oaid;
      }
    },"msaoaidsec").getDeviceIds(mContext);

    //支付宝人脸识别注册
    ZIMFacade.install(mContext);//sdk初始化
  }


  //通知弹窗
  private void notification() {
    // The popup is shown on the current activity. Confirm opens notification settings without
    // recording anything, so the prompt can return on a later initUmeng; close stores "1" under
    // isShowNotification, which stops further prompts.
    RejustPermissionPop rejustPermissionPop = new RejustPermissionPop(mContext.getCurrentActivity());
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tv_Determine:
            PushManager.getInstance().openNotification(mContext);
            rejustPermissionPop.dismiss();
            break;
          case R.id.tv_close:
            PrefsUtils.putString(mContext, "isShowNotification", "1");
            rejustPermissionPop.dismiss();
            break;
          default:
            break;
        }
      }
    };
    rejustPermissionPop.tv_Determine.setOnClickListener(onClickListener);
    rejustPermissionPop.tv_close.setOnClickListener(onClickListener);
    rejustPermissionPop.tv_content.setText("通知权限未开启，是否立即前往开启通知权限？");
    rejustPermissionPop.showPopupWindow();
  }

  /**
   * mCheckListener handles the environment check, mTokenListener handles getLoginToken, and
   * sdkAvailable starts true and becomes false only when the check fails.
   */
  private UMTokenResultListener mCheckListener;
  boolean sdkAvailable = true;
  UMTokenResultListener mTokenListener;
  DialogPortConfig mUIConfig;
  UMVerifyHelper umVerifyHelper;
  /**
   * Builds the environment-check listener, reassigns umVerifyHelper with it and starts
   * checkEnvAvailable(2); the outcome arrives later through mCheckListener.
   */
  public void sdkInit() {
    mCheckListener = new UMTokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {

        try {
          Log.i(TAG, "checkEnvAvailable：" + s);
          // Only the code "600024" starts accelerateLoginPage with a 5000 ms timeout; other
          // success codes are just logged.
          UMTokenRet tokenRet = UMTokenRet.fromJson(s);
          //提前拉起授权页 在环境监测成功之后调用
          if ("600024".equals(tokenRet.getCode())) {
            //终端支持认证，可以请求预登录，也可以直接免密登录。
            accelerateLoginPage(5000);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTokenFailed(String s) {
        // Once false, umengLogin stops building a new token listener; no shown code sets it back
        // to true.
        sdkAvailable = false;
        Log.e(TAG, "checkEnvAvailable：" + s);
      }
    };
    //创建授权页实例
    umVerifyHelper = UMVerifyHelper.getInstance(mContext, mCheckListener);
    //检测是否支持认证
    umVerifyHelper.checkEnvAvailable(2);

  }

  /*
   *使用accelerateLoginPage(int timeout)加速授权页的弹起,
   * 这个方法必须在checkEnvAvailable(int serviceType)
   * 函数调用成功之后再调用
   * */
  public void accelerateLoginPage(int timeout) {
    // Both outcomes release the pre-login listener, so the helper does not keep holding this
    // one-shot listener.
    umVerifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        Log.e(TAG, "预取号成功: " + s);
        umVerifyHelper.releasePreLoginResultListener();
      }

      @Override
      public void onTokenFailed(String s, String s1) {
        Log.e(TAG, "预取号失败：, " + s1);
        umVerifyHelper.releasePreLoginResultListener();
      }
    });
  }


  /** <pre>
   *  一键登录
   * </pre>
   */
  @ReactMethod
  public void umengLogin(String privacyOneName, String privacyOneUrl, String privacyTwoName, String privacyTwoUrl, Callback callback) {
    // Requires initUmeng first, since mUIConfig and umVerifyHelper are created there. The privacy
    // names and URLs are applied to the auth page before it is opened.
    mUIConfig.configAuthPage(privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl);
    if (sdkAvailable) {
      mTokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {

          try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(s);
            // The callback is invoked only for code "600000", with the token; other codes are
            // logged or ignored and leave the callback unanswered.
            if ("600001".equals(tokenRet.getCode())) {
              Log.i("TAG","唤起授权页成功：" + s);
            }
            if ("600000".equals(tokenRet.getCode())) {
              Log.i("TAG","获取token成功");
              String token = tokenRet.getToken();
              if (callback != null) {
                callback.invoke(token);
              }
              // The auth page is closed after the token is handed to JS; onTokenFailed closes it
              // as well.
              umVerifyHelper.quitLoginPage();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onTokenFailed(String s) {
          Log.e(TAG, "获取token失败：" + s);
          umVerifyHelper.quitLoginPage();
          try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(s);
            //用户取消
            if ("700000".equals(tokenRet.getCode())) {

            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
    }

    //设置监听需要并设置自定义授权页参数
    umVerifyHelper.setAuthListener(mTokenListener);

    // 唤起授权页
    umVerifyHelper.getLoginToken(mContext, 5000);
    Log.e(TAG, "正在唤起授权页");
  }

  /** <pre>
   *  获取人脸识别的MetaInfos值
   * </pre>
   * @param callback
   */
  @ReactMethod
  public void getMetaInfos(Callback callback){
    // Returns the SDK's meta info string straight to JS.
    callback.invoke(ZIMFacade.getMetaInfos(mContext));
  }

  /** <pre>
   *  人脸识别
   * </pre>
   */
  @ReactMethod
  public void security(String signStr, Callback callback){
      // The options ask the SDK to upload video and set the face progress color; the response code
      // and reason are then forwarded to JS as two callback arguments.
      ZIMFacade zimFacade = ZIMFacadeBuilder.create(mContext);
      Map<String, String> ext = new HashMap<String, String>();
      ext.put("ext_params_key_use_video", "true");//上传录像
      ext.put("ext_params_key_face_progress_color", "#FF0000");//设置前景色
    zimFacade.verify(signStr, true, ext, new ZIMCallback() {
      @Override
      public boolean response(final ZIMResponse response) {
        callback.invoke(response.code, response.reason);
        return true; //return true 表示接入方处理了页面跳转 return false 则由 SDK 进行页面跳转
      }
    });

  }

  /** 设置推送 */
  private void pushSetting(Context context) {
    // Each handler calls the super implementation first, so the default notification display and
    // click behaviour stay in place, and then logs the raw message.
    PushAgent mPushAgent = PushAgent.getInstance(context);
    mPushAgent.setDisplayNotificationNumber(0);
    UmengMessageHandler messageHandler = new UmengMessageHandler() { // 接受通知消息
      @Override
      public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());

      }

      @Override
      public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
      }

      @Override
      public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
        Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());
      }
    };
    mPushAgent.setMessageHandler(messageHandler);
    UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
      @Override
      public void openActivity(Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);
        Log.i(TAG, "click openActivity: " + uMessage.getRaw().toString());
      }

      @Override
      public void launchApp(Context context, UMessage uMessage) {
        super.launchApp(context, uMessage);
        Log.i(TAG, "click launchApp: " + uMessage.getRaw().toString());
      }

      @Override
      public void dismissNotification(Context context, UMessage uMessage) {
        super.dismissNotification(context, uMessage);
        Log.i(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
      }
    };
    mPushAgent.setNotificationClickHandler(clickHandler);
  }

  /** 友盟推送 */
  private void pushAgent() {
    // Runs from initUmeng: starts the push agent, attaches the handlers from pushSetting before
    // register is called, and records the device token.
    PushAgent mPushAgent = PushAgent.getInstance(mContext);
    //初始化推送
    mPushAgent.onAppStart();
    mPushAgent.setResourcePackageName("com.bralevo");
    pushSetting(mContext);
    mPushAgent.setDisplayNotificationNumber(0);
    //注册推送服务，每次调用register方法都会回调该接口
    mPushAgent.register(new UPushRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        MainApplication.deviceToken = deviceToken;

        // Emits "deviceToken" with the string "true" on success and "false" on failure; the event
        // carries only the outcome, while the token itself is read through getHttpConfig or
        // getRegistrationId.
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("deviceToken",
                        "true");

        Log.i("register", deviceToken);

      }

      @Override
      public void onFailure(String s, String s1) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("deviceToken",
                        "false");
        Log.e("register", "注册失败：-------->  s:" + s + ",s1:" + s1);
      }
    });
    mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
    Log.i("register", "**********" + mPushAgent.getRegistrationId());
    // Assigned right after register returns; onSuccess also writes MainApplication.deviceToken,
    // and whichever runs last decides the value.
    MainApplication.deviceToken = mPushAgent.getRegistrationId();
  }

  //客服
  private YSFOptions options() {
    // Builds options with a default status-bar notification config.
    YSFOptions options = new YSFOptions();
    options.statusBarNotificationConfig = new StatusBarNotificationConfig();
    return options;
  }

  /**
   * trim strips leading and trailing characters at or below U+0020, which includes NUL, so
   * trailing NUL bytes read from cmdline are removed. Any failure gives null, and the reader is
   * closed in finally on every path.
   */
  private static String getProcessName(int pid) {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }
    return null;
  }

  // 获取系统可用内存
  public String getAvailableMemory() {
    // availMem is in bytes; Formatter turns it into a short, locale-aware size string that goes
    // into the customer-service data.
    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    return Formatter.formatFileSize(mContext, mi.availMem);// 将获取的系统可用内存规格化
  }

  //获取rom剩余多大
  private String getRomAvailableSize() {
    // Measures the internal data partition. The block size and count are widened to long before
    // multiplying, so 4096 × 1,000,000 gives 4,096,000,000 bytes instead of overflowing an int.
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
  }

  //获取软件版本号
  private String getSoftWareInfo() {
    // Gives "Android " plus versionName, for example "Android 2.3.1"; null on failure, which the
    // chat data then shows as the text null through string concatenation.
    try {
      String pkName = mContext.getPackageName();
      PackageInfo information = mContext.getPackageManager().getPackageInfo(pkName, 0);
      return "Android " + information.versionName;
    } catch (Exception e) {
      return null;
    }
  }

  /** <pre>
   * 客服注销登录
   * </pre> */
  @ReactMethod
  public void logout() {
    // Ends the customer-service login session; the unread listener registered here is left as it
    // is.
    Unicorn.logout();
  }

  /** <pre>
   * 客服消息监听
   * </pre> */
  private int mCount =0;
  /**
   * Keeps the listener from the previous call so it can be removed before a new one is added.
   */
  private UnreadCountChangeListener mUnreadListener;
  @ReactMethod
  public void setServiceUnReadMsgListener() {
    // The false flag unregisters the earlier listener; the true flag below registers the new one.
    if (mUnreadListener != null) {
      Unicorn.addUnreadCountChangeListener(mUnreadListener, false);
    }
    Unicorn.addUnreadCountChangeListener(mUnreadListener = new UnreadCountChangeListener() {
      @Override
      public void onUnreadCountChange(int count) {
        System.out.println("countcountcountcount:"+count);
        // mCount starts at 0, so an initial count of 0 is not emitted. Each call replaces the
        // listener that this module registered before, so each change gives one event.
        if (mCount == count){
          return;
        }else{
          mCount = count;
          // 把未读数通知给RN端
          mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ServiceUnReadMsg", count);
        }
      }
    }, true);

  }

  /** <pre>
   *   关闭当前界面
   *   不关闭app
   * </pre>
   */
  @ReactMethod
  public void exitApp(){
    // Finishes only the current activity, and does nothing when there is none.
    if (mContext != null) {

      if (mContext.getCurrentActivity() != null) {
        mContext.getCurrentActivity().finish();
      }
    }
  }

  /** <pre>
   * 获取设备友盟ID
   * </pre> */
  @ReactMethod
  public void getRegistrationId(Callback callback) {
    // Reads the id live from PushAgent rather than from MainApplication.deviceToken.
    PushAgent mPushAgent = PushAgent.getInstance(mContext);
    String registrationId = mPushAgent.getRegistrationId();
    callback.invoke(registrationId);
  }

  /** <pre>
   * 刷新行情
   * </pre>
   * @param json
   */
  @ReactMethod
  public void freshQuotation(String json) {
    // Gson parses into untyped maps, so numbers arrive as Double and are turned into Float through
    // their string form, for example 1.5 to "1.5" to 1.5f.
    Map<String, Object> dataMap = new Gson().fromJson(json, HashMap.class);
    Map<String , Info> result = new HashMap<>();

    for (String s : dataMap.keySet()) {
      Info info = new Info();
      // A missing field makes get return null and toString throw; the catch then drops that symbol
      // while the other symbols are kept.
      try {
        info.setContract(((Map) (dataMap.get(s))).get("contract").toString());
        info.setCreateDate(((Map) (dataMap.get(s))).get("createDate").toString());
        info.setHigh(Float.valueOf(((Map) (dataMap.get(s))).get("high").toString()));
        info.setLow(Float.valueOf(((Map) (dataMap.get(s))).get("low").toString()));
        info.setNewDate(((Map) (dataMap.get(s))).get("newDate").toString());
        info.setOpen(Float.valueOf(((Map) (dataMap.get(s))).get("open").toString()));
        info.setPreClose(Float.valueOf(((Map) (dataMap.get(s))).get("preClose").toString()));
        info.setProductName(((Map) (dataMap.get(s))).get("productName").toString());
        info.setQuote(Float.valueOf(((Map) (dataMap.get(s))).get("quote").toString()));
        info.setyQuote(Float.valueOf(((Map) (dataMap.get(s))).get("yQuote").toString()));
        info.setPriceSpace(((Map) (dataMap.get(s))).get("priceSpace").toString());
        info.setPriceSpaceRate(((Map) (dataMap.get(s))).get("priceSpaceRate").toString());
        info.setPriceColor(((Map) (dataMap.get(s))).get("priceColor").toString());
        info.setChangePriceColor(((Map) (dataMap.get(s))).get("changePriceColor").toString());
        info.setOrg(((Map) (dataMap.get(s))).get("org").toString());
        result.put(s, info);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    QueryQuoteMap queryQuoteMap = new QueryQuoteMap();
    queryQuoteMap.setCode(200);
    queryQuoteMap.setMsg("请求成功");

    // With a snapshot present, entries from newResult are copied first and parsed ones overwrite
    // equal keys; the merged map leaves only through the EventBus post, and newResult itself is
    // not reassigned here.
    if (MainApplication.newResult != null && MainApplication.newResult.getData() != null) {
      HashMap<String, Info> mergedQuotes = new HashMap<>();
      for (String s : MainApplication.newResult.getData().keySet()) {
        mergedQuotes.put(s, MainApplication.newResult.getData().get(s));
      }
      for (String s : result.keySet()) {
        mergedQuotes.put(s, result.get(s));
      }
      queryQuoteMap.setData(mergedQuotes);

      EventBus.getDefault().post(queryQuoteMap);
    } else {
      // With no snapshot yet, the parsed map becomes both newResult and preResult as the same
      // object, and no event is posted.
      queryQuoteMap.setData(result);
      MainApplication.newResult = queryQuoteMap;
      MainApplication.preResult = queryQuoteMap;
    }

  }

  /** <pre>
   * 图片预览
   * </pre> */
  @ReactMethod
  public void goBigPicture(ReadableArray arr, int selectIndex) {
    // An empty array does nothing. Each URL serves as both thumbnail and full image, and
    // selectIndex is passed through unchecked as the page to open first.
    if (arr.size() > 0) {
      List<ImageInfo> imageInfo = new ArrayList<>();
      for (int i = 0; i < arr.size(); i++) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(arr.getString(i));
        info.setBigImageUrl(arr.getString(i));
        imageInfo.add(info);
      }

      Intent intent = new Intent(mContext, ImagePreviewActivity.class);
      Bundle bd = new Bundle();
      bd.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
      bd.putInt(ImagePreviewActivity.CURRENT_ITEM, selectIndex);
      intent.putExtras(bd);
      // NEW_TASK is needed because the activity is started from the application context rather
      // than from an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    }
  }

  /** <pre>
   *  图片压缩
   * </pre>
   * @param fileUri
   * @param size
   */
  @ReactMethod
  public void compressedImage(String fileUri, Integer size) {
    Log.i("Response = ", fileUri);

    String fileName = new File(fileUri).getName();
    String filePath = fileUri.split("file://")[1];
    // 去掉文件名，得到所在目录
    String targetDir = filePath.split(Pattern.quote(fileName))[0];

    Luban.with(reactApplicationContext)
            .load(filePath)
            .ignoreBy(size)
            .setTargetDir(targetDir)
            .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
            .setCompressListener(new OnCompressListener() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(File file) {
                Log.i("MyMessAge:",file.getPath());
                mContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("FileNameNotification",
                                "file://" + file.getAbsolutePath());
              }

              @Override
              public void onError(Throwable e) {
                mContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("FileNameNotification",
                                "error");
              }
            }).launch();
  }

  /** <pre>
   * 支付宝支付
   * </pre>
   * @param orderInfo
   * @param callback
   */
  @ReactMethod
  public void startAlipay(final String orderInfo, final Callback callback) {
    // payV2 blocks until the payment UI finishes, which is why it runs on its own thread; the
    // callback is invoked from that thread with resultInfo, resultStatus and memo as strings.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(mContext.getCurrentActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);

        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        String memo = payResult.getMemo();

        WritableMap map = new WritableNativeMap();
        map.putString("resultInfo", resultInfo);
        map.putString("resultStatus", resultStatus);
        map.putString("memo", memo);

        callback.invoke(map);

      }
    };
    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /** <pre>
   * 下载进度回调
   * </pre>
   */
  public interface JSCallback {
    /**
     * DownLoadUtils calls setValue with the download progress; ApkUpdateTask forwards each value
     * to JS as an "update" event.
     */
    void setValue(double progress);
  }

  /** <pre>
   * startPay
   * </pre>
   * @param url
   */
  @ReactMethod
  public void startPay(String url) {


  }

  /** <pre>
   * startUPPPay
   * </pre>
   * @param tn
   * @param mode
   */
  @ReactMethod
  public void startUPPPay(String tn, String mode) {

  }

  //根据Uri获取文件真实路径
  private String getRealPathFromUri(Context context, Uri contentUri) {
    // Looks up the DATA column of the first row for the URI; the cursor is closed in finally
    // whether the lookup returns or throws.
    Cursor cursor = null;
    try {
      String[] proj = {MediaStore.Images.Media.DATA};
      cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
      int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      cursor.moveToFirst();
      return cursor.getString(columnIndex);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /** <pre>
   * 给客服打电话
   * </pre>
   * @param phone
   */
  @ReactMethod
  public void gotoPhone(String phone) {
    // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
    // needed; NEW_TASK is set because the start comes from the application context.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
  }

  /** <pre>
   *  订单push
   *   只转发数据
   * </pre>
   * @param json
   */
  @ReactMethod
  public void orderPush(String json) {
    // The event is posted only when userName is non-empty and MainApplication.isPushJs is set;
    // otherwise the parsed data is dropped.
    OrderPushData orderPushData = new Gson().fromJson(json, OrderPushData.class);
    if (!TextUtils.isEmpty(orderPushData.getUserName()) && MainApplication.isPushJs) {
      VVEvents.OrderPush event = new VVEvents.OrderPush();
      event.orderPushData = orderPushData;
      EventBus.getDefault().post(event);
    }
  }

  /** <pre>
   * 主线程 显示Toast
   * </pre>
   * @param msg
   */
  @ReactMethod
  public void showToast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

  }

  /** <pre>
   * 回掉apk版本
   * </pre>
   * @param callback
   */
  @ReactMethod
  public void selectVersion(Callback callback) {
    // Returns the installed versionCode, the same number that getHttpConfig compares with the
    // stored "version" string.
    int versionCode = ApkUtils.getVersionCode(mContext, mContext.getPackageName());
    callback.invoke(versionCode);
  }

  @ReactMethod
  public void startIdentify(Callback callback){
    // Answers "0" when no fingerprint hardware is found and "1" when none is enrolled; only these
    // two early exits invoke the callback. Otherwise identification starts with 3 allowed attempts
    // and its outcomes go to the listener below.
    if (!mFingerprintIdentify.isHardwareEnable()) {//为检测到指纹识别模块
      callback.invoke("0");//不支持指纹识别
      return;
    }
    if (!mFingerprintIdentify.isRegisteredFingerprint()) {//系统中未录入指纹
      callback.invoke("1");//未录入指纹
      return;
    }
    mFingerprintIdentify.startIdentify(3, new BaseFingerprint.IdentifyListener() {
      @Override
      public void onSucceed() {
        //指纹识别成功回调
      }

      @Override
      public void onNotMatch(int availableTimes) {
        //指纹识别失败回调
      }

      @Override
      public void onFailed(boolean isDeviceLocked) {
        //错误回调
      }

      @Override
      public void onStartFailedByDeviceLocked() {
        //第一次调用startIdentify失败，因为设备被暂时锁定
      }
    });
  }

  @ReactMethod
  public void cancelIdentify(){
    // Stops the identification started by startIdentify on the shared instance.
    mFingerprintIdentify.cancelIdentify();
  }

  @ReactMethod
  public void resumeIdentify(){
    mFingerprintIdentify.resumeIdentify();
  }

  /**
   * Install gate read by onPostExecute. Example: JS calls setUpdate(false) mid-download, the merge
   * succeeds, nothing is installed and the flag returns to true for the next update.
   */
  boolean isUpdate = true;
  @ReactMethod
  public void setUpdate(boolean isUpdate){
    this.isUpdate = isUpdate;
  }

  /**
   * Downloads the patch, merges it with the installed APK and checks the result in the background;
   * onPostExecute then installs it on the main thread when allowed.
   */
  class ApkUpdateTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Bound to the main looper so work from doInBackground can be posted to the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private int size;
    private NewVersion version;

    public ApkUpdateTask(NewVersion v, int size) {
      this.size = size;
      this.version = v;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      Log.d(TAG, "开始下载 。。。");
      //下载
      File patchFile = DownLoadUtils.download(mContext, version.getUrl(), size, new JSCallback() {
        @Override
        public void setValue(double progress) {
          getReactApplicationContext()
                  .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                  .emit("update",
                          progress);
        }
      });
      Log.d(TAG, "下载完成 。。。");
      //当前版本apk文件路径
      final String oldApkPath = mContext.getPackageResourcePath();
      //新版本apk文件路径
      final String newApkPath = Contants.NEW_APK_PATH;
      //合成新版本文件
      int result = -1;
      // The merge runs only when a patch file was downloaded and the current APK path is known; it
      // reads the installed APK and writes the new one to Contants.NEW_APK_PATH.
      if (patchFile != null && oldApkPath != null) {
        String patchPath = patchFile.getAbsolutePath();
        Log.d(TAG, "开始合并");
        result = BsPatch.patch(oldApkPath, newApkPath, patchPath);

        Log.d(TAG, "开始完成");
      }
      // result stays at -1 unless a merge runs. Install needs a zero merge result and an archive
      // that matches the installed app's package name and signatures.
      if (result == 0 && isSignedAsInstalledApp(newApkPath)) {
        return true;
      } else {
        return false;
      }
    }

    //校验合成的apk与当前应用包名、签名一致
    private boolean isSignedAsInstalledApp(String apkPath) {
      // Fails when the archive cannot be parsed, carries no signatures or names another package.
      // Arrays.equals then requires the same signatures in the same order as the installed app,
      // and a failed lookup of the installed package also gives false.
      PackageManager pm = mContext.getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
      if (archive == null || archive.signatures == null || archive.signatures.length == 0
              || !mContext.getPackageName().equals(archive.packageName)) {
        return false;
      }
      try {
        PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return false;
      }
    }
    private void showToastOnMainThread(final String msg){
      //在doInBackground里面不能调用Toast,要先Handler切换到主线程
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
      });
    }
    @Override
    protected void onPostExecute(Boolean success) {
      // Installs only when the merge and signature check both succeeded and isUpdate is still set;
      // when install is skipped, isUpdate is reset to true for the next update.
      if (success && isUpdate) {
        //应用安装apk新版本文件
        Log.d(TAG, "合并成功 开始安装新apk");
        ApkUtils.installApk(mContext, Contants.NEW_APK_PATH);
      } else {
        isUpdate = true;
      }
    }
  }

  /**
   * Resets the install gate before starting, so a setUpdate(false) from an earlier update does not
   * carry over to this one.
   */
  private void update(NewVersion version, int size) {
    isUpdate = true;
    new ApkUpdateTask(version, size).execute();
  }

  /**
   * Loads nine-grid images with Picasso and shows the same default drawable while loading and on
   * error. getCacheImage returns null, so no cached bitmap is offered to NineGridView.
   */
  private class PicassoImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
      Picasso.with(context)
              .load(url)
              .placeholder(R.drawable.em_default_image)
              .error(R.drawable.em_default_image)
              .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
      return null;
    }
  }

  private void initOaid() {
  }

  private boolean isApp(String pkName) {
    return false;
  }

}
