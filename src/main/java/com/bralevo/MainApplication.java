/*
 * Holds process-wide static state that bridge code reads and writes: push ids, OAID, the RN
 * branch, the isPushJs switch and two quote snapshots. onCreate stores the instance, which the
 * static version getters dereference, so those getters need onCreate to have run first. It also
 * points Contants.NEW_APK_PATH into the cache directory and registers on EventBus, after which
 * each posted QueryQuoteMap moves through onQuotes.
 */
package com.bralevo;

import android.app.Application;
import android.content.pm.PackageManager;

import com.bralevo.bean.QueryQuoteMap;
import com.bralevo.patch.ApkUtils;
import com.bralevo.patch.Contants;
import com.bralevo.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**【App 入口，保存 RN 模块读写的全局状态】*/
public class MainApplication extends Application {

  private static MainApplication instance;

  /** 个推 clientId */
  public static String GT_CID;
  /** 友盟推送 device token */
  public static String deviceToken;
  public static String oaid;
  /** RN bundle 分支 */
  public static String rnBranch = "master";
  /** orderPush 只在为 true 时转发给原生界面 */
  public static boolean isPushJs = true;
  /** 当前行情与上一次行情 */
  public static QueryQuoteMap newResult;
  public static QueryQuoteMap preResult;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // For example, <cacheDir>/new.apk.
    Contants.NEW_APK_PATH = new File(getCacheDir(), "new.apk").getPath();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onTerminate() {
    EventBus.getDefault().unregister(this);
    super.onTerminate();
  }

  public static MainApplication getInstance() {
    return instance;
  }

  /** freshQuotation 合并后的行情：当前行情变为上一次行情 */
  @Subscribe
  public void onQuotes(QueryQuoteMap quotes) {
    // The old current snapshot must move to preResult before newResult is overwritten. After the
    // first post, preResult is still null.
    preResult = newResult;
    newResult = quotes;
  }

  public static int getVersionCode() {
    return ApkUtils.getVersionCode(instance, instance.getPackageName());
  }

  public static String getVersionName() {
    try {
      return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // An empty string stands for an unknown version name.
      return "";
    }
  }

  public static String getRnVersionCode() {
    // "1" is returned until an RN update version has been saved.
    return PreferencesUtils.getString(instance, PreferencesUtils.RnUpdateVersionQsy, "1");
  }
}
