/*
 * Order creation reply holding the new order number, whether the user has a payment password, and
 * the payment methods offered.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class CreateOrderRsp {
    /**
     * order_no : 20180102121232345
     * pay_method : ["alipay"]
     * has_pay_pwd : true
     */

    public String order_no;
    public boolean has_pay_pwd;
    public List<String> pay_method;
}
