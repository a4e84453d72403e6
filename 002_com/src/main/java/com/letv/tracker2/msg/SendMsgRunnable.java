/*
 * Sends one message built by dealMsg on a pool thread. check runs first so the environment report
 * is scheduled while it is still pending.
 */
package com.letv.tracker2.msg;

import com.letv.tracker2.msg.sbean.Message;
import com.letv.tracker2.util.TrackerLog;

class SendMsgRunnable implements Runnable {
    final MessageProcessor processor;
    private Message msg;

    SendMsgRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        TrackerLog.log("MessageProcessor", "SendMsgRunnable thread ");
        processor.check();
        processor.sendMsg(msg);

        // The count drops only after sendMsg returns, so dealMsg's save threshold counts sends
        // still in flight.
        processor.mWaitSendMsgSize.decrementAndGet();
        TrackerLog.log("MessageProcessor", "SendMsgRunnable  mWaitSendMsgSize : " + processor.mWaitSendMsgSize.get());

    }

    public void setMsg(Message sendMsg) {
        msg = sendMsg;
    }
}
