/*
 * Binds a mobile number to the member account in two steps. doYzm asks the server for a
 * verification code for the typed number and starts a countdown on the get-code button. confirm
 * then sends the code, memberId, number and tokenId to the bind endpoint. Both steps first check
 * the number with Utils.isMobileNO. On a successful bind the cached member's mobile is updated and
 * saved and the screen closes. The countdown is kept in a field so onDestroy can cancel it.
 */
package io.zalsaza.listener.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.CountDownTimerUtils;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserMemberNameInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.Utils;

/**
 * description : 绑定手机
 */
public class EditPhoneActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    CountDownTimerUtils mCountDownTimerUtils;
    private EditText mUser, mYzm;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        // Both buttons go to onClick, which sends get-code to doYzm and confirm to confirm().
        setViewsListener(R.id.edit_confirm, R.id.edit_get_yzm);
        mUser = (EditText) findViewById(R.id.edit_phome);
        mYzm = (EditText) findViewById(R.id.edit_yzm);

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("绑定手机");

        // 60000 ms total in 1000 ms steps gives 60 ticks on the get-code TextView; it is only
        // started after a code request succeeds.
        mCountDownTimerUtils = new CountDownTimerUtils((TextView) findViewById(R.id.edit_get_yzm), 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it does not keep ticking after the screen is gone; the
        // null check covers a destroy that happens before initView.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_get_yzm:
                doYzm();
                break;

            case R.id.edit_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Final because onResponse stores this number on the cached member after the request
        // completes.
        final String user = mUser.getText().toString();
        String yzm = mYzm.getText().toString();
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        String tokenId = UserManager.getInstance().getUserInfo().getTokenId();

        // The format check runs before the emptiness checks and before any request is made.
        if (!Utils.isMobileNO(user)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // The || stops at the first empty field, so the code is only checked once the number is
        // non-empty.
        if (isEmpty(user, "手机号") || isEmpty(yzm, "验证码")) {
            return;
        }


        MusicApiClient.getInstance().getDatas_Member_UserCenter_BindUserPhone(yzm, id, user, tokenId, new OnRequestListener<UserMemberNameInfo>() {
            @Override
            public void onResponse(UserMemberNameInfo entity) {
                Toast.makeText(EditPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                // Stores the bound number on the cached member and persists only the memberMobile
                // field, then closes even if that save threw.
                UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                info.setMemberMobile(user);
                try {
                    info.update("memberMobile");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // On failure the screen stays open so the user can correct the code and retry.
                Toast.makeText(EditPhoneActivity.this, "绑定失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void doYzm() {
        String user = mUser.getText().toString();
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        String tokenid = UserManager.getInstance().getUserInfo().getTokenId();

        if (!Utils.isMobileNO(user)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }


        if (isEmpty(user, "手机号")) {
            return;
        }

        // The code request carries the member id, the typed number and the token.
        MusicApiClient.getInstance().getDatas_Member_UserCenter_BindPhoneVerficode(id, user, tokenid, new OnRequestListener<String>() {
            @Override
            public void onResponse(String entity) {
              // A non-empty response body is put straight into the code field; an empty one leaves
              // the field as typed.
              if(!TextUtils.isEmpty(entity)){
                  mYzm.setText(entity);
              }
                // The countdown starts only on success, so a failed request leaves the button
                // usable at once.
                mCountDownTimerUtils.start();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(EditPhoneActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
