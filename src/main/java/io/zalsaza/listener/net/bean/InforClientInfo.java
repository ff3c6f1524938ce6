/*
 * Nested bean tree for a response whose data holds a stop time and a list of info entries, each of
 * which can carry a nested record describing a singer. Every field is private behind a getter and
 * setter that read or write it with no checks or conversion. Dates and times stay strings, and a
 * field never set keeps its Java default: null for objects and zero for the int flags.
 */
package io.zalsaza.listener.net.bean;

import java.util.List;

public class InforClientInfo extends BaseResponse{

    /**
     * Payload beneath the inherited success and msg fields; it stays null until set, so read it
     * only after checking for null.
     */
    private DataBean data;

    /**
     * Returns the stored bean itself, not a copy, so a caller that changes it changes this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload holder: a stop time kept as an unparsed string and the list of info entries.
     */
    public static class DataBean {

        /**
         * Raw text as received; turning it into a time value is left to the caller.
         */
        private String stopTime;
        /**
         * Can be null as well as empty; getInforList hands back this same list, so edits to it
         * show in the bean.
         */
        private List<InforListBean> inforList;

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public List<InforListBean> getInforList() {
            return inforList;
        }

        public void setInforList(List<InforListBean> inforList) {
            this.inforList = inforList;
        }

        /**
         * One info entry with its id, title, date, type, content, two link fields and an optional
         * nested target.
         */
        public static class InforListBean {

            private String infoId;
            private String infoTitle;
            /**
             * Kept as a string; nothing here parses or orders entries by it.
             */
            private String infoDate;
            private String infoType;
            /**
             * An int flag here, while InforClientInfo1 holds isOut as a string; it reads zero when
             * never set.
             */
            private int isOut;
            /**
             * Free string with no fixed set of allowed values checked here.
             */
            private String linkType;
            /**
             * Nested singer record; null when the entry has none, so check before reading its
             * fields.
             */
            private TargetBean target;
            private String infoContent;

            public String getInfoId() {
                return infoId;
            }

            public void setInfoId(String infoId) {
                this.infoId = infoId;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public void setInfoTitle(String infoTitle) {
                this.infoTitle = infoTitle;
            }

            public String getInfoDate() {
                return infoDate;
            }

            public void setInfoDate(String infoDate) {
                this.infoDate = infoDate;
            }

            public String getInfoType() {
                return infoType;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public int getIsOut() {
                return isOut;
            }

            public void setIsOut(int isOut) {
                this.isOut = isOut;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public TargetBean getTarget() {
                return target;
            }

            public void setTarget(TargetBean target) {
                this.target = target;
            }

            public String getInfoContent() {
                return infoContent;
            }

            public void setInfoContent(String infoContent) {
                this.infoContent = infoContent;
            }

            /**
             * Singer record inside an entry: id, several name forms, sex, area, type, photo and
             * banner images, publish time and creation date as strings, and two int flags.
             */
            public static class TargetBean {

                private String createDate;
                /**
                 * Both int flags read zero when never set, which a caller cannot tell apart from
                 * an explicit zero.
                 */
                private int isHide;
                private int publishStatus;
                private String publishTime;
                private String singerArea;
                private String singerBanner;
                /**
                 * Several letter forms of the name sit side by side; no accessor derives one from
                 * another, so each has to be set on its own.
                 */
                private String singerFirstLetter;
                private String singerFullLetter;
                private String singerId;
                private String singerLetter;
                /**
                 * Stored as given; nothing here lowercases singerName to fill it.
                 */
                private String singerLowerName;
                private String singerName;
                private String singerPhoto;
                private String singerSex;
                private String singerType;

                /**
                 * The accessors below follow no particular order relative to the fields; each only
                 * reads or writes its one field.
                 */
                public String getSingerId() {
                    return singerId;
                }

                public void setSingerId(String singerId) {
                    this.singerId = singerId;
                }

                public String getSingerName() {
                    return singerName;
                }

                public void setSingerName(String singerName) {
                    this.singerName = singerName;
                }

                public String getSingerLetter() {
                    return singerLetter;
                }

                public void setSingerLetter(String singerLetter) {
                    this.singerLetter = singerLetter;
                }

                public String getSingerSex() {
                    return singerSex;
                }

                public void setSingerSex(String singerSex) {
                    this.singerSex = singerSex;
                }

                public String getSingerArea() {
                    return singerArea;
                }

                public void setSingerArea(String singerArea) {
                    this.singerArea = singerArea;
                }

                public String getSingerPhoto() {
                    return singerPhoto;
                }

                public void setSingerPhoto(String singerPhoto) {
                    this.singerPhoto = singerPhoto;
                }

                public String getSingerBanner() {
                    return singerBanner;
                }

                public void setSingerBanner(String singerBanner) {
                    this.singerBanner = singerBanner;
                }

                public String getSingerType() {
                    return singerType;
                }

                public void setSingerType(String singerType) {
                    this.singerType = singerType;
                }

                public int getPublishStatus() {
                    return publishStatus;
                }

                public void setPublishStatus(int publishStatus) {
                    this.publishStatus = publishStatus;
                }

                /**
                 * Publish time is a string, like createDate, and is never parsed here.
                 */
                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }

                public String getSingerFullLetter() {
                    return singerFullLetter;
                }

                public void setSingerFullLetter(String singerFullLetter) {
                    this.singerFullLetter = singerFullLetter;
                }

                public String getSingerFirstLetter() {
                    return singerFirstLetter;
                }

                public void setSingerFirstLetter(String singerFirstLetter) {
                    this.singerFirstLetter = singerFirstLetter;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public int getIsHide() {
                    return isHide;
                }

                public void setIsHide(int isHide) {
                    this.isHide = isHide;
                }

                public String getSingerLowerName() {
                    return singerLowerName;
                }

                public void setSingerLowerName(String singerLowerName) {
                    this.singerLowerName = singerLowerName;
                }
            }
        }
    }
}
