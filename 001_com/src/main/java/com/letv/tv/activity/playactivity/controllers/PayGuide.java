/*
 * Handles the pay-guide side of playback, offered to other controllers as the IPayGuide local
 * service from onInit until onRelease. Each playing-info update resets PlayPayGuideFactory's
 * current guide info and re-initialises it with the new play response and play model. Both
 * gotoPayGuide methods either finish the activity at once when pay info is already valid, or
 * register one listener that finishes it when pay info arrives. onActivityResult sends each of
 * four request codes to a replay, a replay from the start, or handlePayStreamResult, which picks a
 * follow-up step for VIP or non-VIP users.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.topics.IPlayWindowPlaceHolder;
import com.letv.tv.playPayGuide.GuideInfo;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;

public class PayGuide extends BaseController implements IPayGuide {

    @Override
    protected String getControllerName() {
        return "PayGuide";
    }

    /**
     * Four request codes, each matched by a branch of onActivityResult.
     */
    public static final int REQUEST_CODE_OPEN_PAYGUIDE_FOR_STREAM = ControllerManager.bumpRequestCode();
    public static final int REQUEST_CODE_OPEN_PAYGUIDE_FOR_COMMON = ControllerManager.bumpRequestCode();
    public static final int REQUEST_CODE_OPEN_PAYGUIDE_FOR_PREVIDEO = ControllerManager.bumpRequestCode();
    public static final int REQUEST_CODE_OPEN_PAYGUIDE_GET_SERVICE = ControllerManager.bumpRequestCode();

    /**
     * Created on the first call that finds pay info invalid and reused afterwards, so it keeps the
     * finishOnValid value captured by that first call.
     */
    private PlayPayGuideFactory.PayInfoListener mPlayInfoListener;

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        getControllerManager().registerLocalService(IPayGuide.class, this);
        PlayPayGuideFactory.getInstance();
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(IPayGuide.class, this);
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever infoRetriever, PlayingContextListener.InfoUpdateReason reason) {
        // Current guide info is cleared before the factory is initialised with this update's
        // response and a cloned play model.
        PlayPayGuideFactory.clearCurrentGuideInfo();
        PlayPayGuideFactory.getInstance().init(infoRetriever.getPlayResponse(), infoRetriever.getPlayModel().clone());
        return true;
    }

    @Override
    public void gotoPayGuideJump(PlayPayGuideFactory.PayGuideType type, String vid, boolean finishOnValid,
            boolean isWindowFullScreen, String payTips) {
        // Delegates with no try-look state.
        gotoPayGuideJump(type, vid, finishOnValid, isWindowFullScreen, payTips, null);
    }

    @Override
    public void gotoPayGuideJump(PlayPayGuideFactory.PayGuideType type, String vid, final boolean finishOnValid,
            final boolean isWindowFullScreen, String payTips, final PlayPayGuideFactory.TryLookState currentTryLookState) {
        PlayPayGuideFactory factory = PlayPayGuideFactory.getInstance();
        // With valid pay info, the activity finishes only when finishOnValid is set; otherwise
        // nothing happens.
        if (factory.isPayInfoValid()) {
            Logger.print("PayGuide", "PayInfo is valid");
            if (finishOnValid) {
                getActivity().finish();
            }
        } else {
            Logger.print("PayGuide", "PayInfo is invalid");
            if (mPlayInfoListener == null) {
                mPlayInfoListener = new PlayPayGuideFactory.PayInfoListener() {

                    @Override
                    public void onPayInfoFinished() {
                        Logger.print("PayGuide", "onPayInfoFinished is called");
                        Activity activity = getActivity();
                        // Returns early when the activity is already gone or finishing, leaving
                        // the listener registered.
                        if (null == activity || activity.isFinishing()) {
                            return;
                        }

                        // The listener removes itself from the factory before any finish.
                        PlayPayGuideFactory.getInstance().removePayInfoListener(mPlayInfoListener);
                        if (finishOnValid) {
                            getActivity().finish();
                        }
                    }

                };
            }
            // Pushed on every invalid call, so the same instance may be pushed more than once.
            factory.pushPayInfoListener(mPlayInfoListener);
        }
    }

    @Override
    public void gotoPayGuide(PlayPayGuideFactory.PayGuideType type, String payTips, final boolean finishOnValid,
            final boolean isWindowFullScreen) {
        PlayPayGuideFactory factory = PlayPayGuideFactory.getInstance();
        // Same decision as gotoPayGuideJump: finish at once when pay info is valid, otherwise wait
        // through the shared listener.
        if (factory.isPayInfoValid()) {
            Logger.print("PayGuide", "PayInfo is valid");
            if (finishOnValid) {
                getActivity().finish();
            }
        } else {
            Logger.print("PayGuide", "PayInfo is invalid");
            if (mPlayInfoListener == null) {
                mPlayInfoListener = new PlayPayGuideFactory.PayInfoListener() {

                    @Override
                    public void onPayInfoFinished() {
                        Logger.print("PayGuide", "onPayInfoFinished is called");
                        Activity activity = getActivity();
                        if (null == activity || activity.isFinishing()) {
                            return;
                        }

                        PlayPayGuideFactory.getInstance().removePayInfoListener(mPlayInfoListener);
                        if (finishOnValid) {
                            getActivity().finish();
                        }
                    }

                };
            }
            factory.pushPayInfoListener(mPlayInfoListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("PayGuide", "onActivityResult resultCode: " + resultCode + "requestCode: "
                + requestCode);
        // STREAM and COMMON act only on RESULT_OK, replaying or handling the stream result;
        // PREVIDEO replays from position 0.
        if (requestCode == REQUEST_CODE_OPEN_PAYGUIDE_FOR_STREAM) {
            Logger.i("PayGuide", "onActivityResult REQUEST_CODE_OPEN_PAYGUIDE_FOR_STREAM, resultCode: "
                    + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                handlePayStreamResult(data);
            }
        } else if (requestCode == REQUEST_CODE_OPEN_PAYGUIDE_FOR_COMMON) {
            Logger.i("PayGuide", "onActivityResult REQUEST_CODE_OPEN_PAYGUIDE_FOR_COMMON, resultCode: "
                    + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                getPlayer().replay();
            }
        } else if (requestCode == REQUEST_CODE_OPEN_PAYGUIDE_FOR_PREVIDEO) {
            Logger.i("PayGuide", "onActivityResult REQUEST_CODE_OPEN_PAYGUIDE_FOR_PREVIDEO, resultCode: "
                    + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                getPlayer().replay(0);
            }
        } else if (requestCode == REQUEST_CODE_OPEN_PAYGUIDE_GET_SERVICE) {
            Logger.i("PayGuide",
                    "onActivityResult REQUEST_CODE_OPEN_PAYGUIDE_GET_SERVICE, resultCode: " + resultCode);

            // Ignores resultCode and acts only when the current guide info says playback ended,
            // passing handlePayStreamResult an intent with isPlayEnd set to true.
            GuideInfo payInfo = PlayPayGuideFactory.getCurrentGuideInfo();
            if (payInfo != null && payInfo.isPlayEnd()) {
                Intent intent = new Intent();
                intent.putExtra("isPlayEnd", payInfo.isPlayEnd());
                handlePayStreamResult(intent);
            }
        }
    }

    private void handlePayStreamResult(Intent data) {
        // A VIP user gets a replay, and the placeholder view is shown at 0 when the window is not
        // fullscreen.
        if (LoginUtils.isVIPLogin()) {
            Logger.print("PayGuide", "User login as vip, let the LoginObserver restart the playback");
            getPlayer().replay();
            if (!getViewManager().isPlayerWindowFullscreen()) {
                getPlayWindowPlaceHolder().showView(0);
            }
        } else {
            // For non-VIP users: a free code "A" with current stream "B" switches to "A" and shows
            // a toast. "A" equal to the current stream with a NORMAL play type does nothing.
            // Otherwise, if isPlayEnd is true, a fullscreen player shows a toast and finishes,
            // while a windowed one stops playback. Every other case leaves playback unchanged.
            IPlayInfoRetriever playInfo = getPlayer().getPlayInfo();
            StreamCode free = playInfo.getFreeStream();
            if (free != null && free.getCode() != null && !free.getCode().equals(playInfo.getStream())) {
                Logger.print("PayGuide", "Got a free stream: " + free + ", now switching to it.");
                getPlayer().switchStream(free);
                showStreamDowngradeMessage();
            } else if (free != null && free.getCode() != null && free.getCode().equals(playInfo.getStream())
                    && playInfo.getPlayType() == IPlayInfoRetriever.PlayType.NORMAL) {
                Logger.print("PayGuide", "current stream is free, skip stream");
            } else if (data != null && data.getBooleanExtra("isPlayEnd", false)) {
                Logger.print("PayGuide", "Try look end and no free stream to play");

                if (getViewManager().isPlayerWindowFullscreen()) {
                    // The feedback phone number is filled into the message telling the user that
                    // the trial ended and no lower stream was found.
                    String userFeedbackPhoneNumber = getContext().getString(R.string.user_feedback_phone_number);

                    getViewManager().showToast(
                            getContext().getString(R.string.high_stream_try_see_end_but_not_found_low_stream,
                                    userFeedbackPhoneNumber), Toast.LENGTH_LONG);
                    getActivity().finish();
                } else {
                    getPlayer().stopPlayback();
                }
            }
        }
    }

    private void showStreamDowngradeMessage() {
        // The message differs for logged-in and anonymous users.
        getViewManager().showToast(
                getContext().getString(
                        LoginUtils.isLogin() ? R.string.change_stream_tips_logined : R.string.change_stream_tips),
                Toast.LENGTH_LONG);
    }

    protected IPlayWindowPlaceHolder getPlayWindowPlaceHolder() {
        // Gets the play window placeholder from the view manager on every call.
        return getViewManager().getView(this, IPlayWindowPlaceHolder.class);
    }

}
