/*
 * Full-screen popup inflated from pop_rejust_permission. Its three text views are public fields,
 * so callers set the message text and click handlers before calling showPopupWindow, which centres
 * it over the activity's decor view.
 */
package com.bralevo;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** 权限提示弹窗：内容、取消、确定 */
public class RejustPermissionPop extends PopupWindow {

  public TextView tv_content;
  public TextView tv_close;
  public TextView tv_Determine;

  private final Activity activity;

  public RejustPermissionPop(Activity activity) {
    // The final true makes the popup focusable, so it takes key events such as back while shown.
    super(LayoutInflater.from(activity).inflate(R.layout.pop_rejust_permission, null),
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    this.activity = activity;
    tv_content = getContentView().findViewById(R.id.tv_content);
    tv_close = getContentView().findViewById(R.id.tv_close);
    tv_Determine = getContentView().findViewById(R.id.tv_Determine);
  }

  public void showPopupWindow() {
    showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }
}
