/*
 * Holds three lists of code and name pairs: areas, sexes and types.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class SingerTypeInfo {
    private List<BaseTypeInfo> areas;
    private List<BaseTypeInfo> sexs;
    private List<BaseTypeInfo> types;

    public List<BaseTypeInfo> getAreas() {
        return areas;
    }

    public List<BaseTypeInfo> getSexs() {
        return sexs;
    }

    public List<BaseTypeInfo> getTypes() {
        return types;
    }

    /**
     * Shared by all three lists; it has setters, so entries can also be made locally.
     */
    public static class BaseTypeInfo {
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

        @Override
        public String toString() {
            // Prints both fields. For example, code 1 and name Pop give BaseTypeInfo{dictCode=1,
            // dictName=Pop}; a null field prints as null.
            return "BaseTypeInfo{dictCode=" + dictCode + ", dictName=" + dictName + "}";
        }
    }
}
