/*
 * Enum of APK channels; each constant pairs a lower-case name with an upper-case id, for example
 * JP_DMM has "jp_dmm" and "JP_DMM".
 */
package com.brirator.core.constant;

/**
 * APK渠道定义，channel_id 配置选择其中之一
 */
public enum ApkChannelDef {
    EN("en", "EN"),
    KR("kr", "KR"),
    JP_DMM("jp_dmm", "JP_DMM"),
    JP_GG("jp_gg", "JP_GG"),
    JP_HMS("jp_hms", "JP_HMS");

    private final String channelName;
    private final String channelId;

    /**
     * Both values are fixed per constant and cannot change.
     */
    ApkChannelDef(String channelName, String channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }
}
