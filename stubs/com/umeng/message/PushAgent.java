// Stand-in for the Umeng push SDK: registers this device for push and hands the messages that the
// push service delivers to the app's handlers and its intent service.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.common.AgooConstants;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private Class<? extends UmengMessageService> intentService;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> service) {
        intentService = service;
    }

    /** The device token, made at the first registration and kept; empty before it. */
    public String getRegistrationId() {
        return prefs().getString("device_token", "");
    }

    public void register(UPushRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs().edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    /** The push service delivers a message: the handler shows it and the intent service gets it. */
    public void deliver(UMessage msg) {
        messageHandler.handleMessage(context, msg);
        if (intentService != null) {
            context.startService(new Intent(context, intentService)
                    .putExtra(AgooConstants.MESSAGE_BODY, msg.getRaw().toString()));
        }
    }

    /** The user clicked the notification of msg. */
    public void click(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
