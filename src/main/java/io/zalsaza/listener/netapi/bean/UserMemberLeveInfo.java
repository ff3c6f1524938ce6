/*
 * Holds three whole-number figures about a member's level: listen time, login days and level days.
 * It has plain accessors only, and any figure never set reads 0.
 */
package io.zalsaza.listener.netapi.bean;

public class UserMemberLeveInfo {
    private int listenTime;
    private int loginDay;
    private int levelDay;

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public void setLoginDay(int loginDay) {
        this.loginDay = loginDay;
    }

    public int getLevelDay() {
        return levelDay;
    }

    public void setLevelDay(int levelDay) {
        this.levelDay = levelDay;
    }

    @Override
    public String toString() {
        return "UserMemberLeveInfo{" +
                "listenTime=" + listenTime +
                ", loginDay=" + loginDay +
                ", levelDay=" + levelDay +
                '}';
    }
}
