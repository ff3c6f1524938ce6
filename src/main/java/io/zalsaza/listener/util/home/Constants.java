/*
 * Declares shared string keys named for a timer switch, its start time and a custom time.
 */
package io.zalsaza.listener.util.home;

public class Constants {
    public static final String KEY_TIMER_SWITCH = "key_timer_switch";
    public static final String KEY_TIMER_START_TIME = "key_timer_start_time";
    public static final String KEY_CUSTOM_TIME = "key_custom_time";
}
