/*
 * Builds the whole sheet in code on first show: a rounded white box with the title, a one-pixel
 * divider and a ListView whose ItemAdapter draws each string of mContents as a 48dp row, then the
 * cancel row 8dp below; setUiBeforShow hides the title when it is null or empty.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * Stand-in for FlycoDialog's ActionSheetDialog, written for this app. A bottom sheet 95% of the
 * screen wide: a title row ("提示" unless the app sets one with setTitle), the
 * items as a list, and a separate "取消" button that dismisses. Tapping an item only calls the
 * OnOperItemClickL (position = index into items); the caller dismisses.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private static final int ITEM_COLOR = Color.parseColor("#44A2FF");
    private static final int LINE_COLOR = Color.parseColor("#D7D7D9");

    protected String[] mContents;
    protected String mTitle = "提示";
    protected TextView mTvTitle;
    protected ListView mLv;
    protected TextView mTvCancel;
    protected OnOperItemClickL mOnOperItemClickL;

    /**
     * In FlycoDialog this argument goes to the bottom dialog's show and dismiss animation; this
     * stub ignores it, and a null items array becomes an empty list.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mContents = items == null ? new String[0] : items;
        widthScale(0.95f);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title == null ? null : title.toString();
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        mOnOperItemClickL = l;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp(8));

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundRect(Color.WHITE));

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
        mTvTitle.setPadding(dp(10), dp(10), dp(10), dp(10));
        mTvTitle.setMinHeight(dp(48));
        box.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(LINE_COLOR);
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mLv = new ListView(mContext);
        mLv.setDivider(new ColorDrawable(LINE_COLOR));
        mLv.setDividerHeight(1);
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setVerticalScrollBarEnabled(false);
        mLv.setAdapter(new ItemAdapter());
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        // a long list scrolls inside at most 60% of the screen height
        int rows = mContents.length * (dp(48) + 1);
        int max = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6f);
        box.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rows > max ? max : ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(mContext);
        mTvCancel.setText("取消");
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextColor(ITEM_COLOR);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTvCancel.setTypeface(Typeface.DEFAULT_BOLD);
        mTvCancel.setBackground(roundRect(Color.WHITE));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelLp.topMargin = dp(8);
        root.addView(mTvCancel, cancelLp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mTitle == null || mTitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mContents.length;
        }

        @Override
        public Object getItem(int position) {
            return mContents[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ITEM_COLOR);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
                tv.setPadding(dp(10), 0, dp(10), 0);
                tv.setSingleLine(true);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
            tv.setText(mContents[position]);
            return tv;
        }
    }
}
