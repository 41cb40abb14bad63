/*
 * One page of goods, with totalPage and currentPage for paging.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class MallRspEntiy {
    public List<GoodsItemEntity> pageData;
    public int totalPage;
    public int currentPage;
}
