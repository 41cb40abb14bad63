/*
 * Holds a single process-wide DbOperator, a LiteOrmOperator that is created and initialised inside
 * initialize. initialize must run exactly once before getOperator is used: a second call throws,
 * and getOperator before any call throws NullPointerException on the null instance.
 */
package com.dratarex.enjoy.db;

import android.app.Application;

public class DbHolder {
    private static DbHolder instance;
    private DbOperator operator;

    private DbHolder(Application application) {
        this.operator = new LiteOrmOperator();
        this.operator.init(application);
    }

    public static synchronized void initialize(Application application) {
        if (instance != null) {
            throw new RuntimeException("DbManager Was Ready");
        }
        instance = new DbHolder(application);
    }

    public static DbOperator getOperator() {
        return instance.operator;
    }
}
