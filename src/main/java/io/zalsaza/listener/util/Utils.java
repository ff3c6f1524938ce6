/*
 * Collects stateless static helpers for size and number formatting, device and network identity,
 * phone-number checks, HTML stripping, asset reading, URL opening, and URL encoding. It also sizes
 * ListView and GridView heights so nested lists show every row, and converts px to sp. Helpers
 * that take a Context use it only for the call's duration and keep no state.
 */
package io.zalsaza.listener.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * description:通用工具类  <br>
 */

public class Utils {

    /**
     * 文件大小转成可读的字符串，如 1536 得到 "1.50K"，3145728 得到 "3.00M"
     */
    public static String FormetFileSize(long size) {
        // The pattern always shows two decimals; DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("0.00");
        // Values under 1024 are shown raw. For example, 1023 gives "1023B", while exactly 1024
        // falls to the next branch and gives "1.00K".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "M";
        } else {
            // Sizes of 1 GiB and larger all land here. For example, 2147483648 gives "2.00G", and
            // there is no larger unit.
            return df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
    }

    /**
     * 设备号。拿不到 IMEI（无权限或高版本系统）时用 ANDROID_ID，都没有时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Any exception from the telephony lookup, such as a SecurityException without permission,
        // is caught and leaves id null.
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string counts as missing too, so either case falls back to ANDROID_ID.
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: if both sources fail, the caller gets "".
        return id == null ? "" : id;
    }

    /**
     * 是否为大陆手机号：1 开头共 11 位，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        // A null input returns false instead of throwing. "13812345678" matches, while
        // "12812345678" fails on its second digit and a 10-digit number fails on length.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 保留两位小数，如 29.7 得到 "29.70"
     */
    public static String doubleToString(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 去掉 html 的 script、style 和标签，返回其中的文字
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // The lazy [\s\S]*? also spans newlines and stops at the first closing tag, so separate
        // blocks are removed one by one.
        String script = "<script[^>]*?>[\\s\\S]*?</script>";
        String style = "<style[^>]*?>[\\s\\S]*?</style>";
        String html = "<[^>]+>";
        // Script and style blocks are removed whole before the generic tag pass. Otherwise only
        // their tags would go and their code would remain as text.
        htmlStr = Pattern.compile(script, Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        htmlStr = Pattern.compile(style, Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        htmlStr = Pattern.compile(html, Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        // For example, "<p>a&nbsp;b</p>" becomes "a b". Other entities such as &amp; are left as
        // they are.
        return htmlStr.replace("&nbsp;", " ").trim();
    }

    /**
     * 读 assets 下的文本文件（UTF-8），读不到时返回 null
     */
    public static String readAssetsTxt(Context context, String fileName) {
        // Declared outside the try so the finally block can close whatever was opened.
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; otherwise only the len bytes actually read are
            // copied.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is decoded at once, so a multi-byte character split across two buffer
            // reads is still decoded correctly.
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset or read error returns null, so callers must check for it.
            return null;
        } finally {
            // The stream is closed even when reading fails; a failure during close is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用浏览器打开网址
     */
    public static void startUrl(Context context, String url) {
        // Throws ActivityNotFoundException if no installed app handles the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 嵌在滚动布局里的 ListView 按全部子项撑开高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // With no adapter there is nothing to measure, and the height is left unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for every position, so the
            // cost grows with the item count.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
            // without a width constraint.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n items have n-1 dividers, and max keeps an empty adapter from subtracting one divider.
        // For example, 3 items of 100px with a 2px divider and no padding give 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * GridView 按全部行撑开高度
     */
    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        // Delegates to setGridViewHeight so grids can be passed under the same method name.
        setGridViewHeight(gridView);
    }

    /**
     * 嵌在滚动布局里的 GridView 按行数撑开高度，每行取该行第一个子项的高度
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Keeps the step at least 1, so the loop always advances even if the reported column count
        // is below 1.
        int columns = Math.max(1, gridView.getNumColumns());
        int totalHeight = 0;
        int rows = 0;
        // Only the first item of each row is measured. For example, 7 items in 3 columns measure
        // positions 0, 3 and 6, giving 3 rows.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
            rows++;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Vertical spacing lies between rows, so there is one fewer gap than rows.
        params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(0, rows - 1)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /**
     * 当前网络类型："wifi"、"mobile"，无网络时为 ""
     */
    @SuppressLint("MissingPermission")
    public static String getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected also returns "".
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi is reported as "mobile".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return "mobile";
    }

    /**
     * 把地址中的非 ASCII 字符按 UTF-8 转成 %XX，ASCII 字符不变
     */
    public static String toUtf8String(String s) {
        // Null passes through unchanged.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // ASCII characters, including spaces and reserved characters such as '?', are copied
            // without escaping.
            if (c < 128) {
                sb.append(c);
            } else {
                // 代理对要和下一个字符一起编码
                int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
                // For example, "é" encodes to two UTF-8 bytes and gives "%C3%A9". An emoji's
                // surrogate pair gives four bytes.
                byte[] bytes = s.substring(i, end).getBytes(Charset.forName("UTF-8"));
                for (byte b : bytes) {
                    // Masking with 0xff turns the signed byte into 0 to 255, so it prints as two
                    // hex digits instead of a negative value.
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
                // Set to end-1 because the loop's i++ then lands just past the encoded character
                // or pair.
                i = end - 1;
            }
        }
        return sb.toString();
    }

    /**
     * px 转 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest integer for positive values. For
        // example, 31px at scaledDensity 2.0 gives 15.5 + 0.5 = 16.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
