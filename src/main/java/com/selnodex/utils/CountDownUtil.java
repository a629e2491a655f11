/*
 * Drives a countdown on a TextView: start disables it, applies the unavailable colour and rewrites
 * the text each second. When the timer finishes, the view is enabled again and gets back the text
 * captured at construction. The setters return this for chaining and only affect timers started
 * after them.
 */
package com.selnodex.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字。
 */
public class CountDownUtil {
    private final TextView textView;
    private final CharSequence text;
    private long countDownMillis = 60 * 1000;
    private int availableColorId;
    private int unavailableColorId;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
        // Captured once here, so text set on the view later is not what onFinish restores.
        this.text = textView.getText();
    }

    public CountDownUtil setCountDownMillis(int millis) {
        countDownMillis = millis;
        return this;
    }

    /**
     * 可点击时与计时中的文字颜色（颜色资源）。
     */
    public CountDownUtil setCountDownColor(int availableColorId, int unavailableColorId) {
        this.availableColorId = availableColorId;
        this.unavailableColorId = unavailableColorId;
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
        return this;
    }

    public void start() {
        textView.setEnabled(false);
        setColor(unavailableColorId);
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 59,400 ms shows as 60 seconds.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
                setColor(availableColorId);
            }
        }.start();
    }

    private void setColor(int colorId) {
        // Zero means no colour resource was set, so the current text colour is kept.
        if (colorId != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
        }
    }
}
