/*
 * Values handed to the WeChat payment call: nonce, sign, prepay id, MCH_ID and timestamp, all as
 * strings.
 */
package com.dratarex.enjoy.entity;

public class WeiXinPayEntity {
    public String nonceStr;
    public String sign;
    public String prepayId;
    public String MCH_ID;
    public String timeStamp;
}
