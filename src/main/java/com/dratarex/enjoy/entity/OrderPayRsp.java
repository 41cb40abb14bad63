package com.dratarex.enjoy.entity;

/**
 * status is text, "success" in the sample. alipay carries a sign string, wechat the WeChat pay data.
 */
public class OrderPayRsp {
    /**
     * status : success
     */

    public String status;
    public Order_AliPayInfo alipay;
    public WeiXinPayEntity wechat;
}
