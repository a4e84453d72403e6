/*
 * Turns certain key presses into a screenshot request and turns a finished screenshot into a
 * social-share request, both sent as broadcasts. When DevicesUtils.isOtherDevice() is true,
 * neither broadcast is sent. The screenshot result comes back through screenShotOver with the
 * image Uri, which starts the share broadcast. Subclasses can override getShareText to change the
 * text sent with the share.
 */
package com.letv.tv.lib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.lib.R;
import com.letv.tv.lib.listener.SocialScreenShotListener;

/**
 * @ClassName BaseLetvSocialActivity
 * @Description 截屏及 social share 等
 */
public class BaseLetvSocialActivity extends LetvActivity implements SocialScreenShotListener {
    private static final String TAG = "BaseLetvSocialActivity";
    private static final String SCREEN_SHOT_ACTION = "letv.action.share.request.SCREENSHOT";
    private static final String LetvShareAction = "letv.action.share.SOCIALSHARE";
    private static final String LAUNCH_SOCIAL_SHARE_TXT_KEY = "share_text";
    private static final String LAUNCH_SOCIAL_FROM_KEY = "from_key";
    /**
     * Sent under LAUNCH_SOCIAL_FROM_KEY with every share broadcast.
     */
    private static final int from_key_tv = 2;
    private static final String SCREEN_SHOT_KEY = "fromApp";
    private static final String image_jpeg = "image/jpeg";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (DevicesUtils.isLetvKeyCode(keyCode)) {
            // Returns the screenshot result, so on other devices the key is reported as unhandled
            // and super.onKeyDown is not reached.
            return startScreenShot();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Default share text from resources; override to supply page-specific text.
     */
    protected String getShareText() {
        return getResources().getString(R.string.social_share_general_txt);
    }

    /**
     * 截屏
     */
    private boolean startScreenShot() {
        if (DevicesUtils.isOtherDevice()) {
            return false;
        }
        Intent intent = new Intent(SCREEN_SHOT_ACTION);
        intent.putExtra(SCREEN_SHOT_KEY, 101);
        sendBroadcast(intent);
        Logger.print(TAG, "send screenshot broadCast");
        return true;
    }

    /**
     * 启动social
     */
    private void launchSocial(Uri path) {
        if (DevicesUtils.isOtherDevice()) {
            return;
        }
        String shareTxt = getShareText();

        Intent intent = new Intent(LetvShareAction);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        // The MIME type describes the image Uri put in EXTRA_STREAM.
        intent.setType(image_jpeg);
        intent.putExtra(LAUNCH_SOCIAL_FROM_KEY, from_key_tv);
        intent.putExtra(LAUNCH_SOCIAL_SHARE_TXT_KEY, shareTxt);
        sendBroadcast(intent);
        Logger.print(TAG, "send social share broadCast");
    }

    @Override
    public void screenShotOver(Uri path) {
        launchSocial(path);
    }

}
