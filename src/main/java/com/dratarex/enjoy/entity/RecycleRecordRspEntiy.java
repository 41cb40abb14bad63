/*
 * One page of recycle orders, with totalPage and currentPage.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class RecycleRecordRspEntiy {
    public List<RecycleRecordItemEntity> orders;
    public int totalPage;
    public int currentPage;
}
