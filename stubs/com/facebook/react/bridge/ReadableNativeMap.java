// Stand-in for React Native's bridge: a JavaScript object as a map of its keys and values.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    protected final HashMap<String, Object> values = new HashMap<>();

    /** The host builds the map from the JavaScript object; numbers arrive as Double, as on the bridge. */
    public ReadableNativeMap(Map<String, ?> values) {
        this.values.putAll(values);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
