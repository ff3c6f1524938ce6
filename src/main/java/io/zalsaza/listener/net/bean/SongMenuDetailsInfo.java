/*
 * Response whose data wraps a list of SongInfo under rows; the getters return null for a missing
 * data or rows.
 */
package io.zalsaza.listener.net.bean;

import io.zalsaza.listener.netapi.bean.SongInfo;

import java.util.List;

public class SongMenuDetailsInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongInfo> rows;

        public List<SongInfo> getRows() {
            return rows;
        }
    }
}
