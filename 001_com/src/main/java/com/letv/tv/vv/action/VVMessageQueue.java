/*
 * Bounded string queue kept as a single, lazily created instance shared by all callers.
 */
package com.letv.tv.vv.action;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 访问指令队列
 *
 */
public class VVMessageQueue extends ArrayBlockingQueue<String> {
	private static VVMessageQueue vvMessageQueue ;
	private static final long serialVersionUID = -7011685791427334656L;

	private VVMessageQueue(int capacity) {
		super(capacity);
	}

	/**
	 * Synchronized so two first calls cannot build two queues; only the first call's capacity
	 * counts, later arguments are ignored.
	 */
	public static synchronized VVMessageQueue getInstance(int capacity) {
		if (vvMessageQueue == null) {
			vvMessageQueue = new VVMessageQueue(capacity);
		}
		return vvMessageQueue;
	}
}
