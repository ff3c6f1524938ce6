/*
 * Lets the user submit a lyric correction for one song. initParameter reads the song ID and a
 * LyricErrorInfo.DataBean from the intent extras. initView closes the page if either is missing;
 * otherwise it titles the toolbar with the bean's dict name and wires the confirm button. Confirm
 * sends the typed text, the song ID and the bean's dict code through
 * HttpRequest.uploadLyricErrorInfo. A successful response shows a toast and closes the page.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.net.bean.LyricErrorInfo;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

/**
 * 歌词纠错页面
 */
public class LyricErrorActivity extends BaseCustomActivity {

    LinearLayout    mycollectionRootview;
    private String               mSongID;
    private LyricErrorInfo.DataBean mInfo;
    private EditText etContent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_lyric_error;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        mSongID = getIntent().getStringExtra("songID");
        // mInfo stays null when the "bean" extra is absent, and initView checks for that before
        // anything reads from it.
        mInfo = (LyricErrorInfo.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        super.initView();
        // Returning straight after finish means the confirm listener is never attached, so confirm
        // never runs with a null mInfo or an empty song ID.
        if (mInfo == null || TextUtils.isEmpty(mSongID)) {
            finish();
            return;
        }
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);
        toolbarManager.setTitle(mInfo.getDictName());

        etContent = (EditText) findViewById(R.id.etError);

        setViewsListener(R.id.confirm);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                confirm();
                break;
        }
    }

    /**
     * 提交问题
     */
    private void confirm() {
        // The field's text is sent exactly as typed, so an empty field is still submitted.
        String content = etContent.getText().toString();
        HttpRequest.uploadLyricErrorInfo(this, content, mSongID, mInfo.getDictCode(), new IResponseListener() {
            @Override
            public void onData(BaseResponse data) {
                ToastUtil.showAppToast(LyricErrorActivity.this, "提交成功");
                finish();
            }
        });
    }


}
