/*
 * One coin record, where a spend shows as a negative amount such as -50 and finished_at is display
 * text.
 */
package com.dratarex.enjoy.entity;

public class DratarexCoinRecordItemEntity {
    /**
     * amount : -50
     * finished_at : 2017.08.29 17:50
     */

    public String usage;
    public int amount;
    public String finished_at;
}
