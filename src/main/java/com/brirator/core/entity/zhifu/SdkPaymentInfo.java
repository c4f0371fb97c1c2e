/*
 * Payment request data from the game, filled through Builder with the same shared-instance
 * behaviour as the other builders. Only five fields have getters.
 */
package com.brirator.core.entity.zhifu;

/**
 * 游戏发起支付的商品与订单信息
 */
public class SdkPaymentInfo {
    private String gameOrderId;
    private String gameExt;
    private String deliveryAddress;
    /**
     * The amount stays as the text it was given; nothing here parses or checks it.
     */
    private String amount;
    private String accurateProductCode;
    private String productCode;
    private String productTitle;
    private String productName;
    private String productDesc;
    private boolean buyGameCurrency;

    public String getGameOrderId() { return gameOrderId; }

    public String getGameExt() { return gameExt; }

    public String getAmount() { return amount; }

    public String getProductCode() { return productCode; }

    public String getProductName() { return productName; }

    public static class Builder {
        private final SdkPaymentInfo info = new SdkPaymentInfo();

        public Builder gameOrderId(String v) { info.gameOrderId = v; return this; }

        public Builder gameExt(String v) { info.gameExt = v; return this; }

        public Builder deliveryAddress(String v) { info.deliveryAddress = v; return this; }

        public Builder amount(String v) { info.amount = v; return this; }

        public Builder accurateProductCode(String v) { info.accurateProductCode = v; return this; }

        public Builder productCode(String v) { info.productCode = v; return this; }

        public Builder productTitle(String v) { info.productTitle = v; return this; }

        public Builder productName(String v) { info.productName = v; return this; }

        public Builder productDesc(String v) { info.productDesc = v; return this; }

        public Builder buyGameCurrency(boolean v) { info.buyGameCurrency = v; return this; }

        /**
         * Returns the same instance on every call, so setters called afterwards change it.
         */
        public SdkPaymentInfo build() {
            return info;
        }
    }
}
