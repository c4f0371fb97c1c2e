/*
 * Callback with one boolean: true when the permission is granted, false otherwise.
 */
package com.brirator.core.permission;

public interface PermissionListener {
    void requestPermissionResult(boolean isSuccess);
}
