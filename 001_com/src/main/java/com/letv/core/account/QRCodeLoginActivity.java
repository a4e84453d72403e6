package com.letv.core.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.R;
import com.letv.core.account.task.CheckLoginQRCodeTask;
import com.letv.core.account.task.CreateQRCodeTask;
import com.letv.core.account.task.LoadImageTask;

/**
 * Login by QR code: shows the code the account server made, asks the server every few seconds
 * whether a phone confirmed it, and then broadcasts the account (login_event) to AccountHelper.
 * Leaving the screen first broadcasts a cancel.
 */
public class QRCodeLoginActivity extends Activity {

    private static final long CHECK_PERIOD = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mQRCodeView;
    private TextView mMessageView;
    private String mGuid;
    private boolean mLoggedIn;
    private boolean mDestroyed;

    private final Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            new CheckLoginQRCodeTask(mGuid, new CheckLoginQRCodeTask.CheckLoginQRCodeCallBack() {
                @Override
                public void onCheckLoginCallback(int errCode, String message, String beanStr, String ssoTk,
                        String phoneNumber, String uid) {
                    if (isFinishing() || mDestroyed) {
                        return;
                    }
                    if (TextUtils.isEmpty(ssoTk)) {
                        mHandler.postDelayed(mCheckRunnable, CHECK_PERIOD);
                    } else {
                        onLoginConfirmed(beanStr, ssoTk, phoneNumber, uid);
                    }
                }
            }).execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_qrcode_login);
        mQRCodeView = (ImageView) findViewById(R.id.account_qrcode_image);
        mMessageView = (TextView) findViewById(R.id.account_qrcode_message);
        new CreateQRCodeTask(null, new CreateQRCodeTask.GetQRUrlCallBack() {
            @Override
            public void onGetQRUrlCallBack(int errCode, String qrCodeUrl, String message, String guid) {
                if (isFinishing() || mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(qrCodeUrl)) {
                    mMessageView.setText(TextUtils.isEmpty(message) ? getString(R.string.account_qrcode_failed) : message);
                    return;
                }
                mGuid = guid;
                new LoadImageTask(guid, qrCodeUrl, new LoadImageTask.LoadImageCallback() {
                    @Override
                    public void onImageLoaded(String uid, Drawable drawable) {
                        mQRCodeView.setImageDrawable(drawable);
                    }
                }).execute();
                mHandler.postDelayed(mCheckRunnable, CHECK_PERIOD);
            }
        }).execute();
    }

    private void onLoginConfirmed(String beanStr, String ssoTk, String loginName, String uid) {
        mLoggedIn = true;
        Intent intent = new Intent("com.letv.action.login_event");
        intent.putExtra("AuthToken", ssoTk);
        intent.putExtra("LoginName", loginName);
        intent.putExtra("UID", uid);
        intent.putExtra("UserInfo", beanStr);
        intent.putExtra("mobile", loginName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacks(mCheckRunnable);
        if (!mLoggedIn) {
            Intent intent = new Intent("com.quadatec.login.cancel");
            intent.putExtra("error", "cancel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onDestroy();
    }
}
