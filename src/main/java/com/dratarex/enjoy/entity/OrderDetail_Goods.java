/*
 * Goods line of an order: SKU, picture, name, formatted price, quantity and coin discount.
 */
package com.dratarex.enjoy.entity;

public class OrderDetail_Goods {
    public String sku_id;
    public String picture_url;
    public String name;
    public String price_fmt;
    public int buy_num;
    public int discount_snail_coin;
}
