/*
 * Saves one message locally at priority 1 on a pool thread. setMsg must be called before run,
 * which uses msg unchecked.
 */
package com.letv.tracker2.msg;

import com.letv.tracker2.msg.sbean.Message;

class SaveMsgRunnable implements Runnable {
    final MessageProcessor processor;
    private com.letv.tracker2.msg.sbean.Message msg;

    SaveMsgRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        msg.saveToLocal(1);
    }

    public void setMsg(Message sendMsg) {
        msg = sendMsg;
    }
}
