/*
 * Binds album search results to tiles, each showing the album name and a square cover image loaded
 * with Glide.
 */
package io.zalsaza.listener.ui.activity.search.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;
import io.zalsaza.listener.util.DensityUtil;

/***
 * 专辑适配器
 */

public class SearchAlbumAdapter extends BaseRecycleViewAdapter<SearchResultInfo.ResultBean.RowsBean> {
    int screenWidth;
    FrameLayout.LayoutParams layoutParams;

    public SearchAlbumAdapter(Context context, int id) {
        super(context, id);
        // Half the screen width. If the reported width is 1080, each cover is 540 by 540.
        screenWidth = DensityUtil.getScreenWidth(context) / 2;
        layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultInfo.ResultBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.image);
        // One LayoutParams instance is shared by every row, so changing it resizes all bound
        // covers.
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.desctrption, item.getAlbumName());
        // The singer line from the item layout is hidden for albums.
        helper.setVisible(R.id.singer_name, false);
        Glide.with(mContext)
                .load(item.getAlbumPhoto())
                .into(imageView);
    }
}
