/*
 * Supplies theme-related visuals: a default album drawable, the theme's accent color with a
 * resource color as fallback, and a fixed gray for covers whose palette yields no swatch. Every
 * method is static, and each call resolves its value again from the given Context.
 */
package io.zalsaza.listener.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import io.zalsaza.listener.R;

/**
 * description:主题相关的颜色和默认图  <br>
 */

public class ATEUtil {

    /**
     * 封面没有色样时用的背景色
     */
    private static final int DEFAULT_PALETTE_COLOR = Color.parseColor("#424242");

    /**
     * 默认专辑封面
     */
    public static Drawable getDefaultAlbumDrawable(Context context) {
        // Loads the drawable through ContextCompat on each call, using the given Context's
        // resources.
        return ContextCompat.getDrawable(context, R.drawable.scangpian_bj);
    }

    /**
     * 当前主题的 colorAccent，主题里没有时用 colorAccent 的默认值
     */
    public static int getThemeAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references, so value.data holds the final resolved value.
        // If the attribute is not defined in the theme, resolution fails and the fixed resource
        // color is returned instead.
        if (context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return ContextCompat.getColor(context, R.color.bule_toolbar);
    }

    /**
     * Returns the constant gray defined above whatever the Context or theme is.
     */
    public static int getThemeAlbumDefaultPaletteColor(Context context) {
        return DEFAULT_PALETTE_COLOR;
    }
}
