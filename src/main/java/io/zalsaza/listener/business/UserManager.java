/*
 * Keeps the logged-in user in a lazily created singleton. login stores the callback info in memory
 * and saves its member after clearing the UserInfo table. logout clears both and broadcasts
 * logout_finish. A login time in shared preferences drives isReLogin, which turns true once more
 * than a day has passed since the last login(info, true).
 */
package io.zalsaza.listener.business;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.util.SharedHandler;

public class UserManager {

    private boolean isLogin = false;
    private static UserManager mInstance = null;
    private UserLoginCallbackInfo mUserInfo;
    private boolean isReLogin = false;
    public static final String KEY_LOGIN_TIME = "key_login_time";
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long UPDATE_USER_IFNO_TIME = 1000 * 60 * 60 * 24;

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one instance.
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    private UserManager() {
    }

    public boolean isVip() {
        // By precedence this reads (isLogin() && yellowVip == 1) ? true : isLogin(), so the result
        // matches isLogin() for either VIP flag. The && short-circuit keeps getMember() from being
        // called when logged out.
        return isLogin() && mUserInfo.getMember().getYellowVip() == 1 ? true : isLogin();
    }

    public boolean isLogin() {
        // The flag is cleared whenever the user or member is missing, for example after
        // login(null) installs an empty UserLoginCallbackInfo.
        if (mUserInfo == null || mUserInfo.getMember() == null) {
            isLogin = false;
        }
        return isLogin;
    }

    public void logout() {
        isLogin = false;
        mUserInfo = null;
        DBDataUtils.deleteInfo(UserInfo.class);
        ListenerApp.getApplication().sendBroadcast(new Intent("logout_finish"));
    }


    public boolean isReLogin() {
        // Once true, the flag stays true until setReLogin or login(info, true) resets it. With no
        // stored time the default 0 makes the difference exceed a day, so the first check reports
        // true.
        if (!isReLogin) {
            long loginTime = SharedHandler.getShared().getLongValue(KEY_LOGIN_TIME, 0L);
            long curTime = System.currentTimeMillis();
            System.out.println("===>UserManager isReLogin loginTime = " + loginTime);
            if (curTime - loginTime > UPDATE_USER_IFNO_TIME) {
                isReLogin = true;
            }
        }
        return isReLogin;
    }

    public void setReLogin(boolean isReLogin) {
        this.isReLogin = isReLogin;
    }


    public void login(UserLoginCallbackInfo userinfo, boolean isUpdate) {
        // true records now as the login time and clears the relogin flag; false makes the next
        // isReLogin return true. The login_finish broadcast is sent before the user is stored by
        // login(userinfo).
        if (isUpdate) {
            isReLogin = false;
            SharedHandler.getShared().setValue(KEY_LOGIN_TIME, System.currentTimeMillis());
        } else {
            isReLogin = true;
        }
        ListenerApp.getApplication().sendBroadcast(new Intent("login_finish"));
        login(userinfo);
    }

    public long getLoginTime() {
        return SharedHandler.getShared().getLongValue(KEY_LOGIN_TIME, 0L);
    }

    public boolean isTest() {
        if (mUserInfo == null || mUserInfo.getMember() == null) {
            return false;
        }
        return mUserInfo.getMember().getIsTest() == 1;
    }

    public void login(UserLoginCallbackInfo userinfo) {
        if (userinfo != null) {
            isLogin = true;
            mUserInfo = userinfo;
            // Old UserInfo rows are removed before the member is saved. A DbException is only
            // printed and leaves the in-memory login in place.
            DBDataUtils.deleteInfo(UserInfo.class);
            try {
                if (mUserInfo.getMember() != null) {
                    // Copies the top-level token onto the member before saving, unless that token
                    // is empty.
                    if (!TextUtils.isEmpty(userinfo.getTokenId())) {
                        mUserInfo.getMember().setTokenId(userinfo.getTokenId());
                    }
                    mUserInfo.getMember().save();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            isLogin = false;
            mUserInfo = new UserLoginCallbackInfo();
        }
    }

    public UserLoginCallbackInfo getUserInfo() {
        return mUserInfo;
    }

}
