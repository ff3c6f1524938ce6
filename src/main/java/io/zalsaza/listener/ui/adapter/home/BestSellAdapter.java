/*
 * Adapter for best-selling album rows that uses the item_bestsell layout and the empty-view
 * handling of BaseRecycleViewAdapter.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.iteminfo.AlbumSellInfo;

public class BestSellAdapter extends BaseRecycleViewAdapter<AlbumSellInfo> {
    public BestSellAdapter(Context context) {
        super(context,R.layout.item_bestsell);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumSellInfo item) {

    }
}
