/*
 * Binds song rows in a song-sheet detail list: the song name, the description, a more button
 * routed through the base adapter's child-click handling, and a paid marker.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;

/**
 * 歌单详情、歌曲列表
 */

public class SongsheetSonglistAdapter extends BaseRecycleViewAdapter<SongInfo> {

    public SongsheetSonglistAdapter(Context context) {
        super(context, R.layout.item_songsheetsonglist);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        helper.setText(R.id.item_songsheetsonglist_songtitle, item.getSongName());
        helper.setText(R.id.item_songsheetsonglist_singer, item.getSongDesc());
        helper.addOnClickListener(R.id.item_songsheetsonglist_more);
        // The marker is visible only when getSongCharge() equals 1, and any other value hides it.
        helper.setVisible(R.id.song_charge, item.getSongCharge() == 1);
    }
}
