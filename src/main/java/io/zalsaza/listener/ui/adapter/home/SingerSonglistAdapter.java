/*
 * Binds song rows on a singer detail page, showing each song's name and description and marking
 * paid songs.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;

/**
 * 歌手详情、歌曲列表
 */

public class SingerSonglistAdapter extends BaseRecycleViewAdapter<SongInfo> {
    public SingerSonglistAdapter(Context context) {
        super(context, R.layout.item_singersonglist);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        helper.setText(R.id.singersonglist_songname,item.getSongName());
        helper.setText(R.id.singersonglist_song_singer,item.getSongDesc());
        // Registers the more button with the base adapter's child-click handling, so its taps are
        // reported apart from the row click.
        helper.addOnClickListener(R.id.singersonglist_more);
        // The charge marker shows only when getSongCharge() is exactly 1.
        helper.setVisible(R.id.song_charge,item.getSongCharge()==1);
    }
}
