/*
 * Single shared instance returned by initUtils. chatToService only sets the Unicorn user id to the
 * given uuid; it opens no chat screen itself.
 */
package com.bralevo.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/** 七鱼客服 */
public class Utils {

  private static final Utils INSTANCE = new Utils();

  public static Utils initUtils() {
    return INSTANCE;
  }

  /** 以设备 UUID 作为访客登录客服 */
  public void chatToService(Context context, String uuid) {
    YSFUserInfo userInfo = new YSFUserInfo();
    userInfo.userId = uuid;
    Unicorn.setUserInfo(userInfo);
  }
}
