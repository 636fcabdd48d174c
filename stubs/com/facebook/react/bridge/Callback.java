// Stand-in for React Native's bridge: a JavaScript callback that native code invokes once.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
