/*
 * Shows the About page: a toolbar titled "关于" and a set of rows whose clicks run a version check,
 * open a share dialog, or open one of five server-hosted pages. The clicks come in through
 * setViewsListener and onClick. checkVersion asks MusicApiClient for the latest release and
 * compares it with the installed version code. showShareDialog builds a two-entry ShareDialog.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.NetApiContact;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.ShareDialog;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.util.home.upgrade.Tools;
import io.zalsaza.listener.util.home.upgrade.UpgradeDialog;
import io.zalsaza.listener.util.home.upgrade.UpgradeInfo;

public class AboutActivity extends BaseCustomActivity {


    /**
     * Root layout of this screen; ToolbarManager is given it to host the page toolbar.
     */
    LinearLayout mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("关于");
        // Registers the listed ids so their clicks arrive in onClick below; an id left out of this
        // list is never handled there.
        setViewsListener(R.id.about_share, R.id.about_update, R.id.abount_1, R.id.abount_2, R.id.abount_3, R.id.abount_4, R.id.about_contact);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each info row builds its URL from NetApiContact.SERVER plus a fixed path and opens it
        // with Helpers.startUrl2, passing a title for the page.
        switch (view.getId()) {
            case R.id.about_update:
                checkVersion();
                break;
            case R.id.about_contact:
                Helpers.startUrl2(this,NetApiContact.SERVER + "/copyright/contract_us.html","联系我们");
                break;
            case R.id.about_share:
                showShareDialog();
                break;
            case R.id.abount_1:
                Helpers.startUrl2(this,NetApiContact.SERVER + "/copyright/serveterm.html","服务条款");
                break;
            case R.id.abount_2:
                Helpers.startUrl2(this,NetApiContact.SERVER + "/copyright/license.html","许可协议");
                break;
            case R.id.abount_3:
                Helpers.startUrl2(this,NetApiContact.SERVER + "/copyright/conceal.html","隐私策略");
                break;
            case R.id.abount_4:
                Helpers.startUrl2(this,NetApiContact.SERVER + "/copyright/droit.html","权利声明");
                break;
            default:
                break;
        }
    }


    /**
     * Requests the latest UpgradeInfo and compares its appVersion with the installed version code
     * from Tools. For example, server 12 against installed 11 shows the UpgradeDialog; server 11
     * against installed 11 shows the "latest version" toast.
     */
    private void checkVersion() {
        MusicApiClient.getInstance().getDatas_CheckVersion(new OnRequestListener<UpgradeInfo>() {
            @Override
            public void onResponse(UpgradeInfo entity) {
                int appVersionCode = Tools.getAppVersionCode(AboutActivity.this);
                // Strictly greater: an equal or lower server version counts as up to date.
                if (entity.getAppVersion() > appVersionCode) {
                    UpgradeDialog upgradeDialog = new UpgradeDialog(AboutActivity.this, entity);
                    upgradeDialog.show();
                }else{
                    ToastUtil.showToast(AboutActivity.this,"当前是最新版本");
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // On failure the server-side error message is shown as is.
                ToastUtil.showToast(AboutActivity.this, errorMsg);
            }
        });
    }


    /**
     * contents and images are paired by index, so entry 0 is QQ with fxqq and entry 1 is WeChat
     * with fxweixin; the two arrays must stay the same length.
     */
    private void showShareDialog() {
        String[] contents = {"QQ", "微信"};
        int[] images = {R.drawable.fxqq, R.drawable.fxweixin};
        ShareDialog dialog = new ShareDialog(this);
        dialog.setItems(contents, images, new ShareDialog.IShareCallback() {
            @Override
            public void onCallback(View view, int position) {
                // The callback only toasts the tapped position, 0 or 1, matching the array index
                // above.
                Toast.makeText(AboutActivity.this, "===>position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

}
