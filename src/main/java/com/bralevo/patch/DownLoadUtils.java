package com.bralevo.patch;

import android.content.Context;
import android.util.Log;

import com.bralevo.MyNativeModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** 下载补丁文件 */
public class DownLoadUtils {

  /**
   * Downloads url into the app's cache, reporting the share of size received so far (0 to 1)
   * through callback. Gives the file, or null when the download fails.
   */
  public static File download(Context context, String url, int size, MyNativeModule.JSCallback callback) {
    File file = new File(context.getCacheDir(), "update.patch");
    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      long received = 0;
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
        received += n;
        callback.setValue((double) received / size);
      }
      return file;
    } catch (IOException e) {
      Log.e("DownLoadUtils", "download failed: " + url, e);
      return null;
    }
  }
}
