package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.ListenerUtil;

/**
 * Collected songs, on the local song row layout. Tapping a row plays the whole list from it;
 * the more button goes to the adapter's child-click listener (the song menu).
 */
public class MyCollectionMuiscAdapter extends BaseRecycleViewAdapter<SongInfo> {

    public MyCollectionMuiscAdapter(Context context) {
        super(context, R.layout.item_localsong);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SongInfo item) {
        helper.setText(R.id.song_name, item.getSongName());
        helper.setText(R.id.song_sing, item.getSongDesc());
        helper.addOnClickListener(R.id.song_more);
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.playAll(mContext, getData(), helper.getAdapterPosition(), -1, ListenerUtil.IdType.Net, false);
            }
        });
    }
}
