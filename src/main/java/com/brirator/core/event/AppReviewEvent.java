package com.brirator.core.event;

/**
 * 请求应用评分
 */
public class AppReviewEvent {
}
