/*
 * Drives QR code or reaction overlays during feature playback. When a master video is prepared and
 * the config supports it, it requests reaction data for the video, album and stream. The callback
 * stores either a PlayReactionManager or a PlayQRCodeManager in mQRCode and starts a one-second
 * heartbeat on the UI handler. Each beat passes the current position to the manager while the
 * master video plays and the matching view may be shown, then reschedules itself. A player window
 * bounds listener stops the beat when bounds are null and restarts it when bounds return, and
 * reset clears everything on release or on new playback.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.config.AppConfig;
import com.letv.tv.http.model.ReactionList;
import com.letv.tv.http.model.ReactionModel;
import com.letv.tv.http.parameter.ReactionParameter;
import com.letv.tv.http.request.ReactionRequest;
import com.letv.tv.utils.BaseQRCodeManager;
import com.letv.tv.utils.PlayQRCodeManager;
import com.letv.tv.utils.PlayReactionManager;

public class QRCodeController extends BaseController {

    /**
     * Period of the heartbeat; each beat that passes its checks gives the playback position to the
     * manager.
     */
    private static final int INTERVAL_HEART_BEAT_MS = 1000;

    /**
     * Holds either manager type. While it is null, seeks are ignored and a beat returns without
     * rescheduling.
     */
    private BaseQRCodeManager mQRCode = null;

    private IReactionQRView mReactionQRView = null;

    private IVideoQRView mVideoQRView = null;

    @Override
    protected String getLogTag() {
        return "QRCodeController";
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // The bounds listener decides whether the heartbeat keeps running.
        getViewManager().addPlayerWindowBoundsListener(boundsListener);
    }

    @Override
    public void onRelease() {
        reset();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Each new playback drops the old manager and any pending beat; data is fetched again only
        // in onPrePared.
        reset();
    }

    @Override
    public void onPrePared(boolean isPlayingMasterVideo) {
        super.onPrePared(isPlayingMasterVideo);

        // 只在“正式正片“时获取QR。
        if (isPlayingMasterVideo && AppConfig.isSupportReactionQR()) {
            fetchQRData();
        }
    }

    @Override
    public void onSeekComplete() {
        if (mQRCode != null) {
            // Passes the position after a seek so the manager gets it without waiting for the next
            // beat.
            mQRCode.handleSeekTo(getPlayingContext().getCurrentPosition());
        }
    }

    private void fetchQRData() {
        String vid = getPlayingContext().getPlayInfo().getVrsVideoInfoId();
        String pid = getPlayingContext().getPlayInfo().getAlbumId();
        String stream = getPlayingContext().getPlayInfo().getStream();

        ReactionParameter param = new ReactionParameter(vid, pid, stream);
        ReactionRequest request = new ReactionRequest(getContext(), mQRDataResultListener);
        // The response is handled by mQRDataResultListener.
        request.execute(param.combineParams(), true);
    }

    private void reset() {
        Logger.print("QRCodeController", "QRCodeController is reset.");
        // Stops the beat and clears the manager; a beat that still ran afterwards would find
        // mQRCode null and return without rescheduling.
        stopHeartBeat();
        if (mQRCode != null) {
            mQRCode.clear();
            mQRCode = null;
        }
    }

    /**
     * Starts true and becomes false when the bounds listener receives null bounds, which the code
     * treats as full screen.
     */
    private volatile boolean inSmallPlayMode = true;
    protected IViewManager.PlayerWindowBoundsChangeListener boundsListener = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            if (bounds == null) {
                inSmallPlayMode = false; // full screen
            } else {
                // Only a change from full screen back to a window restarts the beat, because a
                // beat in full screen returns without rescheduling; a change between two windowed
                // bounds leaves the running beat alone.
                boolean wasFullScreen = !inSmallPlayMode;
                inSmallPlayMode = true;
                if (wasFullScreen && mQRCode != null) {
                    scheduleNextHeartBeat();
                }
            }
        }
    };

    private void scheduleNextHeartBeat() {
        Logger.print("QRCodeController", "QRCode heat beating scheduled");
        // Removing first keeps at most one beat pending, so repeated calls restart the delay
        // instead of stacking beats.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mHeartBeat);
        HandlerUtils.getUiThreadHandler().postDelayed(mHeartBeat, INTERVAL_HEART_BEAT_MS);
    }

    private void stopHeartBeat() {
        Logger.print("QRCodeController", "QRCode heart beat stopped");
        HandlerUtils.getUiThreadHandler().removeCallbacks(mHeartBeat);
    }

    private IReactionQRView getReactionQRView() {
        // Obtained once from the view manager and cached; getVideoQRView below works the same way.
        if (mReactionQRView == null) {
            mReactionQRView = getViewManager().getView(this, IReactionQRView.class);
        }
        return mReactionQRView;
    }

    private IVideoQRView getVideoQRView() {
        if (mVideoQRView == null) {
            mVideoQRView = getViewManager().getView(this, IVideoQRView.class);
        }
        return mVideoQRView;
    }

    private void dumpQRCodeData(ReactionModel data) {
        if (data != null) {
            // Used only for logging; it writes one line per reaction entry, such as (0/3) title
            // start end, and logs the QR code only when the reaction list is absent or empty.
            if (data.getReactionList() != null && data.getReactionList().size() > 0) {
                Logger.print("QRCodeController", "ReactionList:");

                int size = data.getReactionList().size();
                for (int i = 0; i < size; i++) {
                    ReactionList rl = data.getReactionList().get(i);
                    Logger.print("QRCodeController", "  ("+i+"/"+size+") " + rl.getTitle() + " - " + rl.getLifeStart() + " " + rl.getLifeEnd());
                }
            } else if (data.getQrCodeDto() != null) {
                Logger.print("QRCodeController", "QRCode: " + data.getQrCodeDto().getTitle() + " " + data.getQrCodeDto().getBeginTime() + " - " + data.getQrCodeDto().getEndTime());
            }
        } else {
            Logger.print("QRCodeController", "Nothing here!");
        }
    }

    // region: data
    private final TaskCallBack mQRDataResultListener = new TaskCallBack() {
        @Override
        public void callback(int status, String message, String dataType, Object res) {
            // Only status 0 with a non-null result is used; any other result is logged as a
            // failure.
            if (status == 0 && res != null) {
                CommonResponse response = (CommonResponse)res;

                // No manager is built while the activity is finishing.
                if (!getActivity().isFinishing()) {
                    ReactionModel data = (ReactionModel)response.getData();
                    dumpQRCodeData(data);
                    Logger.print("QRCodeController", "Fetching QRData succeed:" + data);

                    if (data != null) {
                        // A reaction list, even an empty one, takes precedence over a QR code DTO.
                        if (data.getReactionList() != null) {
                            mQRCode = new PlayReactionManager(getContext(), mReactionQRListener, null, data.getReactionList());
                        } else if (data.getQrCodeDto() != null) {
                            mQRCode = new PlayQRCodeManager(getContext(), mVideoQRListener, data.getQrCodeDto());
                        }

                        if (mQRCode != null) {
                            // Gives the manager the video duration, then starts the heartbeat.
                            mQRCode.setDuration(getPlayingContext().getPlayInfo().getDuration());
                            scheduleNextHeartBeat();
                        }
                    }
                }
            } else {
                Logger.print("QRCodeController", "Fetching QRData failed:" + status + ", " + message);
            }
        }
    };

    private final PlayReactionManager.PlayReactionManagerListener mReactionQRListener = new PlayReactionManager.PlayReactionManagerListener() {
        @Override
        public String getVideoId() {
            return getPlayingContext().getPlayInfo().getVrsVideoInfoId();
        }

        @Override
        public String getAlbumId() {
            return getPlayingContext().getPlayInfo().getAlbumId();
        }

        @Override
        public boolean isPlayingAd() {
            // Any playback other than the master video counts as an ad.
            return !getPlayingContext().isPlayingMasterVideo();
        }

        @Override
        public boolean isFullScreen() {
            return getViewManager().isPlayerWindowFullscreen();
        }

        @Override
        public View getView() throws UnsupportedOperationException {
            return getReactionQRView().getView();
        }

        @Override
        public void showView() throws UnsupportedOperationException {
            getViewManager().showView(QRCodeController.this, IReactionQRView.class, getReactionQRView());

        }

        @Override
        public void hideView() throws UnsupportedOperationException {
            getViewManager().dismissView(QRCodeController.this, IReactionQRView.class);
        }
    };

    private final PlayQRCodeManager.PlayQRCodeManagerListener mVideoQRListener = new PlayQRCodeManager.PlayQRCodeManagerListener() {
        @Override
        public RelativeLayout getContainerView() {
            return null;
        }

        @Override
        public boolean isFullScreen() {
            return getViewManager().isPlayerWindowFullscreen();
        }

        @Override
        public String getVideoId() {
            return getPlayingContext().getPlayInfo().getVrsVideoInfoId();
        }

        @Override
        public String getStream() {
            return getPlayingContext().getPlayInfo().getStream();
        }

        @Override
        public boolean isPlayingAd() {
            return !getPlayingContext().isPlayingMasterVideo();
        }

        @Override
        public View getView() throws UnsupportedOperationException {
            return getVideoQRView().getView();
        }

        @Override
        public void showView() throws UnsupportedOperationException {
            getViewManager().showView(QRCodeController.this, IVideoQRView.class,
                    getVideoQRView());
        }

        @Override
        public void hideView() throws UnsupportedOperationException {
            getViewManager().dismissView(QRCodeController.this, IVideoQRView.class);
        }
    };

    private final Runnable mHeartBeat = new Runnable() {
        @Override
        public void run() {
            Logger.print("QRCodeController", "QRCode heart beating");

            // Returning here also ends the chain because no next beat is posted; the bounds
            // listener or a new data callback starts it again.
            if (!inSmallPlayMode || mQRCode == null) {
                return;
            }

            // The view checked matches the manager type: the video QR view for PlayQRCodeManager,
            // and the reaction view otherwise.
            IControllerView view = (mQRCode instanceof PlayQRCodeManager) ? getVideoQRView() : getReactionQRView();

            // While playback is paused, an ad is playing or the view may not be shown, the beat
            // skips handleTime but keeps rescheduling.
            if (getPlayingContext().isPlaying()
                    && getPlayingContext().isPlayingMasterVideo()
                    && getViewManager().canViewBeShown(view)) {
                Logger.print("QRCodeController", "Handling time for QR code.");
                mQRCode.handleTime(getPlayingContext().getCurrentPosition());
            }

            scheduleNextHeartBeat();
        }
    };
    // endregion

    public interface IReactionQRView extends IControllerView {
    }

    public interface IVideoQRView extends IControllerView {
    }
}
