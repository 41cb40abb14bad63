package com.dratarex.enjoy.entity;

import java.util.List;

/**
 * In the sample these fields sit under a result key next to type and msg, which this class does
 * not hold: the coin balance, a goods list and game records.
 */
public class MyDratarexCoinEntity {

    /**
     * result : {"snail_coin":"45","goods_list":[{"itemSkuId":"48","firstAreaId":"1","secondAreaId":"3","secondAreaAliasName":"手机","itemNameBrief":"fdsafdsa","itemPicDir":"dsafdsaf","priceFmt":"fdsafdsa","priceUnit":"fdsafdsa","discountRemark":"fdsafdsfdsafds","canRecycle":"false"}],"game_list":[{"id":"55","name":"fdsafdsa","time":"01月02日","getNum":"2","joinNum":"4"}]}
     * type :
     * msg : 查看成功
     */


    public int snail_coin;
    public List<GoodsItemEntity> goods_list;
    public List<GameRecordItemEntity> game_list;
}
