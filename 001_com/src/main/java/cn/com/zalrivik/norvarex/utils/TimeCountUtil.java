/*
 * Counts down and writes the remaining whole seconds into the attached view on each tick; onFinish
 * does nothing.
 */
package cn.com.zalrivik.norvarex.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer {

    public View mRefreshView;

    public TimeCountUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view must be a TextView. Integer division truncates before Math.round, so 2999 ms
        // left shows 2.
        if (mRefreshView != null) {
            ((TextView) mRefreshView).setText(String.valueOf(Math.round(millisUntilFinished / 1000)));
        }
    }

    public void setRefreshView(TextView refreshView) {
        mRefreshView = refreshView;
    }
}
