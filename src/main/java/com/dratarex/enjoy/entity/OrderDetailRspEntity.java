/*
 * Order detail reply assembled from nested parts: the order itself, the receiving target, the
 * goods line and payment info, plus has_pay_pwd and the offered payment methods.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class OrderDetailRspEntity {
    /**
     * order_goods : {"sku_id":"201701","picture_url":"","name":"商品名称","price_fmt":"10元","buy_num":8,"discount_snail_coin":41}
     * has_pay_pwd : true
     */

    public OrderDetail_Order order;
    public OrderDetail_Recevie receive_info;
    public OrderDetail_Goods order_goods;
    public OrderDetail_PayInfo pay_info;
    public boolean has_pay_pwd;
    public List<String> pay_method;
}
