/*
 * Builds the video play view for the running device. The device info's play-view string picks one
 * of several BaseLetvPlayView subclasses, and the chosen view is then given FrameLayout parameters
 * before it is returned. Callers reach this only through the public single-argument
 * createPlayView, which makes the view fill its parent with no margins.
 */
package com.letv.tv.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.device.DeviceInfo;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewC1;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS250;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS50;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewX60;

public class PlayViewFactory {

    private static final String LETV_PLAY_VIEW_X60 = "X60";

    private static final String LETV_PLAY_VIEW_S50 = "S50";

    private static final String LETV_PLAY_VIEW_S250 = "S250";

    private static final String LETV_PLAY_VIEW_C1 = "C1";

    /**
     * 根据设备信息创建views(参数是设置设置的Lauoutparam)
     */
    private static BaseLetvPlayView createPlayView(DeviceInfo deviceInfo, int width, int height, int leftMargin,
            int topMargin) {
        BaseLetvPlayView playView = getPlayView(deviceInfo);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width, height);
        lp1.leftMargin = leftMargin;
        lp1.topMargin = topMargin;
        // Gravity CENTER only matters when the width or height is smaller than the parent; with
        // the MATCH_PARENT values passed by the public overload the view simply fills it.
        lp1.gravity = Gravity.CENTER;
        playView.setLayoutParams(lp1);
        return playView;
    }

    public static BaseLetvPlayView createPlayView(DeviceInfo deviceInfo) {
        return createPlayView(deviceInfo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
    }

    private static BaseLetvPlayView getPlayView(DeviceInfo deviceInfo) {
        // Every variant is constructed with the application context rather than with an activity.
        Context context = ContextProvider.getApplicationContext();

        // Matching is exact and case-sensitive, and getLetvPlayView() must not return null because
        // equals is called on its result. Any string other than X60, S50, S250 or C1, including an
        // empty one, yields the default LetvPlayView.
        if (deviceInfo.getLetvPlayView().equals(LETV_PLAY_VIEW_X60)) {
            return new LetvPlayViewX60(context);
        } else if (deviceInfo.getLetvPlayView().equals(LETV_PLAY_VIEW_S50)) {
            return new LetvPlayViewS50(context);
        } else if (deviceInfo.getLetvPlayView().equals(LETV_PLAY_VIEW_S250)) {
            return new LetvPlayViewS250(context);
        } else if (deviceInfo.getLetvPlayView().equals(LETV_PLAY_VIEW_C1)) {
            return new LetvPlayViewC1(context);
        } else {
            return new LetvPlayView(context);
        }
    }
}
