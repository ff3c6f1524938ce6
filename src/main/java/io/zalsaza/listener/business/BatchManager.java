/*
 * Hands a song list to the batch page. doBatch copies the list into the shared singleton, clears
 * each song's check mark and starts DownloadMoreActivity for a result. That activity can read the
 * list back through getMusicItems. The list stays until the next doBatch or clear.
 */
package io.zalsaza.listener.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.home.DownloadMoreActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *音乐批量操作
 */
public class BatchManager {

    private static BatchManager mInstance = null;
    private List<SongInfo> mMusicItems = new ArrayList<>(3);
    public static final int TYPE_LATELY_PLAY = 1;

    private BatchManager() {

    }

    /**
     * Created lazily on the first call; every caller then shares one instance and its list.
     */
    public static BatchManager getInstance() {
        if (mInstance == null) {
            mInstance = new BatchManager();
        }
        return mInstance;
    }

    public static void testView(View icon, View content) {
        icon.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * 打开批量操作页面
     *
     * @param type 类型, 如 TYPE_LATELY_PLAY
     */
    public void doBatch(Activity activity, List<SongInfo> mLoved, int type) {
        // The old list is always dropped, so a null input opens the page with an empty list.
        mMusicItems.clear();
        if (mLoved != null) {
            mMusicItems.addAll(mLoved);

            for (SongInfo object : mLoved) {
                object.isCheck = false;
            }
        }

        Intent intent = new Intent(activity, DownloadMoreActivity.class);
        intent.putExtra("type", type);
        // The result comes back to the calling activity with request code 10086.
        activity.startActivityForResult(intent, 10086);
    }

    public void doBatch(Activity activity, List<SongInfo> mLoved) {
        doBatch(activity, mLoved, 0);
    }

    public List<SongInfo> getMusicItems() {
        return mMusicItems;
    }

    public void clear() {
        mMusicItems.clear();
    }

}
