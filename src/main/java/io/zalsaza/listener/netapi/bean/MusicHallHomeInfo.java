/*
 * Groups four sections of content: hot recommended catalogs, daily recommended songs, new songs
 * and recommended radios. Each section is a list of its own small read-only bean. The exception is
 * the daily list, which reuses SongInfo. A section missing from the data stays null, so callers
 * must check before iterating.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class MusicHallHomeInfo {
    private List<HotRecommendBean> hotRecommend;
    /**
     * Daily picks reuse SongInfo rather than a nested bean, so each entry carries whatever
     * SongInfo holds.
     */
    private List<SongInfo> dailyRecommend;
    private List<NewSongsBean> newSongs;
    private List<RadioRecommendBean> radioRecommend;

    public List<HotRecommendBean> getHotRecommend() {
        return hotRecommend;
    }

    public List<SongInfo> getDailyRecommend() {
        return dailyRecommend;
    }

    public List<NewSongsBean> getNewSongs() {
        return newSongs;
    }

    public List<RadioRecommendBean> getRadioRecommend() {
        return radioRecommend;
    }

    /**
     * A recommended catalog: id, name, photo, a member name and a play count.
     */
    public static class HotRecommendBean {
        private String catalogId;
        private String catalogName;
        private String catalogPhoto;
        private String memberName;
        private int playNum;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getCatalogPhoto() {
            return catalogPhoto;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getPlayNum() {
            return playNum;
        }
    }

    /**
     * A new-song entry with only a title, a name and a photo, not a SongInfo.
     */
    public static class NewSongsBean {
        private String title;
        private String name;
        private String photo;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }

    /**
     * Same three fields as RadioInfo, but a separate type, so the two can't be passed for each
     * other.
     */
    public static class RadioRecommendBean {
        private String radioId;
        private String radioName;
        private String radioPhoto;

        public String getRadioId() {
            return radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public String getRadioPhoto() {
            return radioPhoto;
        }
    }
}
