/*
 * Builds the Environment message with the configured ext value and sends it through the processor,
 * which saves it locally if the send fails.
 */
package com.letv.tracker2.msg;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sbean.Message;

class SendEnvRunnable implements Runnable {
    final MessageProcessor processor;
    private Message msg;

    SendEnvRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        Agnes agnes = Agnes.getInstance();
        int sendExt =agnes.getConfig().getExt();
        Environment env = agnes.getEnv();
        msg = RequestBuilder.buildSendMsg(MsgType.Environment, env.bldMsg(), sendExt);
        processor.sendMsg(msg);
        // 在此刷新IMEI的值
        env.refreshIMEIInfo();
    }


}
