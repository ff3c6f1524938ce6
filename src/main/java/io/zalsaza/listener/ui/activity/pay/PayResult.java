/*
 * Holds the status and result strings read from a payment's key-value map; a null map or a missing
 * key leaves that getter returning null.
 */
package io.zalsaza.listener.ui.activity.pay;

import java.util.Map;

/**
 * 支付结果，由支付返回的键值表构造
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
