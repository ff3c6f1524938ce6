/*
 * Binds an album's songs to numbered rows with name, description and a paid marker. Tapping a row
 * plays the album's song list from that row.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.ListenerUtil;

public class RecommandAlbumSongAdapter extends BaseRecycleViewAdapter<SongInfo> {

    public RecommandAlbumSongAdapter(Context context) {
        super(context, R.layout.item_recommand_album_song);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongInfo item) {
        helper.setText(R.id.item_song_recommend_songtitle, item.getSongName());
        helper.setText(R.id.item_song_recommend_singer, item.getSongDesc());
        // The paid marker is visible only when getSongCharge() returns 1.
        helper.setVisible(R.id.song_charge, item.getSongCharge() == 1);
        int position = helper.getAdapterPosition() + 1;
        // The rank is one-based and zero-padded below 10: position 0 shows "01", and position 9
        // shows "10".
        helper.setText(R.id.item_song_recommend_ranknum, "" + (position > 9 ? "" + position : "0" + position));
        // Taps on the menu icon go to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.music_item_menu);
        helper.setOnClickListener(R.id.layout_songs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts at once with this adapter's own data as the list, at the tapped
                // row's position.
                MusicPlayer.playAll(mContext, getData(), helper.getAdapterPosition(),
                        -1, ListenerUtil.IdType.Net, false);
            }
        });

    }

}
