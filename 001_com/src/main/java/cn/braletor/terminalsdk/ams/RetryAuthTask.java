package cn.braletor.terminalsdk.ams;

final class RetryAuthTask implements Runnable {
    final AmsMessageHandler handler;

    RetryAuthTask(AmsMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Runs the whole licence check again from its start.
        handler.amsClient.amsAuth();
    }
}
