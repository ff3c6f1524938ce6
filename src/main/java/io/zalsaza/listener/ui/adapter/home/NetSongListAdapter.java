/*
 * Binds network songs with tap-to-play and a per-row menu. Tapping a row plays the adapter's whole
 * data list as the queue, starting at that row. The menu button opens a MusicMenuDialog whose
 * callback for id 5 removes the song from the player queue and from this list.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.util.ListenerUtil;

public class NetSongListAdapter extends BaseRecycleViewAdapter<SongInfo> {
    /**
     * Holds the dialog opened most recently; each menu tap replaces it.
     */
    MusicMenuDialog musicMenuDialog;
    public NetSongListAdapter(Context context) {
        super(context, R.layout.item_recommand_album_song);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongInfo item) {
        helper.setVisible(R.id.item_song_recommend_ranknum, false);
        helper.setText(R.id.item_song_recommend_songtitle, item.getSongName());
        // Shows only the first singer. An empty singer list makes get(0) throw during bind.
        helper.setText(R.id.item_song_recommend_singer, item.getSingers().get(0).getSingerName());
        helper.addOnClickListener(R.id.music_item_menu);
        helper.setVisible(R.id.song_charge, item.getSongCharge() == 1);
        helper.setOnClickListener(R.id.music_item_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicMenuDialog = new MusicMenuDialog(context);
                musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                    @Override
                    public void onCallback(View view, int id) {
                        switch (id) {
                            case 5: //删除列表
                                MusicPlayer.removeFromQueue(item.getSongId());
                                // The position is read when the callback fires, not at bind time,
                                // so it reflects where the row sits at that moment.
                                getData().remove(helper.getAdapterPosition());
                                notifyItemRemoved(helper.getAdapterPosition());
                                break;

                        }
                    }
                });

                // The dialog receives the full data list and the row's current position.
                musicMenuDialog.showByMusicTable(getData(), helper.getAdapterPosition());

            }
        });
        helper.setOnClickListener(R.id.layout_songs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start index is read at click time, so rows removed before it still map to
                // the correct song.
                MusicPlayer.playAll(mContext, NetSongListAdapter.this.getData(), helper.getAdapterPosition(), -1, ListenerUtil.IdType.Net, false);
            }
        });
    }
}
