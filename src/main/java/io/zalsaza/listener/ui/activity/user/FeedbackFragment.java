/*
 * Collects a feedback report: free-text description, country and device model, plus two spinners
 * for network environment and device type. Each spinner listener copies the chosen label into
 * mNetwordStr or mDeviceStr; both start at the placeholder "请选择". confirm() rejects a placeholder,
 * checks the required text fields, then submits everything with the member id and token. On
 * success it closes the host activity.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseCustomFragment {


    private EditText mContent, mCountry, mModel;
    private Spinner mNetWord, mDevice;
    /**
     * Label currently chosen in each spinner; starts as the placeholder and changes only through
     * the selection listeners.
     */
    private String mNetwordStr, mDeviceStr;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        mContent = (EditText) findViewById(R.id.feedback_content);
        mCountry = (EditText) findViewById(R.id.feedback_country);
        mModel = (EditText) findViewById(R.id.feedback_model);

        initNetwordView();
        initDeviceView();

        setViewsListener(R.id.feedback_confirm);
    }

    private void initDeviceView(){
        // Final so the listener can map a selected position back to the same list.
        final List<String> list = new ArrayList<>(2);
        list.add("请选择");
        list.add("Iphone （IOS）");
        list.add("Ipad（IOS）");
        list.add("安卓手机");
        // Starts at the placeholder at index 0, which confirm() treats as "nothing chosen".
        mDeviceStr = list.get(0);

        mDevice =  (Spinner) findViewById(R.id.feedback_device);

        // 建立Adapter并且绑定数据源 ,第一个参数表示在哪个Activity上显示
        ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDevice.setAdapter(adapter);

        mDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label, not the index: position 3 gives "安卓手机".
                mDeviceStr = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    private void initNetwordView(){
        final List<String> list = new ArrayList<>(2);
        list.add("请选择");
        list.add("家庭，公司有线网络或Wifi");
        list.add("手机3G/4G网络");
        list.add("校园网/大型企业内部网络");
        list.add("商家（KFC，星巴克等），机场等提供的公共网络。");
        list.add("网吧");
        list.add("其他");
        // The placeholder must stay at index 0 and match the literal that confirm() compares
        // against.
        mNetwordStr = list.get(0);

        mNetWord =  (Spinner) findViewById(R.id.feedback_network);

        // 建立Adapter并且绑定数据源 ,第一个参数表示在哪个Activity上显示
        ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mNetWord.setAdapter(adapter);

        mNetWord.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 2 stores "手机3G/4G网络".
                mNetwordStr = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.feedback_confirm:
                confirm();
                break;
        }
    }

    private void confirm(){
        String content = mContent.getText().toString();
        String country = mCountry.getText().toString();
        // The model is optional and is sent as typed, even when empty.
        String model = mModel.getText().toString();
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        String tokenid = UserManager.getInstance().getUserInfo().getTokenId();

        // The literal must match list entry 0 exactly, or a placeholder selection would pass.
        if(("请选择").equals(mNetwordStr)){
            ToastUtil.showAppToast(getActivity(),"请选择上网环境");
            return;
        }

        if(("请选择").equals(mDeviceStr)){
            ToastUtil.showAppToast(getActivity(),"请选择设备和系统");
            return;
        }

        // Checks run in order (description, country, network, device) and stop at the first empty
        // one; the two spinner values are already known to be real choices here.
        if (! isEmpty(content,"问题描述") && !isEmpty(country,"国家") && !isEmpty(mNetwordStr,"上网环境")
                && !isEmpty(mDeviceStr,"设备和系统")){
            // Argument order: content, country, device, network, model, member id, token.
            MusicApiClient.getInstance().getDatas_Member_UserCenter_SaveUserFeedback(content, country, mDeviceStr, mNetwordStr, model, id, tokenid, new OnRequestListener<BaseInfo>() {
                @Override
                public void onResponse(BaseInfo entity) {
                    // The reply can arrive after the fragment has detached, when getActivity() is
                    // null, so nothing is shown.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(),"提交建议成功！",Toast.LENGTH_LONG).show();
                    // Closes the whole host FeedbackActivity, not just this page.
                    getActivity().finish();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(),"提交成功失败:"+errorMsg,Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
