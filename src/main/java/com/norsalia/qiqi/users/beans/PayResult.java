package com.norsalia.qiqi.users.beans;

import java.util.Map;

/**
 * The map that the Alipay SDK hands back after a payment: resultStatus ("9000" means paid),
 * and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
