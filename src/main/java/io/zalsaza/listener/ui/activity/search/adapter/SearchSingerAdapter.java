/*
 * Shows singer search results in a song-style row. The singer name goes in the title slot, the
 * song-only menu and count views are hidden, and the photo is loaded with a circular crop into the
 * artist image.
 */
package io.zalsaza.listener.ui.activity.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;

/***
 * 歌手适配器
 */

public class SearchSingerAdapter extends BaseRecycleViewAdapter<SearchResultInfo.ResultBean.RowsBean> {
    public SearchSingerAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultInfo.ResultBean.RowsBean item) {
        helper.setVisible(R.id.song_more, false);
        helper.setText(R.id.song_name, item.getSingerName());
        helper.setVisible(R.id.song_count, false);
        // GlideCircleTransform crops the photo into a circle before it reaches the image view.
        Glide.with(mContext)
                .load(item.getSingerPhoto())
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.song_artist));
    }
}
