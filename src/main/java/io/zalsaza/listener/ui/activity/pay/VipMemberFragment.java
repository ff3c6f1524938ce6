/*
 * Shows the member's VIP and music-package status and lets a logged-in user start buying a music
 * package. updateServiceInfo, run from initView and public for outside calls, styles the two
 * status labels from UserManager's member data and then fetches the service tip text. loadData
 * separately fetches the music-package price into mAmount, which gates open(): the month-choice
 * dialog is launched only after a positive price has arrived. Nothing is requested while the user
 * is logged out.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.VipAmountInfo;
import io.zalsaza.listener.net.bean.VipServiceInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

/**
 * vip会员
 */

public class VipMemberFragment extends BaseCustomFragment {

    TextView tvVipInfo;

    TextView tvMusicPackageInfo;
    private TextView tvMusicPkgAmount;

    private float mAmount;

    private TextView tvVipLable;
    private TextView tvMusicPackageLable;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_member_layout;
    }

    @Override
    public void initParameter() {
        super.initParameter();

    }

    @Override
    public void initView() {
        super.initView();

        tvVipInfo = ((TextView) findViewById(R.id.tvVipInfo));
        tvMusicPackageInfo = ((TextView) findViewById(R.id.tvMusicPackageTip));
        tvMusicPkgAmount = ((TextView) findViewById(R.id.tvMusicPkgAmount));
        tvVipLable = ((TextView) findViewById(R.id.tvVIPYello));
        tvMusicPackageLable = ((TextView) findViewById(R.id.tvMusicPackage));

        updateServiceInfo();

        setViewsListener(R.id.member_open_package);

    }

    //服务状态信息更新
    public void updateServiceInfo() {

        // When logged out, the labels and tips keep their layout defaults.
        if (UserManager.getInstance().isLogin()) {

            UserInfo info = UserManager.getInstance().getUserInfo().getMember();
            // A status of 1 means active; any other value hides the label.
            updateServiceStatus(tvVipLable, info.getYellowVip() == 1);
            updateServiceStatus(tvMusicPackageLable, info.getMusicBagStatus() == 1);

            loadServiceInfo();
        }

    }

    @Override
    public void loadData() {
        super.loadData();

        if (UserManager.getInstance().isLogin()) {

            HttpRequest.getPayAmout(getActivity(), "musicBag", new IResponseListener<VipAmountInfo>() {
                @Override
                public void onData(VipAmountInfo data) {

                    // mAmount stays 0 until this arrives, which keeps the open button inert; a
                    // price of 15 shows as "¥15.0".
                    mAmount = data.data;
                    tvMusicPkgAmount.setText("¥" + mAmount);
                }
            });

        }
    }

    //加载vip服务信息
    private void loadServiceInfo() {

        HttpRequest.getVipServiceInfo(getActivity(), new IResponseListener<VipServiceInfo>() {
            @Override
            public void onData(VipServiceInfo data) {

                // With no data object, both tips stay as they were.
                if (data.getData() != null) {
                    updateServiceTip(tvMusicPackageInfo, data.getData().getMusicBagInfo());
                    updateServiceTip(tvVipInfo, data.getData().getVipInfo());

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.member_open_package://开通音乐包
                open();
                break;
        }

    }

    //开通
    private void open() {

        // A price of 0 (not yet loaded, logged out, or returned as zero) makes the tap do nothing.
        if (mAmount > 0) {
            doChoiceAmount();
        }
    }
    //选择购买的月数选择 对话框
    private void doChoiceAmount() {
        // The dialog receives the unit price and goodsType "musicBag", and is opened with request
        // code 10.
        Intent intent = new Intent(getActivity(), ChoiceMouthDialog.class);
        intent.putExtra("amount", mAmount);
        intent.putExtra("goodsType", "musicBag");
        startActivityForResult(intent, 10);
    }

    /**
     * An empty or null tip hides its view instead of showing blank text.
     */
    private void updateServiceTip(TextView tv, String content) {
        if (TextUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        }
    }

    private void updateServiceStatus(TextView tv, boolean isEnable) {
        if (!isEnable) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // Active services get blue text on a round blue background.
            tv.setTextColor(getResources().getColor(R.color.bg_blue));
            tv.setBackgroundResource(R.drawable.circle_blue_bg);
        }

    }

}
