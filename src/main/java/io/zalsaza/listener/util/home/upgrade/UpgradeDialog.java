/*
 * Dialog that offers an update described by an UpgradeInfo, downloads the package and passes it to
 * Tools.commandIntall. The confirm button starts a FileDownloadThread whose callbacks post
 * Messages to a Handler, which moves the progress bar or, on completion, shows the button again
 * with the install label. That label then acts as state, so onClick installs the saved file
 * instead of downloading again.
 */
package io.zalsaza.listener.util.home.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

import io.zalsaza.listener.R;

import java.io.File;

public class UpgradeDialog extends BaseAlertDialog<UpgradeDialog> implements View.OnClickListener {

    UpgradeInfo upgradeInfo;

    final String TAG = "UpgradeDialog";

    //可选信息
    @BindView(R.id.dialog_upgrade_content)
    TextView dialogUpgradeContent;
    //确定button
    @BindView(R.id.dialog_upgrade_yes_btb)
    TextView dialogUpgradeYesBtb;

    @BindView(R.id.dialog_upgrade_progressBar)
    ProgressBar dialogUpgradeProgressBar;

    @BindView(R.id.dialog_upgrade_text)
    TextView dialogUpgradeText;
    @BindView(R.id.dialog_upgrade_downloadinglayout)
    LinearLayout dialogUpgradeDownloadinglayout;

    TextView tvCancel;

    File currentFile;
    /**
     * Runs on the thread that created the dialog; arg1 0 carries a percentage in arg2, any other
     * arg1 means the download finished.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1==0){
                // Progress messages that arrive while the dialog is not showing are ignored, but
                // the finish message is applied regardless.
                if(isShowing()) {
                    dialogUpgradeProgressBar.setProgress(msg.arg2);
                    dialogUpgradeText.setText(msg.arg2 + "%");
                }
            }else{
                dialogUpgradeDownloadinglayout.setVisibility(View.GONE);
                dialogUpgradeYesBtb.setVisibility(View.VISIBLE);
                dialogUpgradeYesBtb.setText("立即安装");
            }
        }
    };


    public UpgradeDialog(Context context, UpgradeInfo upgradeInfo) {
        super(context);
        this.upgradeInfo = upgradeInfo;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // A forced upgrade (isCoerce == 1) disables back-key cancel; touching outside is already
        // disabled in the constructor.
        setCancelable(upgradeInfo.isCoerce != 1);
        View inflate = View.inflate(mContext, R.layout.dialog_upgrade, null);
        dialogUpgradeContent = (TextView) inflate.findViewById(R.id.dialog_upgrade_content);
        dialogUpgradeYesBtb = (TextView) inflate.findViewById(R.id.dialog_upgrade_yes_btb);
        dialogUpgradeProgressBar = (ProgressBar) inflate.findViewById(R.id.dialog_upgrade_progressBar);
        dialogUpgradeText = (TextView) inflate.findViewById(R.id.dialog_upgrade_text);
        dialogUpgradeDownloadinglayout = (LinearLayout) inflate.findViewById(R.id.dialog_upgrade_downloadinglayout);
        dialogUpgradeProgressBar.setMax(100);

        dialogUpgradeYesBtb.setOnClickListener(this);

        tvCancel = (TextView) inflate.findViewById(R.id.dialog_upgrade_cancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a forced upgrade, cancelling finishes the host screen when the context is an
                // Activity, rather than only closing the dialog.
                if(upgradeInfo.isCoerce==1){
                    if(getContext()!=null&&getContext() instanceof Activity){
                        ((Activity) getContext()).finish();
                    }
                }else{
                    dismiss();
                }
            }
        });
        return inflate;
    }

    private void dowanloadAPK() {
        // While downloading, only the progress area is visible, so neither cancel nor the button
        // can be tapped again.
        dialogUpgradeDownloadinglayout.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        dialogUpgradeYesBtb.setVisibility(View.GONE);
        FileDownloadThread fileDownloadThread = new FileDownloadThread(upgradeInfo.getAppUrl(),new FiledownloadListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onLoading(int loadlength, int totalLength) {
                // Progress is skipped when the length is unknown or zero, which also avoids
                // dividing by zero.
                if (totalLength <= 0) {
                    return;
                }
                Message message = new Message();
                // long arithmetic so large downloads do not overflow the percentage
                float v = loadlength * 100L / totalLength;
                message.arg1 = 0;
                // Example: 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50, a
                // product beyond int range.
                message.arg2 = (int) v;
                handler.sendMessage(message);
            }

            @Override
            public void onCompelet(File file) {
                // Kept so a later tap on the install label can install it again without a new
                // download.
                currentFile = file;
                Tools.commandIntall(file);
                Message message = new Message();
                message.arg1 = 1;
                handler.sendMessage(message);
            }
            @Override
            public void onError(int errorCode, String erroeMsg) {
                // Any error, including a non-200 response, just closes the dialog.
                dismiss();
            }
        });
        fileDownloadThread.start();
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        String appDesc = upgradeInfo.getAppDesc();
        // The description is rendered as HTML; a null or empty one falls back to a fixed prompt.
        if(!TextUtils.isEmpty(appDesc)){
            dialogUpgradeContent.setText(Html.fromHtml(appDesc));
        }else{
            dialogUpgradeContent.setText("检测到新版本，是否更新");
        }
    }

    @Override
    public void onClick(View v) {
        // The button text is the only record that a download finished, so this literal must match
        // the one the Handler sets.
        if(dialogUpgradeYesBtb.getText().toString().equals("立即安装")){
            Tools.commandIntall(currentFile);
        }else{
            dowanloadAPK();
        }
    }
}
