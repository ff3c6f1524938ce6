/*
 * Binds song-list catalog search results as square tiles that show the catalog name and cover
 * photo.
 */
package io.zalsaza.listener.ui.activity.search.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;
import io.zalsaza.listener.util.DensityUtil;

/***
 * 歌曲目录适配器
 */

public class SearchSongCatalogAdapter extends BaseRecycleViewAdapter<SearchResultInfo.ResultBean.RowsBean> {
    int screenWidth;
    LinearLayout.LayoutParams layoutParams;

    public SearchSongCatalogAdapter(Context context, int id) {
        super(context, id);
        // Each tile's root is half the screen wide and equally tall, so a reported width of 720
        // gives 360 by 360.
        screenWidth = DensityUtil.getScreenWidth(context) / 2;
        layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultInfo.ResultBean.RowsBean item) {
        helper.setText(R.id.desctrption, item.getCatalogName());
        LinearLayout frameLayout = helper.getView(R.id.viewroot);
        // The same LayoutParams object is set on every row's root layout, so all tiles share one
        // size.
        frameLayout.setLayoutParams(layoutParams);
        Glide.with(context).load(item.getCatalogPhoto()).into((ImageView) helper.getView(R.id.image));
    }
}
