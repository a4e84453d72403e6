/*
 * Abstract base for a voice scene SDK: subclasses implement scene content (types, commands,
 * answers, views, prompts) and scene entry, update and exit, while this class holds the listeners
 * and delivers events to them. Scene codes and speaker information are posted through a Handler,
 * so those listeners run later on that handler's thread. Enter-success, custom commands and
 * exit-on-error are called synchronously on the caller's thread. The string-action overloads of
 * responstVoiceCode translate action names into integer scene codes before delivery. Each listener
 * slot holds one listener; setting a new one replaces the old, and null disables that delivery.
 */
package letv.voice;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class BaseSdk {
    private OnEnterSceneListener mListener;
     OnSceneCodeListener mOnSceneCodeListener;
    OnSpeakerInformationListener mOnSpeakerInformationListener;
    private CustomCommandsListener mCustomCommandsListener;
    private OnExitSceneListener mOnExitSceneListener;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the SDK; that thread must have a Looper, or construction throws.
     */
    private Handler mHandler = new Handler();

	public interface OnExitSceneListener {
        void onExitScene();
    }

    public abstract void addCustomCommands(String... commands);

    public abstract void addSceneAnswer(String answer);

    public abstract void addSceneType(SceneType type);

	public abstract void addView(View view, String... tag);

    public abstract void clearAllCustomCommands();

	public abstract void clearData();

	public abstract void enterScene(Context ctx);

	public abstract void exitScene(Context ctx);

    /**
     * Runs the exit listener directly on the calling thread; VoiceManager registers one that exits
     * the scene.
     */
    public void exitSceneIfError() {
        if (mOnExitSceneListener != null) {
            mOnExitSceneListener.onExitScene();
        }
    }

    public abstract boolean isInScene();

    public void onCustomCommands(String command) {
        if (mCustomCommandsListener != null) {
            mCustomCommandsListener.onCustomCommands(command);
        }
    }

    public void onEnterSceneSucess() {
        if (mListener != null) {
            mListener.onEnterSceneSuccess();
        }
    }

    public abstract void removeAllViews();

    public abstract void removeCustomCommands(String... commands);

    public abstract void removeSceneType(SceneType type);

	public abstract void removeView(View view, String... tag);

    /**
     * Delivery is posted, so the listener runs later on the handler thread. The listener is checked
     * for null at post time and again at run time.
     */
    public void responseSpeakerInformation(final String speakerInformation) {
        if (mOnSpeakerInformationListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnSpeakerInformationListener listener = mOnSpeakerInformationListener;
                    if (listener != null) {
                        listener.onSpeakerInformation(speakerInformation);
                    }
                }
            });
        }
    }

	/**
	 * Sends the code with both parameters empty.
	 */
	protected void responstVoiceCode(int voiceCode) {
		responstVoiceCode(voiceCode, "", "");
	}

    /**
     * The listener is read again when the runnable runs, so a listener set in between receives the
     * event and one cleared in between drops it.
     */
    public void responstVoiceCode(final int voiceCode, final String param1, final String param2) {
        if (mOnSceneCodeListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnSceneCodeListener listener = mOnSceneCodeListener;
                    if (listener != null) {
                        listener.onSceneCode(voiceCode, param1, param2);
                    }
                }
            });
        }
    }

	/**
	 * Converts both ints with String.valueOf, so for example (action, 5, 10) passes "5" and "10"
	 * to the string mapping below.
	 */
	protected void responstVoiceCode(String action, int condition1, int condition2) {
		responstVoiceCode(action, String.valueOf(condition1), String.valueOf(condition2));
	}

	/**
	 * The missing second condition becomes an empty string.
	 */
	protected void responstVoiceCode(String action, String condition) {
		responstVoiceCode(action, condition, "");
	}

	/**
	 * Maps each known action name to a scene code by exact, case-sensitive match, checked top to
	 * bottom. Channel and prev/next actions drop both conditions; the movie fast and refund
	 * actions keep condition2 but replace condition1 with "-1", while ACT_FASTF and ACT_FASTB pass
	 * both through. For example ACT_VOICE_CALL_BACK_MOVIE_FAST with condition2 "30" delivers (22,
	 * "-1", "30").
	 */
	protected void responstVoiceCode(String action, String condition1, String condition2) {
		if ("ACT_VOICE_CALL_BACK_CHANNEL_INCREASE".equals(action)) {
			responstVoiceCode(12, "", "");
		} else if ("ACT_VOICE_CALL_BACK_CHANNEL_DECREASE".equals(action)) {
			responstVoiceCode(13, "", "");
		} else if ("ACT_VOICE_CALL_BACK_PREV".equals(action)) {
			responstVoiceCode(25, "", "");
		} else if ("ACT_VOICE_CALL_BACK_NEXT".equals(action)) {
			responstVoiceCode(26, "", "");
		} else if ("ACT_FASTF".equals(action)) {
			responstVoiceCode(22, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_FAST".equals(action)) {
            responstVoiceCode(22, "-1", condition2);
		} else if ("ACT_FASTB".equals(action)) {
			responstVoiceCode(23, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_REFUND".equals(action)) {
			responstVoiceCode(23, "-1", condition2);
		} else if ("ACT_FASTF_TO".equals(action) || "ACT_FASTB_TO".equals(action)
				|| "ACT_VOICE_CALL_BACK_MOVIE_REFUND_TO".equals(action)
				|| "ACT_VOICE_CALL_BACK_MOVIE_FAST_TO".equals(action)) {
			responstVoiceCode(24, condition1, condition2);
		} else if ("ACT_VOICE_SELECT_CLICK".equals(action)) {
			responstVoiceCode(30, condition1, condition2);
		} else if ("ACT_VOICE_CLICK".equals(action)) {
			responstVoiceCode(32, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_PAUSE".equals(action)) {
			responstVoiceCode(18, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_START".equals(action)) {
			responstVoiceCode(17, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_BACK".equals(action)) {
			responstVoiceCode(1, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MENU".equals(action)) {
			responstVoiceCode(3, condition1, condition2);
		} else if ("ACT_VOICE_SELECT_CHANNEL".equals(action)) {
			responstVoiceCode(33, condition1, condition2);
		} else if ("ACT_VOICE_SELECT_EPISODE".equals(action)) {
			responstVoiceCode(35, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_BEGINE".equals(action)) {
			responstVoiceCode(36, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_END".equals(action)) {
			responstVoiceCode(37, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_PAGE_UP".equals(action)) {
			responstVoiceCode(28, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_PAGE_DOWN".equals(action)) {
			responstVoiceCode(29, condition1, condition2);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_PLAY_FIRST".equals(action)) {
			responstVoiceCode(19, condition1, condition2);
		} else {
			responstVoiceCode(34, condition1, condition2);
		}
	}

	/**
	 * Public alias of the three-argument int overload, so the code is also posted to the
	 * scene-code listener.
	 */
	public void responstVoiceCodeWithTwoParams(int voiceCode, String param1, String param2) {
		responstVoiceCode(voiceCode, param1, param2);
	}

    public void setCustomCommandsListener(CustomCommandsListener listener) {
        mCustomCommandsListener = listener;
    }

	public abstract void setEditState(boolean isInEdit);

    public void setOnEnterSceneListener(OnEnterSceneListener listener) {
        mListener = listener;
    }

    public void setOnExitSceneListener(OnExitSceneListener listener) {
        mOnExitSceneListener = listener;
    }

    public void setOnSceneCodeListener(OnSceneCodeListener listener) {
        mOnSceneCodeListener = listener;
    }

    public void setOnSpeakerInformationListener(OnSpeakerInformationListener listener) {
        mOnSpeakerInformationListener = listener;
    }

	public abstract void setScenePrompt(String... prompt);

	public abstract void updateScene(Context ctx);

	public abstract void updateView(View view, String... tag);
}
