/*
 * Describes one ranking list: id, code, name, photo, banner and description, plus a short preview
 * of its songs as song and singer name pairs.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its nested SongDescBean. Both must stay Serializable, because writing
 * a RankInfo also writes every element of songDesc.
 */
public class RankInfo implements Serializable {
    private String rankId;
    private String rankCode;
    private String rankName;
    private String rankPhoto;
    private String rankBanner;
    private String rankDesc;
    /**
     * Entries hold only song and singer names, no ids, so they can't by themselves identify a song
     * to play.
     */
    private List<SongDescBean> songDesc;

    public String getRankId() {
        return rankId;
    }

    public String getRankCode() {
        return rankCode;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankPhoto() {
        return rankPhoto;
    }

    public String getRankBanner() {
        return rankBanner;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public List<SongDescBean> getSongDesc() {
        return songDesc;
    }

    public static class SongDescBean implements Serializable {
        private String songName;
        private String singerName;

        public String getSongName() {
            return songName;
        }

        public String getSingerName() {
            return singerName;
        }
    }
}
