// Stand-in for the Alipay face-verification SDK, a sign-in service that is not rebuilt: it reads
// the device's details for the server, and a verification answers that no face was captured.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_SYSTEM_EXC = 1001;
    public static final int CODE_USER_QUIT = 1003;

    private static boolean installed;

    public static void install(Context context) {
        installed = true;
    }

    /** This device's details as JSON. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName)
                    .toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (!installed || certifyId == null || certifyId.isEmpty()) {
            response.code = CODE_SYSTEM_EXC;
            response.reason = installed ? "no certifyId" : "not installed";
        } else {
            response.code = CODE_USER_QUIT;
            response.reason = "no face captured";
        }
        callback.response(response);
    }
}
