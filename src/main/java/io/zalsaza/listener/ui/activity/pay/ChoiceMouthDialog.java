/*
 * Dialog-styled activity that lets the user pick how many units, from one to twelve, of a goods
 * type to buy at the unit price given in the "amount" extra, and shows the running total.
 * initParameter reads the extras and sizes the window, and initView wires the buttons. confirm
 * forwards the type, total and count to PayActivity.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

public class ChoiceMouthDialog extends Activity implements View.OnClickListener {
    /**
     * Number of units chosen; onClick keeps it between 1 and 12.
     */
    private int mCount=1;
    private float mAmount;
    private String mGoodsType;
    private TextView tvAmount ,tvCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        initParameter();
        initView();
    }

    public void initParameter() {
        mGoodsType = getIntent().getStringExtra("goodsType");
        mAmount = getIntent().getFloatExtra("amount", 0);
        // A missing or zero extra reads as 0 through the default, so the dialog closes with a
        // toast.
        if (mAmount <= 0) {
            ToastUtil.showAppToast(this, "金额获取失败");
            finish();
        } else {
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            // For example, a 1080-pixel-wide screen gives a dialog 918 pixels wide.
            p.width = (int) (d.getWidth() * 0.85);  //宽度设置为屏幕的0.85
            getWindow().setAttributes(p);
        }
    }

    public void initView() {
        tvAmount = (TextView) findViewById(R.id.pay_amount);
        tvCount=(TextView)findViewById(R.id.pay_count);
        findViewById(R.id.pay_add).setOnClickListener(this);
        findViewById(R.id.pay_subtract).setOnClickListener(this);
        findViewById(R.id.pay_confirm).setOnClickListener(this);
        findViewById(R.id.pay_close).setOnClickListener(this);
        updateAmount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_add:
                if(mCount<12){
                    mCount++;
                }
                updateAmount();
                break;
            case R.id.pay_subtract:
                if(mCount>1){
                    mCount--;
                }
                updateAmount();
                break;
            case R.id.pay_confirm:
                confirm();
                break;
            case R.id.pay_close:
                finish();
                break;
        }
    }

    private void confirm() {
        Intent intent=new Intent(this,PayActivity.class);
        intent.putExtra("goodsType",mGoodsType);
        // The total is count times unit price, e.g. 3 units at 15.0 gives 45.0, the same value
        // updateAmount shows.
        intent.putExtra("amount",mCount*mAmount);
        intent.putExtra("count",mCount);
        startActivityForResult(intent,10);
        // This dialog closes right after launching PayActivity, so it is no longer on the stack
        // when that activity finishes.
        finish();
    }
    private void updateAmount(){
        tvAmount.setText("￥"+ Utils.doubleToString(mCount*mAmount));
        tvCount.setText(""+mCount);
    }
}
