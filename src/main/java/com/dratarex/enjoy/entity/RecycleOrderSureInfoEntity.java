/*
 * Data for confirming a recycle order: whether the user is authenticated, how many units can be
 * recycled at what formatted price, the item, and the accounts that can receive payment.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class RecycleOrderSureInfoEntity {
    /**
     * is_auth : true
     * available_quantity : 2
     * recycle_unit_price_fmt : 20元
     */

    public boolean is_auth;
    public int available_quantity;
    public String item_sku_name;
    public String item_sku_pic;
    public String recycle_unit_price_fmt;
    public List<ReceiveAccount> receive_accounts;

    public class ReceiveAccount{
        public String type;
        public String account;
        public String name;
    }
}
