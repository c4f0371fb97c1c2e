/*
 * Carries the SKU list outcome; the array is null on failure and may also be null on success when
 * the reply has no skus array.
 */
package com.brirator.task.skulist.bean;

import org.json.JSONArray;

/**
 * 商品列表结果：每项含 product_code, sku, price, currency
 */
public class SkuListResultEvent {
    private final boolean success;
    private final JSONArray skus;

    public SkuListResultEvent(boolean success, JSONArray skus) {
        this.success = success;
        this.skus = skus;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONArray getSkus() {
        return skus;
    }
}
