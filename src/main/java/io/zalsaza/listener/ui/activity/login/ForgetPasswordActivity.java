/*
 * Lets a user reset a password with a verification code. doYzm requests a code for the entered
 * username, and confirm sends the username, new password and code to the password-change API. The
 * 60-second countdown on the get-code view starts only after a code request succeeds, but confirm
 * does not depend on that and only checks that all three fields are non-empty. A successful change
 * closes the screen, while a failure only shows a toast and leaves the fields as typed.
 */
package io.zalsaza.listener.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.CountDownTimerUtils;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

public class ForgetPasswordActivity extends BaseCustomActivity {

    EditText              mYzm;
    EditText              mUser;
    TextView              mGetYzm;
    EditText              mPassword;
    CountDownTimerUtils   mCountDownTimerUtils;
    LinearLayout          mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.forget_layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("忘记密码");
        mGetYzm = (TextView) findViewById(R.id.forget_get_yzm);
        mYzm = (EditText) findViewById(R.id.forget_yzm);
        mUser = (EditText) findViewById(R.id.forget_user);
        mPassword = (EditText) findViewById(R.id.forget_password);
        // The timer runs sixty one-second ticks (60 * 1000 ms total, 1000 ms interval) on the
        // get-code view mGetYzm, and only a successful code request starts it.
        mCountDownTimerUtils = new CountDownTimerUtils(mGetYzm, 60 * 1000L, 1000L);
        setViewsListener(R.id.forget_confirm, R.id.forget_get_yzm);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forget_get_yzm:
                doYzm();
                break;
            case R.id.forget_confirm:
                confirm();
                break;
        }
    }

    /**
     * Checks run in the order user, password, code, so only the first empty field stops the method
     * and no request is sent.
     */
    private void confirm() {
        // 获取用户名相关信息
        String user = mUser.getText().toString();
        String password = mPassword.getText().toString();
        String yzm = mYzm.getText().toString();

        if (isEmpty(user, "用户名"))
            return;
        if (isEmpty(password, "密码"))
            return;
        if (isEmpty(yzm, "验证码"))
            return;

        MusicApiClient.getInstance().getDatas_Member_UserCenter_ModifUserPassword(user, password, yzm, new OnRequestListener<String>() {

            @Override
            public void onResponse(String entity) {
                Toast.makeText(ForgetPasswordActivity.this, "修改密码成功：", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toast.makeText(ForgetPasswordActivity.this, "修改密码失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void doYzm() {
        // 获取用户名相关信息
        String user = mUser.getText().toString();

        if (isEmpty(user, "用户名"))
            return;

        // The request is made only when isEmpty has not stopped the method for the username; no
        // format check is done here, unlike registration.
        MusicApiClient.getInstance().getDatas_Member_UserCenter_ModifPswPhoneVerficode(user, new OnRequestListener<String>() {

            @Override
            public void onResponse(String entity) {
                // A non-empty response body is placed into the code field so the user need not
                // type it, and an empty body still starts the countdown.
                if (!TextUtils.isEmpty(entity)) {
                    mYzm.setText(entity);
                }
                mCountDownTimerUtils.start();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // Concatenating with "" turns a null errorMsg into the text "null" instead of
                // passing null to makeText.
                Toast.makeText(ForgetPasswordActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so the countdown stops with the screen,
        // and the null check covers destruction before initView created it.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
