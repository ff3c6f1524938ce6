package io.zalsaza.listener.netapi;

public class NetApiContact {

    /**
     * 服务器地址. The system property "listener.server" replaces it where one is set (a host pointing
     * the app at a server of its own); otherwise it is the address the app was built with.
     */
    public static final String SERVER = System.getProperty("listener.server", "http://203.0.113.10:80");

    public static final String HOST = SERVER + "/HeroPlatform/";
}
