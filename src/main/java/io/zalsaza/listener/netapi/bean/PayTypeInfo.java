/*
 * Pairs a dictionary code with its name for one payment type.
 */
package io.zalsaza.listener.netapi.bean;

public class PayTypeInfo {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
