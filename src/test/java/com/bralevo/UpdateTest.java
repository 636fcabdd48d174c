/*
 * Follows the app update from download to install: updateApp fetches a binary patch, merges it
 * with the running APK into Contants.NEW_APK_PATH, checks the merged APK's package and signature
 * against the installed app, and starts the installer through the file provider. The setup builds
 * a real patch so that the merge can be checked byte for byte. The tests then change the
 * signature, cancel, corrupt the patch or point at a missing file, and expect no install.
 * AsyncTask work runs inline and the main looper is idled, so each call has finished before its
 * assertions run.
 */
package com.bralevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.bralevo.bean.NewVersion;
import com.bralevo.patch.Contants;
import com.bralevo.patch.DownLoadUtils;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import io.sigpipe.jbsdiff.Diff;

public class UpdateTest extends BridgeHost {
  private byte[] newApk;
  private File patch;

  @Before
  public void servePatch() throws Exception {
    // Runs AsyncTask work on the calling thread, so the download and the merge finish within
    // updateApp and the looper idle.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // FileProvider keeps the folders of the first app it served; each test starts a new app.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    File oldApk = new File(context.getPackageResourcePath());
    // Appends v2 to the current APK's bytes; ISO-8859-1 maps every byte to one character and back,
    // so the bytes before the suffix stay intact.
    newApk = (new String(Files.readAllBytes(oldApk.toPath()), "ISO-8859-1") + "v2").getBytes("ISO-8859-1");
    ByteArrayOutputStream diff = new ByteArrayOutputStream();
    // Diff.diff writes the bsdiff patch from the old APK to newApk, which is then served from the
    // cache as a file URL.
    Diff.diff(Files.readAllBytes(oldApk.toPath()), newApk, diff);
    patch = new File(context.getCacheDir(), "served.patch");
    Files.write(patch.toPath(), diff.toByteArray());
  }

  private void signNewApk(String packageName) {
    // Gives the installed package and the archive at NEW_APK_PATH the same signature, so only the
    // archive's package name decides whether they match.
    Signature signature = new Signature("0102");
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.bralevo").signatures = new Signature[] {signature};
    PackageInfo archive = new PackageInfo();
    archive.packageName = packageName;
    archive.signatures = new Signature[] {signature};
    shadowOf(context.getPackageManager()).setPackageArchiveInfo(Contants.NEW_APK_PATH, archive);
  }

  @Test
  public void patchIsDownloadedMergedAndInstalled() throws Exception {
    signNewApk("com.bralevo");
    module.updateApp("2.0.0", patch.toURI().toString(), (int) patch.length());
    shadowOf(Looper.getMainLooper()).idle();
    // The first post is a NewVersion carrying the patch URL, and the last event sent to JavaScript
    // is update=1.0.
    assertEquals(patch.toURI().toString(), ((NewVersion) posted.get(0)).getUrl());
    assertEquals("update=1.0", emitted.get(emitted.size() - 1));
    assertArrayEquals(newApk, Files.readAllBytes(new File(Contants.NEW_APK_PATH).toPath()));
    Intent install = startedActivity();
    // The installer gets the merged APK as a content URI under the apk path of
    // com.bralevo.fileprovider, typed as an Android package.
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("content://com.bralevo.fileprovider/apk/new.apk", install.getDataString());
  }

  @Test
  public void noInstallWhenCancelledOrSignedByAnother() {
    signNewApk("com.bralevo");
    module.updateApp("2.0.0", patch.toURI().toString(), (int) patch.length());
    // Cancelling right after the request means the queued work must not install; the later call
    // fails on the package name com.other.
    module.setUpdate(false);
    shadowOf(Looper.getMainLooper()).idle();
    signNewApk("com.other");
    module.updateApp("2.0.0", patch.toURI().toString(), (int) patch.length());
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(startedActivity());
  }

  @Test
  public void noInstallWhenThePatchDoesNotApplyOrTheDownloadFails() throws Exception {
    signNewApk("com.bralevo");
    Files.write(patch.toPath(), "not a patch".getBytes());
    // "not a patch" is 11 bytes, so the size passed matches the file, and only the merge can fail.
    module.updateApp("2.0.0", patch.toURI().toString(), 11);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(startedActivity());
    String missing = new File(context.getCacheDir(), "missing").toURI().toString();
    // A URL to a missing file makes download return null.
    assertNull(DownLoadUtils.download(context, missing, 10, v -> { }));
    // Even with a merged APK already in place, a failed download must not start the installer.
    Files.write(new File(Contants.NEW_APK_PATH).toPath(), newApk); // merged by an earlier update
    module.updateApp("2.0.0", missing, 10);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(startedActivity());
  }
}
