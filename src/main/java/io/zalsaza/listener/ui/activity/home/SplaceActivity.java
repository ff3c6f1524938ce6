/*
 * Shows a randomly chosen splash background, reads the server address from assets on a background
 * thread, and starts and binds the music service. Once the service is bound, it signs in with a
 * stored account and then opens MainActivity. The login is started from onServiceConnected, so the
 * main page only opens after the bind succeeds. Every login outcome, whether success, failure or
 * no stored account, ends in doMainPage, which also finishes the splash. The token returned by the
 * bind is released in onDestroy.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.MusicService;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.AddressManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.util.Random;

public class SplaceActivity extends BaseCustomActivity {

    private  Handler mHandler = new Handler();
    /**
     * Token returned by bindToService; onDestroy passes it back to unbindFromService to release
     * the binding made in initParameter.
     */
    MusicPlayer.ServiceToken token;
    private View mLayout;

    @Override
    public int getLayoutID() {
        return R.layout.activity_splace;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计需要的
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计需要的
        MobclickAgent.onPause(this);
    }

    @Override
    public void initParameter() {
        super.initParameter();

        //初始化线路
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and nothing here waits for it, so
                // AddressManager.mAddress is only filled in at some point after initParameter
                // returns.
                String temp = Utils.readAssetsTxt(SplaceActivity.this,"address");
                AddressManager.mAddress = temp;
            }
        }).start();

        //启动这个音乐服务
        startService(new Intent(this,MusicService.class));
        //把页面中的各种事件和这个音乐服务连接起来 如同桥梁一般
        token = MusicPlayer.bindToService(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Login is started only after the bind completes, so the splash stays up until the
                // service is connected.
                login();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // If the service connection drops, the splash shows a toast and closes instead of
                // moving on to the main page.
                ToastUtil.showAppToast(SplaceActivity.this,"服务链接失败");
                finish();
            }
        });

    }

    /**
     * 登陆帐号
     */
    private void login(){
        // An account of type 1 takes priority and is sent with its area prefix code; a type 2
        // account is looked up only when no type 1 row exists.
        AccountTable tencent = DBDataUtils.getInfo(AccountTable.class,"type",1L);
        AccountTable chat = null;
        // Both callbacks go to doMainPage, so a failed network login still reaches the main page,
        // only without a signed-in user.
        if(tencent!=null){
            MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(tencent.account, tencent.password, tencent.areaPrefixCode, new OnRequestListener<UserLoginCallbackInfo>() {
                @Override
                public void onResponse(UserLoginCallbackInfo entity) {
                    UserManager.getInstance().login(entity,true);
                    doMainPage();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    doMainPage();
                }
            });
        }else {
            // chat is assigned only in this branch, so when a type 1 account exists it stays null
            // but tencent is non-null.
            chat = DBDataUtils.getInfo(AccountTable.class,"type",2L);
            if(chat!=null){
                MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(chat.account, chat.password, new OnRequestListener<UserLoginCallbackInfo>() {
                    @Override
                    public void onResponse(UserLoginCallbackInfo entity) {
                        UserManager.getInstance().login(entity,true);
                        doMainPage();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        doMainPage();
                    }
                });
            }
        }

        // This covers the case where no stored account exists at all. For example, if only a type
        // 2 account is stored, tencent is null and chat is non-null, so the condition is false and
        // doMainPage runs once from the login callback, not twice.
        if(tencent==null&&chat==null){
            doMainPage();
        }
    }

    /**
     * 直接跳转
     */
    private void doMainPage() {

        // Finishing after starting MainActivity removes the splash from the back stack, so
        // pressing back on the main page does not return here.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicPlayer.unbindFromService(token);
    }

    @Override
    public void initView() {
        super.initView();
        mLayout = findViewById(R.id.layout);

        // nextInt(2) yields 0 or 1: 0 picks icon_splace_01 and 1 picks icon_splace_02. num is then
        // reused to hold the drawable id.
        int num = new Random().nextInt(2);
        if(num == 0){
            num = R.drawable.icon_splace_01;
        }else{
            num = R.drawable.icon_splace_02;
        }

        mLayout.setBackgroundResource(num);
    }
}
