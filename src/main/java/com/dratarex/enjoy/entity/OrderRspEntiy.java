/*
 * One page of order list entries, with totalPage and currentPage.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class OrderRspEntiy {
    public List<OrderItemEntity> pageData;
    public int totalPage;
    public int currentPage;
}
