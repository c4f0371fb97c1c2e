package com.brirator.task.heart.bean;

/**
 * 发送一次心跳
 */
public class HeartEvent {
}
