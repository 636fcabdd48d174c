/*
 * Receives Umeng push messages. onMessage parses the intent's message body as JSON into a UMessage
 * and logs its raw form. Any exception while reading or parsing is logged and dropped, so a bad
 * message never reaches the service's caller.
 */
package com.bralevo.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.android.agoo.common.AgooConstants;
import org.json.JSONObject;

/** 友盟推送：接收推送消息 */
public class UmengNotificationService extends UmengMessageService {

  private static final String TAG = "UmengNotificationService";

  @Override
  public void onMessage(Context context, Intent intent) {
    try {
      UMessage msg = new UMessage(new JSONObject(intent.getStringExtra(AgooConstants.MESSAGE_BODY)));
      Log.i(TAG, "message receiver:" + msg.getRaw().toString());
    } catch (Exception e) {
      Log.e(TAG, "bad message", e);
    }
  }
}
