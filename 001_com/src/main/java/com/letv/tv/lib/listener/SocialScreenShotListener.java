/*
 * Callback that receives the Uri of a finished screenshot, plus a shared constant of 101.
 */
package com.letv.tv.lib.listener;

import android.net.Uri;

public interface SocialScreenShotListener {
    int SCREEN_SHOT_VALUE = 101;

    public void screenShotOver(Uri uri);
}
