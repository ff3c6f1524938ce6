/*
 * Lays out the inherited mTvTitle, mTvContent and mLlBtns inside mLlContainer, and adds all three
 * buttons to the right-aligned row in left, middle, right order; dp turns density-independent
 * pixels into whole pixels.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * Stand-in for FlycoDialog's MaterialDialog, written for this app: a white card with the title,
 * the content and a right-aligned row of text buttons (left, middle, right), all built in code.
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(3));
        mLlContainer.setBackground(bg);

        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        mLlContainer.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvContent.setPadding(dp(20), dp(16), dp(20), 0);
        mTvContent.setLineSpacing(0, 1.2f);
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlBtns.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mLlBtns.setPadding(dp(8), dp(16), dp(8), dp(8));
        for (TextView button : new TextView[]{mTvBtnLeft, mTvBtnMiddle, mTvBtnRight}) {
            button.setTextColor(Color.parseColor("#468ED0"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setMinHeight(dp(40));
            button.setPadding(dp(12), 0, dp(12), 0);
            mLlBtns.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mLlContainer;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
