/*
 * Holds one song type as a code and name pair; it is Serializable and read-only once filled.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class SongTypeInfo implements Serializable {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
