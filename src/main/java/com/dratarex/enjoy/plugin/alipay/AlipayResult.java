/*
 * Reads the two keys of a payment result map once, at construction, into final fields.
 */
package com.dratarex.enjoy.plugin.alipay;

import java.util.Map;

/**
 * The result map of the Alipay SDK's PayTask.payV2: resultStatus ("9000" paid, "6001"
 * cancelled, ...) and result.
 */
public class AlipayResult {

    private final String resultStatus;
    private final String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map gives null for both values, and a missing key also gives null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
