/*
 * Registration screen following the same code-then-submit flow as password reset. doYzm asks for a
 * code for the entered username, and register sends the username, password and code to the
 * register API. Code requests also require Utils.isMobileNO to accept the username. A successful
 * registration shows a toast and finishes without logging the user in.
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
import io.zalsaza.listener.util.Utils;

import java.util.List;

public class RegisterActivity extends BaseCustomActivity {

    EditText mYzm;
    EditText mUser;
    TextView mGetYzm;
    EditText  mPassword;
    CountDownTimerUtils mCountDownTimerUtils;
    LinearLayout mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.register_layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("注册");
        mGetYzm = (TextView) findViewById(R.id.register_get_yzm);
        mYzm = (EditText) findViewById(R.id.register_yzm);
        mUser = (EditText) findViewById(R.id.register_user);
        mPassword = (EditText) findViewById(R.id.register_password);
        // The timer runs sixty one-second ticks on the get-code view and starts only after a code
        // request succeeds.
        mCountDownTimerUtils= new CountDownTimerUtils(mGetYzm, 60*1000L, 1000L);
        setViewsListener(R.id.register, R.id.register_get_yzm);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.register_get_yzm:
                doYzm();
                break;
            case R.id.register:
                register();
                break;
        }
    }

    /**
     * Fields are checked in the order user, password, code, and the first empty one stops the
     * method before any request.
     */
    private void register(){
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

        MusicApiClient.getInstance().getDatas_Member_UserCenter_Register(user, password, yzm, new OnRequestListener<List<String>>() {

            // The returned list is not read, so any successful reply counts as registered.
            @Override
            public void onResponse(List<String> entity) {
                Toast.makeText(RegisterActivity.this, "注册成功：", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toast.makeText(RegisterActivity.this, "注册失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void doYzm(){
        // 获取用户名相关信息
        String user = mUser.getText().toString();

        // The format is checked before emptiness, so any value that isMobileNO rejects never
        // reaches isEmpty.
        if (!Utils.isMobileNO(user)){
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isEmpty(user, "用户名"))
            return;

        MusicApiClient.getInstance().getDatas_Member_UserCenter_UserPhoneVerficode(user,  new OnRequestListener<String>() {

            @Override
            public void onResponse(String entity) {
                // A non-empty response body is placed in the code field, and the countdown starts
                // either way.
                if (!TextUtils.isEmpty(entity)){
                    mYzm.setText(entity);
                }
                mCountDownTimerUtils.start();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toast.makeText(RegisterActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy so the countdown does not continue after the
        // screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
