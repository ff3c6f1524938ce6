/*
 * Response whose data wraps a list of SongSheetInfo under rows; the getters return null when
 * either field was not set.
 */
package io.zalsaza.listener.net.bean;

import io.zalsaza.listener.netapi.bean.SongSheetInfo;

import java.util.List;

public class ColloctSongsInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongSheetInfo> rows;

        public List<SongSheetInfo> getRows() {
            return rows;
        }
    }
}
