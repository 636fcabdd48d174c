// Stand-in for the Umeng one-click login SDK, a sign-in service that is not rebuilt: it answers
// the environment check, the pre-login and the login with the result codes of the real service
// and a token of its own making, without a carrier behind it.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UMVerifyHelper {
    private static final UMVerifyHelper INSTANCE = new UMVerifyHelper();

    private UMTokenResultListener listener;
    private UMPreLoginResultListener preLoginListener;
    private UMAuthUIConfig authUIConfig;

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    private static String result(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void checkEnvAvailable(int serviceType) {
        listener.onTokenSuccess(result("600024", "terminal supports authentication", null));
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginListener = listener;
        preLoginListener.onTokenSuccess("stand-in");
    }

    public void releasePreLoginResultListener() {
        preLoginListener = null;
    }

    /** Shows the login page, then answers as when the user confirms it. */
    public void getLoginToken(Context context, int timeout) {
        listener.onTokenSuccess(result("600001", "login page shown", null));
        listener.onTokenSuccess(result("600000", "token obtained", UUID.randomUUID().toString()));
    }

    public void quitLoginPage() {
    }
}
