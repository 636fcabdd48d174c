// Stand-in for the Qiyu customer-service SDK, a chat service that is not rebuilt: it keeps the
// user and options it is given, opens a session for that user, and tells the listeners when the
// unread count that the service side reports changes.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static YSFOptions options;
    private static String sessionTitle;
    private static int unreadCount;

    public static void initSdk() {
        initialized = true;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void updateOptions(YSFOptions newOptions) {
        options = newOptions;
    }

    /** Opens the chat session with the current user; the title of the open session, or null. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (initialized && userInfo != null) {
            sessionTitle = title;
        }
    }

    public static String getSessionTitle() {
        return sessionTitle;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    /** The service side reports how many messages the user has not read. */
    public static void setUnreadCount(int count) {
        if (count == unreadCount) {
            return;
        }
        unreadCount = count;
        for (UnreadCountChangeListener listener : listeners) {
            listener.onUnreadCountChange(count);
        }
    }

    public static void logout() {
        userInfo = null;
        sessionTitle = null;
        unreadCount = 0;
    }
}
