/*
 * Opens a video's web page from its video info id instead of playing it natively. On a worker
 * thread it converts the id to a vid through ThreeScreenDAO, writes the login token cookie, starts
 * the web activity and then exits play. Any exception skips straight to exiting play.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.tv.dao.ThreeScreenDAO;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.player.PlayActivity;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.web.WebActivity;
import com.letv.tv.web.WebActivityForThird;

import java.util.ArrayList;

public class TvWebPlayUtils {
    /**
     * startWebActivity in TvPlayUtils uses the same URL format, with %s filled by the vid.
     */
    private static String LETVEXTERNALURL = "http://www.letv.com/ptv/vplay/%s.html";

    private TvWebPlayUtils() {

    }

    /**
     * Returns a new instance on every call; the class keeps no per-instance state.
     */
    public static TvWebPlayUtils getInstance() {
        return new TvWebPlayUtils();
    }


    /**
     * The id must parse as a long; a parse or lookup failure is caught below and only leads to the
     * exit step.
     */
    public void playWebVideo(final Activity activity, final String VrsVideoInfoId) {
        if (activity == null || VrsVideoInfoId == null) {
            return;
        }
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ThreeScreenDAO dao = new ThreeScreenDAO(activity);
                    Long vid = dao.getVidByVideoInfoId(Long.parseLong(VrsVideoInfoId));
                    // The cookie is written before the web activity starts, and play is exited
                    // only after the start.
                    writeTokenToCookie(activity);
                    goWebActivity(Long.toString(vid), activity);
                    exitPlayActivity(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    exitPlayActivity(activity);
                }
            }

        });
    }

    private void goWebActivity(String vid, Activity activity) {
        ArrayList<String> urlList = new ArrayList<String>();
        String url = String.format(LETVEXTERNALURL, vid);
        urlList.add(url);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urlList);
        Intent intent;
        if (DevicesUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
            intent = new Intent(activity, WebActivityForThird.class);
        } else {
            intent = new Intent(activity, WebActivity.class);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * exitPlay runs on the UI thread and only for a PlayActivity; finishFragement is called in
     * every case, outside the null check.
     */
    private void exitPlayActivity(final Activity activity) {
        if (activity != null) {
            if (activity instanceof PlayActivity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((PlayActivity) activity).exitPlay();
                    }
                });
            }

        }
        FragmentUtils.finishFragement(activity);
    }

    /**
     * 写入token
     */
    private void writeTokenToCookie(Activity activity) {
        // Writes the token only for a logged-in user, using the form without a completion
        // callback.
        if (LoginUtils.isLogin(activity)) {
            T2UserInfo infoFromBox = LoginUtils.queryInfoFromBox(activity);
            String token = infoFromBox.getToken();
            BrowserLoginUtils.LoginLetv(token, activity);
        }
    }
}
