// Stand-in for React Native's bridge: an array that JavaScript hands to native code.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
