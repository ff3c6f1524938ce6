/*
 * Collects a credit card's number, expiry, CVC and billing address and submits them either as a
 * new card or as an update to the card passed in the "info" extra. initView binds the fields and
 * then calls initInfo. When an XYKInfo is present, initInfo locks the number field and fills in
 * the number, expiry and CVC. confirm() checks the four fields, splits the four-character expiry
 * into its two halves, and calls addXYK or changeXYK depending on whether that card exists. Both
 * paths close the screen on success, and only the update path sets a result code.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

public class AddCreditCardActivity extends BaseCustomActivity {

    /**
     * Toolbar host view, handed to ToolbarManager together with this activity so the title can be
     * set.
     */
    LinearLayout mycollectionRootview;


    private EditText mCardNumber , mValidity,mCVC,mAddress;
    /**
     * Card being edited, read from the "info" extra; null means a new card is being added, and
     * confirm() picks the request based on this.
     */
    private XYKInfo mInfo;
    private String mOutsideNumber;
    @Override
    public int getLayoutID() {
        return R.layout.activity_add_creditcard;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager tool=new ToolbarManager(this,mycollectionRootview);
        tool.setTitle("添加信用卡");

        mCardNumber=(EditText)findViewById(R.id.add_card);
        mValidity=(EditText)findViewById(R.id.add_validity);
        mCVC = (EditText)findViewById(R.id.add_cvn);
        mAddress = (EditText)findViewById(R.id.add_billAddr);
        initInfo();
        setViewsListener(R.id.add_confirm);
    }

    private void initInfo() {
        // Must run after the EditTexts are found in initView, since it writes into them.
        mInfo = (XYKInfo) getIntent().getSerializableExtra("info");
        if(mInfo!=null){
            // In edit mode the number is disabled and recoloured, so only expiry, CVC and address
            // can change.
            mCardNumber.setEnabled(false);
            mCardNumber.setTextColor(getResources().getColor(R.color.song_singer));
            mCardNumber.setText(mInfo.getCardNum());
            // Year and month are joined, e.g. "27" + "08" gives "2708", as confirm() reads them back.
            mValidity.setText(mInfo.getCardYear()+mInfo.getCardMonth());
            // The billing address is not filled here, so in edit mode the user must type it again
            // before confirm() passes its empty check.
            mCVC.setText(mInfo.getCardCvc());
        }
    }

    @Override
    public void onClick(View view) {
        // Every click that reaches this handler runs confirm(); a DbException is only printed and
        // the screen stays open.
        super.onClick(view);
        try {
            confirm();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    private void confirm() throws DbException {
        String card = mCardNumber.getText().toString();
        String validity = mValidity.getText().toString();
        String cvc = mCVC.getText().toString();
        String address = mAddress.getText().toString();
        // Each isEmpty call gets its field's label, and the && chain stops at the first field
        // reported empty, in the order number, expiry, CVC, address.
        if (!isEmpty(card, "卡号") && !isEmpty(validity, "有效期") && !isEmpty(cvc, "CVC") && !isEmpty(address, "账单地址")) {
            // "2512" is sent as year "25" and month "12".
            if (validity.length() != 4) {
                ToastUtil.showToast(this, "有效期格式错误");
            } else if (cvc.length() != 3) {
                ToastUtil.showToast(this, "CVC格式错误");
            } else if (mInfo == null) {
                MusicApiClient.getInstance().addXYK(cvc, address, validity.substring(2, validity.length()), card,
                        validity.substring(0, 2), new OnRequestListener<XYKInfo>() {
                            @Override
                            public void onResponse(XYKInfo entity) {
                                // Adding sets no result code, unlike the update path below.
                                finish();
                                ToastUtil.showToast(AddCreditCardActivity.this, "添加成功");
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                ToastUtil.showToast(AddCreditCardActivity.this, "信用卡添加失败:" + errorMsg);
                            }
                        });
            } else {
                // The address is required above but is not part of the update request.
                MusicApiClient.getInstance().changeXYK(cvc, validity.substring(2, validity.length()), card,
                        validity.substring(0, 2), mInfo.getCardId(), new OnRequestListener<XYKInfo>() {
                            @Override
                            public void onResponse(XYKInfo entity) {
                                // Result code 100 is set only after a successful update, before
                                // finish() hands the result over.
                                setResult(100);
                                finish();
                                ToastUtil.showToast(AddCreditCardActivity.this, "更新成功");
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                ToastUtil.showToast(AddCreditCardActivity.this, "信用卡更新失败:" + errorMsg);
                            }
                        });
            }
        }
    }

}
