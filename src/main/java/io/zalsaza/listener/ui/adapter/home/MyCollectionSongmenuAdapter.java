/*
 * Binds saved song sheets as rows with name, song count and cover. Tapping a row opens the detail
 * screen for that sheet.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;

public class MyCollectionSongmenuAdapter extends BaseRecycleViewAdapter<SongSheetInfo>  {



    public MyCollectionSongmenuAdapter(Context context) {
        super(context, R.layout.item_mine_myorder);
    }


    @Override
    protected void convert(BaseViewHolder helper, final SongSheetInfo info) {
        // Any exception thrown while binding is printed and swallowed. The row then keeps whatever
        // was set before the failure.
        try {
            helper.setText(R.id.mine_songorder_title,info.getCatalogName() );
            // The count is shown as the number followed by a fixed suffix.
            helper.setText(R.id.mine_songorder_songnum,info.getSongNum() +"首" );
            helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SongSheetDetailActivity.open(mContext,info);
                }
            });
            // The placeholder drawable shows while the cover loads.
            Glide.with(mContext)
                    .load(info.getCatalogPhoto())
                    .placeholder(R.drawable.scangpian_bj)
                    .into((ImageView) helper.getView(R.id.mine_songorder_image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
