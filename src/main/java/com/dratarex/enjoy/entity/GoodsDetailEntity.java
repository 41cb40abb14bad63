/*
 * Detail of one goods item: picture, name, formatted price and unit, recycle flag and price,
 * delivery manner, status and detail text, with canRecycle held as a string rather than a boolean.
 */
package com.dratarex.enjoy.entity;

public class GoodsDetailEntity {
    public String itemPicDir;
    public String itemNameBrief;
    public String priceFmt;
    public String priceUnit;
    public int numOption;
    public String canRecycle;
    public int itemSkuId;
    public String label;
    public String cycleManner;
    public int deliverManner;
    public String weight;
    public int discountSnailCoin;
    public String discountRemark;
    public int itemStatus;
    public String detail;
    public String recyclePriceFmt;
}
