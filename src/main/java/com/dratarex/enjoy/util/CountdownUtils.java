/*
 * Emits a countdown once a second, the first value at once: time 3 gives 3, 2, 1, 0, then
 * completes. A time below 1 counts down from 1.
 */
package com.dratarex.enjoy.util;

import java.util.concurrent.TimeUnit;

public class CountdownUtils {

    public static rx.Observable<Integer> countdown(int time) {
        if (time < 1) time = 1;
        final int countTime = time;
        return rx.Observable.interval(0L, 1L, TimeUnit.SECONDS).map(x -> countTime - x.intValue()).
                take(countTime + 1);
    }

}
