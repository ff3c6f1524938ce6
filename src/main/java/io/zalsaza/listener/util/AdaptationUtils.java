package io.zalsaza.listener.util;

/**
 * description:适配工具类  <br>
 * （1）是否开启Log打印
 */

public class AdaptationUtils {

    /**
     * 调试模式  <br>
     * 关闭为false, 面向用户  <br>
     * 开启ture, 面向开发者
     */
    public static final boolean isDebug = true;
}
