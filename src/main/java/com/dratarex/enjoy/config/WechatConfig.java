/*
 * Holds the WeChat app id as a public, non-final static string.
 */
package com.dratarex.enjoy.config;

public class WechatConfig {
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
}
