/*
 * Keeps a device id under the key uuid in the shared app preferences. getUUID returns an empty
 * string until saveUUID has stored one, and get32UUID only creates an id without saving it.
 */
package com.bralevo.util;

import android.content.Context;

import com.bralevo.PrefsUtils;

import java.util.UUID;

/** 设备 UUID */
public class IOUtils {

  private static final String UUID_KEY = "uuid";

  public static String getUUID(Context context) {
    return PrefsUtils.getString(context, UUID_KEY, "");
  }

  public static void saveUUID(Context context, String uuid) {
    PrefsUtils.putString(context, UUID_KEY, uuid);
  }

  /** A new random id of 32 hex characters. */
  public static String get32UUID() {
    // The standard 36-character form minus its 4 hyphens.
    return UUID.randomUUID().toString().replace("-", "");
  }
}
