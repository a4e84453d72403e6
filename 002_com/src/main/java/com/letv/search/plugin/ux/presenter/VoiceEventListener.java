/*
 * Forwards each voice scene result to every KeywordListener registered on the presenter by calling
 * matchesKeyword with the keyword and extra text; the scene code is ignored and speaker
 * information is dropped.
 */
package com.letv.search.plugin.ux.presenter;

import java.util.Iterator;

import letv.voice.LeleVoiceListener;

final class VoiceEventListener
    implements LeleVoiceListener
{
    VoiceEventListener(VoicePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSceneCode(int code, String keyword, String extra)
    {
        KeywordListener listener;
        for (Iterator<KeywordListener> iterator = presenter.listeners.iterator(); iterator.hasNext(); listener.matchesKeyword(keyword, extra))
            listener = iterator.next();

    }

    @Override
    public final void onSpeakerInformation(String information)
    {
    }

    final VoicePresenter presenter;
}
