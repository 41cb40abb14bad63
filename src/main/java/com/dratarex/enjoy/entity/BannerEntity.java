package com.dratarex.enjoy.entity;

/**
 * The fields have no annotations, so the JSON keys must match these names exactly.
 */
public class BannerEntity {
    /**
     * title : 轮播图文字
     * imgSrc : 轮播图链接
     * href : 跳转地址
     */

    public String title;
    public String imgSrc;
    public String href;
}
