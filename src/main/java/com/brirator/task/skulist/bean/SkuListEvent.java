package com.brirator.task.skulist.bean;

/**
 * 请求商品列表
 */
public class SkuListEvent {
}
