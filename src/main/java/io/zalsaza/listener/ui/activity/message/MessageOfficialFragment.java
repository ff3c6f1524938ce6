/*
 * Lists the logged-in user's official messages and opens MessageDetailsActivity for the tapped
 * one, passing the row as the "data" extra. loadData fills the adapter from the official-message
 * request. Unlike the feedback list, a response without rows leaves the list as it was. Rows are
 * rebound on every resume.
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

public class MessageOfficialFragment extends BaseCustomFragment {


    private RecyclerView mRecyclerView;

    private MessageAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_official;
    }

    @Override
    public void initView() {
        super.initView();

        mAdapter = new MessageAdapter(getActivity(), R.layout.layout_message_item);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Only taps on the child views the adapter registers reach here, and any exception while
        // building the intent is printed and ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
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
            HttpRequest.getMessageOffcial(getActivity(), new IResponseListener<MessageInfo>() {
                @Override
                public void onData(MessageInfo data) {
                    // A null data or rows value leaves the adapter's current contents unchanged.
                    if(data.getData() != null && data.getData().getRows() != null) {
                        mAdapter.setNewData(data.getData().getRows());
                    }
                }
            });
        } else {
            // Without a login no request is made, and the user is sent to the login page.
            Helpers.doLoginPage(getActivity());
            doFinish("请先登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume can run before initView has created the adapter, hence the null check.
        // Otherwise every bound row is redrawn, so what it shows is read again after returning
        // from the details screen.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
