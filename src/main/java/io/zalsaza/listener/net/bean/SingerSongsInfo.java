/*
 * Response whose data pairs a SongInfo list under rows with a separate integer total, which is 0
 * when the field is absent.
 */
package io.zalsaza.listener.net.bean;

import io.zalsaza.listener.netapi.bean.SongInfo;

import java.util.List;

public class SingerSongsInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<SongInfo> rows;

        public int getTotal() {
            return total;
        }

        public List<SongInfo> getRows() {
            return rows;
        }
    }
}
