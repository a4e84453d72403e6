/*
 * Thread subclass that sends each URL given to add as an asynchronous GET through HttpUtils, with
 * no extra arguments. run is empty, so starting the thread does nothing; killThread wakes threads
 * waiting on the queue's monitor, sets kill and interrupts.
 */
package com.letv.tv.vv.action;

import android.content.Context;

import com.letv.tv.vv.utils.http.HttpUtils;

/**
 * 访问消费者
 * 
 */
public class VVConsumer extends Thread {

	VVMessageQueue vvMessageQueue ;
	HttpUtils httpUtils ;
	boolean kill = false;
	Context context;
	public VVConsumer(Context context,VVMessageQueue vvMessageQueue) {
		// A non-null queue is required: otherwise context, the queue and httpUtils all stay null.
		if(vvMessageQueue != null){
			this.context = context;
			this.vvMessageQueue =vvMessageQueue;
			httpUtils = new HttpUtils();
		}
	}
	public void killThread() {
		synchronized (this.vvMessageQueue) {
			vvMessageQueue.notifyAll();
		}
		this.kill = true;
		this.interrupt();
	}
	
	public void run() {
	}

	public void add(String url) {
		httpUtils.asyncConnect(context, url, null,HttpUtils.HttpMethod.GET, null);
	}
}
