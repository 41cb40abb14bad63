/*
 * One page of coin records, with totalPage and currentPage for paging through pageData.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class DratarexRecordRspEntity {

    /**
     * totalPage : 1
     * currentPage : 1
     */

    public int totalPage;
    public int currentPage;
    public List<DratarexCoinRecordItemEntity> pageData;
}
