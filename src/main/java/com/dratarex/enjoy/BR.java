/*
 * Gives each binding variable name a fixed int id, which bindings match in setVariable and pass to
 * notifyPropertyChanged.
 */
package com.dratarex.enjoy;

/**
 * The variable ids of the app's bindings, in the binding compiler's order.
 */
public class BR {
    /**
     * Stands for a change to the whole observed object. AboutUsActivityBinding.onFieldChange marks
     * its include dirty only when fieldId equals this.
     */
    public static final int _all = 0;
    public static final int address = 1;
    public static final int coinRecord = 2;
    public static final int entity = 3;
    public static final int exchange = 4;
    public static final int goods = 5;
    public static final int hint = 6;
    public static final int order = 7;
    public static final int orderNo = 8;
    public static final int record = 9;
    public static final int recordItem = 10;
    public static final int recycleOrderSureInfo = 11;
    public static final int tab = 12;
    public static final int title = 13;
    public static final int titleEntity = 14;
}
