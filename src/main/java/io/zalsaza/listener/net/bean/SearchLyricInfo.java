/*
 * Response listing lyric search results, each a song name paired with its songLrc string; both
 * stay null when absent.
 */
package io.zalsaza.listener.net.bean;

import java.util.List;

public class SearchLyricInfo extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String songName;
        private String songLrc;

        public String getSongName() {
            return songName;
        }

        public String getSongLrc() {
            return songLrc;
        }
    }
}
