/*
 * Shows a web page inside a fragment. findview binds the webview field from the layout, and
 * initView sets the WebView to handle link clicks itself. getDatas asks the music API client for
 * an address and loads it into that WebView when the response arrives. onDestroyView unbinds the
 * view, so the callback must check the field before using it.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.listener.OnRequestListener;

public class WebFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    void initData() {

    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    void findview(View v) {
        unbinder = ButterKnife.bind(this, v);
    }


    @Override
    void initView() {

        // Loading each clicked URL in the same view and returning true keeps navigation inside
        // this WebView rather than passing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });
    }

    @Override
    void getDatas() {
        MusicApiClient.getInstance().getDatas_getLiveAddr(new OnRequestListener<String>() {
            @Override
            public void onResponse(String entity) {
                Log.e(TAG, "onResponse: " + entity);
                // A response arriving after onDestroyView finds the field cleared by unbind, so it
                // is dropped.
                if (webview == null) return;
                if (entity.startsWith("http://") || entity.startsWith("https://")) {
                    webview.loadUrl(entity);
                } else {
                    webview.loadUrl("http://" + entity);

                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
