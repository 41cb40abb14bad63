/*
 * Receiver name, phone and address text, with an int address id.
 */
package com.dratarex.enjoy.entity;

public class OrderDetail_Address {

    public int address_id;
    public String receiver_name;
    public String receiver_phone;
    public String receiver_address;
}
