/*
 * Shows the comments on one song and lets a logged-in user post a new one. initView finds the
 * views and attaches a CommentAdapter to the shared mList. loadData sends a logged-out user to the
 * login screen and finishes; otherwise it takes the song from the "info" extra or the currently
 * playing track, fills the header and requests the comment list. The send button routes through
 * onClick to send, which posts the comment and, on success, calls loadData again to refresh the
 * list. The isSendCommend flag allows only one send at a time.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.MusicTypeManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.CommentInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.CommentAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseCustomActivity {
    private ImageView mMusicImg;
    private TextView mMusicName;
    private TextView mMusicSinger;

    private CommentAdapter mAdapter;
    /**
     * Shared with mAdapter: responses clear and refill this same list rather than replacing it.
     * The 3 is only an initial capacity, not a limit.
     */
    private List<CommentInfo.RowsBean> mList = new ArrayList<>(3);
    private ListView mListView;

    private EditText mContent;
    /**
     * The song being commented on. loadData sets it and send reads it, so if send runs before it
     * is set, the resulting exception lands in send's catch block.
     */
    private MusicTable mInfo;
    /**
     * True from a tap on send until the request answers or send gives up; while it is true,
     * further taps are ignored.
     */
    boolean isSendCommend = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_comment;
    }

    LinearLayout mycollectionRootview;

    @Override
    public void initView() {
        super.initView();

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);
        toolbarManager.setTitle("评论");

        mMusicImg = (ImageView) findViewById(R.id.comment_music_photo);
        mMusicName = (TextView) findViewById(R.id.comment_music_name);
        mMusicSinger = (TextView) findViewById(R.id.comment_music_singer);

        mAdapter = new CommentAdapter(this, mList);
        mListView = (ListView) findViewById(R.id.listView);
        // The ListView shows the view with id empty whenever the adapter reports no items, such as
        // before the first response or when a song has no comments.
        mListView.setEmptyView(findViewById(R.id.empty));
        mListView.setAdapter(mAdapter);

        mContent = (EditText) findViewById(R.id.comment_content);

        setViewsListener(R.id.comment_send);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only comment_send is handled; any other id falls through the switch with no action.
        switch (v.getId()) {
            case R.id.comment_send:
                // Setting the flag before calling send means a double tap reaches send only once;
                // send or its callbacks clear it again.
                if (!isSendCommend) {
                    isSendCommend = true;
                    send();
                }
                break;
        }
    }


    private void send() {
//        发送
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes whether or not the comment is
        // accepted.
        imm.hideSoftInputFromWindow(mContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        try {
            String content = mContent.getText().toString().trim();
            // Content is trimmed first, so input of only spaces counts as empty: the field shows
            // an error, and the flag is cleared at once with no request sent.
            if (TextUtils.isEmpty(content)) {
                mContent.setError("评论内容不能为空");
                isSendCommend = false;
            } else {
                // The sender's id, name and token come from the stored login; if getUserInfo or
                // getMember returns null, the exception goes to the catch below.
                UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                String memberId = info.getMemberId();
                String memberName = info.getMemberName();
                info.getMemberPhoto();
                String token = info.getTokenId();
                String songId = mInfo.songId;
                String songName = mInfo.songName;

                MusicApiClient.getInstance().getDatas_MusicHall_Singer_AddSongComment(songId, songName,
                        memberId, memberName, "", "", content, token, new OnRequestListener<SongInfo>() {
                            @Override
                            public void onResponse(SongInfo entity) {
                                // On success the input is cleared and loadData runs again, which
                                // re-checks login, re-reads the song and replaces mList's contents
                                // with the fresh comment list.
                                mContent.setText("");
                                ToastUtil.showToast(CommentActivity.this, "评论成功");
                                loadData();
                                isSendCommend = false;
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                ToastUtil.showToast(CommentActivity.this, "评论失败：" + errorMsg);
                                // Clearing the flag on failure lets the user retry; the typed text
                                // stays in the field.
                                isSendCommend = false;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while gathering the fields or starting the request reopens
            // sending.
            isSendCommend = false;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Logged-out users are sent to LoginActivity and this screen finishes. The toast goes
        // through the application context, which stays valid after the activity is gone.
        boolean login = UserManager.getInstance().isLogin();
        if (!login) {
            ToastUtil.showAppToast(ListenerApp.getApplication(), "请先登录！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // When present, the "info" extra must be a MusicTable because it is cast directly;
            // without it, the currently playing song is used.
            Serializable object = getIntent().getSerializableExtra("info");
            if (object == null) {
                mInfo = MusicTypeManager.getCurrentPlayMusicInfo();
            } else {
                mInfo = (MusicTable) object;
            }

            if (mInfo != null) {
                mMusicName.setText(mInfo.songName);
                mMusicSinger.setText(mInfo.songDesc);
                // The login time serves as the Glide cache signature, so a cached cover is reused
                // only while the login time is unchanged; a new login time forces a fresh load.
                Glide.with(this)
                        .load(mInfo.albumPhoto)
                        .asBitmap()
                        .signature(new StringSignature(String.valueOf(UserManager.getInstance().getLoginTime())))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mMusicImg.setImageBitmap(resource);
                            }
                        });

                MusicApiClient.getInstance().getMusicComments(mInfo.songId, UserManager.getInstance().getUserInfo().getMember().getMemberId(),
                        new OnRequestListener<CommentInfo>() {
                            @Override
                            public void onResponse(CommentInfo entity) {
                                mList.clear();
                                // Rows are added only when total is positive and rows is non-null.
                                // For example, total 4 with null rows, or total 0, leaves mList
                                // empty, and the empty view shows after setData.
                                if (entity.getTotal() > 0) {
                                    if (entity.getRows() != null) {
                                        mList.addAll(entity.getRows());
                                    }
                                }
                                mAdapter.setData(mList);
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                // On failure mList keeps its previous contents, and only a toast
                                // is shown.
                                ToastUtil.showToast(CommentActivity.this, "评论列表获取失败：" + errorMsg);
                            }
                        });
            } else {
                // Without a song there is nothing to show or comment on, so the screen closes
                // after the toast.
                ToastUtil.showToast(this, "歌曲信息获取失败");
                finish();
            }
        }

    }


}
