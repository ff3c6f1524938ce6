/*
 * Hosts a WebView that loads the link passed in the intent and shows a progress bar while it
 * loads. When a page finishes loading, the activity clicks its own root layout, and onClick then
 * hands the signed-in member's photo, id, name and token to the page through a setMemberInfo
 * JavaScript call. That call is made only for pages whose scheme and host match
 * NetApiContact.HOST. Each value is escaped before it goes into a single-quoted JS argument. Back
 * presses walk the WebView history first. On destroy the activity signs in again from the stored
 * account.
 */
package io.zalsaza.listener.ui.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.NetApiContact;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.home.LogUtils;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VipWebViewActivity extends BaseCustomActivity {

	private WebView mWebView;
	LinearLayout mycollectionRootview;
	private WebSettings settings;
	private String mTitle, content;
	private String link;
	private RelativeLayout quanju;
	private ProgressBar bar;

	private static String TAG = "VipWebViewActivity";

	@Override
	public int getLayoutID() {
		return R.layout.ad_webview;
	}

	@Override
	public void initView() {
		super.initView();
		// The link and title come from the intent extras "link" and "title". The toolbar title is
		// set only when the title is non-empty.
		link = getIntent().getStringExtra("link");
		mTitle = getIntent().getStringExtra("title");
		mWebView = (WebView) findViewById(R.id.page_detail);
		bar= (ProgressBar) findViewById(R.id.myProgressBar);
		mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
		ToolbarManager toolbarManager = new ToolbarManager(this,mycollectionRootview);
		if(!TextUtils.isEmpty(mTitle)){
			toolbarManager.setTitle(mTitle);
		}
		setViewsListener(R.id.layout);
		init(link);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(String link){
		// File access is turned off, while JavaScript, window opening, app cache and DOM storage
		// are turned on, so the page's scripts and the setMemberInfo call can run.
		mWebView.getSettings().setAllowFileAccess(false);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
		mWebView.getSettings().setAppCacheEnabled(true);  //开启应用缓存
		mWebView.getSettings().setDomStorageEnabled(true);//开启 DOM 存储功能

		mWebView.loadUrl(link);
		// Zoom and normal text size are applied only when a link was given; loadUrl above runs
		// either way.
		if(!TextUtils.isEmpty(link)){
			settings = mWebView.getSettings();
			settings.setSupportZoom(true);
			settings.setTextSize(WebSettings.TextSize.NORMAL);
		}
		mWebView.setVisibility(View.VISIBLE);
		mWebView.setWebChromeClient(
				new WebChromeClient(){
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						// At 100 the bar is hidden and a click is fired on the root layout, the
						// same view initView registers through setViewsListener. This is how the
						// member info push in onClick runs after each finished load.
						if (newProgress == 100) {
							bar.setVisibility(View.GONE);
							mycollectionRootview.performClick();
						} else {
							// Visibility is checked before it is set, so a bar hidden after one
							// load reappears when a new page starts loading.
							if (View.VISIBLE != bar.getVisibility()) {
								bar.setVisibility(View.VISIBLE);
							}
							bar.setProgress(newProgress);
						}
						super.onProgressChanged(view, newProgress);
					}
				}
		);
		//设置WebViewClient
		mWebView.setWebViewClient(
				new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						System.out.println("======>shouldOverrideUrlLoading url = " + url);
						// Returning false lets the WebView load the URL itself, keeping navigation
						// inside this activity. The API 21 overload below does the same for
						// request-based calls.
						return false;
					}

					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						System.out.println("======>shouldOverrideUrlLoading " + request.getUrl());
						return false;
					}
				}
		);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		/**
		 * javascript方法通信
		 * 1.检查用户是否登录
		 * 1.1 如果没有登录,什么都不用做
		 * 1.2如登录,把用户个人信息,传给网页
		 * 只传给本平台的网页
		 */
		Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
		// When the WebView has no URL yet, String.valueOf gives "null", which parses with a null
		// scheme. The equals check is then false and nothing is sent.
		Uri own = Uri.parse(NetApiContact.HOST);


		// Only the scheme and host are compared, not the port or path. Any page on the same host
		// as NetApiContact.HOST receives the member info.
		if(UserManager.getInstance().isLogin() && own.getScheme().equals(page.getScheme()) && own.getHost().equals(page.getHost())){
			UserInfo info = UserManager.getInstance().getUserInfo().getMember();

			// Below JELLY_BEAN_MR2 this branch is skipped and the page gets no member info.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// Each argument is escaped and wrapped in single quotes. For example, a name
				// O'Neil becomes 'O\'Neil' inside setMemberInfo(...).
				String url = "javascript:setMemberInfo('" + escapeJs(info.getMemberPhoto()) + "','" + escapeJs(info.getMemberId()) + "','" + escapeJs(info.getMemberName()) + "','" + escapeJs(info.getTokenId()) + "')";//调用javascript带回调的方法
				mWebView.evaluateJavascript(url, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						//这里就是返回的内容，已经被转义，需要转换即可
						LogUtils.d(TAG,"=========>evaluateJavascript value = " +value);
					}
				});
			}




		}



	}

	// 转义后放入单引号包围的JS字符串
	private static String escapeJs(Object value) {
		// The backslash is replaced first; doing it later would double the backslashes just added
		// before quotes and line breaks. For example, a\'b becomes a\\\'b: the backslash is
		// doubled, then the quote is escaped.
		return String.valueOf(value)
				.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
	}

	//添加返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's own history while it has pages to return to. Only at
		// the first page does the key fall through and close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Signs in again from the stored account after the page closes. Success only updates
		// UserManager, and failure is ignored.
		login();
	}

	/**
	 * 登陆帐号
	 */
	private void login(){
		// Follows the same type 1 then type 2 order as the splash login, but the callbacks do not
		// navigate anywhere.
		AccountTable tencent = DBDataUtils.getInfo(AccountTable.class,"type",1L);
		if(tencent!=null){
			MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(tencent.account, tencent.password, tencent.areaPrefixCode, new OnRequestListener<UserLoginCallbackInfo>() {
				@Override
				public void onResponse(UserLoginCallbackInfo entity) {
					UserManager.getInstance().login(entity,true);
				}

				@Override
				public void onFailure(String errorMsg, int errCode) {

				}
			});
		}else {
			AccountTable chat = DBDataUtils.getInfo(AccountTable.class,"type",2L);
			if(chat!=null){
				MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(chat.account, chat.password, new OnRequestListener<UserLoginCallbackInfo>() {
					@Override
					public void onResponse(UserLoginCallbackInfo entity) {
						UserManager.getInstance().login(entity,true);
					}

					@Override
					public void onFailure(String errorMsg, int errCode) {

					}
				});
			}
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			System.out.println("======shouldOverrideUrlLoading=====" + url);
			mWebView.loadUrl(url);
			return true;
		}
	}
}
