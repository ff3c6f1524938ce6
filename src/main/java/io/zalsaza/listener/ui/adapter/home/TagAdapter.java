package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags of one label group in a FlowTagLayout. Tags whose name is among the select contents start
 * selected (FlowTagLayout asks through OnInitSelectedPosition when it builds the tags).
 */
public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private final Set<String> mSelectContents = new HashSet<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Comma-separated names of the tags to mark as selected; call before onlyAddAll.
     */
    public void setSelectContents(String contents) {
        mSelectContents.clear();
        if (!TextUtils.isEmpty(contents)) {
            mSelectContents.addAll(Arrays.asList(contents.split(",")));
        }
    }

    /**
     * Makes datas the tags of this layout. A row that is bound again with the same items keeps
     * its tags and whatever the user selected; other items rebuild the tags.
     */
    public void onlyAddAll(List<T> datas) {
        List<T> items = datas == null ? new ArrayList<T>() : datas;
        if (sameItems(items)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(items);
        notifyDataSetChanged();
    }

    private boolean sameItems(List<T> items) {
        if (items.size() != mDataList.size() || items.isEmpty()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != mDataList.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return mSelectContents.contains(getText(mDataList.get(position)));
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
        tv.setText(getText(mDataList.get(position)));
        // Selected tags turn blue; FlowTagLayout sets the selected state.
        tv.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFFFFFF, 0xFF666666}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(0xFF2D8CF0, 0xFF2D8CF0));
        background.addState(new int[]{}, roundRect(0xFFFFFFFF, 0xFFCCCCCC));
        tv.setBackground(background);
        return tv;
    }

    private String getText(T item) {
        if (item instanceof SongSheetClassifyInfo.ChildsBean) {
            return ((SongSheetClassifyInfo.ChildsBean) item).getTypeName();
        }
        return String.valueOf(item);
    }

    private GradientDrawable roundRect(int fill, int stroke) {
        float density = mContext.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(Math.max(1, (int) density), stroke);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                mContext.getResources().getDisplayMetrics()));
        return drawable;
    }
}
