// Stand-in for the Umeng push SDK: what a click on a push notification opens.
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_app".equals(msg.after_open)) {
            launchApp(context, msg);
        } else {
            // Umeng's go_url and go_custom, which the SDK opens as a link or a custom action, end
            // here.
            dismissNotification(context, msg);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        start(context, new Intent().setComponent(new ComponentName(context, msg.activity)));
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    public void dismissNotification(Context context, UMessage msg) {
    }

    private void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
