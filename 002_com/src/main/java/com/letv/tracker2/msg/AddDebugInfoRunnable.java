/*
 * Runs the processor's debug-info write on a pool thread so the caller does not block.
 */
package com.letv.tracker2.msg;

class AddDebugInfoRunnable implements Runnable {
    final MessageProcessor processor;

    AddDebugInfoRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        processor.addDebugInfo();
    }
}
