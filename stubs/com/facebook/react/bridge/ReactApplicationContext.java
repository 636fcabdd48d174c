// Stand-in for React Native's bridge: the app's context as the native modules see it. The host
// sets the activity in front and the emitter through which events reach JavaScript.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    public ReactApplicationContext(Context base) {
        super(base.getApplicationContext());
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setEventEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter emitter) {
        eventEmitter = emitter;
    }

    /** The JavaScript modules that native code calls; the device event emitter is the only one here. */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(eventEmitter);
    }
}
