/*
 * Binds one entry of a message thread, choosing its bubble by reply type. Type 0 shows the self
 * layout and any other value shows the system layout. Both content views receive the same text,
 * but only the visible one is seen. The time label is shown and filled only when the reply time is
 * non-empty.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.net.bean.MessageSendInfo;

public class MessageSendAdapter extends BaseRecycleViewAdapter<MessageSendInfo.DataBean> {
    public MessageSendAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSendInfo.DataBean item) {
        helper.setVisible(R.id.msg_self_layout, item.getReplyType() == 0);
        helper.setVisible(R.id.msg_system_layout, item.getReplyType() != 0);
        helper.setVisible(R.id.msg_time, !TextUtils.isEmpty(item.getReplyTime()));
        if (!TextUtils.isEmpty(item.getReplyTime())) {
            helper.setText(R.id.msg_time, item.getReplyTime());
        }
        helper.setText(R.id.msg_self_content, item.getReplyContent());
        helper.setText(R.id.msg_sys_content, item.getReplyContent());
    }
}
