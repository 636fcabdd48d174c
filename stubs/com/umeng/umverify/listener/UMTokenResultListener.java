// Stand-in for the Umeng one-click login SDK: answers with a JSON result.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
