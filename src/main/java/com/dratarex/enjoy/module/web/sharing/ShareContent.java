/*
 * Plain holder for what a page asks to share: the target platform, title, description, image
 * address and link. JsBridge builds it from a numeric type code, and WebActivity reads its public
 * fields.
 */
package com.dratarex.enjoy.module.web.sharing;

/**
 * ShareContent 分享的内容
 */
public class ShareContent {
    public enum SharePlatform {
        NULL,
        WEIXIN,         // 微信好友
        WX_FRIENDS,     // 微信朋友圈
        QQ,             // QQ 好友
        QQ_ZONE         // QQ 空间
    }

    public ShareContent(SharePlatform platform, String title, String description, String imgUrl, String url) {
        this.platform = platform;
        this.url = url;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
    }

    public String title;
    public String description;
    public String imgUrl;
    public String url;
    public SharePlatform platform;

}
