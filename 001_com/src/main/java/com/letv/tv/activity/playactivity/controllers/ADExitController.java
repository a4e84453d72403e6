/*
 * Replaces the plain double-back exit with an exit-recommendation page while the main video plays
 * locally. On the first prepare, PlayExitRecommendManager is set up with the play model and
 * category and loads its data. When the shared IADFetcher service reports a finished ad fetch, the
 * manager receives the ad data and the current position. A back or escape key release then opens
 * the recommendation page for a result. onActivityResult either finishes the activity or flags a
 * replay, which onActivityResume carries out; outside that playback state the key goes to the
 * BasicExitController logic.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.utils.PlayExitRecommendManager;
import com.letv.tv.utils.PlayUtil;

public class ADExitController extends BasicExitController {

    private IADFetcher mAdFetcher;
    private final PlayExitRecommendManager mPlayExitRecommendManager = PlayExitRecommendManager.newInstance();
    /**
     * Both codes come from ControllerManager.bumpRequestCode when the class loads. They are
     * matched against the recommendation page's request and result in onActivityResult.
     */
    private static final int REQUEST_CODE_EXIT_RECOMMEND = ControllerManager.bumpRequestCode();
    public static final int RESULT_CODE_EXIT_RECOMMEND = ControllerManager.bumpRequestCode();
    /**
     * Set in onActivityResult, then cleared and acted on in onActivityResume. Any key event or
     * onRelease also resets it.
     */
    private volatile boolean replay = false;

    @Override
    protected String getControllerName() {
        return "ADExitController";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);

        mAdFetcher = getControllerManager().getLocalService(IADFetcher.class);
        // The same listener instance is removed again in onRelease.
        mAdFetcher.addAdFetchListener(mExitAdFetchListener);
    }

    @Override
    public void onPrePared(boolean firstReady) {
        super.onPrePared(firstReady);
        // Only the first ready playback loads recommendation data, and a null play info skips it.
        if (firstReady) {
            IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
            if (playInfo!=null){
                mPlayExitRecommendManager.init(playInfo.getPlayModel(), playInfo.getCategoryId());
                mPlayExitRecommendManager.loadExitRecommendData();
            }
        }
    }

    @Override
    public void onRelease() {
        replay = false;
        mAdFetcher.removeAdFetchListener(mExitAdFetchListener);
        mPlayExitRecommendManager.clearCallBack();
        mPlayExitRecommendManager.destroyAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_EXIT_RECOMMEND) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish(); // close player
            } else if (resultCode == RESULT_CODE_EXIT_RECOMMEND) {
                replay = true;
            }else if (resultCode == 104) {
                Logger.print("ADExitController", "Requesting play a new video");
            }
        }
    }

    @Override
    public void onActivityResume() {
        Logger.print("ADExitController", "onActivityResume");
        if (replay) {
            replay = false;
            getPlayingContext().replay();
        }
    }

    @Override
    public void onActivityPause() {
        Logger.print("ADExitController", "onActivityPause");
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Clearing here means a replay requested by the page is dropped if any key arrives before
        // resume.
        replay = false;
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
                // Remote-screen playback, anything other than the main video, and non-playback
                // states fall through to the superclass double-back handling.
                if (!PlayUtil.isRemoteScreen(playInfo.getPlayModel()) && getPlayingContext().isPlayingMasterVideo() && getPlayingContext().isInPlaybackState()) {
                    mPlayExitRecommendManager.gotoRecommendPage(getActivity(),playInfo.getPlayModel(),
                            playInfo.getCategoryId(),mExitListener,REQUEST_CODE_EXIT_RECOMMEND);
                    handled = true;
                } else {
                    handled = super.onKeyEvent(event);
                }
            }
        }
        // Key-down events and other keys return false without reaching the superclass.
        return handled;
    }

    private final PlayExitRecommendManager.PlayExitListener mExitListener = new PlayExitRecommendManager.PlayExitListener() {
        @Override
        public void playExecuteExit() {
            getActivity().finish(); //finish current activity
        }

        @Override
        public void playExecuteFinish() {
        }
    };

    private final IADFetcher.OnAdFetchedListener mExitAdFetchListener = new IADFetcher.OnAdFetchedListener() {
        @Override
        public void onFinishedFetchingAd(AdApi adApi, boolean hasAd) {
            Logger.print("ADExitController", "finished fetching AD, hasAd:" + hasAd);
            AdVideoData adData = getPlayingContext().getPlayInfo().getAdData();
            // Runs whether or not an ad was found. The manager gets the ad data with the current
            // playback position, then initAd is called with null.
            mPlayExitRecommendManager.initAdData(adData, getPlayingContext().getCurrentPosition());
            mPlayExitRecommendManager.initAd(null);
        }
    };

}
