/*
 * SKU id and quantity of one order item, sent inside CreateOrderBody.
 */
package com.dratarex.enjoy.entity;

public class Item_Sku {
    public int item_sku_id;
    public int buy_num;
}
