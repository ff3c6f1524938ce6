package io.zalsaza.listener;

/**
 * Android manifest 中声明的权限常量.
 */
public final class Manifest {
    /**
     * 权限
     */
    public static final class permission {
        /**
         * 权限
         */
        public static final String JPUSH_MESSAGE = "com.duonaomusicplayer.permission.JPUSH_MESSAGE";
    }
}
