/*
 * Base activity that owns a VoiceManagerProxy for its lifetime and offers helpers to register
 * page-number, page-button and grid voice commands. onCreate creates the proxy. On every resume,
 * onVoiceReady runs first so subclasses can register commands, and then the scene is entered. The
 * scene is exited on pause and the proxy is released on destroy. Helpers called before onCreate do
 * nothing because the proxy is still null.
 */
package com.letv.search.plugin.voice;

import android.os.Bundle;

import com.letv.core.log.Logger2;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;

import letv.voice.SceneType;

public class SceneVoiceActivity extends LesoBaseActivity {
    public VoiceManagerProxy voiceController;
    private final Logger2 logger;
    /**
     * Starts true and is cleared in onCreate when FeatureManager reports voice input support.
     */
    protected boolean fallbackPagingEnabled;

    public SceneVoiceActivity() {
        logger = new Logger2("SceneVoiceActivity");
        fallbackPagingEnabled = true;
    }

    public final void showPageNumbers(CustomCommandCallback customCommandCallback)
    {
        if(voiceController != null && customCommandCallback != null)
        {
            // Phrases for pages 1 to 10 are all registered with the single callback, which must
            // work out the page from the phrase it receives.
            String as[] = new String[10];
            for(int i = 0; i < 10; i++)
                as[i] = String.format(getResources().getString(R.string.leso_voice_page), new Object[] {
                    Integer.valueOf(i + 1)
                });

            voiceController.addCustomCommands(customCommandCallback, as);
        }
    }

    /**
     * Mind the order: the first callback receives the previous-page phrases and the second the
     * next-page phrases.
     */
    public final void showPageButtons(CustomCommandCallback customCommandCallback,
            CustomCommandCallback customCommandCallback1)
    {
        if(voiceController != null && customCommandCallback != null && customCommandCallback1 != null)
        {
            String as[] = getResources().getStringArray(R.array.leso_voice_next_page);
            String as1[] = getResources().getStringArray(R.array.leso_voice_prev_page);
            voiceController.addCustomCommands(customCommandCallback1, as);
            voiceController.addCustomCommands(customCommandCallback, as1);
        }
    }

    public final void bindGridListener(SceneCallback sceneCallback)
    {
        if(voiceController != null && sceneCallback != null)
        {
            voiceController.addSceneType(SceneType.TYPE_GRID);
            voiceController.registerSceneCallback(30, sceneCallback);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        voiceController = new VoiceManagerProxy(getApplicationContext());
        if(FeatureManager.isSupportVoiceInput())
            fallbackPagingEnabled = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(voiceController != null)
            voiceController.release();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(voiceController != null)
            voiceController.exitScene();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(voiceController != null)
        {
            // onVoiceReady runs before enterScene, so commands a subclass adds there are already
            // registered when the scene is entered.
            onVoiceReady();
            voiceController.enterScene();
        }
    }
    
    protected void onVoiceReady()
    {
    }
}
