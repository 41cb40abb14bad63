/*
 * Receiving target of an order, with slots for both an address and an account; a slot stays null
 * when its key is absent.
 */
package com.dratarex.enjoy.entity;

public class OrderDetail_Recevie {
    public OrderDetail_Address address;
    public OrderDetail_Account account;
}
