/*
 * Bridges voice scene commands to a video player. setupVoicePlayer registers the video scene type
 * and a listener for each scene code on a VoiceManagerProxy. Each listener, when invoked, forwards
 * to whichever IVoicePlayerController is stored at that moment. The manager must be set before
 * setupVoicePlayer, or nothing is registered. The controller may be set or replaced later, and
 * listeners skip the call while it is null. Time commands arrive in param1 as second strings and
 * are converted to milliseconds.
 */
package com.letv.tv.voice.player;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.voice.VoiceManagerProxy;

import letv.voice.SceneType;

public class VoicePlayerSetter {

    /**
     * Read by every listener on each callback rather than captured at registration, so replacing
     * or clearing it affects the next voice command.
     */
    private IVoicePlayerController voicePlayerControl;
    private VoiceManagerProxy voiceManager;

    public void setVoiceManager(VoiceManagerProxy voiceManager) {
        this.voiceManager = voiceManager;
    }

    public void setPlayerController(IVoicePlayerController voicePlayerController) {
        this.voicePlayerControl = voicePlayerController;
    }

    /**
     * Registers the scene type first, then the codes. When isUpdateScence is false the
     * registrations are made but updateScene is not called here. The listeners are final fields,
     * so every call registers the same listener instances.
     */
    public void setupVoicePlayer(boolean isUpdateScence) {
        if (voiceManager != null) {
            voiceManager.addSceneType(SceneType.TYPE_VIDEO);
            voiceManager.addSceneCode(18, voicePauseListener);
            voiceManager.addSceneCode(17, voicePlayListener);
            voiceManager.addSceneCode(22, voiceFastForwardListener);
            voiceManager.addSceneCode(23, voiceFastReverseListener);
            voiceManager.addSceneCode(24, voiceSeekListener);
            voiceManager.addSceneCode(26, voicePlayNextListener);
            voiceManager.addSceneCode(25, voicePlayPrevListener);
            voiceManager.addSceneCode(19, voiceReplayListener);
            voiceManager.addSceneCode(100, voiceScreenModeListener);
            // danmu scene codes: 112 open, 114 send, 113 close
            voiceManager.addSceneCode(112, voiceDanmuListener);
            voiceManager.addSceneCode(114, voiceDanmuListener);
            voiceManager.addSceneCode(113, voiceDanmuListener);
            if (isUpdateScence) {
                voiceManager.updateScene();
            }
        }
    }

    /**
     * Each single-action listener ignores sceneCode, param1 and param2, and forwards only when a
     * controller is attached.
     */
    private final VoiceManagerProxy.SceneCodeListener voicePauseListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                voicePlayerControl.onVoicePause();
            }
        }
    };

    private final VoiceManagerProxy.SceneCodeListener voicePlayListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                voicePlayerControl.onVoicePlay();
            }
        }
    };

    private final VoiceManagerProxy.SceneCodeListener voicePlayNextListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                voicePlayerControl.onVoicePlayNext();
            }
        }
    };

    private final VoiceManagerProxy.SceneCodeListener voicePlayPrevListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                voicePlayerControl.onVoicePlayPrev();
            }
        }
    };

    /**
     * The offset comes from param1 in seconds, and the local named second holds milliseconds: "15"
     * gives 15000. An empty or non-numeric value gives 0, which is still forwarded.
     */
    private final VoiceManagerProxy.SceneCodeListener voiceFastForwardListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                int second = getMilliscondFromSecondString(param1);
                voicePlayerControl.onVoiceFastForward(second);
            }
        }
    };

    private final VoiceManagerProxy.SceneCodeListener voiceFastReverseListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                int second = getMilliscondFromSecondString(param1);
                voicePlayerControl.onVoiceFastReverse(second);
            }
        }
    };

    /**
     * param1 is read as a position in seconds, so "90" seeks to 90000 ms. Unparsable input seeks
     * to 0.
     */
    private final VoiceManagerProxy.SceneCodeListener voiceSeekListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            if (voicePlayerControl != null) {
                int second = getMilliscondFromSecondString(param1);
                voicePlayerControl.onVoiceSeek(second);
            }
        }
    };

    /**
     * Logs before the null check, so a replay command is logged even when no controller is
     * attached.
     */
    private final VoiceManagerProxy.SceneCodeListener voiceReplayListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            Logger.print("VoicePlayerSetter", "onSceneCode code:" + sceneCode + " param1:" + param1);
            if (voicePlayerControl != null) {
                voicePlayerControl.onVoiceReplay();
            }
        }
    };

    /**
     * A null or empty param1 is dropped, so the controller only receives a non-empty mode string,
     * passed through unchanged.
     */
    private final VoiceManagerProxy.SceneCodeListener voiceScreenModeListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            Logger.print("VoicePlayerSetter", "onSceneCode code:" + sceneCode + " param1:" + param1);
            if (voicePlayerControl != null && !StringUtils.isEmpty(param1)) {
                voicePlayerControl.onVoiceScreenMode(param1);
            }
        }
    };

    /**
     * One listener serves the three danmu codes and branches on sceneCode; any other code reaching
     * it does nothing. Only the send case reads param1, and an empty one is ignored.
     */
    private final VoiceManagerProxy.SceneCodeListener voiceDanmuListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int sceneCode, String param1, String param2) {
            Logger.print("VoicePlayerSetter", "onSceneCode: " + sceneCode + " param1: " + param1);
            if (voicePlayerControl != null) {
                switch (sceneCode) {
                    case 112:
                        voicePlayerControl.onVoiceOpenDanmu();
                        break;
                    case 114:
                        if (!StringUtils.isEmpty(param1)) {
                            voicePlayerControl.onVoiceSendDanmu(param1);
                        }
                        break;
                    case 113:
                        voicePlayerControl.onVoiceCloseDanmu();
                        break;
                }
            }
        }
    };

    /**
     * Multiplies the parsed seconds by 1000, so "-5" gives -5000. Null, empty, or unparsable input
     * such as "1.5" or " 3" returns 0 after the stack trace is printed.
     */
    private int getMilliscondFromSecondString(String second) {
        int result = 0;
        if (!TextUtils.isEmpty(second)) {
            try {
                result = Integer.valueOf(second) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
