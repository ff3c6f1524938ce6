/*
 * Binds message rows with title, creation time and content, and registers the row layout as a
 * child-click target. The msg_isRead marker is visible only when the local database holds no
 * RowsBean row whose msgId equals this item's; one or more stored rows hide it.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.net.bean.MessageInfo;

public class MessageAdapter extends BaseRecycleViewAdapter<MessageInfo.DataBean.RowsBean> {
    public MessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.DataBean.RowsBean item) {
        helper.setText(R.id.msg_title, item.getMsgTitle());
        helper.setText(R.id.msg_time, item.getCreateTime());
        helper.setText(R.id.msg_content, item.getMsgContent());
        helper.setVisible(R.id.msg_isRead, DBDataUtils.getCount(MessageInfo.DataBean.RowsBean
                .class, "msgId", item.getMsgId()) == 0);
        helper.addOnClickListener(R.id.layout);
    }
}
