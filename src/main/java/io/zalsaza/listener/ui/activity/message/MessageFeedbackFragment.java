/*
 * Lists the logged-in user's feedback messages and opens the reply thread of one when it is
 * tapped. initView builds the RecyclerView and its adapter, and loadData fills the adapter from
 * the feedback request. The adapter's no-data state is shown when the response carries no rows or
 * the request fails. Without a login, the fragment sends the user to the login page and closes.
 */
package io.zalsaza.listener.ui.activity.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.MessageInfo;
import io.zalsaza.listener.ui.adapter.home.MessageAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.widget.DividerItemDecoration;

import java.io.Serializable;

public class MessageFeedbackFragment extends BaseCustomFragment {

    private RecyclerView mRecyclerView;

    private MessageAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_feedback;
    }

    @Override
    public void initView() {
        super.initView();

        mAdapter = new MessageAdapter(getActivity(), R.layout.layout_message_item);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Fires for the child views the adapter marks as clickable, not for taps on the row as a
        // whole.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any failure here, such as a bad position or an item that is not Serializable, is
                // printed and the tap is ignored.
                try {
                    Intent intent = new Intent(getActivity(), MessageSendActivity.class);
                    // MessageSendActivity reads this extra back as a message row and uses its
                    // relId and msgId.
                    intent.putExtra("data", (Serializable) mAdapter.getData().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        if (UserManager.getInstance().isLogin()) {
            HttpRequest.getMessageFeedback(getActivity(), new IResponseListener<MessageInfo>() {
                @Override
                public void onData(MessageInfo data) {
                    // A response with null data or null rows goes to onNoData instead of setting
                    // an empty list.
                    if(data.getData() != null && data.getData().getRows() != null) {
                        mAdapter.setNewData(data.getData().getRows());
                    } else {
                        mAdapter.onNoData();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    mAdapter.onNoData();
                }
            });
        } else {
            Helpers.doLoginPage(getActivity());
            doFinish("请先登录");
        }
    }
}
