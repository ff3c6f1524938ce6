/*
 * Shows the VIP membership page. The page holds the signed-in member's avatar and name, a fragment
 * chosen by the member's yellow VIP flag, and a button that opens a purchase dialog with a price
 * fetched from the server. initParameter creates both fragments and registers a receiver for the
 * "action_logout_tip" broadcast, and onDestroy unregisters that receiver. initView builds the
 * toolbar and header and calls updateUIState, while loadData requests the price into mAmount. When
 * the broadcast arrives, the receiver logs in again with a stored account and, on success, calls
 * updateUIState, so the fragment and button follow the refreshed member state.
 */
package io.zalsaza.listener.ui.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.VipAmountInfo;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.bean.UserServiceChargeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.pay.ChoiceMouthDialog;
import io.zalsaza.listener.ui.activity.pay.VipIntroduceActivity;
import io.zalsaza.listener.ui.activity.pay.VipMemberFragment;
import io.zalsaza.listener.ui.activity.pay.VipTouristFragment;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

public class VIPCenterActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private List<UserServiceChargeInfo> mOpenVipTypeList;
    private View mBeforeLayout;
    private View mAfterLayout;
    private ImageView mHead;

    private TextView mName1;
    private TextView mName2;
    private TextView mBtn;
    private ImageView mYellowImg;

    private VipTouristFragment mVipTouristFragment;
    private VipMemberFragment mVipMemberFragment;

    private boolean isLoad = false;
    /**
     * Price passed to the purchase dialog, written by getVIPList's callback. It starts at 0, so a
     * tap that comes before the reply arrives passes 0 to the dialog.
     */
    private float mAmount = 0;
    private MyReceiver myReceiver;
    @Override
    public int getLayoutID() {
        return R.layout.activity_vip_center;
    }

    public void initParameter() {
        super.initParameter();
        mVipTouristFragment = new VipTouristFragment();
        mVipMemberFragment = new VipMemberFragment();
        myReceiver = new MyReceiver();

        // The receiver stays registered for the lifetime of the activity and is paired with the
        // unregisterReceiver call in onDestroy.
        IntentFilter filter = new IntentFilter("action_logout_tip");
        registerReceiver(myReceiver, filter);
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager manager = new ToolbarManager(this, mycollectionRootview);
        manager.setTitle("高贵黄钻");
        manager.setRightText("功能介绍", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VIPCenterActivity.this, VipIntroduceActivity.class));
            }
        });
        mBeforeLayout = findViewById(R.id.vip_before_layout);
        mAfterLayout = findViewById(R.id.vip_after_layout);

        mYellowImg = (ImageView) findViewById(R.id.vip_yellow_iv);
        mName1 = (TextView) findViewById(R.id.vip_name1);
        mName2 = (TextView) findViewById(R.id.vip_name2);
        mBtn = (TextView) findViewById(R.id.vip_btn);

        mHead = (ImageView) findViewById(R.id.vip_head);

        // Loads the member avatar as a bitmap and crops it to a circle. The signature is built
        // from the login time, so Glide treats each new login as a different cache entry and
        // fetches a changed photo again instead of serving it from cache.
        Glide.with(this)
                .load(UserManager.getInstance().getUserInfo().getMember().getMemberPhoto())
                .asBitmap()
                .signature(new StringSignature(String.valueOf(UserManager.getInstance().getLoginTime())))
                .transform(new GlideCircleTransform(this))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mHead.setImageBitmap(resource);
                    }
                });
        // Runs after the views are found, because updateUIState writes to mName1, mName2 and mBtn.
        updateUIState();
        setViewsListener(R.id.vip_btn);
    }

    public void loadData() {
        super.loadData();
        getVIPList();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * Picks the fragment for the frame from the member's yellow VIP flag. A value of 1 adds the
     * member fragment, or asks it to refresh if it is already attached; any other value adds the
     * tourist fragment once. The isAdded checks stop repeated calls, such as the one after a
     * re-login, from adding the same fragment twice.
     */
    private void updateUIState() {
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        mName1.setText(info.getMemberName());
        mName2.setText(info.getMemberName());
        int isYellow = info.getYellowVip();


        if (isYellow == 1) {
            if (!mVipMemberFragment.isAdded()) {
                addFragment(R.id.frameLayout, mVipMemberFragment);
            } else {
                mVipMemberFragment.updateServiceInfo();
            }

        } else if (isYellow != 1 && !mVipTouristFragment.isAdded()) {
            addFragment(R.id.frameLayout, mVipTouristFragment);
        }
        // The button switches between two labels using the same flag.
        mBtn.setText(isYellow == 1 ? "续费" : "立即开通");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.vip_btn:
                conform();
                break;
        }
    }

    /**
     * Opens the month-choice dialog with the current price and the goods type "vip", under request
     * code 10. A negative amount counts as a failed fetch: the user sees a toast, a new price
     * request is sent, and the dialog is not opened.
     */
    private void conform() {
        if (mAmount < 0) {
            ToastUtil.showAppToast(this, "金额获取失败");
            getVIPList();
            return;
        }
        Intent intent = new Intent(this, ChoiceMouthDialog.class);
        intent.putExtra("amount", mAmount);
        intent.putExtra("goodsType", "vip");
        startActivityForResult(intent, 10);
    }

    private void getVIPList() {
        // The request is asynchronous, so mAmount keeps its earlier value until onData runs.
        HttpRequest.getPayAmout(this, "vip", new IResponseListener<VipAmountInfo>() {
            @Override
            public void onData(VipAmountInfo data) {
                mAmount = data.data;
            }
        });
    }

    /**
     * Logs in again from a stored account row. A row with type 1 is preferred and logs in with its
     * area prefix code; otherwise a row with type 2 logs in without one; with neither row, nothing
     * happens. A successful reply goes to UserManager.login before updateUIState, so the UI reads
     * the new member data. Failures are ignored.
     */
    private void updateUserInfo() {
        AccountTable accountTable = DBDataUtils.getInfo(AccountTable.class, "type", 1L);
        if (accountTable == null) {
            accountTable = DBDataUtils.getInfo(AccountTable.class, "type", 2L);
            if(accountTable != null) {
                MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(accountTable.account, accountTable.password, new OnRequestListener<UserLoginCallbackInfo>() {
                    @Override
                    public void onResponse(UserLoginCallbackInfo entity) {
                        UserManager.getInstance().login(entity, true);

                        updateUIState();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {

                    }
                });
            }
        } else {
            MusicApiClient.getInstance().getDatas_Member_UserCenter_Login(accountTable.account, accountTable.password, accountTable.areaPrefixCode, new OnRequestListener<UserLoginCallbackInfo>() {
                @Override
                public void onResponse(UserLoginCallbackInfo entity) {
                    UserManager.getInstance().login(entity, true);

                    updateUIState();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any broadcast matching the filter registered in initParameter triggers a re-login and a UI
     * refresh.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("===>action = " + intent.getAction());
            updateUserInfo();
        }
    }
}
