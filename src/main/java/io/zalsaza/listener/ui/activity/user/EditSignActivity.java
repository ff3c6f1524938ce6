/*
 * Edits the member's personal signature. The field is pre-filled from the "content" intent extra,
 * not from the cached member. edit() first checks that the user is logged in. When the text is
 * unchanged it closes without a request; otherwise it sends signature, memberId and tokenId to
 * saveUserConfig. On success it updates and saves the cached member's signature and closes, while
 * a failure shows the server message and keeps the screen open.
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
 * description : 修改个性签名
 */
public class EditSignActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private EditText mSign;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_sign;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("编辑个性签名");

        mSign = (EditText) findViewById(R.id.edit_sign);
        // The starting text comes from the caller; if the extra is missing, setText(null) leaves
        // the field empty.
        String content = getIntent().getStringExtra("content");
        mSign.setText(content);

        setViewsListener(R.id.confirm);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                edit();
                break;
        }
    }

    private void edit() {
        // The login check runs before the cached user is read, so an expired session closes the
        // screen with a toast and sends nothing.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.showAppToast(EditSignActivity.this, "登录信息过期");
            finish();
            return;
        }

        // Final because the success callback writes this value into the cached member.
        final String signature = mSign.getText().toString();
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();

        if (!isEmpty(signature, "个性签名")) {
            // Compares against the cached member's signature, not the intent extra, to decide
            // whether a request is needed.
            if (signature.equals(UserManager.getInstance().getUserInfo().getMember().getSignature())) {
                ToastUtil.showToast(this, "修改成功");
                finish();
                return;
            }

            HashMap<String, String> map = new HashMap<>(1);
            map.put("signature", signature);
            map.put("memberId", id);
            map.put("tokenId", UserManager.getInstance().getUserInfo().getTokenId());

            MusicApiClient.getInstance().getDatas_Member_UserCenter_saveUserConfig(map, new OnRequestListener<UserMemberNameInfo>() {
                @Override
                public void onResponse(UserMemberNameInfo entity) {
                    ToastUtil.showToast(EditSignActivity.this, "个性签名修改成功");

                    UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                    // Updates the in-memory member, then persists only the signature field; a save
                    // error is printed and the screen still closes.
                    info.setSignature(signature);
                    try {
                        info.update("signature");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showToast(EditSignActivity.this, "个性签名修改失败:" + errorMsg);
                }
            });
        }
    }
}
