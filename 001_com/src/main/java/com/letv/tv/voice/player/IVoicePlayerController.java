package com.letv.tv.voice.player;

/**
 * Define the interface of voice play controller
 */

public interface IVoicePlayerController {

    /**
     * Play the current video
     */
    void onVoicePlay();

    /**
     * Pause playing current video
     */
    void onVoicePause();

    /**
     * Replay current video from beginning
     */
    void onVoiceReplay();

    /**
     * Fast forward current video player
     *
     * @param millisecond The offset in milliseconds you want to forward
     */
    void onVoiceFastForward(int millisecond);

    /**
     * Fast reverse current video player
     *
     * @param millisecond The offset in milliseconds you want to reverse
     */
    void onVoiceFastReverse(int millisecond);

    /**
     * Seek to the special point of play
     *
     * @param millisecond The position in milliseconds for seeking to
     */
    void onVoiceSeek(int millisecond);

    /**
     * Play next video
     */
    void onVoicePlayNext();

    /**
     * Play prev video
     */
    void onVoicePlayPrev();

    /**
     * Set the screen mode for video player
     */
    void onVoiceScreenMode(String mode);

    /**
     * Choose from among the list of choice through number
     *
     * @param number The chosen number
     */
    void onVoiceChoose(int number);


    /**
     * Open the danmu of player
     */
    void onVoiceOpenDanmu();

    /**
     * Close the danmu of player
     */
    void onVoiceCloseDanmu();

    /**
     * Send the danmu
     */
    void onVoiceSendDanmu(String danmu);
}
