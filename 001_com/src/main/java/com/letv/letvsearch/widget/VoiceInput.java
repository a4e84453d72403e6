/*
 * Turns speech-recognizer callbacks into on-screen feedback for voice search. The listener from
 * getVoiceRecognizer drives every step. Recognition start shows the overlay, notifies the result
 * sink, sets the hint text and starts a spinner. Volume updates become a level from 0 to 10 that
 * picks one of eleven images. A result is trimmed, handed to the sink, and the overlay is hidden.
 * End clears the isKeyDownLetv flag and refreshes the hint. When isHasCustomVoiceInputLayout is
 * false, only the microphone icon reflects volume, and the overlay is never shown by the listener.
 */
package com.letv.letvsearch.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardario.common.USCError;
import cn.gardario.pro.USCRecognizerListener;

import com.letv.letvsearch.R;
import com.letv.letvsearch.interfaces.IVoiceInputRecognizer;
import com.letv.letvsearch.interfaces.IVoiceInputResult;
import com.letv.letvsearch.utils.Logger;

import java.util.List;

public class VoiceInput implements IVoiceInputRecognizer {

    private RelativeLayout relativeLayout_voice_input;
    private RelativeLayout voice_input_hint;
    private TextView recognitionText;
    private ImageView voice_volume;
    private ImageView voice_input_loading;
    private ImageView search_microphone;
    private final View mView;
    private final IVoiceInputResult mVoiceInputResult;
    private final Context mContext;
    /**
     * True means the overlay, hint, spinner and voice_volume image are used; false means volume is
     * drawn on search_microphone alone.
     */
    private final boolean isHasCustomVoiceInputLayout;
    private static final int ROTATE_DURATION = 1000;
    private static final int END_ROTATE_ANGLE = 359;
    /**
     * These are static, so every new instance overwrites the pivot used by the static
     * rotateAnimation; before any instance is built they are 0.
     */
    private static float mWidth;
    private static float mHeight;
    /**
     * Set true in onRecognizerStart and false in onEnd; setVoiceRecognitionText reads it to choose
     * the hint string.
     */
    private boolean isKeyDownLetv=false;

    public VoiceInput(View view, IVoiceInputResult voiceInputResult, Context context, boolean isHasVoiceInputView) {
        mView = view;
        mVoiceInputResult = voiceInputResult;
        mContext = context;
        isHasCustomVoiceInputLayout = isHasVoiceInputView;
        initView();
        // Read after initView; getDimension returns pixels, which RotateAnimation takes as
        // absolute pivot coordinates.
        mWidth = mContext.getResources().getDimension(R.dimen.dimen_68dp);
        mHeight = mContext.getResources().getDimension(R.dimen.dimen_62dp);
    }

    private void initView() {
        relativeLayout_voice_input = (RelativeLayout) mView.findViewById(R.id.voice_input_bg);
        voice_input_hint = (RelativeLayout) mView.findViewById(R.id.voice_input_hint);
        voice_input_loading = (ImageView) mView.findViewById(R.id.voice_input_loading);
        voice_volume = (ImageView) mView.findViewById(R.id.voice_volume);
        search_microphone = (ImageView)mView.findViewById(R.id.microphone_search);
        recognitionText = (TextView) mView.findViewById(R.id.recognition_text);
        voice_input_loading = (ImageView) mView.findViewById(R.id.voice_input_loading);
    }

    /**
     * With the custom layout, the flag being true shows the up_end string, and false shows the
     * in_process_of_recognition string; without the custom layout, nothing changes.
     */
    private void setVoiceRecognitionText() {
        if (isHasCustomVoiceInputLayout) {
            if (isKeyDownLetv) {
                String text =  mContext.getString(R.string.up_end); 
                recognitionText.setText(text);
            } else {
                String text =  mContext.getString(R.string.in_process_of_recognition);
                recognitionText.setText(text);
            }
        }
    }

    private void showVoiceInputLayout() {
        relativeLayout_voice_input.setVisibility(View.VISIBLE);
        voice_input_hint.setVisibility(View.VISIBLE);
    }

    /**
     * decibel indexes straight into an eleven-entry array, so it must be in 0..10.
     */
    private void setVoiceLevel(int decibel) {
     if (isHasCustomVoiceInputLayout) {
         if (isHasCustomVoiceInputLayout) {
            voice_volume.setBackgroundDrawable(mContext.getResources().getDrawable(volumeImageView[decibel]));
         }
     }else {
         search_microphone.setBackgroundDrawable(mContext.getResources().getDrawable(volumeMicrophone[decibel]));
    }
  }

    /**
     * Public, and also called after every result; it stops the spinner's rotation as well as
     * hiding it.
     */
    public void hideAllLayout() {
        relativeLayout_voice_input.setVisibility(View.INVISIBLE);
        voice_input_hint.setVisibility(View.INVISIBLE);
        voice_input_loading.setVisibility(View.INVISIBLE);
        clearAnimation();
    }

    /**
     * Index equals volume level: entry 0 is silence and entry 10 is the loudest, so each array
     * holds exactly eleven drawables.
     */
    private final int[] volumeImageView = { R.drawable.ic_voice_volume00, R.drawable.ic_voice_volume01,
            R.drawable.ic_voice_volume02, R.drawable.ic_voice_volume03, R.drawable.ic_voice_volume04,
            R.drawable.ic_voice_volume05, R.drawable.ic_voice_volume06, R.drawable.ic_voice_volume07,
            R.drawable.ic_voice_volume08, R.drawable.ic_voice_volume09, R.drawable.ic_voice_volume10 };
    /**
     * Same levels, drawn on the microphone icon when no custom layout is used.
     */
    private final int[] volumeMicrophone = { R.drawable.ic_voice_volume_0, R.drawable.ic_voice_volume_1,
            R.drawable.ic_voice_volume_2, R.drawable.ic_voice_volume_3, R.drawable.ic_voice_volume_4,
            R.drawable.ic_voice_volume_5, R.drawable.ic_voice_volume_6, R.drawable.ic_voice_volume_7,
            R.drawable.ic_voice_volume_8, R.drawable.ic_voice_volume_9, R.drawable.ic_voice_volume_10 };

    /**
     * Single listener instance handed to the recognizer through getVoiceRecognizer; all UI updates
     * run from its callbacks.
     */
    USCRecognizerListener iVoiceRecognizer = new USCRecognizerListener() {

        @Override
        public void onVADTimeout() {
        }

        @Override
        public void onUpdateVolume(int volume) {
            Logger.printLog("dev volume:" + volume);
            //将音量换算成级别,向上取整
            int decibles;
            // Ceiling division by 10: volume 35 gives 3 + 1 = 4, 40 gives 4, and 0 gives 0. Levels
            // stay within the arrays only for volumes 0 to 100.
            if (volume % 10 == 0) {
                decibles = volume / 10 ;
            } else {
                decibles = (volume / 10) + 1;
            }
            setVoiceLevel(decibles);
        }

        @Override
        public void onUploadUserData(USCError error) {
        }

        @Override
        public void onRecordingStop(List<byte[]> list) {
        }

        @Override
        public void onRecognizerStart() {
            //开始识别
            if (isHasCustomVoiceInputLayout) {
                showVoiceInputLayout();
                // The flag is set before setVoiceRecognitionText so the hint shows the up_end
                // string during recognition.
                isKeyDownLetv=true;
                mVoiceInputResult.startVoiceInput(); 
                setVoiceRecognitionText();
                if (isHasCustomVoiceInputLayout) {
                    startAnimation();
                }
            }
            Logger.printLog("dev 启动识别");
        }

        @Override
        public void onResult(String result, boolean isLast) {
            String strResult = "";
            // Drops a trailing "。" and keeps the rest of the result. A null result is passed on
            // as an empty string.
            if ((result != null) && result.length() > 0) {
                strResult = result.endsWith("。") ? result.substring(0, result.length() - 1) : result;
            }
            mVoiceInputResult.setVoiceInputResult(strResult);
            // Runs on every result, including non-final ones where isLast is false, so the overlay
            // is hidden as soon as any text arrives.
            hideAllLayout();
            Logger.printLog("dev2 返回结果:" + result + "   result:" + strResult);
        }

        @Override
        public void onEnd(USCError error) {
            Logger.printLog("dev onend ");
            // Clearing the flag before the refresh switches the hint to the
            // in_process_of_recognition string.
            isKeyDownLetv=false;
            setVoiceRecognitionText();
        }
    };

    @Override
    public USCRecognizerListener getVoiceRecognizer() {
        return iVoiceRecognizer;
    }
    
    /**
     * Made visible first so the infinite rotation is seen; hideAllLayout hides it and clears the
     * animation.
     */
    private void startAnimation() {

        voice_input_loading.setVisibility(View.VISIBLE);
        voice_input_loading.startAnimation(rotateAnimation(0, END_ROTATE_ANGLE, ROTATE_DURATION));

    }

    private void clearAnimation() {

        voice_input_loading.clearAnimation();

    }

    /**
     * Rotates from start to END_ROTATE_ANGLE around the pixel pivot (mWidth, mHeight) for duration
     * ms per turn. Repeat count -1 repeats forever, and fillAfter keeps the last frame if it is
     * stopped.
     */
    public static RotateAnimation rotateAnimation(int start, int end, int duration) {
        RotateAnimation rotateAnimation = new RotateAnimation(start, END_ROTATE_ANGLE, mWidth, mHeight);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(-1);
        return rotateAnimation;

    }
}
