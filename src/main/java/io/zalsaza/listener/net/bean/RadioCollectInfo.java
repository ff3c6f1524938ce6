/*
 * Response whose data wraps a list of RadioInfo under rows; the getters return null for a missing
 * data or rows.
 */
package io.zalsaza.listener.net.bean;

import io.zalsaza.listener.netapi.bean.RadioInfo;

import java.util.List;

public class RadioCollectInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RadioInfo> rows;

        public List<RadioInfo> getRows() {
            return rows;
        }
    }
}
