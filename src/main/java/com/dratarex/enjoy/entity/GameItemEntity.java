package com.dratarex.enjoy.entity;

/**
 * This has the same shape as BannerEntity. Being unannotated, its JSON keys must match the field
 * names.
 */
public class GameItemEntity {
    /**
     * title : 轮播图文字
     * imgSrc : 轮播图链接
     * href : 跳转地址
     */

    public String title;
    public String imgSrc;
    public String href;
}
