/*
 * Holds the header data of a song-sheet detail: its id, owner member id, description, name, photo
 * and a list of type entries. Most getters return their field unchanged, except getCatalogId,
 * which swaps null for an empty string. getLabelContent and getLabelIDs both walk the same
 * catalogTypes list and join the names or the ids of its entries into one comma-separated string.
 * Both the outer class and the nested CatalogTypesBean implement Serializable, so the whole
 * header, type list included, can be serialized together.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 歌单详情的头部的数据
 */
public class SongSheetDetailInfo implements Serializable{

    /**
     * Read through getCatalogId, which never returns null, unlike the other string getters here.
     */
    private String catalogId;
    private String memberId;
    private String catalogDesc;
    private String catalogName;
    private String catalogPhoto;
    /**
     * A null or empty list makes both join methods return an empty string.
     */
    private List<CatalogTypesBean> catalogTypes;

    public String getCatalogId() {
        // A null id comes back as "", so callers can concatenate or compare it without a null
        // check.
        return catalogId == null ? "" : catalogId;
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

    public String getCatalogDesc() {
        return catalogDesc;
    }

    public void setCatalogDesc(String catalogDesc) {
        this.catalogDesc = catalogDesc;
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

    public List<CatalogTypesBean> getCatalogTypes() {
        return catalogTypes;
    }

    public void setCatalogTypes(List<CatalogTypesBean> catalogTypes) {
        this.catalogTypes = catalogTypes;
    }

    /**
     * Joins the type names in list order, for example entries named "Pop" and "Rock" give
     * "Pop,Rock"; a null name is written as the text "null" by string concatenation.
     */
    public String getLabelContent(){
        String labelCont = "";
        if(catalogTypes != null && catalogTypes.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(CatalogTypesBean catalogTypesBean : catalogTypes){
                stringBuilder.append(catalogTypesBean.getSongTypeName() + ",");
            }
            // Drops the comma left after the last entry; the size check above guarantees at least
            // one comma is present, so the builder is never empty here.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            labelCont = stringBuilder.toString();
        }

        return labelCont;
    }

    /**
     * Same join as getLabelContent but over getSongTypeId, so entries with ids "3" and "7" give
     * "3,7", in the same order as the names.
     */
    public String getLabelIDs(){
        String labelCont = "";
        if(catalogTypes != null && catalogTypes.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(CatalogTypesBean catalogTypesBean : catalogTypes){
                stringBuilder.append(catalogTypesBean.getSongTypeId() + ",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            labelCont = stringBuilder.toString();
        }

        return labelCont;
    }

    @Override
    public String toString() {
        return "SongSheetDetailInfo{" +
                "catalogId='" + catalogId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", catalogDesc='" + catalogDesc + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", catalogPhoto='" + catalogPhoto + '\'' +
                ", catalogTypes=" + catalogTypes +
                '}';
    }

    /**
     * One type entry of a song sheet; the join methods above read its name and id.
     */
    public static class CatalogTypesBean implements Serializable{

        private String songTypeId;
        private String songTypeName;

        public String getSongTypeId() {
            return songTypeId;
        }

        public void setSongTypeId(String songTypeId) {
            this.songTypeId = songTypeId;
        }

        public String getSongTypeName() {
            return songTypeName;
        }

        public void setSongTypeName(String songTypeName) {
            this.songTypeName = songTypeName;
        }
    }
}
