/*
 * Turns recognized voice commands into player actions. Once onVoiceManagerInitiating receives a
 * voice manager, a VoicePlayerSetter registers the anonymous IVoicePlayerController. Its callbacks
 * pause, resume, seek, switch episodes, replay, change stream or send danmaku, using the playing
 * context and the services fetched in onInit. Pause, play and the three seek commands act only
 * while the master video is playing, and only when the player window is fullscreen; outside
 * fullscreen a toast explains the limit. Activity resume and pause, each prepared playback and a
 * DANMAKU setting change switch the voice manager's edit state and scene prompts.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.StreamCodeSettings;
import com.letv.tv.config.AppConfig;
import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.voice.VoiceManagerProxy;
import com.letv.tv.voice.player.IVoicePlayerController;
import com.letv.tv.voice.player.VoicePlayerSetter;

public class VoiceController extends BaseController {

    /**
     * Jump size of 20 * 1000, in the same units as getCurrentPosition and seekTo. It replaces any
     * negative offset given to a fast-forward or rewind command.
     */
    private static final int SHORT_MOVE_OFFSET     = 20 * 1000;

    /**
     * Read from the ControllerManager's local services in onInit and null before that. The voice
     * callbacks check it before showing the pause view or the auto-hiding controls.
     */
    private IPlayView                     mPlayView     = null;

    /**
     * Read in onInit and used only by the next and previous commands, which do nothing while it is
     * null.
     */
    private IPlayList                     mPlayList     = null;

    /**
     * Read in onInit. It is the source of stream-code and danmaku availability, and the target
     * when a voice command switches stream. While it is null, stream switching is skipped and
     * isVoiceDanmakuEnabled is false.
     */
    private ISettingsManager              mSettings     = null;

    /**
     * Read in onInit. While it is null, the send-danmaku command answers with the unsupported
     * prompt instead of sending.
     */
    private IDanmaku                      mDanmaku      = null;

    /**
     * Created on the first non-null voice manager and reused when a later voice manager arrives,
     * so one setter serves the whole controller.
     */
    private VoicePlayerSetter             mSetter       = null;
    /**
     * Holds the last non-null manager passed to onVoiceManagerInitiating. While it is null,
     * voicePrompt and setVoiceEditModeEnable do nothing, and isVoiceDanmakuEnabled reports false.
     */
    private VoiceManagerProxy                    mVoiceManager = null;

    /**
     * Receives one callback per recognized voice command once onVoiceManagerInitiating hands it to
     * the setter. All its methods run against the current playing context.
     */
    private IVoicePlayerController  mVoiceController  = new IVoicePlayerController() {

                                                               // Choosing an item by index has no effect here.
                                                               @Override
                                                               public void onVoiceChoose(int index) {
                                                               }

                                                               @Override
                                                               public void onVoicePause() {
                                                                   // Logs both gating conditions before they are
                                                                   // checked, so the log shows why a pause was ignored
                                                                   // or rejected.
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice pause fullscreen?"
                                                                                   + VoiceController.this
                                                                                           .getPlayerView()
                                                                                           .isPlayerWindowFullscreen()
                                                                                   + " master video? "
                                                                                   + VoiceController.this
                                                                                           .getPlayingContext()
                                                                                           .isPlayingMasterVideo());
                                                                   // Commands arriving while the master video is not
                                                                   // playing are dropped silently, with no toast and no
                                                                   // spoken answer.
                                                                   if (!VoiceController.this
                                                                           .getPlayingContext()
                                                                           .isPlayingMasterVideo()) {
                                                                       return;
                                                                   }
                                                                   // In fullscreen the pause view is shown and playback
                                                                   // paused; in a smaller window only the
                                                                   // full-screen-only toast appears.
                                                                   if (VoiceController.this
                                                                           .getPlayerView()
                                                                           .isPlayerWindowFullscreen()) {
                                                                       if (mPlayView != null) {
                                                                           mPlayView
                                                                                   .setPauseViewVisibility(true);
                                                                       }
                                                                       VoiceController.this
                                                                               .getPlayingContext()
                                                                               .pause();
                                                                   } else {
                                                                       promptNotSupportedMessage();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoicePlay() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice play");
                                                                   if (!VoiceController.this
                                                                           .getPlayingContext()
                                                                           .isPlayingMasterVideo()) {
                                                                       return;
                                                                   }
                                                                   if (VoiceController.this
                                                                           .getPlayerView()
                                                                           .isPlayerWindowFullscreen()) {
                                                                       // Playback resumes first, then the pause view shown
                                                                       // by onVoicePause is hidden again.
                                                                       VoiceController.this
                                                                               .getPlayingContext()
                                                                               .resume();
                                                                       mPlayView
                                                                               .setPauseViewVisibility(false);
                                                                   } else {
                                                                       promptNotSupportedMessage();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoiceFastForward(
                                                                       int offset) {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice forward: "
                                                                                   + offset);
                                                                   if (!VoiceController.this
                                                                           .getPlayingContext()
                                                                           .isPlayingMasterVideo()) {
                                                                       return;
                                                                   }
                                                                   // The playback controls are shown with auto-hide so
                                                                   // the jump is visible on screen.
                                                                   if (VoiceController.this
                                                                           .getPlayerView()
                                                                           .isPlayerWindowFullscreen()) {
                                                                       if (mPlayView != null) {
                                                                           mPlayView
                                                                                   .showPlayControllersAutoHide();
                                                                       }
                                                                       // A negative offset means no amount was given, so it
                                                                       // becomes SHORT_MOVE_OFFSET. For example, with a
                                                                       // position of 100000 and an offset of -1, the target
                                                                       // is 120000. An offset of exactly zero falls through
                                                                       // and nothing is sought.
                                                                       if (offset < 0) {
                                                                           offset = SHORT_MOVE_OFFSET;
                                                                       }
                                                                       if (offset > 0) {
                                                                           // Example: a position of 50000 plus an offset of
                                                                           // 30000 gives 80000. validatePosition clamps this to
                                                                           // the duration, so with a duration of 60000 the seek
                                                                           // goes to 60000.
                                                                           int pos = VoiceController.this
                                                                                   .getPlayingContext()
                                                                                   .getCurrentPosition()
                                                                                   + offset;
                                                                           pos = validatePosition(pos);
                                                                           VoiceController.this
                                                                                   .getPlayingContext()
                                                                                   .seekTo(pos);
                                                                       }
                                                                   } else {
                                                                       promptNotSupportedMessage();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoiceFastReverse(
                                                                       int offset) {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice rewind: "
                                                                                   + offset);
                                                                   if (!VoiceController.this
                                                                           .getPlayingContext()
                                                                           .isPlayingMasterVideo()) {
                                                                       return;
                                                                   }
                                                                   // Same flow as fast-forward, except the offset is
                                                                   // subtracted from the current position.
                                                                   if (VoiceController.this
                                                                           .getPlayerView()
                                                                           .isPlayerWindowFullscreen()) {
                                                                       if (mPlayView != null) {
                                                                           mPlayView
                                                                                   .showPlayControllersAutoHide();
                                                                       }
                                                                       // A negative offset becomes SHORT_MOVE_OFFSET, and a
                                                                       // zero offset seeks nothing, as in fast-forward.
                                                                       if (offset < 0) {
                                                                           offset = SHORT_MOVE_OFFSET;
                                                                       }
                                                                       if (offset > 0) {
                                                                           // Example: a position of 10000 minus 20000 gives
                                                                           // -10000, which validatePosition raises to 0, so
                                                                           // rewinding near the start lands at the beginning.
                                                                           int pos = VoiceController.this
                                                                                   .getPlayingContext()
                                                                                   .getCurrentPosition()
                                                                                   - offset;
                                                                           pos = validatePosition(pos);
                                                                           VoiceController.this
                                                                                   .getPlayingContext()
                                                                                   .seekTo(pos);
                                                                       }
                                                                   } else {
                                                                       promptNotSupportedMessage();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoiceSeek(int position) {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice seek: "
                                                                                   + position);
                                                                   // A negative absolute position is rejected here,
                                                                   // while too-large positions are later clamped to the
                                                                   // duration. The master-video check is combined into
                                                                   // the same early return.
                                                                   if (position < 0
                                                                           || !VoiceController.this
                                                                                   .getPlayingContext()
                                                                                   .isPlayingMasterVideo()) {
                                                                       return;
                                                                   }
                                                                   if (VoiceController.this
                                                                           .getPlayerView()
                                                                           .isPlayerWindowFullscreen()) {
                                                                       if (mPlayView != null) {
                                                                           mPlayView
                                                                                   .showPlayControllersAutoHide();
                                                                       }
                                                                       // Example: a request for 900000 on a video with a
                                                                       // duration of 600000 seeks to 600000.
                                                                       position = validatePosition(position);
                                                                       VoiceController.this
                                                                               .getPlayingContext()
                                                                               .seekTo(position);
                                                                   } else {
                                                                       promptNotSupportedMessage();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoicePlayNext() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice play next");
                                                                   // Next and previous skip both the master-video and
                                                                   // fullscreen checks, and are forwarded whenever a
                                                                   // play list service exists.
                                                                   if (mPlayList != null) {
                                                                       mPlayList.playNext();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoicePlayPrev() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice play prev");
                                                                   if (mPlayList != null) {
                                                                       mPlayList.playPrevious();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoiceReplay() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice replay");

                                                                   // Replays by giving the playing context a clone of
                                                                   // the current PlayModel with its last position set
                                                                   // to "0". It does nothing when there is no
                                                                   // PlayModel, and it has no master-video or
                                                                   // fullscreen check.
                                                                   PlayModel playModel = VoiceController.this
                                                                           .getPlayingContext()
                                                                           .getPlayInfo()
                                                                           .getPlayModel();
                                                                   if (playModel != null) {
                                                                       PlayModel newPlayingResource = playModel
                                                                               .clone();
                                                                       newPlayingResource
                                                                               .setLastPosition("0");
                                                                       VoiceController.this
                                                                               .getPlayingContext()
                                                                               .setPlayingResource(
                                                                                       newPlayingResource);
                                                                   }
                                                               }

                                                               @Override
                                                               public void onVoiceScreenMode(
                                                                       String streamCode) {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice changing stream: "
                                                                                   + streamCode);
                                                                   // The spoken stream name must exactly match the name
                                                                   // of one of the available stream codes. An unknown
                                                                   // name, or a null settings manager, leaves the
                                                                   // stream unchanged with no prompt.
                                                                   if (mSettings != null) {
                                                                       BaseStreamInfo info = findStreamCode(streamCode);
                                                                       if (info != null) {
                                                                           // The match is set as the STREAM_CODE value, wrapped
                                                                           // by StreamCodeSettings.fromStreamCode together with
                                                                           // the controller manager.
                                                                           mSettings
                                                                                   .set(SettingKey.STREAM_CODE,
                                                                                           StreamCodeSettings
                                                                                                   .fromStreamCode(
                                                                                                           info,
                                                                                                           getControllerManager()));
                                                                       }
                                                                   }
                                                               }

                                                               // Opening danmaku by voice is only logged; no
                                                               // setting changes.
                                                               @Override
                                                               public void onVoiceOpenDanmu() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice open danmaku");
                                                               }

                                                               // Closing danmaku by voice is only logged, like
                                                               // opening.
                                                               @Override
                                                               public void onVoiceCloseDanmu() {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice close danmaku");
                                                               }

                                                               @Override
                                                               public void onVoiceSendDanmu(
                                                                       String content) {
                                                                   Logger.print(
                                                                           "VoiceController",
                                                                           "voice sending danmaku");
                                                                   // Checks run in a fixed order, and the first one
                                                                   // that fails picks the spoken answer and stops the
                                                                   // send: danmaku unsupported or no danmaku service,
                                                                   // then master video not playing, then no play
                                                                   // response yet, then not logged in.
                                                                   IPlayInfoRetriever playInfo = VoiceController.this
                                                                           .getPlayingContext()
                                                                           .getPlayInfo();
                                                                   boolean ret = playInfo
                                                                           .supportsDanmaku();
                                                                   if (!ret || mDanmaku == null) {
                                                                       voicePrompt(R.string.danmu_video_unsupported);
                                                                       return;
                                                                   }
                                                                   if (!VoiceController.this
                                                                           .getPlayingContext()
                                                                           .isPlayingMasterVideo()) {
                                                                       voicePrompt(R.string.voice_danmu_ad_tip);
                                                                       return;
                                                                   }
                                                                   // A null play response gives the loading tip, so the
                                                                   // user can retry once play data has arrived.
                                                                   if (playInfo
                                                                           .getPlayResponse() == null) {
                                                                       voicePrompt(R.string.voice_danmu_loading_tip);
                                                                       return;
                                                                   }
                                                                   // The "send soon" answer is spoken before sending.
                                                                   // The category id is passed as a string and the
                                                                   // final argument is null.
                                                                   if (LoginUtils.isLogin()) {
                                                                       voicePrompt(R.string.voice_danmu_send_soon);
                                                                       mDanmaku.sendVoiceDanmaku(
                                                                               content,
                                                                               playInfo.getAlbumId(),
                                                                               playInfo.getVrsVideoInfoId(),
                                                                               playInfo.getCategoryId()
                                                                                       + "",
                                                                               null);
                                                                   } else {
                                                                       voicePrompt(R.string.voice_danmu_login_tip);
                                                                   }
                                                               }
                                                           };

    /**
     * Approves every pending change, because onValueIsChanging returns true. It leaves voice edit
     * mode after the DANMAKU setting changes.
     */
    private final ISettingsManager.OnSettingsChangedListener mSettingListener = new ISettingsManager.OnSettingsChangedListener() {

                                                                                  @Override
                                                                                  public boolean onValueIsChanging(
                                                                                          ISettingsManager settings,
                                                                                          ISettingsValue oldValue,
                                                                                          ISettingsValue newValue) {
                                                                                      return true;
                                                                                  }

                                                                                  @Override
                                                                                  public void onValueIsSetting(
                                                                                          ISettingsManager settings,
                                                                                          ISettingsValue settingValue) {
                                                                                  }

                                                                                  @Override
                                                                                  public void onValueChanged(
                                                                                          ISettingsManager settings,
                                                                                          ISettingsValue oldValue,
                                                                                          ISettingsValue newValue) {
                                                                                      // The key is read from oldValue, and any DANMAKU
                                                                                      // change, on or off, turns edit mode off.
                                                                                      if (oldValue.getKey() == SettingKey.DANMAKU) {
                                                                                          setVoiceEditModeEnable(false);
                                                                                      }
                                                                                  }

                                                                              };

    /**
     * Runs without condition; with no voice manager it has no effect.
     */
    @Override
    public void onActivityPause() {
        // 退出弹幕编辑模式
        setVoiceEditModeEnable(false);
    }

    @Override
    public void onActivityResume() {
        // The conditions are evaluated again on each resume, because settings, voice manager or
        // play data may have changed while the activity was paused.
        if (isVoiceDanmakuEnabled()) {
            setVoiceEditModeEnable(true);
        } else {
            setVoiceEditModeEnable(false);
        }
    }

    /**
     * super.onInit runs first, and the four services are then read through getControllerManager().
     */
    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        mPlayView = getControllerManager().getLocalService(IPlayView.class);
        mPlayList = getControllerManager().getLocalService(IPlayList.class);
        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
        mDanmaku = getControllerManager().getLocalService(IDanmaku.class);
    }

    /**
     * Each prepared playback applies edit mode again from the current conditions. The
     * stream-switch flag passed in is not consulted.
     */
    @Override
    public void onPrePared(boolean fromPlayerErrorSwithStream) {
        if (isVoiceDanmakuEnabled()) {
            setVoiceEditModeEnable(true);
        } else {
            setVoiceEditModeEnable(false);
        }
    }

    @Override
    protected String getTag() {
        return "VoiceController";
    }

    /**
     * A null manager is ignored and the previous one is kept. The edit state is not applied here;
     * it follows at the next resume or prepared callback.
     */
    @Override
    public void onVoiceManagerInitiating(VoiceManagerProxy voiceManager) {
        if (voiceManager != null) {
            if (mSetter == null) {
                mSetter = new VoicePlayerSetter();
            }
            mVoiceManager = voiceManager;
            // Wires the manager and the command callback into the setter before setupVoicePlayer,
            // so the player is set up with both in place.
            mSetter.setVoiceManager(mVoiceManager);
            mSetter.setPlayerController(mVoiceController);
            mSetter.setupVoicePlayer(false);
        }
    }

    /**
     * Shows the full-screen-only message as a short toast through the player view. Pause, play and
     * the three seek commands use it when the window is not fullscreen.
     */
    private void promptNotSupportedMessage() {
        String msg = getContext().getString(R.string.voice_only_full_screen);
        getPlayerView().showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Gives the resolved string to the voice manager as a scene answer. Nothing happens when no
     * manager has been set.
     */
    private void voicePrompt(int strId) {
        if (mVoiceManager != null) {
            String text = getContext().getString(strId);
            mVoiceManager.addSceneAnswer(text);
        }
    }

    /**
     * Clamps a position to the range from 0 to the current duration. For example, -5000 becomes 0
     * and 70000 becomes 60000 when the duration is 60000. With a duration of 0, every position
     * becomes 0.
     */
    private int validatePosition(int position) {
        if (position < 0) {
            position = 0;
        }
        int length = getPlayingContext().getPlayInfo().getDuration();
        if (position > length) {
            position = length;
        }
        return position;
    }

    /**
     * Returns the stream whose name equals streamCode, or null. Null comes back for an empty name,
     * missing settings, STREAM_CODE not being available, or no match. The first match in the
     * available values wins, and the comparison is case-sensitive.
     */
    private BaseStreamInfo findStreamCode(String streamCode) {
        if (TextUtils.isEmpty(streamCode) || mSettings == null) {
            return null;
        }
        boolean ret = mSettings.isAvailable(SettingKey.STREAM_CODE);
        if (!ret) {
            return null;
        }
        // The available values for STREAM_CODE are cast to a StreamCodeSettings array before
        // matching.
        @SuppressWarnings("unchecked")
        StreamCodeSettings[] streamCodes = (StreamCodeSettings[]) mSettings
                .getAvailableValues(SettingKey.STREAM_CODE);
        for (StreamCodeSettings codeSettings : streamCodes) {
            if (streamCode.equals(codeSettings.getStreamCode().getName())) {
                return codeSettings.getStreamCode();
            }
        }
        return null;
    }

    private boolean isVoiceDanmakuEnabled() {
        // All five conditions must hold. Short-circuit evaluation keeps isAvailable from running
        // while mSettings is null.
        boolean ret = mSettings != null && mSettings.isAvailable(SettingKey.DANMAKU)
                && mVoiceManager != null && VoiceManagerProxy.isSupportVoiceDanmu()
                && AppConfig.isSupportVoiceDanmaku();
        return ret;
    }

    /**
     * Both branches load the matching prompt array into the voice manager before switching its
     * edit state. No current state is tracked, so repeated calls apply the switch again.
     */
    private void setVoiceEditModeEnable(boolean enable) {
        // 判断编辑状态 进行prompt处理
        if (mVoiceManager != null) {
            String[] prompts;
            if (enable) {
                prompts = getContext().getResources()
                        .getStringArray(R.array.prompt_voice_in_eidt);
                mVoiceManager.setScenePrompt(prompts);
                mVoiceManager.inEditState();
            } else {
                prompts = getContext().getResources().getStringArray(
                        R.array.prompt_voice_out_eidt);
                mVoiceManager.setScenePrompt(prompts);
                mVoiceManager.outEditState();
            }
        }
    }
}
