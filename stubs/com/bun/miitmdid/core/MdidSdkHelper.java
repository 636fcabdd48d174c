// Stand-in for the phone maker's OAID service (MSA), a device service that is not rebuilt: this
// device's anonymous id is made once and kept, as the phone keeps it.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_device", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        String deviceOaid = oaid;
        listener.OnSupport(true, () -> deviceOaid);
        return INIT_INFO_RESULT_OK;
    }
}
