/*
 * Serializable code-name pair with getters and setters; it has the same two fields as
 * LyricErrorInfo.DataBean but is a standalone bean.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class BaseTypeInfo implements Serializable {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
