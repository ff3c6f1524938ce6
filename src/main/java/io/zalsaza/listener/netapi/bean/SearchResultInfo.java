/*
 * Holds a search response with two parts. One is a list of matching singers with their song and
 * album counts. The other is a result whose rows use one type for every kind of hit. RowsBean
 * extends SongInfo, so a song row can go wherever a SongInfo is expected, while its own fields
 * serve singer, album and catalog hits. Fields a row's kind doesn't use stay at their defaults,
 * null or 0.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class SearchResultInfo {
    private List<SingersBeanX> singers;
    private ResultBean result;

    public List<SingersBeanX> getSingers() {
        return singers;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * A singer hit with song and album counts; a different type from SingerInfo, so it can't be
     * passed where a SingerInfo is needed.
     */
    public static class SingersBeanX {
        private String singerId;
        private String singerName;
        private String singerPhoto;
        private int songNum;
        private int albumNum;

        public String getSingerId() {
            return singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSingerPhoto() {
            return singerPhoto;
        }

        public int getSongNum() {
            return songNum;
        }

        public int getAlbumNum() {
            return albumNum;
        }
    }

    /**
     * Wraps the rows list in its own object, matching a nested result object holding rows in the
     * data.
     */
    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一条搜索结果：歌曲结果可直接播放（歌曲字段继承自 SongInfo），歌手、专辑、歌单结果只用到各自的字段
         */
        public static class RowsBean extends SongInfo {
            /**
             * An int, so it holds whole numbers only; the unit isn't stated here.
             */
            private int albumPrice;
            private String singerId;
            private String singerName;
            private String catalogId;
            private String catalogName;
            private String catalogPhoto;
            /**
             * Play count for catalog hits; stays 0 on rows where it isn't filled.
             */
            private int playNum;

            public int getAlbumPrice() {
                return albumPrice;
            }

            public String getSingerId() {
                return singerId;
            }

            public String getSingerName() {
                return singerName;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getCatalogPhoto() {
                return catalogPhoto;
            }

            public int getPlayNum() {
                return playNum;
            }
        }
    }
}
