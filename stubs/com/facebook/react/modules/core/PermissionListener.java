// Stand-in for React Native's bridge: what a module hands the host activity to hear the user's
// answer to a permission request; true when it has handled the answer.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
