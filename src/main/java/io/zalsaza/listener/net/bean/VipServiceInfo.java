/*
 * Response whose data holds two text fields, vipInfo and musicBagInfo, each read through its
 * getter and null when absent.
 */
package io.zalsaza.listener.net.bean;

public class VipServiceInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vipInfo;
        private String musicBagInfo;

        public String getVipInfo() {
            return vipInfo;
        }

        public String getMusicBagInfo() {
            return musicBagInfo;
        }
    }
}
