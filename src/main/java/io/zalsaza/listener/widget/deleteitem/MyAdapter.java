/*
 * RecyclerView adapter that shows song sheets, each row with title, song count, cover image and a
 * checkbox. It keeps its own list, refilled by setData and shortened by removeItem. Rows whose
 * sheet id equals mCurrentSheetId show checked; checking a box stores that row's id and rebinds
 * every row, so all other boxes uncheck.
 */
package io.zalsaza.listener.widget.deleteitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own copy; callers' lists are copied in, never kept.
     */
    private ArrayList<SongSheetInfo> mList = new ArrayList<SongSheetInfo>(2);
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null means no row shows checked.
     */
    String mCurrentSheetId;

    public MyAdapter(Context context, ArrayList<SongSheetInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setData(List<SongSheetInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public SongSheetInfo getItem(int positon) {
        return mList.get(positon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_mine_myorder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder helper = (BaseViewHolder) holder;
        try {
            final SongSheetInfo info = mList.get(position);
            helper.setText(R.id.mine_songorder_title, info.getCatalogName());
            helper.setText(R.id.mine_songorder_songnum, info.getSongNum() + "首");
            helper.addOnClickListener(R.id.layout);
            CompoundButton checkBox = (CompoundButton) helper.getView(R.id.checkbox);
            // Clears the recycled view's old listener first, so setChecked below does not fire it
            // for a previous row.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(mCurrentSheetId != null && mCurrentSheetId.equals(info.getCatalogId()));
            helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking changes nothing, so a checked row stays selected until another is
                    // checked.
                    if (isChecked) {
                        // remember the checked sheet and refresh all rows
                        mCurrentSheetId = info.getCatalogId();
                        notifyDataSetChanged();
                    }
                }
            });
            Glide.with(mContext).load(info.getCatalogPhoto()).placeholder(R.drawable.scangpian_bj).into((ImageView) helper.getView(R.id.mine_songorder_image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Position must be within the list, else remove throws; notifyItemRemoved updates just that
     * row instead of redrawing all.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }
}
