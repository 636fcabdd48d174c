// Stand-in for the Umeng push SDK: a push message, read from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public final String display_type;
    public final String title;
    public final String text;
    public final String after_open;
    public final String activity;
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        body = body == null ? new JSONObject() : body;
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        activity = body.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
