/*
 * Page of game records with pageSize, pageNum, pages and a list of GameRecordItemEntity; unlike
 * CommonData it has no size field.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class GameRecordRspEntity {

    /**
     * pageSize : 10
     * pageNum : 1
     * size : 3
     * pages : 1
     * list : [{"id":"2","name":"第二把","getNum":"2","joinNum":"1"},{"id":"1","name":"第一把","getNum":"2","joinNum":"1"},{"id":"1","name":"第一把","getNum":"1","joinNum":"4"}]
     */

    public int pageSize;
    public int pageNum;

    public int pages;
    public List<GameRecordItemEntity> list;
}
