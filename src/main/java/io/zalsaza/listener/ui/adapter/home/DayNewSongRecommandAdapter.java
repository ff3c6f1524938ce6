/*
 * Binds recommended new songs: each row shows title, first singer and a charge marker, and hides
 * the rank number. A tap on the row plays the whole current list from the tapped song, and the
 * menu icon goes to the adapter's child-click listener.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.ListenerUtil;

public class DayNewSongRecommandAdapter extends BaseRecycleViewAdapter<SongInfo> {

    public DayNewSongRecommandAdapter(Context context) {
        super(context, R.layout.item_recommand_album_song);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongInfo item) {

        helper.setVisible(R.id.item_song_recommend_ranknum,false);
        helper.setText(R.id.item_song_recommend_songtitle,item.getSongName());
        // Only the first singer is shown; get(0) needs at least one singer in the list.
        helper.setText(R.id.item_song_recommend_singer,item.getSingers().get(0).getSingerName());
        // The charge marker is visible only when songCharge is exactly 1.
        helper.setVisible(R.id.song_charge,item.getSongCharge()==1?true:false);
        helper.addOnClickListener(R.id.music_item_menu);

        helper.setOnClickListener(R.id.layout_songs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than at bind time, so playback
                // starts at the right song even after rows have shifted. The full adapter list is
                // handed to the player.
                MusicPlayer.playAll(mContext, getData(), helper.getAdapterPosition(), -1, ListenerUtil.IdType.Net, false);
            }
        });
    }
}
