/*
 * Request body for creating an order, holding the SKU and quantity to buy, the chosen address id,
 * and extra_input values keyed by the names that OrderNeedInfo returns.
 */
package com.dratarex.enjoy.entity;

import java.util.Map;

public class CreateOrderBody {
    /**
     * 蜗牛币兑换，还包括实物兑换
     *
     */
    public Item_Sku item_sku;
    /**
     * 地址id
     */
    public String address_id;
    /**
     * 补充信息
     * key:对应orderNeedInfo返回的extra_input {"key":"value","key1":"value1"}
     */
    public Map<String,String> extra_input;
}
