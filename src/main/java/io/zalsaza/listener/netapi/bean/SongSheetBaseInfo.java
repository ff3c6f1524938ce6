/*
 * Holds a song sheet's summary as a mutable bean: catalog id, name and photo, and member id, name
 * and photo as strings, plus playNum as an int. Each has a plain getter and setter that store
 * values unchanged, with no checks on null or empty input.
 */
package io.zalsaza.listener.netapi.bean;

public class SongSheetBaseInfo {
    private String memberId;
    private String catalogId;
    private String catalogName;
    private String catalogPhoto;
    /**
     * playNum is a primitive, so it reads 0 until set and can never be null.
     */
    private int playNum;
    private String memberName;
    private String memberPhoto;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogPhoto() {
        return catalogPhoto;
    }

    public void setCatalogPhoto(String catalogPhoto) {
        this.catalogPhoto = catalogPhoto;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    /**
     * Prints catalogId before memberId, the reverse of their declaration order; the other fields
     * follow declaration order, with strings quoted and playNum bare.
     */
    @Override
    public String toString() {
        return "SongSheetBaseInfo{" +
                "catalogId='" + catalogId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", catalogPhoto='" + catalogPhoto + '\'' +
                ", playNum=" + playNum +
                ", memberName='" + memberName + '\'' +
                ", memberPhoto='" + memberPhoto + '\'' +
                '}';
    }
}
