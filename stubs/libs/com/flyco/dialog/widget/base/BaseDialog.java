package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for FlycoDialog's BaseDialog, written for this app. A title-less dialog whose window
 * fills the screen: the view from onCreateView() (called once, on the first show) sits in it at
 * widthScale of the screen width, and a tap beside it dismisses unless
 * setCanceledOnTouchOutside(false). setUiBeforShow() runs before every show.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /** Gravity of the content in the window; bottom dialogs use BOTTOM. */
    int mGravity = Gravity.CENTER;
    private float mWidthScale = 1f;
    private boolean mCancelOutside = true;
    private FrameLayout mContentLayout;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The dialog's content, built on the first show. */
    public abstract View onCreateView();

    /** Fills the content in; runs before every show. */
    public abstract void setUiBeforShow();

    /** Content width as a share of the screen width (0 wraps the content). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        if (mContentLayout != null) {
            applyWidth();
        }
        return (T) this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancelOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(mContext);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelOutside) {
                    dismiss();
                }
            }
        });
        View content = onCreateView();
        mContentLayout = new FrameLayout(mContext);
        // taps on the content itself must not reach the dismissing root
        mContentLayout.setClickable(true);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null && lp.height > 0) {
            height = lp.height;
        }
        mContentLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(mContentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mGravity));
        applyWidth();
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyWidth();
        setUiBeforShow();
    }

    private void applyWidth() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
        lp.width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        mContentLayout.setLayoutParams(lp);
    }
}
