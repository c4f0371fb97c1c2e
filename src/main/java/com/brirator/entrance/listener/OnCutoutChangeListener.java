/*
 * Callback that receives a new notch height whenever the display cutout changes.
 */
package com.brirator.entrance.listener;

public interface OnCutoutChangeListener {
    void onCutoutChange(int notchHeight);
}
