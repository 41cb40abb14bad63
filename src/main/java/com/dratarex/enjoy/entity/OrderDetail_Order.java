/*
 * Order header: number, status, formatted amount and its type, recycle flag, creation time and an
 * int delivery manner.
 */
package com.dratarex.enjoy.entity;

public class OrderDetail_Order {
    public String order_no;
    public String status;
    public String amount_fmt;
    public String amount_type;
    public String can_recycle;
    public String created_at;
    public int delivery_manner;
}
