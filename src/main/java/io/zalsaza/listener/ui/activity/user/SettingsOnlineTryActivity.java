/*
 * Lets the user pick one of four online listening quality levels for non-Wi-Fi networks and one
 * for Wi-Fi, stored as indexes 0 to 3 under "no_wifi_pinz" and "wifi_pinz". initView tags each
 * radio button with its position in the id arrays, checks the one matching the stored index and
 * attaches a shared listener per group. The listener reads the tag back and stores it, so array
 * order decides what each stored number means.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.SharedHandler;

public class SettingsOnlineTryActivity extends BaseCustomActivity {
    LinearLayout mycollectionRootview;

    private RadioGroup mNowifiRG;
    private RadioGroup mWifiRg;

    /**
     * Position in this array is the value saved; reordering the ids changes the meaning of indexes
     * already stored.
     */
    private int[] mNowifiID = new int[]{R.id.onlin_nowifi_01, R.id.onlin_nowifi_02
            , R.id.onlin_nowifi_03, R.id.onlin_nowifi_04};
    private int[] mWifiID = new int[]{R.id.onlin_wifi_01, R.id.onlin_wifi_02
            , R.id.onlin_wifi_03, R.id.onlin_wifi_04};

    View.OnClickListener mNoWifiClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in initView as a boxed int, which this cast relies on.
            int ret = (Integer) v.getTag();
            SharedHandler.getShared().setValue("no_wifi_pinz", ret);
        }
    };

    View.OnClickListener mWifiClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int ret = (Integer) v.getTag();
            SharedHandler.getShared().setValue("wifi_pinz", ret);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_online_try;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("在线试听品质");

        // Missing values default to 0, the first button; a stored index outside 0 to 3 leaves no
        // button checked.
        int nowifiIndex = SharedHandler.getShared().getIntValue("no_wifi_pinz", 0);
        int wifiIndex = SharedHandler.getShared().getIntValue("wifi_pinz", 0);

        mNowifiRG = (RadioGroup) findViewById(R.id.layout_nowifi);
        mWifiRg = (RadioGroup) findViewById(R.id.layout_wifi);

        int i = 0;
        for (int id : mNowifiID) {
            RadioButton rb = (RadioButton) findViewById(id);
            rb.setTag(i);
            rb.setOnClickListener(mNoWifiClick);
            // The post-increment compares before advancing: with a stored 2, the third button,
            // tagged 2, gets checked.
            if (i++ == nowifiIndex) {
                rb.setChecked(true);
            }
        }

        i = 0;
        for (int id : mWifiID) {
            RadioButton rb = (RadioButton) findViewById(id);
            rb.setTag(i);
            rb.setOnClickListener(mWifiClick);
            if (i++ == wifiIndex) {
                rb.setChecked(true);
            }
        }
    }
}
