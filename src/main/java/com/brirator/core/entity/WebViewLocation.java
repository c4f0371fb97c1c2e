/*
 * Immutable position and size in pixels, all set once in the constructor.
 */
package com.brirator.core.entity;

/**
 * WebView在游戏界面中的位置与大小(像素)
 */
public class WebViewLocation {
    public final int posX;
    public final int posY;
    public final int width;
    public final int height;

    public WebViewLocation(int posX, int posY, int width, int height) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }
}
