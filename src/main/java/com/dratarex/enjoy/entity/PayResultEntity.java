/*
 * Payment result: item name, amount text, a number and a list of game links.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class PayResultEntity {
    public String name;
    public List<GameItemEntity> gameList;
    public String amount;
    public int number;
}
