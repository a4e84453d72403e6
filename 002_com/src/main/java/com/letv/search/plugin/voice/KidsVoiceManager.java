/*
 * Wraps a VoiceManager built on the context from ContextHolder in a lazily created single
 * instance. The constructor registers a scene-code listener that is given this instance, and views
 * are passed on with their strings.
 */
package com.letv.search.plugin.voice;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.core.log.Logger;

import letv.voice.VoiceManager;

public final class KidsVoiceManager
{

    private KidsVoiceManager()
    {
        voiceManager = new VoiceManager(ContextHolder.getContext());
        voiceManager.setOnSceneCodeListener(new KidsSceneCodeListener(this));
    }

    public static KidsVoiceManager getInstance()
    {
        if(instance == null)
            instance = new KidsVoiceManager();
        return instance;
    }

    public final void addVoiceView(View view, String... as)
    {
        // The varargs strings reach VoiceManager.addView as one array.
        voiceManager.addView(view, as);
    }

    static final Logger logger = new Logger("KidsVoiceManager");
    private static KidsVoiceManager instance;
    VoiceManager voiceManager;

}
