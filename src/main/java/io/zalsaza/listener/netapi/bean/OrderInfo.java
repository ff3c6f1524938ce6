/*
 * Holds a page of orders: a total, not readable here, and rows, each with an id, a description, an
 * amount and a time.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class OrderInfo {
    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String orderId;
        private String orderDesc;
        /**
         * The amount is kept as a string, so arithmetic needs parsing first.
         */
        private String orderAmount;
        private String orderTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderTime() {
            return orderTime;
        }
    }
}
