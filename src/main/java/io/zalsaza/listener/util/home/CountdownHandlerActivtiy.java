/*
 * Shows a countdown in a TextView as "定时关闭：mm:ss" and hides the view when it ends; whitchView must
 * be called before start, because onTick and onFinish use the view without a null check.
 */
package io.zalsaza.listener.util.home;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CountdownHandlerActivtiy extends CountDownTimer {

    private TextView btnCode;

    public CountdownHandlerActivtiy(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void whitchView(TextView btnCode) {
        this.btnCode = btnCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // GMT keeps any local offset out of the duration, so 90000 ms prints 01:30.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String s = formatter.format(millisUntilFinished);
        btnCode.setText("定时关闭：" + s);
    }

    @Override
    public void onFinish() {
        btnCode.setVisibility(View.GONE);
    }
}
