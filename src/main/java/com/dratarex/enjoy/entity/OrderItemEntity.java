package com.dratarex.enjoy.entity;

/**
 * order_status is a string code, and sku_buy_num is the only number. The sample's sku_id has the
 * same digits as order_no.
 */
public class OrderItemEntity {

    /**
     * order_no : 2018010859775253
     * order_status : 1
     * order_created_at : 2019-02-02
     * sku_id : 2018010859775253
     * sku_name : fdsafd
     * sku_picture_url :
     * sku_price_fmt : 10元
     * sku_price_unit : 元
     * sku_buy_num : 9
     */

    public String order_no;
    public String order_status;
    public String order_amount_fmt;
    public String order_created_at;
    public String sku_id;
    public String sku_name;
    public String sku_picture_url;
    public String sku_price_fmt;
    public String sku_price_unit;
    public int sku_buy_num;
}
