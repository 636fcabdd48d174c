/*
 * Wraps one private SharedPreferences file named by PREFS_NAME. IOUtils and PreferencesUtils both
 * go through it, so they share that file. putString uses apply(), which updates the in-memory
 * values at once and writes to disk in the background.
 */
package com.bralevo;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地存储：App 的 SharedPreferences */
public class PrefsUtils {

  private static final String PREFS_NAME = "bralevo";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static String getString(Context context, String key, String defValue) {
    return prefs(context).getString(key, defValue);
  }

  /** A null value removes the key. */
  public static void putString(Context context, String key, String value) {
    prefs(context).edit().putString(key, value).apply();
  }
}
