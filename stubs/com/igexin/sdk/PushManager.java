// Stand-in for the Getui push SDK: starts push for the app and answers from Android's own
// notification state and its app-notification settings screen.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String packageName;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        packageName = context.getPackageName();
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        logger.log("push initialized for " + packageName);
    }

    public boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotification(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
