/*
 * Bottom sheet dialog that inflates a download layout. It passes clicks on views it listens to on
 * to a callback, using each view's tag as the position. setItems stores texts, images and the
 * callback, and setTitle stores a title.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.R;

public class DownloadDialog extends BottomBaseDialog<ShareDialog> implements View.OnClickListener {

    private View mRootView;
    private String mTitle;
    private String[] mContents;
    private int[] mImages;
    private IShareCallback mCallback;

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // The tag must hold an Integer. A missing tag or a tag of another type makes this cast
            // throw.
            mCallback.onCallback(v, (int) v.getTag());
        }
    }

    public interface IShareCallback {
        void onCallback(View v, int position);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public DownloadDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        mRootView = View.inflate(getContext(), R.layout.download_dialog, null);
        return mRootView;
    }

    public void setItems(String[] contents, int[] images, IShareCallback listener) {
        mContents = contents;
        mImages = images;
        mCallback = listener;
    }

    @Override
    public void setUiBeforShow() {
    }


}
