package com.letv.leso.playback;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.SportPlayModel;

/**
 * Plays a match or programme of the older sport schedule page. The listener is settable; it
 * starts as the search's jump interface (LesoCommonJumpUtils), which the host fills.
 */
public final class PlaybackLauncher {

    /** Plays one sport item. */
    public interface Listener {
        void play(SportPlayModel model);
    }

    /**
     * Public and reassignable, so a host can put in its own player. The default copies only the
     * type, url and id into the common model.
     */
    public static Listener listener = new Listener() {

        @Override
        public void play(SportPlayModel model) {
            com.letv.leso.common.detail.model.SportPlayModel playModel = new com.letv.leso.common.detail.model.SportPlayModel();
            playModel.setSportType(model.getSportType());
            playModel.setUrl(model.getUrl());
            playModel.setSportId(model.getSportId());
            LesoCommonJumpUtils.jumpToSportsPlayBack(playModel);
        }
    };

    private PlaybackLauncher() {
    }
}
