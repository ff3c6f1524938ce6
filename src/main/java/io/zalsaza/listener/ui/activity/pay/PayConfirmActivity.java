/*
 * Final step of the credit-card purchase. It shows the amount and the last four digits of the card
 * chosen in PayActivity, and on confirm it sends the payment through HttpRequest.pay. Purchase
 * data arrives as intent extras and is checked in initParameter; the card is checked in initView.
 * A successful payment returns result code 100 to PayActivity, which passes it upward, while a
 * failure closes the screen without setting a result.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

/**
 * 确认支付
 */

public class PayConfirmActivity extends BaseCustomActivity {

    private float mAmount;
    private String mGoodsType;
    private int mCount;

    private XYKInfo mXYKInfo;
    LinearLayout mycollectionRootview;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    public void initParameter() {
        super.initParameter();

        mAmount = getIntent().getFloatExtra("amount", 0);
        mGoodsType = getIntent().getStringExtra("goodsType");
        mCount = getIntent().getIntExtra("count", 0);

        // Stricter than PayActivity: goodsType must also be non-empty, because it is sent with the
        // payment.
        if (mAmount <= 0 || mCount == 0 || TextUtils.isEmpty(mGoodsType)) {
            ToastUtil.showToast(this, "支付信息错误");
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);

        String title = "vip".equals(mGoodsType) ? "VIP" : "音乐包";

        toolbarManager.setTitle("购买" + title);

        mXYKInfo = (XYKInfo) getIntent().getSerializableExtra("cardInfo");

        if (mXYKInfo == null) {

            ToastUtil.showToast(this, "交易信息不全");
            finish();

        } else if (mXYKInfo.getCardNum().length() < 8) {

            ToastUtil.showToast(this, "卡号有问题");
            finish();

        } else {

            TextView amountTV = (TextView) findViewById(R.id.confirm_amount);
            TextView cardTV = (TextView) findViewById(R.id.confirm_card);

            amountTV.setText("¥" + mAmount);

            // The length check above guarantees at least 8 characters, so taking the last four is
            // in range; a 16-digit number shows only digits 13 to 16.
            int len = mXYKInfo.getCardNum().length();

            cardTV.setText("" + mXYKInfo.getCardNum().substring(len - 4, len));

            setViewsListener(R.id.confirm);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Login is checked on each tap rather than at screen start; a logged-out user gets a toast
        // and stays on the screen.
        if (!UserManager.getInstance().isLogin()) {

            ToastUtil.showAppToast(this, "未登录");

        } else {
            // Count and amount are sent as concatenated strings; for example, amount 30f becomes
            // "30.0".
            HttpRequest.pay(this, mXYKInfo.getCardId(), mCount + "", mAmount + "", mGoodsType, new IResponseListener() {
                @Override
                public void onData(BaseResponse data) {

                    ToastUtil.showToast(PayConfirmActivity.this, "支付成功");
                    // Sends the "action_logout_tip" broadcast before closing. Result 100 is the
                    // success code PayActivity checks for request 11.
                    sendBroadcast(new Intent("action_logout_tip"));
                    setResult(100);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(PayConfirmActivity.this, "信用卡支付失败：" + msg);
                    // Closing without setResult leaves the default canceled result, so PayActivity
                    // does not treat it as a success.
                    finish();
                }
            });
        }
    }
}
