package com.letv.tv.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.letv.tv.model.AlbumInfo;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The last of a single video's "you may like" list has played: the list of what others watch
 * ({@link SingleVideoRecommendFrag}, on the player's model) opens over the paused video.
 */
class LastVideoTask implements Runnable {
    private final BasePlayFrag frag;
    private final AlbumInfo lastVideo;

    LastVideoTask(BasePlayFrag frag, AlbumInfo lastVideo) {
        this.frag = frag;
        this.lastVideo = lastVideo;
    }

    @Override
    public void run() {
        // Whatever thread runs this, the fragment work goes to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped if the fragment left its activity before the post ran.
                if (frag.getActivity() == null || !frag.isAdded()) {
                    return;
                }
                frag.logger.debug("recommend after " + lastVideo.getVideoName());
                Bundle bundle = new Bundle();
                // The list is fed by the player's current model, not by lastVideo; lastVideo is
                // only logged.
                bundle.putSerializable("play_model", frag.vodModel);
                FragmentNavigator.showFragment(frag.getActivity(), ViewIds.function_container,
                        new SingleVideoRecommendFrag(), bundle, true);
            }
        });
    }
}
