/*
 * Writes one message to the feedback log through AppLogWriter, using ContextHolder's context. Any
 * failure is logged through Logger2 and swallowed so the executor thread continues.
 */
package com.letv.core.log;

import com.letv.component.feedback.util.AppLogWriter;
import com.letv.core.util.ContextHolder;

final class FeedbackLogTask implements Runnable {
	final String message;
	final Logger2 logger;
	
	FeedbackLogTask(Logger2 logger, String message){
		this.logger = logger;
		this.message = message;
	}
	
	@Override
	public final void run() {
		try {
			AppLogWriter.write(ContextHolder.getContext(), message);
		} catch (Exception e){
			Logger2.error("Logger", "printFeedbackLog error");
			e.printStackTrace();
		}
	}
}
