/*
 * One goods list entry, grouped by firstAreaId and secondAreaId with secondAreaAliasName as the
 * area label; the price comes preformatted as text, and canRecycle is a string such as "false".
 */
package com.dratarex.enjoy.entity;

public class GoodsItemEntity {
    /**
     * firstAreaId : 3
     * secondAreaId : 4            二级分区id
     * itemSkuId : 5
     * priceFmt : 100
     * discountRemark : 第4位
     * canRecycle : false
     */

    public int firstAreaId;
    public int secondAreaId;
    public int itemSkuId;
    public String itemPicDir;
    public String itemNameBrief;
    public String priceFmt;
    public String priceUnit;
    public String discountRemark;
    public String canRecycle;
    public String secondAreaAliasName;
}
