/*
 * Runs a sleep timer of 10, 30 or 60 minutes or a custom number of minutes, after which an alarm
 * starts TimerCloseService. The chosen kind (1 to 4, or -1 for none), the start time and the
 * custom minutes live in shared storage, and the checkboxes and countdown are rebuilt from those
 * values. startTimer records the start time, clears any earlier timer through closeTimeer,
 * schedules the alarm and then stores the kind. updateTime reads the stored kind and start time to
 * run an on-screen countdown of what remains.
 */
package io.zalsaza.listener.ui.activity.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.dialogs.TimerCustomDialog;
import io.zalsaza.listener.ui.service.TimerCloseService;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.CountdownHandlerActivtiy;

public class TimerCloseActivity extends BaseCustomActivity {
    LinearLayout mycollectionRootview;
    private TextView tvTime;
    private CheckBox chb10;
    private CheckBox chb30;
    private CheckBox chb60;
    private CheckBox chbCustom;


    @Override
    public int getLayoutID() {
        return R.layout.activity_timer_close;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview).setTitle("定时关闭");

        tvTime = (TextView) findViewById(R.id.timer_time);

        chb10 = (CheckBox) findViewById(R.id.timer_10);
        chb30 = (CheckBox) findViewById(R.id.timer_30);
        chb60 = (CheckBox) findViewById(R.id.timer_60);
        chbCustom = (CheckBox) findViewById(R.id.timer_custom_time);

        // Custom minutes are stored as the raw text typed into the dialog, defaulting to "0".
        String time = SharedHandler.getShared().getValue("key_custom_time", "0");
        chbCustom.setText(time + "分钟");

        // -1 means no timer, so setCurCheckbox leaves every box unchecked.
        int type = SharedHandler.getShared().getIntValue("key_timer_switch", -1);
        setCurCheckbox(type);

        updateTime();

        setViewsListener(R.id.timer_close, R.id.timer_10, R.id.timer_30, R.id.timer_60, R.id.timer_cur, R.id.timer_custom_layout, R.id.timer_custom_time);
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.timer_close:
                closeTimeer();
                break;
            case R.id.timer_10:
                // Delays are in milliseconds, 600000 being 10 minutes; the third argument is the
                // kind stored for updateTime and setCurCheckbox.
                startTimer((CheckBox) view, 600000, 1);
                break;
            case R.id.timer_30:
                startTimer((CheckBox) view, 1800000, 2);
                break;
            case R.id.timer_60:
                startTimer((CheckBox) view, 3600000, 3);
                break;
            case R.id.timer_custom_layout:
                // A confirmed value in this dialog clicks the custom checkbox, which lands in the
                // next case.
                customTime();
                break;
            case R.id.timer_custom_time:
                String time = SharedHandler.getShared().getValue("key_custom_time", "0");
                // An empty, zero or too large custom time cannot start a timer, so the tap is undone.
                // Example: "25" gives 1500000 ms.
                long minutes = 0;
                try {
                    minutes = TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
                } catch (NumberFormatException e) {
                    minutes = 0;
                }
                // The upper bound keeps the current time plus the delay computed in startTimer
                // inside the range of a long.
                if (minutes != 0 && minutes <= (Long.MAX_VALUE - System.currentTimeMillis()) / (60 * 1000)) {
                    startTimer((CheckBox) view, minutes * 60 * 1000, 4);
                } else {
                    ((CheckBox) view).setChecked(false);
                }
                break;
        }
    }

    /**
     * One countdown at a time: updateTime cancels the previous one before creating another, and
     * onDestroy cancels the last.
     */
    private CountdownHandlerActivtiy mCountdownHandlerActivtiy;

    /**
     * Rebuilds the remaining time from stored values rather than from any in-memory state, so the
     * countdown resumes when the screen is reopened.
     */
    private void updateTime() {
        int type = SharedHandler.getShared().getIntValue("key_timer_switch", -1);
        long startTime = SharedHandler.getShared().getLongValue("key_timer_start_time", 0L);
        // Both a kind and a start time are needed; closeTimeer keeps the start time but stores -1,
        // which is what hides the text after a cancel.
        if (type != -1 && startTime != 0) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            return;
        }

        long time = 0;
        if (type == 1) {
            time = 600000L;
        } else if (type == 2) {
            time = 1800000L;
        } else if (type == 3) {
            time = 3600000L;
        } else if (type == 4) {
            String customTime = SharedHandler.getShared().getValue("key_custom_time", "0");
            if (TextUtils.isEmpty(customTime) || "0".equals(customTime)) {
                tvTime.setVisibility(View.GONE);
                return;
            }

            // Text that fails to parse leaves time at 0, which hides the countdown below.
            try {
                time = Long.valueOf(customTime) * 60 * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (time == 0) {
            tvTime.setVisibility(View.GONE);
        } else {
            // Remaining time is the full duration minus time elapsed, e.g. a 30-minute timer
            // started 5 minutes ago gives 1800000 - 300000 = 1500000 ms.
            long tempTime = time - (System.currentTimeMillis() - startTime);

            if (mCountdownHandlerActivtiy != null) {
                mCountdownHandlerActivtiy.cancel();
            }

            mCountdownHandlerActivtiy = new CountdownHandlerActivtiy(tempTime, 1000L);
            mCountdownHandlerActivtiy.whitchView(tvTime);
            mCountdownHandlerActivtiy.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountdownHandlerActivtiy != null) {
            mCountdownHandlerActivtiy.cancel();
        }
    }

    /**
     * Clears all four boxes first so at most one ends up checked; any index other than 1 to 4,
     * such as -1, leaves all unchecked.
     */
    private void setCurCheckbox(int index) {
        chb10.setChecked(false);
        chb30.setChecked(false);
        chb60.setChecked(false);
        chbCustom.setChecked(false);
        switch (index) {
            case 1:
                chb10.setChecked(true);
                break;
            case 2:
                chb30.setChecked(true);
                break;
            case 3:
                chb60.setChecked(true);
                break;
            case 4:
                chbCustom.setChecked(true);
                break;
        }
    }

    /**
     * Asks for custom minutes in a number-only field inside a TimerCustomDialog.
     */
    private void customTime() {
        final EditText et = new EditText(this);
        et.setBackground(null);
        et.setTextSize(20);
        et.setMaxLines(5);
        et.setPadding(15, 10, 15, 10);
        et.setHint("请输入自定义时间（单位：分）");
        et.setBackgroundResource(R.drawable.circle_gray_bg);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);

        final TimerCustomDialog dialog = new TimerCustomDialog(this);
        dialog.setTitle("自定义关闭时间");
        dialog.addEditText(et);

        dialog.btnText("确定", "取消");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Only empty input is refused here; parsing and range checks happen in onClick's
                // custom checkbox case.
                String time = et.getText().toString();

                if (TextUtils.isEmpty(time)) {
                    ToastUtil.showAppToast(TimerCloseActivity.this, "时间不能为空");
                    return;
                }

                chbCustom.setText(time + "分钟");
                SharedHandler.getShared().setValue("key_custom_time", time);
                // Simulates a tap on the custom checkbox, so onClick's custom case starts the
                // timer with the minutes just saved.
                chbCustom.performClick();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Unchecks every box, stores -1 as the kind, cancels the pending alarm and refreshes, which
     * hides the countdown; the stored start time is left as is.
     */
    private void closeTimeer() {
        chb10.setChecked(false);
        chb30.setChecked(false);
        chb60.setChecked(false);
        chbCustom.setChecked(false);

        SharedHandler.getShared().setValue("key_timer_switch", -1);

        cancelTimer();
        updateTime();
    }

    private void startTimer(CheckBox cb, long delay, int type) {
        System.out.println("=======>startTimer delay = " + delay);

        // Saved before closeTimeer so the countdown in updateTime measures from this moment.
        SharedHandler.getShared().setValue("key_timer_start_time", System.currentTimeMillis());

        // Cancels any earlier alarm and unchecks all boxes, so the next line leaves just the
        // chosen box checked.
        closeTimeer();
        cb.setChecked(true);

        Intent intent = new Intent(this, TimerCloseService.class);
        // Built with the same intent and request code 0 as in cancelTimer, so the two
        // PendingIntents match and cancel removes this alarm; FLAG_UPDATE_CURRENT reuses an
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // From Android 6.0, setAndAllowWhileIdle lets the alarm fire while the device is in idle
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
        }

        // Stored after closeTimeer has written -1, so updateTime sees the new timer.
        SharedHandler.getShared().setValue("key_timer_switch", type);
        updateTime();
    }

    /**
     * Cancels the alarm whose PendingIntent matches the one built in startTimer.
     */
    private void cancelTimer() {
        Intent intent = new Intent(this, TimerCloseService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
