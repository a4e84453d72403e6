package com.letv.tv.player;

import com.letv.core.utils.StringUtils;
import com.letv.tv.player.utils.DataUtils;

/** The program's theatre icon (the second corner mark) is fetched; without one the mark is skipped. */
class ProgramLoadTask implements Runnable {
    private final PlayLiveFrag frag;

    ProgramLoadTask(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        String url = frag.theatreIconUrl;
        // An empty or null address gives a null bitmap, so the mark is skipped. Any earlier bitmap
        // is always replaced.
        frag.theatreMarkBitmap = StringUtils.isEmpty(url) ? null : DataUtils.getMarkBitmap(url);
    }
}
