package com.letv.leso.common.voice;

import android.os.Bundle;

import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.voice.VoiceManagerProxy.CustomCommandListener;
import com.letv.leso.common.voice.VoiceManagerProxy.SceneCodeListener;

import letv.voice.SceneType;

public class SceneVoiceActivity extends LesoBaseActivity {

    /**
     * Voice Manager
     */
    protected VoiceManagerProxy voiceManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voiceManager = new VoiceManagerProxy(getApplicationContext());
        // Voice input is switched off here when the feature manager reports voice support.
        if (FeatureManager.isSupportVoiceInput()) {
            voiceInputEnabled = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Commands are rebuilt on every resume and the scene is entered; onPause leaves it, so
        // each visit registers afresh.
        if (voiceManager != null) {
            initGlobalVoiceCommand();
            initSceneCommands();
            voiceManager.enterScene();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (voiceManager != null) {
            voiceManager.exitScene();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceManager != null) {
            voiceManager.destroyVoiceManager();
        }
    }

    /**
     * Initialize global voice commands
     */
    private void initGlobalVoiceCommand() {
    }

    /**
     * Initialize scene commands.Children activity need to override
     */
    protected void initSceneCommands() {

    }

    /**
     * add voice command for next and pre page.
     * @param prePageListener pre page voice command listener
     * @param nextPageListener next page voice command listener
     */
    protected void addPageTurnCommands(CustomCommandListener prePageListener, CustomCommandListener nextPageListener) {
        if (voiceManager == null || prePageListener == null
                || nextPageListener == null)
            return;
        String[] mNextCommands = getResources().getStringArray(
                R.array.leso_voice_next_page);
        String[] mPrevCommands = getResources().getStringArray(
                R.array.leso_voice_prev_page);
        voiceManager.addCustomCommands(nextPageListener, mNextCommands);
        voiceManager.addCustomCommands(prePageListener, mPrevCommands);
    }

    /**
     * Add voice scene code for this activity.
     *
     * @param listener
     */
    protected void addGridScene(SceneCodeListener listener) {
        if (voiceManager == null || listener == null)
            return;
        // Add scene type
        voiceManager.addSceneType(SceneType.TYPE_GRID);
        // Add Grid Scene Code
        voiceManager.addSceneCode(30, listener);
    }

    /**
     * Setup page voice command.Need to add cancel voice listener to remove
     * bindings.
     *
     * @param listener
     */
    protected void addPageCommands(CustomCommandListener listener) {
        if (voiceManager == null || listener == null)
            return;
        // Ten phrases, for pages 1 to 10, matching PageGridViewVoiceWrap.VOICE_PAGE_COUNT.
        final String[] mPageCommands = new String[10];
        for (int i = 0; i < 10; ++i) {
            String s = String.format(getResources().getString(
                    R.string.leso_voice_page), i + 1);
            mPageCommands[i] = s;
        }
        voiceManager.addCustomCommands(listener, mPageCommands);
    }

    /**
     * The Activity will override LesoBaseActivity ExitVoiceManager
     */
    @Override
    public void exitVoiceManager() {
        super.exitVoiceManager();
        // Destroys the manager here only when full voice is supported; otherwise onDestroy
        // destroys it.
        if (VoiceManagerProxy.isFullVoiceSupported()
                && voiceManager != null) {
            voiceManager.destroyVoiceManager();
        }
    }
}
