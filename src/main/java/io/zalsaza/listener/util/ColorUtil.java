/*
 * Picks colors derived from a cover's palette. One method finds the swatch with the most pixels.
 * The other chooses black or white text to contrast with a background by its relative luminance.
 */
package io.zalsaza.listener.util;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;

/**
 * description:颜色工具  <br>
 */

public class ColorUtil {

    /**
     * 像素数最多的色样，没有时为 null
     */
    public static Palette.Swatch getMostPopulousSwatch(Palette palette) {
        Palette.Swatch mostPopulous = null;
        if (palette != null) {
            // A null palette skips the loop and yields null. An empty swatch list does the same.
            for (Palette.Swatch swatch : palette.getSwatches()) {
                // The comparison is strictly greater, so when two swatches tie on population the
                // first one met is kept.
                if (mostPopulous == null || swatch.getPopulation() > mostPopulous.getPopulation()) {
                    mostPopulous = swatch;
                }
            }
        }
        return mostPopulous;
    }

    /**
     * 与给定颜色对比明显的黑色或白色：浅色背景用黑，深色背景用白
     */
    public static int getBlackWhiteColor(int color) {
        // calculateLuminance returns 0 to 1. White gives 1.0, so the result is black. The gray
        // 0x424242 gives about 0.054, so the result is white.
        return ColorUtils.calculateLuminance(color) >= 0.5 ? Color.BLACK : Color.WHITE;
    }
}
