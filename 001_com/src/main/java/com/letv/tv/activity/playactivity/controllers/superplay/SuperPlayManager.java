/*
 * Playing context wrapper that delays creating the real PlayingManager until the first resource is
 * set. Until then listeners are queued here and only the most recently pushed one is installed on
 * the play interface; on the first setPlayingResource the queue is replayed into the new manager
 * and cleared, and every later call is delegated to it.
 */
package com.letv.tv.activity.playactivity.controllers.superplay;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextWrapper;

import java.util.ArrayList;

public class SuperPlayManager extends PlayingContextWrapper {
    private final ArrayList<PlayingContextListener> mListeners = new ArrayList<>();
    private final PlayControlInterface mPlayInterface;

    public SuperPlayManager(PlayControlInterface playControlInterface) {
        // Rejected up front because both the queued-listener path and the later PlayingManager
        // depend on it.
        if (playControlInterface == null) {
            throw new IllegalArgumentException("PlayControlInterface should not be null.");
        }

        mPlayInterface = playControlInterface;
    }

    @Override
    public void pushListener(PlayingContextListener listener) {
        if (playingContext == null) {
            mListeners.add(listener);
            // Only the top of the queue is active; removing it re-installs the previous listener,
            // or null when the queue becomes empty.
            mPlayInterface.setPlayerListener(getActiveListener());
        } else {
            playingContext.pushListener(listener);
        }
    }

    @Override
    public void removeListener(PlayingContextListener listener) {
        if (playingContext == null) {
            mListeners.remove(listener);
            mPlayInterface.setPlayerListener(getActiveListener());
        } else {
            playingContext.removeListener(listener);
        }
    }

    @Override
    public void setPlayingResource(IPlayingContext.IPlayingResource playResource) {
        if (playingContext == null) {
            playingContext = new PlayingManager(mPlayInterface);
            // Replayed in insertion order so the last pushed listener ends up on top, as it was
            // before.
            for (PlayingContextListener listener : mListeners) {
                playingContext.pushListener(listener);
            }
            mListeners.clear();
        }
        playingContext.setPlayingResource(playResource);
    }

    private PlayingContextListener getActiveListener() {
        return mListeners.size() != 0 ? mListeners.get(mListeners.size() - 1) : null;
    }
}
