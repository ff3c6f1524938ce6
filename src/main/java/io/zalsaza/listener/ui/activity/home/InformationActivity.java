/*
 * Shows one news article. open passes a MusicTabInformationInfo under EXTRA_KEY, and
 * getDatasFromNet fetches the article by its info id. It then puts the article's HTML body into
 * the WebView and its title and date into the text views. If a plain string comes under the same
 * key instead, it is shown in the date view and no request is made.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.MusicNewsInfo;
import io.zalsaza.listener.netapi.bean.MusicTabInformationInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

public class InformationActivity extends BaseActivity {

    /**
     * Key shared by open and initData; its value may be the info object or a string.
     */
    public static final String EXTRA_KEY = "InformationActivity.extra.key";
    /**
     * Set only when the extra is not a MusicTabInformationInfo, and may stay null.
     */
    private String mContent;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.title)
    TextView title;

    MusicTabInformationInfo info;

    public static void open(Context context, MusicTabInformationInfo information) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra(EXTRA_KEY, information);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initData() {
        Object serializable = getIntent().getSerializableExtra(EXTRA_KEY);
        // the extra is either an information item or plain text content
        if (serializable==null || !(serializable instanceof MusicTabInformationInfo)) {
            mContent = getIntent().getStringExtra(EXTRA_KEY);
            return;
        }
        // On the string path info stays null, and getDatasFromNet checks for that.
        info = (MusicTabInformationInfo) getIntent().getSerializableExtra(EXTRA_KEY);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        new ToolbarManager(this, rootView).setTitle("资讯详情");
        WebSettings webSettings = webview.getSettings();
        // NARROW_COLUMNS asks the WebView to fit text columns to the screen width where it can.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (!TextUtils.isEmpty(mContent)) {
            date.setText(mContent);
        }
    }

    @Override
    public void getDatasFromNet() {
        // With no info item, as when a string was passed, nothing is requested.
        if (info == null) {

        } else {
            String strTag = info.getInfoId();
            MusicApiClient.getInstance().getDatas_MusicHall_MusicNewsInformation(strTag, new OnRequestListener<MusicNewsInfo>() {
                @Override
                public void onResponse(MusicNewsInfo entity) {
                    // The content is passed as-is with UTF-8 encoding and no base URL. A
                    // failed request is ignored, so the page stays blank.
                    webview.loadDataWithBaseURL(null, entity.getInfoContent(), "text/html", "UTF-8", null);
                    title.setText(entity.getInfoTitle());
                    date.setText(entity.getInfoDate());
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                }
            });
        }
    }
}
