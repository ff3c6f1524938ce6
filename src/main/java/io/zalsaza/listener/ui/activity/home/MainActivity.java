/*
 * Home screen with a two-page pager (my music and the music store), a bottom menu fragment and a
 * left navigation drawer whose header and menu follow the login state. onCreate registers a
 * receiver for "action_update_main_ui" and asks for missing runtime permissions. initView needs
 * initData to have built the fragment list and adapter, and findView to have bound the views; it
 * then attaches the pager, handles a view or notification intent and starts the version and VIP
 * checks. Each onResume and each broadcast rebuilds the drawer and pushes user info to both
 * fragments through updateUserInfo.
 */
package io.zalsaza.listener.ui.activity.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.CheckVipInfo;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.NetApiContact;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.permission.PermissionCallback;
import io.zalsaza.listener.permission.PermissionManager;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.activity.message.MessageActivity;
import io.zalsaza.listener.ui.activity.pay.OrderListActivity;
import io.zalsaza.listener.ui.activity.search.SearchActivity1;
import io.zalsaza.listener.ui.activity.user.AboutActivity;
import io.zalsaza.listener.ui.activity.user.CleanCacheActivity;
import io.zalsaza.listener.ui.activity.user.EditInfoActivity;
import io.zalsaza.listener.ui.activity.user.FeedbackActivity;
import io.zalsaza.listener.ui.activity.user.SettingsActivity;
import io.zalsaza.listener.ui.activity.user.TimerCloseActivity;
import io.zalsaza.listener.ui.adapter.home.MainPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.MineFragment;
import io.zalsaza.listener.ui.fragment.home.MusicStoreFragment;
import io.zalsaza.listener.ui.fragment.home.WebFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.util.home.upgrade.Tools;
import io.zalsaza.listener.util.home.upgrade.UpgradeDialog;
import io.zalsaza.listener.util.home.upgrade.UpgradeInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBusinessActivity {

    /**
     * Request code for the batch permission request in registerPermission;
     * onRequestPermissionsResult has no case of its own for it, so its results go to the default
     * branch.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;

    @BindView(R.id.main_leftmenu_switch)
    ImageView mainLeftmenuSwitch;
    @BindView(R.id.main_leftmenu_search)
    ImageView mainLeftmenuSearch;
    @BindView(R.id.main_tablayout)
    TabLayout mainTablayout;
    @BindView(R.id.main_viepager)
    ViewPager mainViepager;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    List<Fragment> fragments;
    MainPagerAdapter mPagerAdapter;

    MusicStoreFragment mMusicStoreFragment;
    MineFragment mMineFragment;

    /**
     * Holds the login state that updateMenuInfo last drew into the drawer header.
     */
    private boolean isLogin = false;
    private View mBottomLayout;

    private MyReceiver myReceiver;
    private final int START = 1, UPDATING = 2, COMPETE = 3;

    /**
     * Replaced by a freshly inflated header on every initLeftMenu call; the three view fields
     * below always point into the current header.
     */
    private View mNavigationHeaderView;
    private TextView mUserName;
    private TextView mUserLevel;
    private ImageView mUserHearImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("action_update_main_ui");
        registerReceiver(myReceiver, filter);
        registerPermission();
        if (ListenerUtil.isMarshmallow()){
            requestPermissions();
        }
    }

    @Override
    public void initData() {
        // Order matters: index 0 is the my-music page and index 1 the store page, which initView
        // later selects with setCurrentItem(1).
        fragments = new ArrayList<>();
        mPagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mMineFragment = new MineFragment(); //我的音乐
        mMusicStoreFragment = new MusicStoreFragment();  //音乐商城
        new WebFragment();
        fragments.add(mMineFragment);
        fragments.add(mMusicStoreFragment);
    }

    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Index 1 is READ_EXTERNAL_STORAGE, which checkPermissionAndThenLoad reads by position, so
     * reordering this array changes which permission it checks.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Collects only the permissions not yet granted and asks for all of them in one system dialog.
     * For example, if storage read and location are missing, the request holds just those two; if
     * all four are granted, nothing is requested.
     */
    private void registerPermission() {
        mPermissionList.clear();
        //ContextCompat.checkSelfPermission(),这个方法是用来判断是否授权的，返回值=两种，一种是已经授权PackageManager.PERMISSION_GRANTED,一种是没有授权PackageManager.PERMISSION_DENIED
        //低于23的时候就不需要手动申请权限了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            //申请权限
            if (!mPermissionList.isEmpty()) {//有权限没有通过，需要申请
                // This local array shadows the field and holds only the missing permissions.
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CALL_CAMERA);
            }
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mBottomLayout = findViewById(R.id.frameLayout);
        // The adapter gets the list filled in initData, so initData must have run before this
        // method.
        mPagerAdapter.setFragments(fragments);

        mainViepager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds one tab per adapter page and keeps tab selection and the
        // swiped page in step.
        mainTablayout.setupWithViewPager(mainViepager);
        initBottomMenu();

        String action = getIntent().getAction();
        // ACTION_VIEW means another app asked to open a file here: the queue is cleared, the file
        // at the intent's data path is opened and playback is toggled. The work is posted 350 ms
        // later instead of run at once.
        if (Intent.ACTION_VIEW.equals(action)){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayer.clearQueue();
                    MusicPlayer.openFile(getIntent().getData().getPath());
                    MusicPlayer.playOrPause();
                }
            }, 350);
        }else if( "action_notify".equals(action)){
            startActivity(new Intent(this, LyricActivity.class));
        }

        checkVersion();
        checkVip();

        // Sets the offscreen limit to the page count (2), so neither page is destroyed when swiped
        // away and their state is kept.
        mainViepager.setOffscreenPageLimit(fragments.size());
        mainViepager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2)
                    mBottomLayout.setVisibility(View.GONE);
                else
                    mBottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on index 1, the music store page.
        mainViepager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in onCreate; unregistering here keeps the activity from
        // receiving broadcasts after it is destroyed.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * Runs only for a logged-in user and shows the server's text as a toast when it is non-empty;
     * an empty message shows nothing.
     */
    private void checkVip() {
        if (UserManager.getInstance().isLogin()) {
            HttpRequest.checkVip(this, new IResponseListener<CheckVipInfo>() {
                @Override
                public void onData(CheckVipInfo data) {
                    if (!TextUtils.isEmpty(data.data)) {
                        ToastUtil.showAppToast(MainActivity.this, data.data);
                    }
                }
            });
        }
    }

    /**
     * Compares the server's version code with the installed one. For example, server 12 and app 11
     * shows the upgrade dialog, while 11 against 11, or a null response, shows nothing. Failures
     * are ignored.
     */
    private void checkVersion() {
        MusicApiClient.getInstance().getDatas_CheckVersion(new OnRequestListener<UpgradeInfo>() {
            @Override
            public void onResponse(UpgradeInfo entity) {
                int appVersionCode = Tools.getAppVersionCode(MainActivity.this);
                if (entity != null && entity.getAppVersion() > appVersionCode) {
                    UpgradeDialog upgradeDialog = new UpgradeDialog(MainActivity.this, entity);
                    upgradeDialog.show();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on the login, edit-info or logout screens
        // show when the user comes back.
        updateUserInfo();
    }

    /**
     * 更新用户信息的界面布局
     */
    private void updateUserInfo() {
        // initLeftMenu must run first: it inflates a new header and assigns mUserName, mUserLevel
        // and mUserHearImg, which updateMenuInfo then writes into.
        initLeftMenu();
        updateMenuInfo();
        mMineFragment.updateUserInfo();
        mMusicStoreFragment.updateUserInfo();
    }

    /**
     * 更新侧边栏用户信息
     */
    private void updateMenuInfo() {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            // Skipping the memory cache and signing each request with the current time makes Glide
            // load the avatar again each time instead of reusing a cached copy. The circle
            // transform rounds the bitmap, which is set into the header image once it is ready.
            Glide.with(this).load(UserManager.getInstance().getUserInfo().getMember().getMemberPhoto())
                    .asBitmap()
                    .skipMemoryCache(true)//不使用内存缓存
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))) //签名作用--刷新图片，无缓存
                    //加载圆形的图片
                    .transform(new GlideCircleTransform(this))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            //根据下载下来的图片去设置图片
                            mUserHearImg.setImageBitmap(resource);
                        }
                    });
            // The member name and level come from the same user info object that supplied the
            // photo URL.
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            mUserName.setText(userInfo.getMemberName());
            mUserLevel.setText(userInfo.getLevelInfo());
        } else {
            // Logged-out state: a login prompt, an empty level line and the default avatar.
            mUserName.setText("立即登录");
            mUserLevel.setText("");
            mUserHearImg.setImageResource(R.drawable.pltouxiang);
        }
        this.isLogin = isLogin;
    }

    private void initBottomMenu() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, accepting that it may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }


    /**
     * 初始化左侧边栏
     */
    private void initLeftMenu() {
        // The old menu items and header are removed before new ones are inflated, so repeated
        // resumes do not stack up extra headers or duplicate items.
        navigationView.getMenu().clear();//清除所有的menu
        navigationView.removeHeaderView(mNavigationHeaderView);
        mNavigationHeaderView = navigationView.inflateHeaderView(R.layout.nav_header);
        // Header taps go to this activity's onClick, which reacts only to the id
        // menu_header_layout.
        mNavigationHeaderView.setOnClickListener(this);
        int layoutID = 0;
        // Logged-out users get drawer_view_logout, and any logged-in user gets drawer_view
        // whatever isTest returns.
        if (!UserManager.getInstance().isLogin()) {
            layoutID = R.menu.drawer_view_logout;
        } else if (!UserManager.getInstance().isTest()) {
            layoutID = R.menu.drawer_view;
        } else {
            layoutID = R.menu.drawer_view;
        }
        navigationView.inflateMenu(layoutID);

        mUserName = (TextView) mNavigationHeaderView.findViewById(R.id.menu_name);
        mUserLevel = (TextView) mNavigationHeaderView.findViewById(R.id.menu_vip);
        mUserHearImg = (ImageView) mNavigationHeaderView.findViewById(R.id.menu_head_icon);

        // The item listener is set again each time, since the menu it serves was just re-inflated.
        setupDrawerContent(navigationView);
    }

    private void loadUserInfo() {
        String user = SharedHandler.getShared().getValue("user");
        String password = SharedHandler.getShared().getValue("password");
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(user, password, new OnRequestListener<UserLoginCallbackInfo>() {

                @Override
                public void onResponse(UserLoginCallbackInfo entity) {
                    UserManager.getInstance().login(entity, true);
                    updateUserInfo();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                }
            });
        }
    }


    /**
     * 侧边栏菜单项的点击事件
     *
     * @param navigationView
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Returning true marks the item as handled.
                        MainActivity.this.updatePosition(menuItem);
                        return true;
                    }
                });
    }


    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Asks only for storage read access, with request code 222; if it is denied,
        // onRequestPermissionsResult shows a toast and finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                String[] temp = {Manifest.permission.READ_EXTERNAL_STORAGE};
                android.support.v13.app.ActivityCompat.requestPermissions(this, temp, 222);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is cancelled, returns here before
        // grantResults[0] is read.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (grantResults == null || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "管理通话权限被拒绝了", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Denying storage read access ends this screen, because the code 222 request from
            // requestPermissions covers only that permission.
            case 222:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "很遗憾你把音乐权限禁用了。请务必开启音乐权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void checkPermissionAndThenLoad() {
        if (!PermissionManager.checkPermission(permissions[1])) {
            if (PermissionManager.shouldShowRequestPermissionRationale(this, permissions[1])) {
                Snackbar.make(mDrawerLayout, "Listener will need to read external storage to display songs on your device.",
                        Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionManager.askForPermission(MainActivity.this, permissions[1], permissionReadstorageCallback);
                    }
                }).show();
            } else {
                PermissionManager.askForPermission(this, permissions[1], permissionReadstorageCallback);
            }
        }
    }

    private final PermissionCallback permissionReadstorageCallback = new PermissionCallback() {
        @Override
        public void permissionGranted() {
            System.out.println("===>permissionGranted");
        }

        @Override
        public void permissionRefused() {
            System.out.println("===>permissionRefused");
            System.exit(0);
        }
    };

    /**
     * 通过Drawer的板块点击更新  Activity
     *
     * @param menuItem
     */
    private void updatePosition(MenuItem menuItem) {
        // Message and VIP items need a user; when none is logged in they open the login screen and
        // the drawer stays open, since closeDrawers runs only in the else branch.
        if ((menuItem.getItemId() == R.id.menu_msg ||
                menuItem.getItemId() == R.id.menu_vip)
                && !UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            switch (menuItem.getItemId()) {
                case R.id.menu_vip:
                    // The recharge page is a web page under NetApiContact.HOST, shown with the
                    // title passed here.
                    Helpers.startVipPage(this, NetApiContact.HOST + "pay/vip.html", "充值中心");
                    break;
                case R.id.menu_order:
                    startActivity(new Intent(this, OrderListActivity.class));
                    break;
                case R.id.menu_msg:
                    startActivity(new Intent(this, MessageActivity.class));
                    break;
                case R.id.menu_timerClose:
                    startActivity(new Intent(this, TimerCloseActivity.class));
                    break;
                case R.id.menu_cleanCache:
                    startActivity(new Intent(this, CleanCacheActivity.class));
                    break;
                case R.id.menu_feedback:
                    startActivity(new Intent(this, FeedbackActivity.class));
                    break;
                case R.id.menu_about:
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case R.id.menu_settings:
                    startActivity(new Intent(this, SettingsActivity.class));
                    break;
                // Logging out rebuilds the drawer through updateUserInfo, so the logged-out menu
                // and header replace the logged-in ones right away.
                case R.id.menu_exit:
                    //已登录则退出登录，否则提示未登录
                    if (UserManager.getInstance().isLogin()) {
                        UserManager.getInstance().logout();
                        updateUserInfo();
                    } else {
                        Toast.makeText(this, "您还没有登录!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Closes the drawer after any item, including ids with no case above.
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void getDatasFromNet() {
    }

    /**
     * Handles the two toolbar icons bound by ButterKnife: the drawer switch and the search entry.
     */
    @OnClick({R.id.main_leftmenu_switch, R.id.main_leftmenu_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_leftmenu_switch: //打开左侧边栏Drawer
                // GravityCompat.START opens the drawer attached to the start edge, the left side
                // in left-to-right layouts.
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.main_leftmenu_search: //搜索伪跳转
                SearchActivity1.open(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the header id is then handled here.
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the drawer header opens profile editing for a logged-in user and login
            // otherwise, then closes the drawer in both cases.
            case R.id.menu_header_layout:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(this, EditInfoActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                mDrawerLayout.closeDrawers();
                break;
        }
    }

    @Override
    public int getStatusColorResId() {
        return R.color.bule_toolbar;
    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }


    //接收广播后更新用户信息和歌曲列表
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserInfo();
            mMineFragment.refreshSongList(1);
        }
    }

}
