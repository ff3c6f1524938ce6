/*
 * Binds song search results to rows that show the title and description, with the rank number
 * hidden. Tapping a row starts playback of the whole result list. The menu button is left to the
 * host fragment's child-click listener.
 */
package io.zalsaza.listener.ui.activity.search.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;
import io.zalsaza.listener.util.ListenerUtil;

/***
 * 歌曲适配器
 */

public class SearchSongAdapter extends BaseRecycleViewAdapter<SearchResultInfo.ResultBean.RowsBean> {
    public SearchSongAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchResultInfo.ResultBean.RowsBean item) {
        helper.setVisible(R.id.item_song_recommend_ranknum, false);
        helper.setText(R.id.item_song_recommend_songtitle, item.getSongName());
        helper.setText(R.id.item_song_recommend_singer, item.getSongDesc());

        // Registers the menu button so that the fragment's item-child click listener receives its
        // taps.
        helper.addOnClickListener(R.id.music_item_menu);

        // The position is read at tap time, not at bind time, so it stays correct after the
        // fragment removes earlier rows without rebinding these ones.
        helper.setOnClickListener(R.id.layout_songs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击播放
                MusicPlayer.playAll(mContext, getData(), helper.getAdapterPosition(), -1, ListenerUtil.IdType.Net, false);
            }
        });
    }

}
