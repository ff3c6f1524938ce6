/*
 * Bottom share sheet that lays out entries, each a label over an icon, in one row, and reports
 * taps by index. setItems supplies labels, icons and the callback, and setTitle an optional
 * heading; both take effect only if set before onCreateView builds the view. Each entry is tagged
 * with its index, and onClick passes that index to the callback without closing the sheet.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.R;

/**
 * 底部分享菜单，每个条目显示文字和图标
 */
public class ShareDialog extends BottomBaseDialog<ShareDialog> implements View.OnClickListener {

    private View mRootView;
    private IShareCallback mCallback;

    private String mTitle;
    private String[] mContents;
    private int[] mImages;


    /**
     * Sends the entry's index tag to the callback; taps are ignored when none is set.
     */
    @Override
    public void onClick(View view) {
        if (mCallback != null) {
            mCallback.onCallback(view, (int) view.getTag());
        }
    }

    public void setTitle(String title){
        this.mTitle = title ;
    }


    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        mRootView = View.inflate(getContext(), R.layout.dialog_share, null);
        LinearLayout layout = (LinearLayout) mRootView.findViewById(R.id.layout);
        TextView title = (TextView) mRootView.findViewById(R.id.title);
        // The heading is replaced only by a non-empty title.
        if(!TextUtils.isEmpty(mTitle)) title.setText(mTitle);
        // If either array is missing, the row stays empty.
        if (mContents == null || mImages == null) {
            return mRootView;
        }
        // Entry count is the shorter array's length, e.g. two labels with three icons give two
        // entries.
        int len = Math.min(mContents.length, mImages.length);
        // Zero width plus weight 1 gives every entry an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.width = 0;

        for (int i = 0; i < len; i++) {
            View view = View.inflate(getContext(), R.layout.dialog_share_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            text.setText(mContents[i]);
            icon.setImageResource(mImages[i]);
            // The index tag is what onClick casts back to int for the callback.
            view.setTag(i);
            view.setOnClickListener(this);
            layout.addView(view, params);
        }
        return mRootView;
    }

    /**
     * Read only when the view is created, so calling it after the sheet is shown has no visible
     * effect.
     */
    public void setItems(String[] contents, int[] images, IShareCallback listener) {
        mContents = contents;
        mImages = images;
        mCallback = listener;
    }

    @Override
    public void setUiBeforShow() {

    }

    public interface IShareCallback {
        public void onCallback(View view, int position);
    }

}
