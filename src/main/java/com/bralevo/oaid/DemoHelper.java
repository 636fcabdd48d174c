/*
 * Fetches the device OAID through the MSA SDK in two stages. getDeviceIds starts
 * MdidSdkHelper.InitSdk with this object as listener and only logs the returned code. The id
 * arrives later through OnSupport, which hands it to the AppIdsUpdater twice: once prefixed for
 * display through onIdsValid, and once raw through onOAIDValid.
 */
package com.bralevo.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/** 通过手机厂商的移动安全联盟(MSA)服务获取 OAID */
public class DemoHelper implements IIdentifierListener {

  private static final String TAG = "DemoHelper";

  private final AppIdsUpdater appIdsUpdater;
  private final String libraryName;

  public DemoHelper(AppIdsUpdater appIdsUpdater, String libraryName) {
    this.appIdsUpdater = appIdsUpdater;
    this.libraryName = libraryName;
  }

  public void getDeviceIds(Context context) {
    int code = MdidSdkHelper.InitSdk(context, true, this);
    Log.i(TAG, libraryName + " InitSdk: " + code);
  }

  @Override
  public void OnSupport(boolean isSupport, IdSupplier supplier) {
    // On an unsupported device, or with no supplier, the updater is never called, so callers get
    // no OAID and no failure callback.
    if (!isSupport || supplier == null) {
      return;
    }
    String oaid = supplier.getOAID();
    appIdsUpdater.onIdsValid("OAID: " + oaid);
    appIdsUpdater.onOAIDValid(oaid);
  }

  public interface AppIdsUpdater {
    void onIdsValid(String ids);

    void onOAIDValid(String oaid);
  }
}
