/*
 * Plain area record: id, name, prefix code and code, all strings.
 */
package io.zalsaza.listener.netapi.bean;

public class AddressInfos {

    public String areaId;
    public String areaName;
    public String areaPrefixCode;
    public String areaCode;
}
