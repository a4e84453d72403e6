package com.letv.tv.receiver;

/** Run two minutes after boot: starts the external data and program list services that are not running. */
final class BootServiceStarter implements Runnable {
    private final StartBroadcastReceiver receiver;

    BootServiceStarter(StartBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The external service starts first, then the program list; both use the receiver's stored
        // context.
        StartBroadcastReceiver.startExternalService(receiver.context);
        StartBroadcastReceiver.startProgramService(receiver, receiver.context);
    }
}
