// Stand-in for the Qiyu customer-service SDK: told when the count of unread messages changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
