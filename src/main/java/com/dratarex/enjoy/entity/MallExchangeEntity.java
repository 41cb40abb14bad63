/*
 * Goods of one secondary area; secondAreaId is a nullable Integer.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class MallExchangeEntity {
    public Integer secondAreaId;
    public String secondAreaAliasName;
    public List<GoodsItemEntity> list;
}
