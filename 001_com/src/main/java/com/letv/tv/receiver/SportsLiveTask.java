package com.letv.tv.receiver;

import com.letv.tv.player.live.SportsManager;

/** A sports live program asked for from outside (ExternalPlayerReceiver): looked up, then played. */
class SportsLiveTask implements Runnable {
    private final ExternalPlayerReceiver receiver;
    private final String programId;

    SportsLiveTask(ExternalPlayerReceiver receiver, String programId) {
        this.receiver = receiver;
        this.programId = programId;
    }

    @Override
    public void run() {
        // A new manager for each request, made on the worker thread; startSportsLive looks the
        // program up and plays it.
        ExternalPlayerReceiver.startSportsLive(receiver, new SportsManager(receiver.context), programId);
    }
}
