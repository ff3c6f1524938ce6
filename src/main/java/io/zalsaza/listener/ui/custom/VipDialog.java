/*
 * Builds a dialog from a title, a message, an optional custom view and up to two button labels
 * with listeners. The Builder setters store each value and return the builder for chaining.
 * create() inflates layout_dialog into a CustomDialog, inserts the custom view, sizes the window,
 * and then shows and wires the buttons. A button click dismisses the dialog first and only then
 * calls the stored listener. The Builder keeps the dialog it created in a field that the click
 * handlers read, so clicks act on whichever dialog create() made last.
 */
package io.zalsaza.listener.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalsaza.listener.R;

/**
 * Builder.create() builds a CustomDialog with the Dialog style rather than calling these
 * constructors.
 */
public class VipDialog extends Dialog {
    public VipDialog(Context context) {
        super(context);
    }

    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View mCustomLayout;
        private String confirm;
        private String cancel;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Set by create() and read by the button click handlers at click time. A second create()
         * replaces it, so the buttons of an earlier dialog would then dismiss and report the newer
         * one.
         */
        private CustomDialog mDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set a custom view that is added to the dialog content
         *
         */

        public Builder setView(View v){
            mCustomLayout=v;
            return this;
        }
        /**
         * Set the positive button text and its listener
         *
         */
        public Builder setPositiveButton(String btnTxt,
                                               final DialogInterface.OnClickListener listener) {
            this.confirm = btnTxt;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String btnTxt,
                                               final DialogInterface.OnClickListener listener) {
            this.cancel = btnTxt;
            this.negativeButtonClickListener =  listener;
            return this;
        }



        /**
         * The context must be an Activity, because setDialogWidth casts it to Activity and any
         * other Context throws ClassCastException. Texts and button visibility are applied here,
         * so setters called later do not change them. Listeners, however, are read from the
         * builder when a button is clicked.
         */
        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
           mDialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_dialog, null);
            // FILL_PARENT is the older name for MATCH_PARENT, so the layout fills the dialog width
            // while its height wraps the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.addContentView(layout, layoutParams);
            // add the custom view to the content area
             LinearLayout contentLayout= (LinearLayout) layout.findViewById(R.id.dialog_content_layout);
            if (mCustomLayout!=null){
                contentLayout.addView(mCustomLayout);
            }
            setDialogWidth(mDialog);
            initDialogView(mDialog,layout);

            return mDialog;
        }

        private void setDialogWidth(Dialog dialog) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
            int width = ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
            // The window is 80 pixels narrower than the display. For example, a 1080-pixel-wide
            // screen gives 1080 - 80 = 1000.
            wmlp.width = width - 80;
            dialogWindow.setAttributes(wmlp);
        }

        private void initDialogView(Dialog dialog, View layout) {
            // Title and message both write into dialog_msg, so when both are set the message is
            // applied last and is the text shown. A null or empty value leaves the view at its
            // layout visibility.
            if (!TextUtils.isEmpty(title)) {



                TextView tv_msg = (TextView) layout.findViewById(R.id.dialog_msg);
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {

                TextView tv_msg = (TextView) layout.findViewById(R.id.dialog_msg);
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(message);
            }
            TextView btn_confirm = (TextView) layout.findViewById(R.id.dialog_confirm);
            // With no listener at all, the confirm button is still shown so the dialog can be
            // closed. Clicking it then only dismisses.
            if (positiveButtonClickListener == null&&negativeButtonClickListener==null) {
                showConfirm(layout);
            }
            if (positiveButtonClickListener != null) {
                showConfirm(layout);// 确定
            }
            if (negativeButtonClickListener != null) {
                showCancel(layout);// 取消
            }
        }

        private void showCancel(View layout) {

            TextView btn_cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
            View cantainer=layout.findViewById(R.id.dialog_cancel_layout);
            cantainer.setVisibility(View.VISIBLE);
            // Falls back to a built-in label when no cancel text was set or it is empty.
            btn_cancel.setText(TextUtils.isEmpty(cancel) ? "取消"  : cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    // The dialog is dismissed before the listener runs, and the listener
                    // receives the button constant as the button value.
                    mDialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(mDialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                        }

            });
        }

        private void showConfirm(View layout) {

            TextView btn_confirm = (TextView) layout.findViewById(R.id.dialog_confirm);
            btn_confirm.setVisibility(View.VISIBLE);
            // Falls back to a built-in label when no confirm text was set or it is empty.
            btn_confirm.setText(TextUtils.isEmpty(confirm) ? "确定"  : confirm);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    mDialog.dismiss();
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(mDialog,DialogInterface.BUTTON_POSITIVE);
                    }
                }

            });
        }

    }
}
