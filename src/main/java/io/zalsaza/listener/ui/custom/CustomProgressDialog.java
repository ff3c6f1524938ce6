/*
 * Loading dialog with its own style. It shows a default loading message over a partly transparent
 * background, and setTitle replaces that message once the dialog has been created.
 */
package io.zalsaza.listener.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalsaza.listener.R;

public class CustomProgressDialog extends Dialog {

    private TextView mMsg;
    public CustomProgressDialog(@NonNull Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mMsg = (TextView) findViewById(R.id.tv);
        mMsg.setText("正在加载.....");
        LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout);
        // An alpha of 210 out of 255 leaves the background about 82% opaque.
        layout.getBackground().setAlpha(210);
    }

    public void setTitle(String title){
        // mMsg is set in onCreate, so a call made before the dialog is created does nothing and
        // the default message stays.
        if(mMsg != null){
            mMsg.setText(title);
        }
    }

}
