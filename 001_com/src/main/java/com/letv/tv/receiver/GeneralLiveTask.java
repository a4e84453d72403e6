package com.letv.tv.receiver;

import com.letv.tv.player.live.GeneralLiveManager;

/** A general live program asked for from outside (ExternalPlayerReceiver): looked up, then played. */
class GeneralLiveTask implements Runnable {
    private final ExternalPlayerReceiver receiver;
    private final String programId;

    GeneralLiveTask(ExternalPlayerReceiver receiver, String programId) {
        this.receiver = receiver;
        this.programId = programId;
    }

    @Override
    public void run() {
        // A new manager for each request, made on the worker thread; startGeneralLive looks the
        // program up and plays it.
        ExternalPlayerReceiver.startGeneralLive(receiver, new GeneralLiveManager(receiver.context), programId);
    }
}
