package com.letv.tv.player;

import android.os.Message;

import com.letv.tv.player.utils.DataUtils;

/**
 * The channel's corner mark is fetched; then it is placed (808) and the corner marks' turns begin
 * with it (803, type 1).
 */
class WatermarkLoadTask implements Runnable {
    private final PlayLiveFrag frag;
    private final String url;

    WatermarkLoadTask(PlayLiveFrag frag, String url) {
        this.frag = frag;
        this.url = url;
    }

    @Override
    public void run() {
        // Fetched here, off the handler, and stored before the post so the posted step sees it.
        frag.channelMarkBitmap = DataUtils.getMarkBitmap(url);
        frag.handler.post(new Runnable() {
            @Override
            public void run() {
                // A closed screen gets no corner mark and no turns.
                if (frag.getActivity() == null) {
                    return;
                }
                frag.computeCornerMarkOffset();
                // A pending 803 is dropped so the turns restart once, from type 1.
                frag.handler.removeMessages(803);
                Message message = frag.handler.obtainMessage(803);
                message.arg1 = 1;
                frag.handler.sendMessage(message);
            }
        });
    }
}
