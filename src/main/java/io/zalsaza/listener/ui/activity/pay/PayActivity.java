/*
 * Lets the user choose a payment method for a purchase described by the launching intent (amount,
 * goodsType, count) and starts the matching flow. Payment types come from MusicApiClient into
 * PayAdapter, and the tapped row's position is kept in mIndex. The credit-card path is a chain of
 * activities: the card list opens with request 10, then PayConfirmActivity with request 11, whose
 * result code 100 is passed back up before this screen closes. The Alipay path fetches an order
 * string from the server, runs the SDK payment on a worker thread, and reports the outcome through
 * mHandler on the main thread.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.PayTypeInfo;
import io.zalsaza.listener.netapi.bean.ServiceOrderInfo;
import io.zalsaza.listener.netapi.bean.UserServiceChargeInfo;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.PayAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 支付类型选择
 */

public class PayActivity extends BaseCustomActivity {

    /**
     * msg.what value that marks a payment result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Position of the selected payment type in mAdapter. It defaults to the first row, so paying
     * without tapping uses the first type.
     */
    private int mIndex = 0;
    private float mAmount;
    private String mGoodsType;
    private int mCount;
    private PayAdapter mAdapter;
    private ListView mListView;
    private TextView tvAmount;
    LinearLayout mycollectionRootview;

    private UserServiceChargeInfo mOrderInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay;
    }

    @Override
    public void initParameter() {
        super.initParameter();

        // The three extras describe the purchase and are passed on to PayConfirmActivity and to
        // the order request. A missing amount or count reads as 0 and fails the check below.
        mAmount = getIntent().getFloatExtra("amount", 0);
        mGoodsType = getIntent().getStringExtra("goodsType");
        mCount = getIntent().getIntExtra("count", 0);

        if (mAmount <= 0 || mCount == 0) {
            ToastUtil.showToast(this, "支付信息错误");
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

        initTitle();

        tvAmount = ((TextView) findViewById(R.id.pay_amount));
        // Float concatenation shows the plain float text; for example, 30f becomes ￥30.0.
        tvAmount.setText("￥" + mAmount);
        mAdapter = new PayAdapter(this);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This only remembers and highlights the choice; nothing is charged until the pay
                // button is pressed.
                mIndex = position;
                mAdapter.setSelect(position);
            }
        });

        setViewsListener(R.id.pay, R.id.pay_add);
    }

    private void initTitle() {

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);

        // Any goodsType other than exactly "vip", including null, is titled as a music package.
        String title = "vip".equals(mGoodsType) ? "VIP" : "音乐包";

        toolbarManager.setTitle("购买" + title);
    }


    @Override
    public void loadData() {
        super.loadData();

        MusicApiClient.getInstance().getPayType(new OnRequestListener<List<PayTypeInfo>>() {
            @Override
            public void onResponse(List<PayTypeInfo> entity) {
                mAdapter.setData(entity);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(PayActivity.this, "支付类型获取失败：" + errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen card arrives as a serializable extra and is forwarded with the purchase data
        // to the confirm screen under request 11. A null intent ends the flow here.
        if (requestCode == 10) {//选择银行卡成功

            if (data != null) {
                XYKInfo cardInfo = (XYKInfo) data.getSerializableExtra("info");

                //确认支付
                Intent intent = new Intent(PayActivity.this, PayConfirmActivity.class);
                intent.putExtra("goodsType", mGoodsType);
                intent.putExtra("amount", mAmount);
                intent.putExtra("count", mCount);
                intent.putExtra("cardInfo", cardInfo);

                startActivityForResult(intent, 11);
            }

        } else if (requestCode == 11 && resultCode == 100) {//支付成功
            // Result 100 from the confirm screen means the card payment succeeded. The same code
            // is passed on, so the screen that opened this one sees the success too.
            setResult(100);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.pay_add://添加信用卡
                // Started without a request code, so nothing here reacts when the add-card screen
                // closes.
                startActivity(new Intent(PayActivity.this, AddCreditCardActivity.class));
                break;
            case R.id.pay:
                pay();
                break;
        }
    }

    //    根据选择的支付方式，进行相应支付流程
    private void pay() {

        // Guards against paying before the type list has loaded (size 0), or after a reload has
        // shrunk the list below the stored index.
        if (mIndex >= mAdapter.getData().size()) {
            return;
        }

        PayTypeInfo info = (PayTypeInfo) mAdapter.getData().get(mIndex);

        // Only these two dictCode values lead anywhere; any other payment type does nothing.
        if ("payTypeCreditCard".equals(info.getDictCode())) {

            Intent intent = new Intent(PayActivity.this, CreditCardListActivity.class);
            startActivityForResult(intent, 10);

        } else if ("payTypeAlipay".equals(info.getDictCode())) {

            getAlipayInfo();
        }
    }


    private void getAlipayInfo() {

        PayTypeInfo info = (PayTypeInfo) mAdapter.getData().get(mIndex);

        // Count and amount are sent as strings built by concatenation; for example, count 3 and
        // amount 30f send "3" and "30.0".
        MusicApiClient.getInstance().getOrderInfo(info.getDictCode(), mCount + "", mAmount + "",
            new OnRequestListener<ServiceOrderInfo>() {
                @Override
                public void onResponse(ServiceOrderInfo entity) {

                    Log.i("msp", entity.resultData);

                    // payV2 blocks until the Alipay SDK finishes and must not run on the main
                    // thread, so it runs on a new thread and its result map is posted back through
                    // mHandler.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            mHandler.obtainMessage(SDK_PAY_FLAG, new PayTask(PayActivity.this).payV2(entity.resultData, true)).sendToTarget();
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                    ToastUtil.showToast(PayActivity.this, "服务订单获取失败：" + errorMsg);
                }
            });

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, wrapped in PayResult to read the
                    // status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        }
    };

}
