package com.letv.tv.receiver;

import android.content.Context;

/**
 * A downloaded video asked for by the download app (ExternalPlayerReceiver): it plays, off the main thread.
 */
class DownloadPlayLoader implements Runnable {
    private final ExternalPlayerReceiver receiver;
    private final Context context;

    DownloadPlayLoader(ExternalPlayerReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // playModel is read when the task runs, not when it is made.
        ExternalPlayerReceiver.startPlay(context, receiver.playModel);
    }
}
