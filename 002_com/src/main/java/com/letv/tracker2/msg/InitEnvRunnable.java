/*
 * Initialises the shared Environment on a new thread and then marks it initialised. A Looper is
 * prepared for that thread first.
 */
package com.letv.tracker2.msg;

import android.os.Looper;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.Environment;

class InitEnvRunnable implements Runnable {
    final MessageProcessor processor;

    InitEnvRunnable(MessageProcessor messageProcessor) {
        processor = messageProcessor;
    }

    @Override
    public void run() {
        Looper.prepare();
        Environment env = Agnes.getInstance().getEnv();
        env.init();
        env.setInit(true);
    }
}
