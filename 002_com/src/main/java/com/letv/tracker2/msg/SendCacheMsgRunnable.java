/*
 * Runs one cached-message resend pass on a pool thread, capped by the current cache count.
 */
package com.letv.tracker2.msg;

class SendCacheMsgRunnable implements Runnable {
    final MessageProcessor processor;

    SendCacheMsgRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        processor.sendCached();
    }
}
