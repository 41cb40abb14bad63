/*
 * One recycle order in the history list, read by fastjson with each field bound to the JSON key
 * named in its annotation. Money is held as text, both as plain amounts such as 0.70 and 12.30 and
 * as formatted strings such as 12元, so it is shown as received rather than computed. order_status
 * and receive_account_type are also strings, 1 and 2 in the sample.
 */
package com.dratarex.enjoy.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratarex.enjoy.base.BaseSerializable;

public class RecycleRecordItemEntity extends BaseSerializable {
    /**
     * order_id : 201807096939990817576
     * order_no : 7630295149542393369
     * order_created_at : 2018-1-1 12:22
     * order_status : 1
     * item_sku_unit_price : 0.70
     * item_sku_quantity : 12
     * order_total_price : 12.30
     * receive_account_type : 2
     * order_total_price_fmt : fdsafdsaffdsa
     * item_recycle_price_fmt : 12元
     */
    @JSONField(name = "order_id")
    public String order_id;

    @JSONField(name = "order_no")
    public String order_no;
    @JSONField(name = "order_created_at")
    public String order_created_at;
    @JSONField(name = "order_status")
    public String order_status;
    @JSONField(name = "item_sku_pic")
    public String item_sku_pic;
    @JSONField(name = "item_sku_name")
    public String item_sku_name;
    @JSONField(name = "item_sku_unit_price")
    public String item_sku_unit_price;

    /**
     * Quantity is the only numeric field here, 12 in the sample, while the unit and total prices
     * beside it stay strings.
     */
    @JSONField(name = "item_sku_quantity")
    public int item_sku_quantity;

    @JSONField(name = "order_total_price")
    public String order_total_price;
    @JSONField(name = "receive_account")
    public String receive_account;
    /**
     * Kept as text such as "2", next to receive_account, which names the receiving account itself.
     */
    @JSONField(name = "receive_account_type")
    public String receive_account_type;
    @JSONField(name = "order_total_price_fmt")
    public String order_total_price_fmt;

    @JSONField(name = "item_recycle_price_fmt")
    public String item_recycle_price_fmt;
}
