/*
 * Bottom dialog listing labelled icons in one row. The caller supplies labels, icons and a
 * callback through setItems, and optionally a title, before the view is created. onCreateView adds
 * one entry per index up to the shorter array and tags it with that index, which onClick reports
 * to the callback. A tap does not dismiss the dialog.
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
 * 底部弹出的条目菜单，每个条目显示文字和图标
 */
public class MusicMoreDialog extends BottomBaseDialog<MusicMoreDialog> implements View.OnClickListener {

    private View mRootView;
    private IShareCallback mCallback;

    private String mTitle;
    private String[] mContents;
    private int[] mImages;


    /**
     * Reports the tapped entry's index; with no callback set, taps do nothing.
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


    public MusicMoreDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        mRootView = View.inflate(getContext(), R.layout.dialog_share, null);
        LinearLayout layout = (LinearLayout) mRootView.findViewById(R.id.layout);
        TextView title = (TextView) mRootView.findViewById(R.id.title);
        // An empty or null title keeps the layout's own text.
        if(!TextUtils.isEmpty(mTitle)) title.setText(mTitle);
        // Without both arrays, only the title and an empty row are shown.
        if (mContents == null || mImages == null) {
            return mRootView;
        }
        // Mismatched arrays are cut to the shorter one, e.g. three labels and two icons give two
        // entries.
        int len = Math.min(mContents.length, mImages.length);
        // Width 0 with weight 1 shares the row equally among the entries.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.width = 0;
        for (int i = 0; i < len; i++) {
            View view = View.inflate(getContext(), R.layout.dialog_share_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            text.setText(mContents[i]);
            icon.setImageResource(mImages[i]);
            view.setTag(i);
            view.setOnClickListener(this);
            layout.addView(view, params);
        }
        return mRootView;
    }

    /**
     * Must run before the view is created, because onCreateView reads these arrays only then.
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
