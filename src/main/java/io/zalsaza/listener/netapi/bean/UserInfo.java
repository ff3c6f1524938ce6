/*
 * Maps a user's profile and per-user settings onto the user_info table through the xUtils column
 * annotations. Each COL_ constant names one column and is used both in a @Column annotation and in
 * the where clause of update, so a column is named in a single place. save inserts the object
 * through the database returned by DataBaseCreator.create(). update writes back the row or rows
 * whose memberId column matches this object's memberId, either every column or only the columns
 * listed. getLevelInfo derives a display label from yellowVip alone.
 */
package io.zalsaza.listener.netapi.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.db.table.BaseTable;

@Table(name = "user_info")
public class UserInfo extends BaseTable {
    /**
     * Column-name constants; pass these to update to write only selected columns.
     */
    public final static String COL_TOKEN_ID ="token_id";
    public final static String COL_MEMBER_ID = "memberId";
    public final static String COL_MEMBER_NAME = "memberName";
    public final static String COL_MEMBER_MOBILE = "memberMobile";
    public final static String COL_MEMBER_PWD = "memberPwd";
    public final static String COL_MEMBER_PHOTO = "memberPhoto";
    public final static String COL_LOGIN_DAY = "loginDay";
    public final static String COL_LISTEN_TIME = "listenTime";
    public final static String COL_MEMBER_SEX = "memberSex";
    public final static String COL_WHITE_VIP = "whiteVip";
    public final static String COL_YELLOW_VIP = "yellowVip";
    public final static String COL_REGISTER_TIME = "registerTime";
    public final static String COL_WIFI_INTERNET_ENABLE = "wifiInternetEnable";
    public final static String COL_NO_WIFI_LISTEN_QUALITY = "noWifiListenQuality";
    public final static String COL_WIFI_LISTEN_QUALITY = "wifiListenQuality";
    public final static String COL_DOWNLOAD_QUALITY = "downloadQuality";
    public final static String COL_LISTEN_AND_STORAGE = "listenAndStorage";
    public final static String COL_AUTO_PLAY = "autoPlay";
    public final static String COL_ROTATE_ENABLE = "rotateEnable";
    public final static String COL_NOTIFY_ENABLE = "notifyEnable";
    public final static String COL_CITY = "city";
    public final static String COL_SIGNATURE = "signature";
    public final static String COL_ISTEST = "isTest";

    @Column(column = COL_TOKEN_ID )
    private String tokenId;
    @Column(column = COL_MEMBER_ID)
    private String memberId;
    @Column(column = COL_MEMBER_NAME)
    private String memberName;
    @Column(column = COL_MEMBER_MOBILE)
    private String memberMobile;
    /**
     * toString never prints this value; it shows only whether the field is null.
     */
    @Column(column = COL_MEMBER_PWD)
    private String memberPwd;
    @Column(column = COL_MEMBER_PHOTO)
    private String memberPhoto;
    @Column(column = COL_LOGIN_DAY)
    private int loginDay;
    @Column(column = COL_LISTEN_TIME)
    private int listenTime;
    @Column(column = COL_MEMBER_SEX)
    private int memberSex;
    @Column(column = COL_WHITE_VIP)
    private int whiteVip;
    @Column(column = COL_YELLOW_VIP)
    private int yellowVip;
    @Column(column = COL_REGISTER_TIME)
    private String registerTime;
    /**
     * The settings below are held as ints rather than booleans, so an unset one reads 0.
     */
    @Column(column = COL_WIFI_INTERNET_ENABLE)
    private int wifiInternetEnable;
    @Column(column = COL_NO_WIFI_LISTEN_QUALITY)
    private int noWifiListenQuality;
    @Column(column = COL_WIFI_LISTEN_QUALITY)
    private int wifiListenQuality;
    @Column(column = COL_DOWNLOAD_QUALITY)
    private int downloadQuality;
    @Column(column = COL_LISTEN_AND_STORAGE)
    private int listenAndStorage;
    @Column(column = COL_AUTO_PLAY)
    private int autoPlay;
    @Column(column = COL_ROTATE_ENABLE)
    private int rotateEnable;
    @Column(column = COL_NOTIFY_ENABLE)
    private int notifyEnable;
    @Column(column = COL_CITY)
    private String city;
    @Column(column = COL_SIGNATURE)
    private String signature;
    @Column(column = COL_ISTEST)
    private int isTest;
    private int musicBagStatus;

    public int getMusicBagStatus() {
        return musicBagStatus;
    }

    public void setMusicBagStatus(int musicBagStatus) {
        this.musicBagStatus = musicBagStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberPwd() {
        return memberPwd;
    }

    public void setMemberPwd(String memberPwd) {
        this.memberPwd = memberPwd;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public void setLoginDay(int loginDay) {
        this.loginDay = loginDay;
    }

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public int getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(int memberSex) {
        this.memberSex = memberSex;
    }

    public int getWhiteVip() {
        return whiteVip;
    }

    public void setWhiteVip(int whiteVip) {
        this.whiteVip = whiteVip;
    }

    public int getYellowVip() {
        return yellowVip;
    }

    public void setYellowVip(int yellowVip) {
        this.yellowVip = yellowVip;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getWifiInternetEnable() {
        return wifiInternetEnable;
    }

    public void setWifiInternetEnable(int wifiInternetEnable) {
        this.wifiInternetEnable = wifiInternetEnable;
    }

    public int getNoWifiListenQuality() {
        return noWifiListenQuality;
    }

    public void setNoWifiListenQuality(int noWifiListenQuality) {
        this.noWifiListenQuality = noWifiListenQuality;
    }

    public int getWifiListenQuality() {
        return wifiListenQuality;
    }

    public void setWifiListenQuality(int wifiListenQuality) {
        this.wifiListenQuality = wifiListenQuality;
    }

    public int getDownloadQuality() {
        return downloadQuality;
    }

    public void setDownloadQuality(int downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public int getListenAndStorage() {
        return listenAndStorage;
    }

    public void setListenAndStorage(int listenAndStorage) {
        this.listenAndStorage = listenAndStorage;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getRotateEnable() {
        return rotateEnable;
    }

    public void setRotateEnable(int rotateEnable) {
        this.rotateEnable = rotateEnable;
    }

    public int getNotifyEnable() {
        return notifyEnable;
    }

    public void setNotifyEnable(int notifyEnable) {
        this.notifyEnable = notifyEnable;
    }

    /**
     * Only yellowVip equal to 1 gives "VIP会员"; 0, the default, or any other value such as 2 gives
     * "普通会员", and whiteVip plays no part.
     */
    public String getLevelInfo() {
        return (1 == yellowVip) ? "VIP会员" : "普通会员";
    }

    /**
     * Omits tokenId, city, signature, isTest and musicBagStatus; the password shows as null when
     * unset and as '******' for any other value, even an empty string.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberPwd=" + (memberPwd == null ? "null" : "'******'") +
                ", memberPhoto='" + memberPhoto + '\'' +
                ", loginDay=" + loginDay +
                ", listenTime=" + listenTime +
                ", memberSex=" + memberSex +
                ", whiteVip=" + whiteVip +
                ", yellowVip=" + yellowVip +
                ", registerTime='" + registerTime + '\'' +
                ", wifiInternetEnable=" + wifiInternetEnable +
                ", noWifiListenQuality=" + noWifiListenQuality +
                ", wifiListenQuality=" + wifiListenQuality +
                ", downloadQuality=" + downloadQuality +
                ", listenAndStorage=" + listenAndStorage +
                ", autoPlay=" + autoPlay +
                ", rotateEnable=" + rotateEnable +
                ", notifyEnable=" + notifyEnable +
                '}';
    }

    @Override
    public void save() throws DbException {
        // Any DbException from the save propagates to the caller unchanged.
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... updateColumnNames) throws DbException {
        // With no names given, every mapped column is written. For example, update() rewrites the
        // whole row, while update(COL_CITY, COL_SIGNATURE) writes only those two.
        if(updateColumnNames == null || updateColumnNames.length == 0){
            DataBaseCreator.create().update(this, WhereBuilder.b(COL_MEMBER_ID,"=",memberId));
        }else{
            DataBaseCreator.create().update(this,WhereBuilder.b(COL_MEMBER_ID,"=",memberId),updateColumnNames);
        }

        // Returns true whenever no exception was thrown, whether or not any row matched; failure
        // is reported only through DbException.
        return true;
    }
}
