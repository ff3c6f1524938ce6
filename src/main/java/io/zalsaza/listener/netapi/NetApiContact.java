package io.zalsaza.listener.netapi;

public class NetApiContact {

    public static final String HOST = "http://203.0.113.10:80/HeroPlatform/";
}
