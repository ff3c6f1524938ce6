/*
 * Shows the download quality screen: it supplies its layout and sets the toolbar title on the root
 * layout, and reads or writes no stored settings of its own.
 */
package io.zalsaza.listener.ui.activity.user;

import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

public class SettingsDownloadActivity extends BaseCustomActivity {
    LinearLayout mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_settings_download;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("下载品质");
    }
}
