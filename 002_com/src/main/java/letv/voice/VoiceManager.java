/*
 * Deprecated facade that picks one BaseSdk implementation at construction and forwards each scene
 * call to it. isLeleVoice chooses SceneController or FullVoiceSDK from LetvManager's release
 * version, platform and UI type. The facade registers its own exit listener, so an SDK calling
 * exitSceneIfError makes it exit the scene. It can also switch the hot_wakeup_enable system
 * setting off and back on, broadcasting each change.
 */
package letv.voice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import cn.gardario.voiceassistant.service.talk.FullVoiceSDK;

import com.android.letvmanager.LetvManager;
import com.quadatec.scene.SceneController;

@Deprecated
public class VoiceManager {

	private Context mContext;
	private BaseSdk mSdk;

	private BaseSdk.OnExitSceneListener mOnExitSceneListener = new BaseSdk.OnExitSceneListener() {
		@Override
		public void onExitScene() {
			exitScene();
		}
	};

	/**
	 * True only when blockFarTalk itself switched the setting off, so unblockFarTalk never turns
	 * on wake-up that was already off.
	 */
	private boolean mShouldBlocked = false;

	public VoiceManager(Context context) {
        // isLeleVoice reads no fields, so it can run before mContext is assigned.
        if (isLeleVoice()) {
            mSdk = new SceneController();
        } else {
            mSdk = new FullVoiceSDK();
        }
        mSdk.setOnExitSceneListener(mOnExitSceneListener);
		mContext = context;
	}

	private void hideVoice() {
		Intent intent = new Intent();
		intent.setAction("com.letv.hidevoice");
		mContext.sendBroadcast(intent);
	}

	@Deprecated
	private void setCustomCommandsListener(CustomCommandsListener listener) {
		mSdk.setCustomCommandsListener(listener);
	}

	public void addCustomCommands(String... commands) {
		mSdk.addCustomCommands(commands);
	}

	public void addSceneAnswer(String text) {
		mSdk.addSceneAnswer(text);
	}

	public void addSceneType(SceneType type) {
		mSdk.addSceneType(type);
	}

	public void addView(View view, String... tag) {
		mSdk.addView(view, tag);
	}

	public void blockFarTalk() {
		// The setting defaults to 1 when absent, so a missing value counts as enabled.
		boolean isWakeupEnable = Settings.System.getInt(mContext.getContentResolver(), "hot_wakeup_enable", 1) == 1;
		Log.d("VoiceManager", "blockFarTalk : " + isWakeupEnable);
		if (isWakeupEnable) {
			mShouldBlocked = true;
			Settings.System.putInt(mContext.getContentResolver(), "hot_wakeup_enable", 0);
			Intent intent = new Intent();
			intent.setAction("com.letv.wakeup.enable");
			mContext.sendBroadcast(intent);
		}
        // The hide broadcast is sent whether or not wake-up was switched off.
        hideVoice();
	}

	
	public void clearAllCustomCommands() {
		mSdk.clearAllCustomCommands();
	}
	
	/**
	 * After this mSdk is null and every other method here dereferences it, so the instance must
	 * not be used again.
	 */
	public void clearData() {
		mSdk.clearData();
		mSdk.setOnExitSceneListener(null);
        mOnExitSceneListener = null;
		mSdk = null;
	}
	
	public void enterScene() {
		mSdk.enterScene(mContext);
	}
	
	public void exitScene() {
		mSdk.exitScene(mContext);
	}
	
	public void inEditState() {
		mSdk.setEditState(true);
	}
	
	public boolean isInScene() {
		return mSdk.isInScene();
	}
	
	public boolean isLeleVoice() {
        String version;
        try {
            version = LetvManager.getLetvReleaseVersion();
        } catch (NoClassDefFoundError e) {
            return false;
        } catch (NoSuchMethodError e) {
            return false;
        }

        // A release string containing any of these substrings returns false, so the constructor
        // picks FullVoiceSDK before platform is checked.
        if (version.contains("3.0.") || version.contains("2.0.") || version.contains("1.0.")) {
			return false;
		}

        int platform;
        String uiType;
        try {
            platform = LetvManager.getLetvPlatform();
            uiType = LetvManager.getLetvUiType();
        } catch (NoClassDefFoundError e) {
            return false;
        } catch (NoSuchMethodError e) {
            return false;
        }

        // Both branches need uiType equal to "full"; together they return true for platform 1, 3,
        // 4 or 6. For example platform 4 with "full" gives true, while platform 2 with "full" or
        // platform 1 with another UI type gives false.
        return !(uiType == null || (platform != 1 && platform != 4)
                        || !uiType.equals("full"))
                || uiType != null && (platform == 3 || platform == 6) && uiType.equals("full");

    }

	public void outEditState() {
		mSdk.setEditState(false);
	}
	
	public void removeAllViews() {
		mSdk.removeAllViews();
	}

	public void removeCustomCommands(String... commands) {
		mSdk.removeCustomCommands(commands);
	}

	public void removeSceneType(SceneType type) {
		mSdk.removeSceneType(type);
	}
	
	public void removeView(View view, String... tag) {
		mSdk.removeView(view, tag);
	}
	
	public void setOnEnterSceneListener(OnEnterSceneListener l) {
		mSdk.setOnEnterSceneListener(l);
	}

	public void setOnSceneCodeListener(OnSceneCodeListener l) {
		mSdk.setOnSceneCodeListener(l);
	}

	public void setOnSpeakerInformationListener(OnSpeakerInformationListener l) {
		mSdk.setOnSpeakerInformationListener(l);
	}

	public void setScenePrompt(String... prompt) {
		mSdk.setScenePrompt(prompt);
	}

	public void unblockFarTalk() {
		// Restores the setting and rebroadcasts only if this instance disabled it, then resets the
		// flag so a second call does nothing.
		if (mShouldBlocked) {
			Settings.System.putInt(mContext.getContentResolver(), "hot_wakeup_enable", 1);
			Intent intent = new Intent();
			intent.setAction("com.letv.wakeup.enable");
			mContext.sendBroadcast(intent);
            mShouldBlocked = false;
		}
	}

	public void updateScene() {
		mSdk.updateScene(mContext);
	}

	public void updateView(View view, String... tag) {
		mSdk.addView(view, tag);
	}
}
