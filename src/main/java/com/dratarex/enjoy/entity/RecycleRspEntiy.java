/*
 * The user's recyclable items plus history_total_price as text.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class RecycleRspEntiy {
    public List<RecycleItemEntity> my_recycle;
    public String history_total_price;

}
