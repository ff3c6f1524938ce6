/*
 * Shows the member's messages in a list. initView wraps mList in a MessageCenterAdapter, with an
 * empty view shown when there are no rows. loadData requests the messages by member id and hands
 * the result to the adapter's setData. Tapping a row opens MessageDetailsActivity with that
 * message as the "data" extra. The adapter is nulled in onDestroy, so a late response does
 * nothing.
 */
package io.zalsaza.listener.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.MemberMessageInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.message.MessageDetailsActivity;
import io.zalsaza.listener.ui.adapter.MessageCenterAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description :  消息中心
 */
public class MessageCenterActivity extends BaseCustomActivity implements AdapterView.OnItemClickListener{

    LinearLayout mycollectionRootview;

    private ListView mListView;

    /**
     * Null before initView and after onDestroy; the callbacks and onResume check it before use.
     */
    private MessageCenterAdapter mAdapter = null;

    /**
     * Backs the adapter and is read by position in onItemClick.
     */
    private List<MemberMessageInfo> mList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_message_center;
    }


    @Override
    public void initView() {
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("消息中心");

        mListView = (ListView) findViewById(R.id.listView);

        mAdapter = new MessageCenterAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // While the adapter has no rows, the list shows the empty view instead.
        mListView.setEmptyView(findViewById(R.id.empty));

        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the rows each time the screen returns to the foreground.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets a network reply that arrives after destruction see null and skip the update.
        mAdapter = null;
    }

    @Override
    public void loadData() {
        super.loadData();

        // The message request sends only the member id, with no token.
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();

        MusicApiClient.getInstance().getDatas_Member_UserCenter_MemberMessage(id, new OnRequestListener<List<MemberMessageInfo>>() {
            @Override
            public void onResponse(List<MemberMessageInfo> entity) {
               System.out.println("====>MessageCenter list = " + entity.size());
                if (mAdapter != null) {
                    mAdapter.setData(entity);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(MessageCenterActivity.this, "消息列表获取失败：" + errorMsg);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,MessageDetailsActivity.class);
        // The tapped message is passed whole as the "data" extra for the details screen to read.
        intent.putExtra("data",mList.get(position));
        startActivity(intent);

    }
}
