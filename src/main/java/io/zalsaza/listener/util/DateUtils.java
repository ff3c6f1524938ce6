package io.zalsaza.listener.util;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * description:时间工具类  <br>
 */

public class DateUtils {


    /**
     * 毫秒数 转 mm:ss 的字符串  <br>
     *
     * @param time 毫秒数，为0时返回"0"
     * @return mm:ss
     */
    public static String getSSS2mmss(int time) {
        String s;
        // Zero gives "0", not "00:00".
        if (time == 0) {
            s = "0";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Only minutes and seconds are printed, so hours are dropped: 65000 gives "01:05".
            s = formatter.format(time);
        }
        return s;
    }


}
