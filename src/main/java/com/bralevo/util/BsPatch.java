package com.bralevo.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

/** 增量更新：把 bsdiff 补丁合并到旧 apk */
public class BsPatch {

  /** Writes oldApk patched by patch to newApk: 0 on success, -1 on failure. */
  public static int patch(String oldApk, String newApk, String patch) {
    try (OutputStream out = new FileOutputStream(newApk)) {
      Patch.patch(Files.readAllBytes(new File(oldApk).toPath()), Files.readAllBytes(new File(patch).toPath()), out);
      return 0;
    } catch (Exception e) {
      Log.e("BsPatch", "patch failed", e);
      return -1;
    }
  }
}
