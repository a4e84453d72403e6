/*
 * Connection callback that removes one entry from the shared VVMessageQueue on both success and
 * failure, freeing a slot in the bounded queue.
 */
package com.letv.tv.vv.Impl;

import com.letv.tv.vv.Interface.IHttpConnectedCallBack;
import com.letv.tv.vv.action.VVMessageQueue;

public class ConsumerConnectedCallbackImpl implements IHttpConnectedCallBack {
	VVMessageQueue vvMessageQueue ;
	
	public ConsumerConnectedCallbackImpl(VVMessageQueue vvMessageQueue) {
		this.vvMessageQueue =vvMessageQueue;
	}
	
	@Override
	public void connected() {
		try {
			// take blocks until an entry exists, so an empty queue stalls the calling thread; an
			// interrupt is only printed.
			vvMessageQueue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void connectException() {
		try {
			vvMessageQueue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
