package com.bralevo.apputil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** 应用市场 */
public class AppMarketUtils {

  /** Opens this app's page in the app store that the phone has. */
  public static void gotoMarket(Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("AppMarketUtils", "no app store", e);
    }
  }
}
