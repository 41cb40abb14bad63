/*
 * Home screen payload holding banner slides, tab entries, game links and goods, each a list parsed
 * from its own key.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class EnjoyIndexRspEntiy {
    public List<BannerEntity> banner;
    public List<EnjoyTabEntity> tabList;
    public List<GameItemEntity> games;
    public List<GoodsItemEntity> goods_list;
}
