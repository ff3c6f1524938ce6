/*
 * Lists song sheets with a checkbox that allows a single selection. mCurrentSheetId holds the
 * catalog id of the checked sheet, and callers read it through the getter. Checking a box stores
 * that id and redraws every row, so every other box unchecks.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;

public class MySongListAdapter extends BaseRecycleViewAdapter<SongSheetInfo> {
    public MySongListAdapter(Context context) {
        super(context, R.layout.item_mine_myorder);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SongSheetInfo info) {
        try {
            helper.setText(R.id.mine_songorder_title,info.getCatalogName() );
            helper.setText(R.id.mine_songorder_songnum,info.getSongNum() +"首" );
            helper.addOnClickListener(R.id.layout);
            // The old listener is removed before setChecked. Otherwise a recycled holder would
            // fire its previous listener with the sheet it showed before.
            helper.setOnCheckedChangeListener(R.id.checkbox, null);
            helper.setChecked(R.id.checkbox, mCurrentSheetId != null && mCurrentSheetId.equals(info.getCatalogId()));
            helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking does nothing, so the stored id stays until another sheet is
                    // checked.
                    if(isChecked){
                        mCurrentSheetId=info.getCatalogId();
                        notifyDataSetChanged();
                    }
                }
            });
            Glide.with(mContext)
                    .load(info.getCatalogPhoto())
                    .placeholder(R.drawable.scangpian_bj)
                    .into((ImageView) helper.getView(R.id.mine_songorder_image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Null until a sheet is checked. While it is null, every checkbox is bound unchecked.
      */
     String mCurrentSheetId;

    public String getmCurrentSheetId() {
        return mCurrentSheetId;
    }
}
