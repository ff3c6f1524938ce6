/*
 * Phone login screen. A region spinner is filled from a cached address list and later replaced by
 * the server list from loadData. The chosen region's prefix code is sent with the username and
 * password, and a successful login goes to UserManager and is saved as a type-1 account. mList
 * holds the names shown in the spinner and mAddressList the full entries, in the same order, so a
 * spinner position indexes straight into mAddressList. A saved type-1 account prefills the fields
 * and picks its region on the first list load. With only a type-2 account saved, the screen jumps
 * to OtherLoginActivity, and result 101 from there closes this screen too.
 */
package io.zalsaza.listener.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.business.AddressManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AddressInfos;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseCustomActivity {

    EditText mUser;
    Spinner  mSpinner;
    EditText mPassword;
    TextView mCode;
    ArrayAdapter<String>   mAdapter;
    /**
     * This is the currently selected region, null until a valid position is chosen, and login
     * refuses to run while it is null.
     */
    private AddressInfos              mAddressInfos;
    private ArrayList<String>         mList        = new ArrayList<>(1);
    private ArrayList<AddressInfos>      mAddressList = new ArrayList<>(1);
    /**
     * This flag keeps loadData to one address-list request in flight and is cleared on both
     * response and failure.
     */
    private boolean                   isLoading    = false;
    private ProgressDialog           mProgressDialog;
    /**
     * This is set only when a saved phone-login account exists, and its prefix chooses the initial
     * region in updateAddressList.
     */
    private AccountTable                mAccountTable;
    LinearLayout mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        mCode = (TextView) findViewById(R.id.login_code);
        mycollectionRootview = (LinearLayout) findViewById(R.id.login_layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("手机登录");
        mUser = (EditText) findViewById(R.id.login_user);
        mPassword = (EditText) findViewById(R.id.login_password);
        // Listeners are attached before initAccountInfo, because that method may call performClick
        // on login_other and relies on the click reaching onClick.
        setViewsListener(R.id.login, R.id.login_other, R.id.login_register, R.id.login_forgetPassword);
        initAddress();
        initAccountInfo();
    }

    private void initAccountInfo() {
        // 登录过，则加载登录信息
        AccountTable info = DBDataUtils.getInfo(AccountTable.class, "type", 1L);
        if (info == null) {
            // 没有手机登录的账户，查找其他方式登录的账户
            info = DBDataUtils.getInfo(AccountTable.class, "type", 2L);
            if (info != null) {
                // 自动跳转到第二个登录界面
                findViewById(R.id.login_other).performClick();
            }
        } else {
            mAccountTable = info;
            mUser.setText(info.account);
            mPassword.setText(info.password);
        }

    }

    private void initAddress() {

        mSpinner = (Spinner) findViewById(R.id.login_address);

        // Cached addresses, if any, fill the spinner right away, and the server list from loadData
        // replaces them later.
        ArrayList<AddressInfos> address = AddressManager.getAddress();
        if (address != null) {
            mList.clear();
            mAddressList.clear();
            mAddressList.addAll(address);
            for (AddressInfos ii : address) {
                mList.add(ii.areaName);
            }
        }

        //适配器
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mList);
        //设置样式
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateAddress(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mAddressInfos = null;
            }
        });
        // This selects the first entry immediately; with an empty cache, updateAddress(0) returns
        // early and mAddressInfos stays null until the list loads.
        updateAddress(0);

    }

    private void showProgress() {
        // A new dialog is made on each call, and since it is not cancelable it stays until a login
        // callback or onDestroy dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void updateAddress(int position) {
        // Out-of-range positions are ignored; with 3 entries, position 3 or more leaves the
        // previous selection in place.
        if (mAddressList == null || mAddressList.size() <= position) {
            return;
        }
        mAddressInfos = mAddressList.get(position);
        mCode.setText((mAddressInfos.areaCode));
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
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
            case R.id.login_other:
                Intent login = new Intent(this, OtherLoginActivity.class);
                // Request code 100 is sent, but onActivityResult acts on the result code alone.
                startActivityForResult(login, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code OtherLoginActivity sets after a successful login, so both login screens
        // close together, while any other result, such as backing out, keeps this screen open.
        if (resultCode == 101) {
            finish();
        }
    }

    private void login() {
        if (mAddressInfos == null) {
            ToastUtil.showAppToast(this, "请选择地区");
            return;
        }

        // 获取用户名相关信息
        final String user = mUser.getText().toString();
        final String password = mPassword.getText().toString();

        if (isEmpty(user, "用户名"))
            return;
        if (isEmpty(password, "密码"))
            return;

        showProgress();
        // The selected region's prefix code goes along with the credentials.
        MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(user, password, mAddressInfos.areaPrefixCode, new OnRequestListener<UserLoginCallbackInfo>() {
            @Override
            public void onResponse(UserLoginCallbackInfo entity) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The account is saved with type 1 and the region prefix, which is what
                // initAccountInfo and the first updateAddressList look for next time.
                UserManager.getInstance().login(entity, true);
                // 保存之前登陆的账户信息
                AccountManager.saveAccount(user, password, 1, mAddressInfos.areaPrefixCode);
                finish();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(LoginActivity.this, "登录失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        if (isLoading) {
            return;
        }
        isLoading = true;
        MusicApiClient.getInstance().getAddressList(new OnRequestListener<List<AddressInfos>>() {
            @Override
            public void onResponse(List<AddressInfos> entity) {
                System.out.println("=====>onResponse");
                updateAddressList(entity);
                isLoading = false;
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                System.out.println("=====>onFailure");
                isLoading = false;
                ToastUtil.showAppToast(LoginActivity.this, "地区加载失败: " + errorMsg);
            }
        });
    }

    /**
     * This flag lets the saved account's region override the selection on the first successful
     * list load only, so later loads keep the user's current choice.
     */
    boolean isFirst = true;

    private void updateAddressList(List<AddressInfos> entity) {
        if (entity == null || entity.size() == 0) {
            ToastUtil.showAppToast(this, "地区加载失败");
            return;
        }

        mList.clear();
        mAddressList.clear();
        mAddressList.addAll(entity);
        if (mAddressList.size() == 0) {
            return;
        }
        // The default target is the current selection's prefix, so a reload keeps what the user
        // picked.
        String prefix = mAddressInfos != null ? mAddressInfos.areaPrefixCode : null;
        // 首次加载时选中登陆过的账户所在地区
        if (mAccountTable != null && isFirst) {
            prefix = mAccountTable.areaPrefixCode;
            isFirst = false;
        }
        // For example, with entries A, B, C and a saved prefix equal to C's areaPrefixCode, the
        // loop stops at i = 2; with no match or a null prefix, selected stays 0 and the first
        // entry is used.
        int selected = 0;
        for (int i = 0; i < mAddressList.size(); i++) {
            if (prefix != null && prefix.equals(mAddressList.get(i).areaPrefixCode)) {
                selected = i;
                break;
            }
        }
        mAddressInfos = mAddressList.get(selected);
        mCode.setText((mAddressInfos.areaCode));
        for (AddressInfos ii : entity) {
            mList.add(ii.areaName);
        }
        // The adapter was built on mList itself, so refilling the list and notifying updates the
        // spinner, and setSelection then moves it to the index mAddressInfos was taken from.
        mAdapter.notifyDataSetChanged();
        mSpinner.setSelection(selected);

    }

}
