/*
 * Shows the settings screen and keeps four on/off options in step with shared storage under
 * "listen_save", "rotate_head", "enter_play_page" and "wifi_net". initView reads each stored flag
 * into a boolean field, copies it onto its checkbox and registers click handling. onClick then
 * flips the field, pushes it back onto the checkbox and saves it, so the field, the box and the
 * stored value stay equal. Two rows open the online-try quality and download quality screens.
 * Turning the Wi-Fi option off goes through a confirmation dialog instead of flipping at once.
 */
package io.zalsaza.listener.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.SharedHandler;

/**
 *   描述：设置页面～
 */

public class SettingsActivity extends BaseCustomActivity {
    /**
     * Root layout handed to ToolbarManager so the screen title can be set.
     */
    LinearLayout mycollectionRootview;

    private CheckBox mListenAndSaveCB;
    private CheckBox mRotatePhotoCB;
    private CheckBox mEnterPageCB;
    private CheckBox mWifiNetCB;

    /**
     * In-memory copies of the stored flags; onClick toggles these rather than reading the
     * checkbox, because a CheckBox has already toggled itself by the time its click listener runs.
     */
    private boolean isListenAndSave;
    private boolean isRotatePhoto;
    private boolean isEnterPlayPage;
    private boolean isWifiNet;

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("设置");

        // Defaults apply when nothing is stored yet, so on first use only the rotate option starts
        // enabled.
        isListenAndSave = SharedHandler.getShared().getBooleanValue("listen_save", false);
        isRotatePhoto = SharedHandler.getShared().getBooleanValue("rotate_head", true);
        isEnterPlayPage = SharedHandler.getShared().getBooleanValue("enter_play_page", false);
        isWifiNet = SharedHandler.getShared().getBooleanValue("wifi_net", false);

        mListenAndSaveCB = (CheckBox) findViewById(R.id.settings_listen_save);
        mListenAndSaveCB.setChecked(isListenAndSave);
        mRotatePhotoCB = (CheckBox) findViewById(R.id.settings_play_rotate);
        mRotatePhotoCB.setChecked(isRotatePhoto);
        mEnterPageCB = (CheckBox) findViewById(R.id.settings_enter_playPage);
        mEnterPageCB.setChecked(isEnterPlayPage);
        mWifiNetCB = (CheckBox) findViewById(R.id.settings_wifi_net);
        mWifiNetCB.setChecked(isWifiNet);

        // Each case handled in onClick below comes from one of these ids.
        setViewsListener(R.id.settings_online_try, R.id.settings_download_pinzhi, R.id.settings_listen_save,
                R.id.settings_play_rotate, R.id.settings_enter_playPage, R.id.settings_wifi_net);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.settings_online_try:
                startActivity(new Intent(this, SettingsOnlineTryActivity.class));
                break;
            case R.id.settings_download_pinzhi:
                startActivity(new Intent(this, SettingsDownloadActivity.class));
                break;
            case R.id.settings_listen_save:
                // Each toggle case flips the field, forces the box to match and saves it: a stored
                // false becomes true, the box is checked and "listen_save" is written as true.
                isListenAndSave = !isListenAndSave;
                ((CheckBox) view).setChecked(isListenAndSave);
                SharedHandler.getShared().setValue("listen_save", isListenAndSave);
                break;
            case R.id.settings_enter_playPage:
                isEnterPlayPage = !isEnterPlayPage;
                ((CheckBox) view).setChecked(isEnterPlayPage);
                SharedHandler.getShared().setValue("enter_play_page", isEnterPlayPage);
                break;
            case R.id.settings_play_rotate:
                isRotatePhoto = !isRotatePhoto;
                ((CheckBox) view).setChecked(isRotatePhoto);
                SharedHandler.getShared().setValue("rotate_head", isRotatePhoto);
                break;
            case R.id.settings_wifi_net:
                // While Wi-Fi-only is on, a tap does not change the setting here; the dialog
                // decides, and until then the box shows the state the click gave it.
                if (isWifiNet){
                    setWifiDialog(view);
                }else {
                    isWifiNet = !isWifiNet;
                    ((CheckBox) view).setChecked(isWifiNet);
                    SharedHandler.getShared().setValue("wifi_net", isWifiNet);
                }

                break;
        }
    }

    /**
     * Asks before switching the Wi-Fi-only option off; view is the tapped checkbox, so each button
     * can correct what it shows.
     */
    private void setWifiDialog(final View view){
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.content("关闭时提示：已关闭仅Wifi联网，2G/3G/4G网络请关注流量消耗");
        dialog.btnText("我知道了", "关闭该功能");
        dialog.setOnBtnClickL(new OnBtnClickL() {
                    // Keeping the option resets the box to the unchanged field, undoing the
                    // uncheck the click already applied.
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        ((CheckBox) view).setChecked(isWifiNet);
                    }
                },
                new OnBtnClickL() {
                    // Switching off completes the change: isWifiNet goes from true to false, the
                    // box is unchecked and false is stored.
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        isWifiNet = !isWifiNet;
                        ((CheckBox) view).setChecked(isWifiNet);
                        SharedHandler.getShared().setValue("wifi_net", isWifiNet);
                    }
                });
        dialog.show();
    }


}
