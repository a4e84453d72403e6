/*
 * Picks a concrete BaseLetvPlayView subclass for a DeviceType and gives it FrameLayout layout
 * parameters. createPlayView first builds the view through getPlayView, then sets size, margins
 * and centre gravity on it. Views are created on the application context from ContextProvider, so
 * ContextProvider.init must have run before any call, or getApplicationContext throws.
 */
package com.letv.leso.play.factory;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.letv.core.utils.ContextProvider;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewC1;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS250;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS50;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewX60;

public class PlayViewFactory {

    /**
     * Margins are added on top of centre gravity. For example, width 1280, height 720, leftMargin
     * 40 and topMargin 0 give a 1280x720 view shifted 40 pixels right of the centred position.
     */
    public static BaseLetvPlayView createPlayView(DeviceType type, int width, int height ,int leftMargin ,int topMargin) {
        BaseLetvPlayView view = getPlayView(type);
        FrameLayout.LayoutParams fParam = new FrameLayout.LayoutParams(width, height);
        fParam.leftMargin = leftMargin;
        fParam.topMargin  = topMargin;
        fParam.gravity    = Gravity.CENTER;
        view.setLayoutParams(fParam);
        return view;
    }

    public static BaseLetvPlayView createPlayView(DeviceType type) {
        // The default form fills the parent in both directions with no offset.
        return createPlayView(type, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 0 , 0);
    }

    /**
     * Several device types share one view class per group. A null type makes the enum switch throw
     * NullPointerException before any view is built.
     */
    private static BaseLetvPlayView getPlayView(DeviceType type) {
        BaseLetvPlayView view = null;
        // The application context is used rather than an Activity context, so the created view is
        // not bound to any one Activity.
        Context context = ContextProvider.getApplicationContext();
        switch (type) {
            case DEVICE_X60:
            case DEVICE_MAX70:
            case DEVICE_MAX470:
                view = new LetvPlayViewX60(context);
                break;

            case DEVICE_S50:
            case DEVICE_S40:
            case DEVICE_MXYTV:
                view = new LetvPlayViewS50(context);
                break;

            case DEVICE_S250F:
            case DEVICE_S250U:
            case DEVICE_C2:
            case DEVICE_S240F:
            case DEVICE_S255U:
            case DEVICE_MAX365:
            case DEVICE_X355P:
            case DEVICE_MAX3120:
                view = new LetvPlayViewS250(context);
                break;

            case DEVICE_C1:
            case DEVICE_C1S:
            case DEVICE_NEWC1S:
            case DEVICE_U2:
            case DEVICE_G1:
                view = new LetvPlayViewC1(context);
                break;

            // Any type not listed above, including constants added to DeviceType later, gets the
            // generic LetvPlayView.
            default:
                view = new LetvPlayView(context);
                break;
        }
        return view;
    }
}
