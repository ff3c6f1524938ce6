/*
 * Shows the reply thread for one message row passed as the "data" extra and lets the user post a
 * new reply to it. The adapter is built in initParameter and attached in initView. loadData
 * fetches the thread by the row's relId and scrolls to its last entry. send posts the typed text
 * with the relId and msgId; on success it clears the input and calls loadData again, so the list
 * shows the server's thread including the new reply.
 */
package io.zalsaza.listener.ui.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.net.bean.MessageInfo;
import io.zalsaza.listener.net.bean.MessageSendInfo;
import io.zalsaza.listener.ui.adapter.home.MessageSendAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.widget.DividerItemDecoration;

public class MessageSendActivity extends BaseCustomActivity {


    LinearLayout mycollectionRootview;
    /**
     * The message whose thread is shown: its relId selects the thread, and its msgId is sent with
     * each reply.
     */
    MessageInfo.DataBean.RowsBean mInfo;
    private RecyclerView mRecyclerView;

    private MessageSendAdapter mAdapter;

    private EditText mContent;


    @Override
    public int getLayoutID() {
        return R.layout.activity_message_send;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        // Created here rather than in initView so it already exists when initView attaches it to
        // the RecyclerView.
        mAdapter = new MessageSendAdapter(this, R.layout.layout_msg_send_item);
    }

    @Override
    public void initView() {
        super.initView();

        setViewsListener(R.id.msg_send);

        mInfo = (MessageInfo.DataBean.RowsBean) getIntent().getSerializableExtra("data");
        if (mInfo == null) {
            finish();
            ToastUtil.showToast(this, "消息详情为空");
        } else {
            mContent = (EditText) findViewById(R.id.msg_send_content);

            mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
            ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);
            toolbarManager.setTitle(mInfo.getMsgTitle());
            mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mAdapter);
        }


    }

    @Override
    public void loadData() {
        super.loadData();
        if (UserManager.getInstance().isLogin()) {
            HttpRequest.getMessageSend(this, mInfo.getRelId(), new IResponseListener<MessageSendInfo>() {
                @Override
                public void onData(MessageSendInfo data) {
                    mAdapter.setNewData(data.getData());// 设置新的数据
                    // Jumps to the last row of the thread; with five entries this scrolls to
                    // position 4.
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            });
        } else {
            // Without a login the thread is not requested: the user gets a toast, is sent to the
            // login page, and this screen closes.
            ToastUtil.showAppToast(this, "消息获取失败");
            Helpers.doLoginPage(this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.msg_send:
                send();
                break;
        }
    }

    // 发消息
    private void send() {
        String content = mContent.getText().toString();
        // TextUtils.isEmpty only rejects an empty string, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            mContent.setError("回复不能为空");
        } else {
            HttpRequest.sendMessage(this, mInfo.getRelId(), mInfo.getMsgId(), content, new IResponseListener<BaseResponse>() {
                @Override
                public void onData(BaseResponse data) {
                    // The input is cleared only after the server accepts the reply, so a failed
                    // send keeps the text for another try.
                    mContent.setText("");
                    loadData();
                }

                @Override
                public void onError(int code, String msg) {
                    // The server's message is appended to the failure toast, and the list is not
                    // reloaded.
                    ToastUtil.showAppToast(MessageSendActivity.this, "发送失败：" + msg);
                }
            });
        }
    }

}
