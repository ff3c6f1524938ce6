/*
 * Lists recently played songs as a title plus an artist-album line. Tapping a row plays the whole
 * list from that row, using an ID array cached when the data is set.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

public class RecentPlayAdapter extends BaseRecycleViewAdapter<Song> {
    /**
     * Song IDs in list order. In this class only setNewData reassigns it.
     */
    long[] mSongIds;


    public RecentPlayAdapter(Context context) {
        super(context, R.layout.item_recentplay);
    }

    @Override
    public void setNewData(@Nullable List<Song> data) {
        super.setNewData(data);
        mSongIds = getSongIds();
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.item_recentplay_songtitle, item.title);
        helper.setText(R.id.item_recentplay_singer, item.artistName + "-" + item.albumName);
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts 100 ms after the tap and reads the row position at that time.
                // With ids 7 and 3, tapping the second row plays the array from index 1, which is
                // song 3.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicPlayer.playAll(mContext, mSongIds, helper.getAdapterPosition(), -1, ListenerUtil.IdType.NA, false);
                    }
                }, 100);
            }
        });
    }

    /**
     * Copies each song's id in list order, so index i matches adapter position i.
     */
    public long[] getSongIds() {

        int songNum = getData().size();
        long[] ret = new long[songNum];

        for (int i = 0; i < songNum; i++) {
            ret[i] = getData().get(i).id;
        }
        return ret;
    }
}
