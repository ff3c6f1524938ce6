/*
 * Builds a dialog from a fixed layout. The builder collects a title, a message, button texts,
 * listeners and an optional custom view. create inflates the layout, puts the custom view into its
 * content area, sizes the window and shows only the buttons that apply. Every button click
 * dismisses the dialog before it calls the matching listener. Each create call makes a new dialog
 * and stores it in the builder, so click handlers from an earlier dialog act on the most recently
 * created one.
 */
package io.zalsaza.listener.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalsaza.listener.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Fluent builder: each setter stores one value and returns the builder so that calls can
     * chain. Nothing is built until create.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String confirm;
        private String cancel;
        private View mCustomLayout;
        /**
         * Holds the dialog from the last create call. The button click handlers read this field
         * rather than a captured local.
         */
        private CustomDialog mDialog;
        private OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * Constructor using a context for this builder and the {@link CustomDialog} it
         * creates.
         */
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

        public Builder setView(View v) {
            mCustomLayout = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.confirm = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.cancel = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Button visibility, button texts and the custom view are fixed here from the builder
         * fields, so set them before calling create. The listeners are read only at click time.
         */
        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            mDialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_dialog, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            mDialog.addContentView(layout, params);
            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.dialog_content_layout);
            // Without a custom view, the content area stays as the layout inflates it.
            if (mCustomLayout != null) {
                contentLayout.addView(mCustomLayout);
            }

            setDialogWidth(mDialog);
            initDialogView(mDialog, layout);

            return mDialog;
        }

        /**
         * 设置dialog宽度
         * @param dialog
         */
        private void setDialogWidth(Dialog dialog){
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
            // The builder's context must be an Activity, or this cast throws. The width is the
            // display width minus 80 pixels, so a 1080 display gives 1000.
            wmlp.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()-80;  //设置宽度
            dialogWindow.setAttributes(wmlp);
        }

        /**
         * 初始化dialog窗口
         * @param dialog
         * @param layout
         */
        private void initDialogView(Dialog dialog,View layout){
            if (!TextUtils.isEmpty(title)) {
                TextView msgTV=(TextView)layout.findViewById(R.id.dialog_msg);
                msgTV.setVisibility(View.VISIBLE);
                msgTV.setText(title);
            }

            if (!TextUtils.isEmpty(message)) {
                TextView msgTV=(TextView)layout.findViewById(R.id.dialog_msg);
                msgTV.setVisibility(View.VISIBLE);
                msgTV.setText(message);
            }
            final TextView confirmButton=(TextView)layout.findViewById(R.id.dialog_confirm);
            // With neither listener set, the confirm button is still shown so the dialog has a way
            // to close. Clicking it only dismisses the dialog.
            if(positiveButtonClickListener == null && negativeButtonClickListener == null){
                showConfirm(layout);
            }

            if(positiveButtonClickListener != null){
                showConfirm(layout);
            }
            // Setting both listeners shows both buttons.
            if(negativeButtonClickListener != null){
                showCancel(layout);
            }

        }

        /**
         * 显示取消
         * @param layout
         */
        private void showCancel(View layout){
            final TextView cancelButton=(TextView)layout.findViewById(R.id.dialog_cancel);
            // The cancel button sits in its own container, and that container is what gets made
            // visible. The confirm button is shown by its own view instead.
            layout.findViewById(R.id.dialog_cancel_layout).setVisibility(View.VISIBLE);
            // Falls back to a fixed default label when no negative text was given.
            cancelButton.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
            // Dismisses first, then calls the listener with the button constant as which.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if(negativeButtonClickListener != null){
                        negativeButtonClickListener.onClick(mDialog, BUTTON_NEGATIVE);
                    }
                }
            });
        }

        /**
         * 显示确定
         * @param layout
         */
        private void showConfirm(View layout){
            final TextView confirmButton=(TextView)layout.findViewById(R.id.dialog_confirm);
            confirmButton.setVisibility(View.VISIBLE);
            // Uses the same fallback as the cancel button, with its own default label.
            confirmButton.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
            // Dismisses first, then calls the listener with the button constant as which.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if(positiveButtonClickListener != null){
                        positiveButtonClickListener.onClick(mDialog, BUTTON_POSITIVE);
                    }
                }
            });
        }

    }



}
