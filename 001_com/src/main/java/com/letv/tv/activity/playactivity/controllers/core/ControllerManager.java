/*
 * Routes activity lifecycle calls, key events, new intents and every playback callback from
 * IPlayingContext to a list of IController objects, in the order they were added. Controllers must
 * be added before start(). start() calls onInit on each controller and then registers the internal
 * listener with the playing context, and after that the list can no longer be changed through
 * addControllers. release() unregisters the shutdown receiver and the listener, then releases
 * controllers in reverse order. Controllers can share objects through a synchronized map keyed by
 * class, and a receiver registered in the constructor finishes the activity when the device shuts
 * down.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.utils.LeJsonUtil;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.common.jump.SingleVideoJumpParams;
import com.letv.tv.model.PlayModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerManager {
    /**
     * Static, so one counter is shared by every ControllerManager in the process.
     */
    private static int mNextRequestCode = 0;

    /**
     * Increments the shared counter and returns it modulo Integer.MAX_VALUE, so the first call
     * returns 1 and the call that lands exactly on Integer.MAX_VALUE returns 0.
     */
    public static int bumpRequestCode() {
        mNextRequestCode++;
        return mNextRequestCode % Integer.MAX_VALUE;
    }

    private final Activity mActivity;
    private final IViewManager mViewManager;
    private final IPlayingContext mPlayingContext;
    /**
     * Maps a class key to one service object; every access synchronizes on this map.
     */
    private final HashMap<Class, Object> mServices = new HashMap<Class, Object>();
    /**
     * The order of this list is the dispatch order for every fan-out below and the reverse of the
     * release order.
     */
    private final ArrayList<IController> mControllers = new ArrayList<IController>();
    private final ControllerConfiguration mConfiguration;

    /**
     * Set by start() and checked by addControllers to reject changes to the list after start.
     */
    private boolean mIsStarted = false;
    /**
     * True between onActivityResume and onActivityPause; onBufferOver reads it to decide whether
     * to pause playback.
     */
    private boolean isActive = false;

    /**
     * Returns the internal list itself rather than a copy.
     */
    public ArrayList<IController> getmControllers() {
        return mControllers;
    }

    /**
     * 是否是 品致广告
     */
    private boolean isAdTopic = false;

    /**
     * When true, onPrePared does not call getPlayingContext().start(), so playback is left for
     * other code to begin.
     */
    public boolean isAdTopic() {
        return isAdTopic;
    }

    public void setIsAdTopic(boolean isAdTopic) {
        this.isAdTopic = isAdTopic;
    }

    /**
     * The shutdown receiver is registered here rather than in start(), so release() has to be
     * called even if start() never was.
     */
    public ControllerManager(Activity activity, IPlayingContext playingContext,
                             IViewManager viewManager, ControllerConfiguration configuration) {
        mActivity = activity;
        mPlayingContext = playingContext;
        mViewManager = viewManager;
        mConfiguration = configuration;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);

        getContext().registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Every controller receives every result, with no early exit, so each controller has to
     * recognize its own requestCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IController controller : mControllers) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The first controller that returns true consumes the event and later controllers never see
     * it, so list order sets priority; with no controllers, or none consuming, the result is
     * false.
     */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        for (IController controller : mControllers) {
            if (controller.onDispatchKeyEvent(event))
                return true;
        }

        return false;
    }

    /**
     * Same first-consumer-wins rule as onDispatchKeyEvent.
     */
    public boolean onKeyEventBeforePlayView(KeyEvent event) {
        for (IController controller : mControllers) {
            if (controller.onKeyEventBeforePlayView(event)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same first-consumer-wins rule as onDispatchKeyEvent.
     */
    public boolean onKeyEvent(KeyEvent event) {
        for (IController controller : mControllers) {
            if (controller.onKeyEvent(event)) {
                return true;
            }
        }

        return false;
    }

    /**
     * When the intent carries a jump payload, the parsed PlayModel is stored under "playModel"
     * before any controller sees the intent, so controllers can read it from the same intent.
     */
    public void onNewIntent(Intent intent) {
        PlayModel playModel = buildPlayModelByJumpValue(intent);
        if (playModel != null) {
            intent.putExtra("playModel", playModel);
        }
        for (IController controller : mControllers) {
            controller.onActivityNewIntent(intent);
        }
    }

    /**
     * Returns null when the intent has no extras, when "jump_value" is null or empty, or when the
     * JSON does not parse into SingleVideoJumpParams; otherwise it copies the jump fields into a
     * new PlayModel.
     */
    public PlayModel buildPlayModelByJumpValue(Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras == null) { // 正常播放（非跳转播放）
            return null;
        }

        String jumpValue = extras.getString("jump_value"); // 跳转播放

        if (TextUtils.isEmpty(jumpValue)) {
            return null;
        }
        SingleVideoJumpParams params = LeJsonUtil.getBean(jumpValue, SingleVideoJumpParams.class);
        if (params == null) {
            return null;
        }

        PlayModel playModel = new PlayModel();
        playModel.setVrsVideoInfoId(params.getVideoId());
        playModel.setVideoName(params.getVideoName());
        playModel.setIptvAlbumId(params.getAlbumId());
        playModel.setCategoryId(params.getCategoryId());
        playModel.setStreamName(params.getStreamName());
        playModel.setStreamCode(params.getStreamNameCode());
        playModel.setSrcType(params.getSrcType());
        // The start position is narrowed from long to int, so a value outside the int range is
        // truncated.
        playModel.setLastPosition((int) params.getStartPos());

        return playModel;
    }

    public void onActivityRestart() {
        for (IController controller : mControllers) {
            controller.onActivityRestart();
        }
    }

    public void onActivityStart() {
        for (IController controller : mControllers) {
            controller.onActivityStart();
        }
    }

    public void onActivityResume() {
        // Set before the controllers are notified, so a controller that checks activity state
        // during its own onActivityResume sees the activity as active.
        isActive = true;
        for (IController controller : mControllers) {
            controller.onActivityResume();
        }
    }

    public void onActivityPause() {
        isActive = false;
        for (IController controller : mControllers) {
            controller.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (IController controller : mControllers) {
            controller.onActivityStop();
        }
    }

    public void onActivityFinishing() {
        for (IController controller : mControllers) {
            controller.onActivityFinishing();
        }
    }

    /**
     * onInit runs on every controller before the listener is pushed, so no playback callback
     * reaches a controller that is not yet initialized.
     */
    public void start() {
        for (IController controller : mControllers) {
            controller.onInit(this);
        }

        mPlayingContext.pushListener(mPlayListener);

        mIsStarted = true;
    }

    public void release() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so release() is meant to run once per instance.
        getContext().unregisterReceiver(mBroadcastReceiver);

        mPlayingContext.removeListener(mPlayListener);

        // Iterates backwards so the last-added controller is released first, the reverse of the
        // onInit order.
        for (int i = mControllers.size() - 1; i >= 0; --i) {
            mControllers.get(i).onRelease();
        }
    }

    public IViewManager getViewManager() {
        return mViewManager;
    }

    public IPlayingContext getPlayingContext() {
        return mPlayingContext;
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Registering the same instance again does nothing, while registering a different instance
     * under an occupied key throws. The nested getLocalService call locks the same monitor again,
     * which Java allows.
     */
    public <T> void registerLocalService(Class<T> clazz, Object service) {
        synchronized (mServices) {
            Object s = getLocalService(clazz);
            if (s == null) {
                mServices.put(clazz, service);
            } else if (s != service) {
                throw new RuntimeException("Service already registered: " + service.toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getLocalService(Class<T> clazz) {
        synchronized (mServices) {
            return (T) mServices.get(clazz);
        }
    }

    /**
     * Removes the entry only when the registered object is this exact instance. A different
     * registered instance throws, and an empty key is silently ignored.
     */
    public <T> void unregisterLocalService(Class<T> clazz, Object service) {
        synchronized (mServices) {
            Object s = getLocalService(clazz);
            if (s != null && s == service) {
                mServices.remove(clazz);
            } else if (s != null) {
                throw new RuntimeException("Trying to unregister a service that is not registered."
                        + service.toString());
            }
        }
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    public void addControllers(IController[] controllers) {
        addControllers(Arrays.asList(controllers));
    }

    /**
     * The list is appended in the given order, which becomes its dispatch position. Any call after
     * start() throws.
     */
    public void addControllers(List<IController> controllers) {
        if (!mIsStarted) {
            mControllers.addAll(controllers);
        } else {
            throw new RuntimeException("Controllers is not allowed to be modified after start.");
        }
    }

    public ControllerConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * The single listener pushed onto the playing context; it fans each playback event out to the
     * controllers.
     */
    private final PlayingContextListener mPlayListener = new PlayingContextListener() {
        @Override
        public boolean onPlayingInfoReady(IPlayInfoRetriever playInfo, InfoUpdateReason reason) {
            Logger.print("ControllerManager",
                    "onPlayingInfoReady , album id:" + playInfo.getAlbumId());

            // Every controller is asked, with no early exit, and one returning false blocks auto
            // play. At most one controller may block: for A=true, B=false, C=true the result is
            // false and B is logged, but for A=false, C=false a RuntimeException naming A is
            // thrown.
            IController interceptor = null;
            for (IController c : mControllers) {
                if (!c.onPlayingInfoReady(playInfo, reason)) {
                    if (interceptor != null) {
                        throw new RuntimeException(interceptor
                                + " already preventing start the playing.");
                    }
                    interceptor = c;
                }
            }
            if (interceptor != null) {
                Logger.print("ControllerManager", "Blocking auto play: " + interceptor);
            }
            return interceptor == null;
        }

        @Override
        public void onCdeError(int cdeErrorCode) {
            Logger.print("ControllerManager", "onCdeError , cdeErrorCode:" + cdeErrorCode);
            for (IController c : mControllers) {
                c.onCdeError(cdeErrorCode);
            }
        }

        @Override
        public void onResponseError(int statusCode, String message, String platformCode) {
            Logger.print("ControllerManager", "onResponseError , code:" + statusCode + ", message:"
                    + message + ", errorCode:" + platformCode);
            for (IController c : mControllers) {
                c.onResponseError(statusCode, message, platformCode);
            }
        }

        @Override
        public void onCommonError(ErrorType errorType) {
            for (IController c : mControllers) {
                c.onCommonError(errorType);
            }
        }

        @Override
        public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
            Logger.print("ControllerManager", "onStartingNewPlayback , play resource id:"
                    + resource.getId());
            for (IController c : mControllers) {
                c.onStartingNewPlayback(resource);
            }

        }

        @Override
        public void onSwitchingStream(BaseStreamInfo targetStreamInfo) {
            for (IController c : mControllers) {
                c.onSwitchingStream(targetStreamInfo);
            }
        }

        @Override
        public void onSwitchingAudioTrack(AudioTrackDto currentAudioTrack,
                                          AudioTrackDto targetAudioTrack, boolean isSelected) {
            for (IController c : mControllers) {
                c.onSwitchingAudioTrack(currentAudioTrack, targetAudioTrack, isSelected);
            }
        }

        @Override
        public void onReplay() {
            for (IController c : mControllers) {
                c.onReplay();
            }
        }

        // The no-argument overload is ignored; only onPrePared(boolean) notifies controllers.
        @Override
        @Deprecated
        public void onPrePared() {
        }

        // Runs in three phases: onPreParedBeforeStart on all controllers, then playback starts
        // unless this is an ad topic, then onPrePared on all controllers. This lets controllers
        // act both before and after start.
        @Override
        public void onPrePared(boolean startPlayImmediately) {
            for (IController c : mControllers) {
                c.onPreParedBeforeStart(startPlayImmediately);
            }

            Logger.print("ControllerManager", "onPrePared(), now starting");

            if (!isAdTopic()) {
                // 启动播放
                getPlayingContext().start();
            }
            for (IController c : mControllers) {
                c.onPrePared(startPlayImmediately);
            }
        }

        @Override
        public void onSeekComplete() {
            for (IController c : mControllers) {
                c.onSeekComplete();
            }
        }

        @Override
        public void onForward() {
            for (IController c : mControllers) {
                c.onForward();
            }
        }

        @Override
        public void onRewind() {
            for (IController c : mControllers) {
                c.onRewind();
            }
        }

        @Override
        public void onSeekTo(int position) {
            for (IController c : mControllers) {
                c.onSeekTo(position);
            }
        }

        @Override
        public void onCompletion() {
            Logger.print("ControllerManager", "onCompletion");
            // Controllers are first told that playback stopped, then notified of completion, and
            // only after that asked whether they handle it.
            for (IController c : mControllers) {
                c.onPlayStop();
            }
            for (IController c : mControllers) {
                c.onCompletion();
            }

            // finish the activity unless some controller handles the completion
            boolean completed = false;
            for (IController c : mControllers) {
                // Because of the short-circuiting ||, once a controller returns true the later
                // controllers' onCompleted is not called. For A=false, B=true, C, C is skipped and
                // the activity stays open.
                completed = completed || c.onCompleted();
            }
            // With no controller handling completion, or an empty list, the activity finishes.
            if (!completed) {
                getActivity().finish();
            }

        }

        @Override
        public void onNeedBuffer(int currentPosition) {
            for (IController c : mControllers) {
                c.onNeedBuffer(currentPosition);
            }
        }

        @Override
        public void onBufferUpdating(int percent) {
            for (IController c : mControllers) {
                c.onBufferUpdating(percent);
            }
        }

        @Override
        public void onBufferOver() {
            for (IController c : mControllers) {
                c.onBufferOver();
            }

            // When buffering ends while the activity is not resumed, playback is paused so it does
            // not run in the background.
            if (!isActive) {
                getPlayingContext().pause();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            for (IController c : mControllers) {
                c.onInfo(what, extra);
            }
        }

        @Override
        public void onError(int what, int extra) {
            Logger.print("ControllerManager", "onError--play error------" + what
                    + "----value------" + extra);
            for (IController c : mControllers) {
                c.onError(what, extra);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            for (IController c : mControllers) {
                c.onVideoSizeChanged(mp, width, height);
            }
        }

        @Override
        public void onPlayPause() {
            for (IController c : mControllers) {
                c.onPlayPause();
            }
        }

        @Override
        public void onPlayResume() {
            for (IController c : mControllers) {
                c.onPlayResume();
            }
        }

        @Override
        public void onPlayStart() {
            for (IController c : mControllers) {
                c.onPlayStart();
            }
        }

        @Override
        public void onSetVideoPath(String url, int cdeErrorCode, Map<String, String> headers) {
            Logger.print("ControllerManager", "onSetVideoPath------" + url);
            for (IController c : mControllers) {
                c.onSetVideoPath(url, cdeErrorCode, headers);
            }
        }

        @Override
        public void onPlayStop() {
            Logger.print("ControllerManager", "onPlayStop");
            for (IController c : mControllers) {
                c.onPlayStop();
            }

        }

    };

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.print("ControllerManager", "Received broadcast: " + intent);
            // The filter registers only ACTION_SHUTDOWN, and the action is checked again before
            // the activity is finished.
            if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                getActivity().finish();
            }
        }
    };

}
