/*
 * Binds song-sheet rows in a picker where each row shows the sheet's cover, name and song count,
 * plus a checkbox. The sheet whose catalog id matches currentId shows as checked, and clicks on
 * the checkbox and on the row layout are reported through the adapter's child-click listener.
 * Callers set or read the marked sheet through setCurrentId and getCurrentId.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;

public class AddSongToSheetAdapter extends BaseRecycleViewAdapter<SongSheetInfo> {

    String currentId = null;

    public AddSongToSheetAdapter(Context context) {
        super(context,R.layout.item_mine_myorder);
    }
    @Override
    protected void convert(BaseViewHolder helper, SongSheetInfo info) {
        try {
            // The checkbox and the row layout are both registered, so a tap on either reaches the
            // adapter's child-click listener.
            helper.addOnClickListener(R.id.checkbox);
        helper.setText(R.id.mine_songorder_title,info.getCatalogName());
        // A unit suffix is appended after the numeric song count.
        helper.setText(R.id.mine_songorder_songnum,info.getSongNum()+"首");
            helper.addOnClickListener(R.id.layout);
            helper.setVisible(R.id.checkbox,true);
        Glide.with(mContext).load(info.getCatalogPhoto())
                .placeholder(R.drawable.scangpian_bj).into((ImageView)helper.getView(R.id.mine_songorder_image));

            // Each bind sets the checkbox state explicitly, so a recycled row never keeps a stale
            // check from another sheet.
            if(currentId.equals(info.getCatalogId())){
                helper.setChecked(R.id.checkbox,true);
            }else{
                helper.setChecked(R.id.checkbox,false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCurrentId(String id){
        currentId = id;
    }
    public String getCurrentId(){
        return currentId;
    }
}
