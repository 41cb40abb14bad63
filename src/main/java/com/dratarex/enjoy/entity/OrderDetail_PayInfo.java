/*
 * Payment type as text, such as "1", plus extra title and value rows.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class OrderDetail_PayInfo {
    /**
     * type : 1
     */

    public String type;
    public List<OrderDetail_Account> extra_data;
}
