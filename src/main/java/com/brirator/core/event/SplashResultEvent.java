package com.brirator.core.event;

/**
 * 闪屏结束
 */
public class SplashResultEvent {
}
