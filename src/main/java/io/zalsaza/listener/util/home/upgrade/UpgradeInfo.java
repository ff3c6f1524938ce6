/*
 * Holds one upgrade offer: the offered version code, where to download the package, an HTML
 * description of the changes, and whether the upgrade is forced (isCoerce == 1).
 */
package io.zalsaza.listener.util.home.upgrade;

/**
 * 版本升级信息
 */
public class UpgradeInfo {

    /**
     * 版本号（versionCode）
     */
    private int appVersion;
    /**
     * 安装包地址
     */
    private String appUrl;
    /**
     * 更新说明（html）
     */
    private String appDesc;
    /**
     * 1 为强制升级
     */
    public int isCoerce;

    public UpgradeInfo() {
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppDesc() {
        return appDesc;
    }
}
