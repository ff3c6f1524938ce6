/*
 * Holds three strings about a singer (detail, basic and brief). Each is stored and returned
 * unchanged by its accessors and is null until set.
 */
package io.zalsaza.listener.netapi.bean;

public class SingerDetailInfo {
    private String singerDetail;
    private String singerBasic;
    private String singerBrief;

    public String getSingerDetail() {
        return singerDetail;
    }

    public void setSingerDetail(String singerDetail) {
        this.singerDetail = singerDetail;
    }

    public String getSingerBasic() {
        return singerBasic;
    }

    public void setSingerBasic(String singerBasic) {
        this.singerBasic = singerBasic;
    }

    public String getSingerBrief() {
        return singerBrief;
    }

    public void setSingerBrief(String singerBrief) {
        this.singerBrief = singerBrief;
    }

    /**
     * Prints the three strings quoted, in declaration order; the concatenation is split over
     * several lines but forms one expression.
     */
    @Override
    public String toString() {
        return "SingerDetailInfo{" +
                "singerDetail='" +
                singerDetail + '\'' +
                ", singerBasic='" + singerBasic + '\'' +
                ", singerBrief='" + singerBrief + '\'' +
                '}';
    }
}
