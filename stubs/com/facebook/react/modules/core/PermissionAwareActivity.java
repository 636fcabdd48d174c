// Stand-in for React Native's bridge: a host activity that asks Android for permissions on a
// module's behalf and hands the user's answer to the module's listener.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
