/*
 * Shows the VIP feature description. The title is set in initView, then loadData fetches the text
 * with HttpRequest.getVipIntro and displays it with HTML tags stripped by Utils.delHTMLTag.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.VipIntroInfo;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.Utils;

public class VipIntroduceActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    TextView mContent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_vip_introduce;
    }

    @Override
    public void initView() {
        super.initView();

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);

        toolbarManager.setTitle("Vip功能介绍");
        mContent = ((TextView) findViewById(R.id.content));
    }

    @Override
    public void loadData() {
        super.loadData();

        HttpRequest.getVipIntro(this, new IResponseListener<VipIntroInfo>() {
            @Override
            public void onData(VipIntroInfo data) {

                // Only onData is overridden, so a failed request leaves the content view as laid
                // out. mContent comes from initView, which has to have run before this callback
                // arrives.
                mContent.setText(Utils.delHTMLTag(data.getData()));
            }
        });
    }
}
