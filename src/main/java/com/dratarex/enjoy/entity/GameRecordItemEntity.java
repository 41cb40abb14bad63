package com.dratarex.enjoy.entity;

/**
 * The sample quotes id and the counts as strings, though the fields are int.
 */
public class GameRecordItemEntity {
    /**
     * id : 2
     * name : 第二把
     * getNum : 2
     * joinNum : 1
     */

    public int id;
    public String name;
    public int getNum;
    public int joinNum;
    public String time;
}
