/*
 * Configures the one-click login auth page on the UMVerifyHelper given at construction. Each
 * configAuthPage call builds a new UMAuthUIConfig that sets only the two privacy agreements, each
 * a name and a url, and leaves every other option at the builder's default.
 */
package com.bralevo.util;

import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

/** 一键登录授权页配置 */
public class DialogPortConfig {

  private final UMVerifyHelper mAuthHelper;

  public DialogPortConfig(Context context, UMVerifyHelper authHelper) {
    mAuthHelper = authHelper;
  }

  /** 授权页的两个隐私协议 */
  public void configAuthPage(String privacyOneName, String privacyOneUrl, String privacyTwoName, String privacyTwoUrl) {
    mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
            .setAppPrivacyOne(privacyOneName, privacyOneUrl)
            .setAppPrivacyTwo(privacyTwoName, privacyTwoUrl)
            .create());
  }
}
