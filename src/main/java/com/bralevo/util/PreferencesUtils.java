/*
 * Names the preference keys and stores the user as JSON through PrefsUtils. putHashMapData
 * serializes any map with Gson, but getHashMapData parses the key back as UserData. So only map
 * keys that match UserData's field names survive the round trip.
 */
package com.bralevo.util;

import android.content.Context;

import com.bralevo.PrefsUtils;
import com.bralevo.bean.UserData;
import com.google.gson.Gson;

import java.util.HashMap;

/** 本地存储的键与用户数据 */
public class PreferencesUtils {

  /** 登录用户的 JSON，客服聊天也从这里读取 */
  public static final String UserDataMap = "UserInfokey";
  /** 热更新后的 RN 版本号 */
  public static final String RnUpdateVersionQsy = "RnUpdateVersionQsy";
  /** 更新包的包名 */
  public static final String UpdatePackageName = "com.bralevo";

  /** Stores the map as JSON; null clears the key. */
  public static void putHashMapData(Context context, String key, HashMap<String, Object> data) {
    // A null map passes null on, which removes the key.
    PrefsUtils.putString(context, key, data == null ? null : new Gson().toJson(data));
  }

  public static UserData getHashMapData(Context context, String key) {
    String json = PrefsUtils.getString(context, key, null);
    // An absent key gives null rather than an empty UserData.
    return json == null ? null : new Gson().fromJson(json, UserData.class);
  }

  public static String getString(Context context, String key, String defValue) {
    return PrefsUtils.getString(context, key, defValue);
  }
}
