package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.mvp.model.Artist;

/**
 * Local singers, one name per row on the singer row layout. Row taps go to the adapter's item
 * click listener.
 */
public class LocalSingerAdapter extends BaseRecycleViewAdapter<Artist> {

    public LocalSingerAdapter(Context context) {
        super(context, R.layout.item_localsinger);
    }

    @Override
    protected void convert(BaseViewHolder helper, Artist item) {
        helper.setText(R.id.song_name, item.name);
        helper.setVisible(R.id.song_count, false);
        helper.setVisible(R.id.song_more, false);
    }
}
