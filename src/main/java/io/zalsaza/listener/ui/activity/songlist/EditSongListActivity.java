/*
 * Opens the song-list editing screen. It inflates activity_edit_songlist, attaches a toolbar
 * titled 编辑歌单 to the root layout, and passes the about_share and about_update views to the base
 * class's setViewsListener.
 */
package io.zalsaza.listener.ui.activity.songlist;

import android.view.View;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

public class EditSongListActivity extends BaseCustomActivity {
    LinearLayout mycollectionRootview;
    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_songlist;
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar is built on this root layout, so the layout must be found before
        // ToolbarManager is created.
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager   toolbarManager = new ToolbarManager(this,mycollectionRootview);
        toolbarManager.setTitle("编辑歌单");
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setViewsListener(R.id.about_share,R.id.about_update);
    }
}
