package com.bralevo.patch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** apk 版本与安装 */
public class ApkUtils {

  /** The installed version code of packageName, or -1 when it is not installed. */
  public static int getVersionCode(Context context, String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return -1;
    }
  }

  /** Hands the apk at path to the system installer. */
  public static void installApk(Context context, String path) {
    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(intent);
  }
}
