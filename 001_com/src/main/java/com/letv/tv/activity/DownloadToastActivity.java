/*
 * Shows a short notice whose text comes from the TOAST_MAG extra, and opens the download screen
 * when the notice is clicked. The screen closes in three ways: a FINISH_ACTIVITY message sent 15
 * seconds after creation, a back-key release that sends the same message at once, or any pause.
 * While the notice is up, the shared focus view is hidden and the current enlarged view animates
 * out. On destroy these are restored unless another instance of this activity is on top.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.detail.util.LargeFocusUtil;

public class DownloadToastActivity extends LetvBackActvity implements View.OnClickListener {
    private static final String TAG = "DownloadToastActivity";
    private static final int FINISH_ACTIVITY = 1;
    /**
     * 15 × 1000 × 1 = 15000 ms, the delay before the notice closes by itself.
     */
    private static final int DELAY_TIME = 15 * 1000 * 1;
    private static final String DOWNLOAD_ACTION = "com.letv.downloads.DownloadCqsd";
    public static final String TOAST_MAG = "notifytoast";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, this + "oncreate");
        setContentView(R.layout.activity_download_toast);
        super.onCreate(savedInstanceState);
        hideFocusView();
        // The enlarged view is animated out and then stored again, so showFocus can find it and
        // animate it back in later.
        if (LargeFocusUtil.getCurEnlargeView() != null) {
            View v = LargeFocusUtil.getCurEnlargeView();
            LargeFocusUtil.playAnimationFocusOut(v);
            LargeFocusUtil.setCurEnlargeView(v);
        }
        String toastMsg = this.getIntent().getStringExtra(TOAST_MAG);
        RelativeLayout toastLayout = (RelativeLayout) this.findViewById(R.id.toast_layout);
        TextView tippedTV = (TextView) this.findViewById(R.id.notify_text);
        toastLayout.setFocusable(true);
        toastLayout.setFocusableInTouchMode(true);
        toastLayout.setClickable(true);
        toastLayout.setOnClickListener(this);
        tippedTV.setSelected(true);
        // With an empty or missing extra, the layout's default text stays in place.
        if (!StringUtils.isStringEmpty(toastMsg)) {
            tippedTV.setText(toastMsg);
        }
        mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, DELAY_TIME);
    }

    @Override
    public void onResume() {
        Logger.print(TAG, "onresume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.print(TAG, this + "onstart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Logger.print(TAG, this + "onRestart");
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.print(TAG, this + "onnew intent");
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.print(TAG, this + "onpause");
        // The activity finishes as soon as it loses the foreground, so the notice never stays
        // behind other screens.
        this.finish();
    }

    @Override
    public void onDestroy() {
        Logger.print(TAG, this + "ondestory");
        Activity tempActivity = LetvActivity.getTopActivity();
        // Focus is restored when the top activity is a different screen, or when there is none. If
        // another notice instance is on top, focus stays hidden for that instance to manage.
        if (tempActivity != null && !(tempActivity instanceof DownloadToastActivity)) {
            Logger.print(TAG, "showfocusview");
            showFocus();
        }
        if (tempActivity == null) {
            showFocus();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closing goes through the same handler message as the timeout. Returning true
            // consumes the back key so the default handling does not also run.
            mHandler.sendEmptyMessage(FINISH_ACTIVITY);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case FINISH_ACTIVITY:
                finish();
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Starts an implicit intent for the download action, so whichever activity handles that
        // action opens.
        startActivity(new Intent(DOWNLOAD_ACTION));
    }

    @Override
    protected void showFocus() {
        showFocusView();
        if (LargeFocusUtil.getCurEnlargeView() != null) {
            LargeFocusUtil.playAnimationFocusIn(LargeFocusUtil.getCurEnlargeView());
        }
    }

}
