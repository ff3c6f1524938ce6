/*
 * Keeps a single shared wrapper around the default SharedPreferences, created lazily on first
 * request, and reads display settings from it.
 */
package io.zalsaza.listener.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.zalsaza.listener.ListenerApp;

/**
 * description:界面显示相关的设置  <br>
 */

public class PreferencesUtility {

    private static final String KEY_ALBUMS_IN_GRID = "albums_in_grid";

    /**
     * Created once and then reused. Because it is built from an application Context, holding it
     * statically does not retain any Activity.
     */
    private static PreferencesUtility sInstance;

    private SharedPreferences mPreferences;

    private PreferencesUtility(Context context) {
        // The default preferences file, so values written there by other code, such as a settings
        // screen, are read here.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * context 可为空（适配器构造时可能还没有 Context），此时用 Application
     */
    public static synchronized PreferencesUtility getInstance(Context context) {
        // The method is synchronized, so concurrent first calls cannot build two instances. Every
        // later call ignores its argument and returns the existing instance.
        if (sInstance == null) {
            // getApplicationContext keeps a short-lived Context from being held statically. A null
            // argument falls back to the app's Application.
            Context appContext = context != null ? context.getApplicationContext() : ListenerApp.getApplication();
            sInstance = new PreferencesUtility(appContext);
        }
        return sInstance;
    }

    /**
     * 专辑是否按网格显示，默认列表
     */
    public boolean isAlbumsInGrid() {
        // Returns false when the key was never written.
        return mPreferences.getBoolean(KEY_ALBUMS_IN_GRID, false);
    }
}
