/*
 * Account settings: identity number, real name, payment password flag, and bound Alipay, card and
 * WeChat accounts, each with its account and bound phone.
 */
package com.dratarex.enjoy.entity;

public class SettingInfoEntity {
    public String id_num;
    public String real_name;
    public boolean has_pay_pwd;
    public PayAccount pay_account;

    public class PayAccount {
        public BindInfo alipay;
        public BindInfo card;
        public BindInfo wechat;
    }

    public class BindInfo{
        public String account;
        public String bind_phone;
    }
}
