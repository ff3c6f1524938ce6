/*
 * Carries the data returned for a login: a token, counts of bought, downloaded, liked and recent
 * songs, listen time, a level string and the member's UserInfo profile. Its getters return fields
 * as stored, except getMember, which hands back an empty UserInfo instead of null.
 */
package io.zalsaza.listener.netapi.bean;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "login_info")
public class UserLoginCallbackInfo {
    private String tokenId;

    private int buySongCount;
    private int listenTime;
    private int downSongCount;
    /**
     * May stay null when the login data had no member; read it through getMember.
     */
    private UserInfo member;
    private int likeSongCount;
    private int latelySongCount;
    private String loginLevel;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public int getBuySongCount() {
        return buySongCount;
    }

    public void setBuySongCount(int buySongCount) {
        this.buySongCount = buySongCount;
    }

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public int getDownSongCount() {
        return downSongCount;
    }

    public void setDownSongCount(int downSongCount) {
        this.downSongCount = downSongCount;
    }

    public UserInfo getMember() {
        // The fallback UserInfo is new on each call and is not stored, so values set on it are
        // lost. For example, when member is null, getMember().setCity(...) changes a throwaway
        // object, and the next call returns another empty one.
        return member == null ? new UserInfo() : member;
    }

    public void setMember(UserInfo member) {
        this.member = member;
    }

    public int getLikeSongCount() {
        return likeSongCount;
    }

    public void setLikeSongCount(int likeSongCount) {
        this.likeSongCount = likeSongCount;
    }

    public String getLoginLevel() {
        return loginLevel;
    }

    public void setLoginLevel(String loginLevel) {
        this.loginLevel = loginLevel;
    }

    public int getLatelySongCount() {
        return latelySongCount;
    }

    public void setLatelySongCount(int latelySongCount) {
        this.latelySongCount = latelySongCount;
    }

    /**
     * Omits tokenId; the member is printed through UserInfo.toString, which masks the password.
     */
    @Override
    public String toString() {
        return "UserLoginCallbackInfo{" +
                "buySongCount=" + buySongCount +
                ", listenTime=" + listenTime +
                ", downSongCount=" + downSongCount +
                ", member=" + member +
                ", likeSongCount=" + likeSongCount +
                ", loginLevel='" + loginLevel + '\'' +
                ", latelySongCount=" + latelySongCount +
                '}';
    }
}
