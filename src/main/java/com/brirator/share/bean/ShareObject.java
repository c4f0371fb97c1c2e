/*
 * Holds the image path, title, description and link for one share; values are set only through the
 * nested Builder.
 */
package com.brirator.share.bean;

/**
 * 分享内容
 */
public class ShareObject {
    private String imgPath;
    private String title;
    private String des;
    private String linkUrl;

    public String getImgPath() { return imgPath; }

    public String getTitle() { return title; }

    public String getDes() { return des; }

    public String getLinkUrl() { return linkUrl; }

    /**
     * build returns the same instance the setters write into, so setter calls made after build
     * still change that object.
     */
    public static class Builder {
        private final ShareObject object = new ShareObject();

        public Builder imgPath(String v) { object.imgPath = v; return this; }

        public Builder title(String v) { object.title = v; return this; }

        public Builder des(String v) { object.des = v; return this; }

        public Builder linkUrl(String v) { object.linkUrl = v; return this; }

        public ShareObject build() {
            return object;
        }
    }
}
