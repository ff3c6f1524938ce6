/*
 * Response whose data lists code-name pairs; DataBean is Serializable, so entries can be written
 * with Java serialization.
 */
package io.zalsaza.listener.net.bean;

import java.io.Serializable;
import java.util.List;

public class LyricErrorInfo extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String dictCode;
        private String dictName;

        public String getDictCode() {
            return dictCode;
        }

        public String getDictName() {
            return dictName;
        }
    }
}
