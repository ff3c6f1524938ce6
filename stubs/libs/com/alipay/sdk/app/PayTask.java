package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, written for this app: payment can't be had here, so every
 * payment answers unpaid ("4000", 订单支付失败) and nothing is charged.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order the server signed; answers the SDK's result map, here always unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
