/*
 * Edits the user's resident city. confirm reads the text field and checks it with the base
 * isEmpty. If the city equals the one cached in UserManager, the page closes with no request.
 * Otherwise it sends city, memberId and tokenId to saveUserConfig. On success it updates the
 * cached member and stores only the city column before closing. A logged-in UserManager with
 * member info is assumed throughout.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserMemberNameInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.HashMap;

/**
 * 编辑常驻城市页面
 */
public class EditCityActivity extends BaseCustomActivity {


    LinearLayout mycollectionRootview;
    /**
     * Text field holding the new city; confirm reads it and nothing here pre-fills it.
     */
    private EditText mCity;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_city;
    }


    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("编辑常驻城市");
        mCity = (EditText) findViewById(R.id.edit_city);
        // Only the confirm button is registered, so onClick has a single real case.
        setViewsListener(R.id.confirm);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        final String city = mCity.getText().toString();
        // memberId is read before validation, so getUserInfo().getMember() must already be
        // non-null when the button is pressed.
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        if (!isEmpty(city, "常驻城市")) {
            // An unchanged value is reported as success and the page finishes without any server
            // call.
            if (city.equals(UserManager.getInstance().getUserInfo().getMember().getCity())) {
                ToastUtil.showToast(this, "修改成功");
                finish();
            } else {
                HashMap<String, String> map = new HashMap<>(1);
                map.put("city", city);
                map.put("memberId", id);
                map.put("tokenId", UserManager.getInstance().getUserInfo().getTokenId());
                MusicApiClient.getInstance().getDatas_Member_UserCenter_saveUserConfig(map, new OnRequestListener<UserMemberNameInfo>() {
                    @Override
                    public void onResponse(UserMemberNameInfo entity) {
                        ToastUtil.showToast(EditCityActivity.this, "常驻城市修改成功");
                        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                        info.setCity(city);
                        try {
                            // update("city") persists just that column of the member record; a
                            // DbException is only printed, and the page still finishes.
                            info.update("city");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        // On failure the page stays open, so the user can retry with the same
                        // text.
                        ToastUtil.showToast(EditCityActivity.this, "常驻城市修改失败:" + errorMsg);
                    }
                });
            }
        }
    }


}
