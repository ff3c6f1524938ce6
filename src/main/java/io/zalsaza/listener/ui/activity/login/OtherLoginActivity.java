/*
 * Logs in with a username and password through HttpRequest.loginOther, reached from LoginActivity,
 * which watches for result code 101. A saved type-2 account prefills the fields. A successful
 * login stores the user in UserManager, saves the credentials as type 2 with an empty region
 * prefix, sets result 101 and finishes, which makes LoginActivity finish as well. The phone-login
 * button just finishes without a result, returning to LoginActivity.
 */
package io.zalsaza.listener.ui.activity.login;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.OtherLoginInfo;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.Utils;

public class OtherLoginActivity extends BaseCustomActivity {

    LinearLayout  mycollectionRootview;
    EditText      mUser;
    EditText      mPassword;
    ProgressDialog mProgressDialog;
    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();

        mycollectionRootview = (LinearLayout) findViewById(R.id.login_layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("其他方式登录");
        mUser = (EditText) findViewById(R.id.login_user);
        mPassword = (EditText) findViewById(R.id.login_password);
        initAccountInfo();
        setViewsListener(R.id.login_register, R.id.login_forgetPassword, R.id.login,R.id.login_phone);
    }

    private void initAccountInfo() {
        // 登录过，则加载登录信息
        AccountTable info = DBDataUtils.getInfo(AccountTable.class, "type", 2L);
        if (info != null) {
            mUser.setText(info.account);
            mPassword.setText(info.password);
        }
    }
    /**
     * A fresh non-cancelable dialog is made for each attempt, and cancelProgress hides it on
     * either callback.
     */
    private void showProgress() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在加载");
        mProgressDialog.show();
    }
    private void cancelProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }
    @Override
    protected void onDestroy() {
        // This runs after super.onDestroy; a dialog still showing is dismissed, and the reference
        // is dropped either way.
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.login_register:
                Utils.startUrl(this,"http://www.music-portal.example/Register");
                break;
            case R.id.login_forgetPassword:
                Utils.startUrl(this,"http://www.music-portal.example/FindPassword");
                break;
            case R.id.login_phone:

                // Finishing without setResult gives LoginActivity no 101, so it stays open for
                // phone login.
                finish();
                break;
        }
    }

    private void login() {
        // 获取用户名相关信息
        final String user = mUser.getText().toString();
        final String password = mPassword.getText().toString();

        if (isEmpty(user, "用户名"))
            return;
        if (isEmpty(password, "密码"))
            return;

        showProgress();
        HttpRequest.loginOther(this, user, password, new IResponseListener<OtherLoginInfo>() {
            @Override
            public void onData(OtherLoginInfo data) {
                cancelProgress();
                // data.getData() is the user record handed to UserManager, and the save below uses
                // the values captured when login started, not the fields' current text.
                UserManager.getInstance().login(data.getData(), true);
                // 保存之前登陆的账户信息
                AccountManager.saveAccount(user, password, 2, "");
                // 101 makes LoginActivity's onActivityResult finish too, so the user leaves both
                // login screens at once.
                setResult(101);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // The listener's default error handling runs first, and this override only adds
                // hiding the dialog, leaving the fields intact.
                super.onError(code, msg);
                cancelProgress();
            }
        });
    }

}
