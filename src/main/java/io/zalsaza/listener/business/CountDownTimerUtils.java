package io.zalsaza.listener.business;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import io.zalsaza.listener.R;

/**
 * Countdown for the verification-code button. The view stays unclickable until onFinish.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textview            The TextView
     * @param millisInFuture      The number of millis in the future from the call
     *                            to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                            is called.
     * @param countDownInterval   The interval along the way to receive
     *                            {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textview;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Runs on every tick, so the view stays disabled while the countdown runs.
        mTextView.setClickable(false);
        // Shows whole seconds left, truncated. For example, 4999 ms shows "4".
        mTextView.setText(millisUntilFinished / 1000 + "");
        mTextView.setBackgroundResource(R.drawable.yzm_buttom_blue2);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
         */
        spannableString.setSpan(span, 0, mTextView.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //将倒计时的时间设置为红色
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Restores the original label, click handling and background, so the button can request a
        // code again.
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.yzm_buttom_blue1);
    }
}
