/*
 * One recyclable item the user holds, read by fastjson with each field bound to the key in its
 * annotation. account_id is an int while item_sku_id is text, and the unit price comes
 * preformatted, such as 20元.
 */
package com.dratarex.enjoy.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratarex.enjoy.base.BaseSerializable;

public class RecycleItemEntity extends BaseSerializable {
    /**
     * account_id : 1
     * item_sku_id : 6
     * recycle_unit_price_fmt : 20元
     * available_quantity : 2
     * frozen_quantity : 1
     */

    @JSONField(name = "account_id")
    public int account_id;
    @JSONField(name = "item_sku_id")
    public String item_sku_id;
    @JSONField(name = "item_sku_name")
    public String item_sku_name;
    @JSONField(name = "item_sku_pic")
    public String item_sku_pic;
    @JSONField(name = "recycle_unit_price_fmt")
    public String recycle_unit_price_fmt;
    /**
     * Available and frozen counts are kept as separate ints, 2 and 1 in the sample.
     */
    @JSONField(name = "available_quantity")
    public int available_quantity;
    @JSONField(name = "frozen_quantity")
    public int frozen_quantity;
}
