/*
 * Runs one interval-batch send pass on a pool thread; sendItvMsg finds its own files.
 */
package com.letv.tracker2.msg;

import com.letv.tracker2.msg.sbean.Message;

class SendItvRunnable implements Runnable {
    final MessageProcessor processor;
    private Message msg;

    SendItvRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        processor.sendItvMsg();
    }
}
