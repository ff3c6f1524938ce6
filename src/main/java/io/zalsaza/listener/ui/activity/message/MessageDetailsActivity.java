/*
 * Shows the title and body of one message passed in the intent extra "data", which may be either a
 * member notice or a message row. A message row is also saved to the local database the first time
 * it is opened, keyed by msgId.
 */
package io.zalsaza.listener.ui.activity.message;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.net.bean.MessageInfo;
import io.zalsaza.listener.netapi.bean.MemberMessageInfo;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

public class MessageDetailsActivity extends BaseCustomActivity {


    LinearLayout mycollectionRootview;
    MessageInfo.DataBean.RowsBean mInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initView() {
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof MemberMessageInfo) {
            // A member notice (MessageCenterActivity): shown as it is; notices keep no read state.
            new ToolbarManager(this, (LinearLayout) findViewById(R.id.layout)).setTitle(((MemberMessageInfo) data).getMnTypeName());
            ((TextView) findViewById(R.id.details_content)).setText(((MemberMessageInfo) data).getMnContent());
            return;
        }
        // Anything that is not a member notice is treated as a message row, and a missing extra
        // gives null here.
        mInfo = (MessageInfo.DataBean.RowsBean) data;
        if (mInfo == null) {
            // finish does not end this method, so the toast below still shows as the screen
            // closes.
            finish();
            ToastUtil.showToast(this, "消息详情为空");
        } else {
            // Saves only when no stored row has this msgId, so reopening a message never adds a
            // duplicate. A database error is only printed, and the content is still shown.
            if(DBDataUtils.getCount(MessageInfo.DataBean.RowsBean.class, "msgId", mInfo.getMsgId()) == 0){
                try {
                    mInfo.save();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            mycollectionRootview = (LinearLayout)findViewById(R.id.layout);
            ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);
            toolbarManager.setTitle(mInfo.getMsgTitle());
            TextView tv = (TextView)findViewById(R.id.details_content);
            tv.setText(mInfo.getMsgContent());
        }

    }
}
