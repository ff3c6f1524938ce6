/*
 * Holds a total and untyped rows; callers must cast or convert rows themselves.
 */
package io.zalsaza.listener.netapi.bean;

public class DataRowInfo {
    private int total;
    private Object rows;

    public Object getRows() {
        return rows;
    }
}
