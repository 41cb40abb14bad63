/*
 * Data needed before ordering: a category such as bill, extra_input names whose values go back in
 * CreateOrderBody, and a default address.
 */
package com.dratarex.enjoy.entity;

import java.util.Map;

public class OrderNeedInfo {
    /**
     * category : bill
     * extra_input : {"account":"","accountName":""}
     */

    public String category;
    public Map<String,String> extra_input;
    public AddressInfo default_address;
    public  class AddressInfo{
        public int address_id;
        public String reciever_name;
        public String reciever_phone;
        public String reciever_address;
    }
}
