/*
 * Accepts a screenshot-share broadcast only when its app_id extra is 101. It then passes the image
 * Uri from EXTRA_STREAM to the topmost activity if that activity implements
 * SocialScreenShotListener; otherwise the image is dropped.
 */
package com.letv.tv.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.lib.listener.SocialScreenShotListener;

public class SocialScreenShotReceiver extends BroadcastReceiver {

    private static final String APP_ID_KEY = "app_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, so broadcasts without an app id are rejected.
        int appId = intent.getIntExtra(APP_ID_KEY, -1);
        if (appId != 101) {
            Logger.d("SocialScreenShotReceiver", "onReceive social share is not from TV2.5; appId = " + appId);
            return;
        }

        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Logger.d("SocialScreenShotReceiver", "social share imgUri = " + imageUri.toString());
        if (!StringUtils.isBlank(imageUri.toString())) {
            launcherSocialShare(imageUri);
        }

    }


    private void launcherSocialShare(Uri imageUri) {
        Activity topActivity = BaseActivity.getTopActivity();
        // instanceof is also false for a null top activity, so no listener is called in that case.
        if (topActivity instanceof SocialScreenShotListener) {
            ((SocialScreenShotListener) topActivity).screenShotOver(imageUri);
        }
    }
}
