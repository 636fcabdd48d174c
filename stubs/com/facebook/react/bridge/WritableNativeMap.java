// Stand-in for React Native's bridge: the map that native code fills for JavaScript.
package com.facebook.react.bridge;

import java.util.Collections;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    public WritableNativeMap() {
        super(Collections.emptyMap());
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        // A null map throws here, while React Native's putMap accepts null.
        values.put(key, ((ReadableNativeMap) value).toHashMap());
    }
}
