package com.dratarex.enjoy.util;

import java.util.concurrent.TimeUnit;

public class CountdownUtils {

    public static rx.e_2<Integer> countdown(int time) {
        // Times below 1, including negatives, are treated as 1.
        if (time < 1) time = 1;
        final int countTime = time;
        return rx.e_2.a(0L, 1L, TimeUnit.SECONDS).c(x -> countTime - x.intValue()).
                db(countTime + 1);
    }

}
