/*
 * Title and value pair, used for the receiving account and for payment extra rows.
 */
package com.dratarex.enjoy.entity;

public class OrderDetail_Account {
    public String title;
    public String value;
}
