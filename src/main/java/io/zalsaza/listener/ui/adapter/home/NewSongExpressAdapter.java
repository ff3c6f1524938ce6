/*
 * Binds new song express rows with the title, the song description in the singer line, and a
 * charge badge when songCharge is 1. The rank number is hidden. The menu button only registers a
 * child click, so the adapter's child click callback handles the tap.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;

public class NewSongExpressAdapter extends BaseRecycleViewAdapter<SongInfo> {

    public NewSongExpressAdapter(Context context) {
        super(context, R.layout.item_recommand_album_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        helper.setVisible(R.id.item_song_recommend_ranknum, false);
        helper.setText(R.id.item_song_recommend_songtitle, item.getSongName());
        helper.setText(R.id.item_song_recommend_singer, item.getSongDesc());
        helper.setVisible(R.id.song_charge, item.getSongCharge() == 1);
        helper.addOnClickListener(R.id.music_item_menu);


    }
}
