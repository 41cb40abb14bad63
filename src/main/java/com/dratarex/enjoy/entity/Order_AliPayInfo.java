/*
 * Holds the sign string returned for an Alipay payment.
 */
package com.dratarex.enjoy.entity;

public class Order_AliPayInfo {
    public String sign;
}
