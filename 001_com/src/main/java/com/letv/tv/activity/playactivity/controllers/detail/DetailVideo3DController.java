/*
 * Keeps a 3D stream from starting in the detail screen's smaller player window. Suppose playback
 * is prepared while the ISmallerPlayer service reports the smaller view and the stream is 3D. The
 * controller then stops playback, sets needReboot and switches to a non-3D stream chosen by
 * getStream, preferring the "720p" code. A settings listener sets hasChanged once the stream code
 * moves off a 3D stream, which disables this switch until release. A player-bounds listener later
 * posts a delayed tip toast when bounds become null while needReboot is set, and onRelease clears
 * both flags.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.Video3DController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.StreamCodeSettings;
import com.letv.core.http.bean.BaseStreamInfo;

public class DetailVideo3DController extends Video3DController {
    private ISettingsManager mSettings = null;
    private boolean needReboot = false;
    private boolean hasChanged = false;
    private ISmallerPlayer iSmallerPlayer;
    private final int MSG_CHANGE = 1;
    private String vid,streamCode;
    /**
     * Built with no looper argument, so it runs on the constructing thread's looper. For
     * MSG_CHANGE it shows the switch tip and clears needReboot, so the tip appears once per forced
     * switch. Every message then goes on to the default dispatch.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
            case MSG_CHANGE:
                getViewManager().showToast(getContext().getResources()
                        .getString(R.string.detail_3d_switch_stream_tip),
                        Toast.LENGTH_LONG);
                needReboot = false;
                break;
            }

            super.dispatchMessage(msg);
        }

    };
    private static final String KEY_3D = "3d";


    @Nullable
    private BaseStreamInfo getStream(String streamCode, boolean Is3DVideo) {
        BaseStreamInfo stream = null;
        StreamCodeSettings[] psValues = (StreamCodeSettings[]) mSettings
                .getAvailableValues(SettingKey.STREAM_CODE);

        for (StreamCodeSettings streamCodeSettings : psValues) {
            if ((!Is3DVideo && !streamCodeSettings.getStreamCode().getCode().toLowerCase().contains(KEY_3D))
                    || (Is3DVideo && streamCodeSettings.getStreamCode().getCode().toLowerCase().contains(KEY_3D)))
                {
                    stream = streamCodeSettings.getStreamCode();
                }
            if (streamCodeSettings.getStreamCode().getCode().equals(streamCode))
            {
                stream = streamCodeSettings.getStreamCode();
                break;
            }
        }

        return stream;
    }


    private ISettingsManager.OnSettingsChangedListener mSettingsListener = new ISettingsManager.OnSettingsChangedListener() {

        @Override
        public void onValueIsSetting(ISettingsManager settings,
                ISettingsValue newValue) {

        }

        @Override
        public boolean onValueIsChanging(ISettingsManager settings,
                ISettingsValue oldValue, ISettingsValue newValue) {
            return false;
        }

        @Override
        public void onValueChanged(ISettingsManager settings,
                ISettingsValue oldValue, ISettingsValue newValue) {
            // Only stream-code changes count; hasChanged is set whenever the previous code
            // contained "3d", whatever the new code is.
            if (oldValue.getKey() == SettingKey.STREAM_CODE) {
                StreamCodeSettings streamCodeListSettings = (StreamCodeSettings) oldValue;
                BaseStreamInfo streamCode = streamCodeListSettings
                        .getStreamCode();
                if (streamCode.getCode().toLowerCase().contains(KEY_3D)) {
                    hasChanged = true;
                }
            }

        }
    };

    private ISmallerPlayer getSmallerPlayer()
    {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public void onPreParedBeforeStart(boolean isPrepared) {
        ISmallerPlayer smallerPlayer = getSmallerPlayer();
        // All four conditions must hold; if the service is missing or a change off a 3D stream has
        // already happened, the parent's handling runs instead.
        if (smallerPlayer!=null&&smallerPlayer.getInSmallerView() && is3DStream && !hasChanged) {
            needReboot = true;
            getPlayerController().stopPlayback();
            String STREAM_720p = "720p";
            BaseStreamInfo stream = getStream(STREAM_720p, false);
            // If no "720p" code is offered, getStream may return a different non-3D stream.
            getPlayerController().switchStream(stream);

            return;
        } else {
            super.onPreParedBeforeStart(isPrepared);
        }
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever,
                                      PlayingContextListener.InfoUpdateReason reason) {
        // Id and stream are captured only when the video id changes, so streamCode holds the first
        // stream reported for each video.
        if(TextUtils.isEmpty(vid)||!vid.equals(playInfoRetriever.getVrsVideoInfoId())){
            vid = playInfoRetriever.getVrsVideoInfoId();
            streamCode = playInfoRetriever.getStream();
        }
        return super.onPlayingInfoReady(playInfoRetriever, reason);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // The settings manager is resolved here, so getStream depends on onInit having run first.
        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
        // Cleared so a later session starts with the auto-switch enabled and no pending tip state.
        needReboot = false;
        hasChanged = false;
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {

        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            // The tip is posted 1000 ms later only for null bounds with needReboot set; any other
            // bounds report cancels a pending tip.
            if (bounds == null && needReboot) {
                mHandler.sendEmptyMessageDelayed(MSG_CHANGE, 1000);
            } else {
                mHandler.removeMessages(MSG_CHANGE);
            }
        }
    };
}
