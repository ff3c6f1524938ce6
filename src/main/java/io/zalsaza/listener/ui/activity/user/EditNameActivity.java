/*
 * Lets the signed-in user change their nickname. initView pre-fills the field from the member
 * cached in UserManager, and the confirm button runs confirm(). When the text is unchanged,
 * confirm() closes without a request; otherwise it sends memberName, memberId and tokenId to
 * saveUserConfig. On success it writes the new name into the cached member, saves that field and
 * closes, while a failure keeps the screen open and shows the server message.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserMemberNameInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.HashMap;

/**
 * description : 修改昵称
 */
public class EditNameActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private EditText mName;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("昵称");

        mName = (EditText) findViewById(R.id.edit_name);
        // Needs a logged-in user, since the cached user info and its member are dereferenced
        // directly to read the current name.
        mName.setText(UserManager.getInstance().getUserInfo().getMember().getMemberName());
        mName.setSelected(true);

        // Registers the confirm button so its clicks reach onClick below.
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

    private void confirm() {
        // Final because the asynchronous success callback still reads it after confirm() has
        // returned.
        final String name = mName.getText().toString();
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();

        if (!isEmpty(name, "姓名")) {
            // An unchanged name counts as success with no network call: typing "Tom" when the
            // cached name is "Tom" just shows the toast and closes.
            if(name.equals(UserManager.getInstance().getUserInfo().getMember().getMemberName())){
                ToastUtil.showToast(this,"修改成功");
                finish();
                return;
            }

            HashMap<String, String> map = new HashMap<>(1);
            map.put("memberName", name);
            map.put("memberId",id);
            map.put("tokenId", UserManager.getInstance().getUserInfo().getTokenId());

            MusicApiClient.getInstance().getDatas_Member_UserCenter_saveUserConfig(map, new OnRequestListener<UserMemberNameInfo>() {
                @Override
                public void onResponse(UserMemberNameInfo entity) {
                    ToastUtil.showToast(EditNameActivity.this, "昵称修改成功");

                    // Updates the in-memory member so later reads through UserManager see the new
                    // name, then persists only the memberName field.
                    UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                    info.setMemberName(name);
                    try {
                        info.update("memberName");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Closes even if the local save threw, because the server has already accepted
                    // the change.
                    finish();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showToast(EditNameActivity.this, "昵称修改失败:" + errorMsg);
                }
            });
        }
    }
}
