package com.letv.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the oldest screens' tasks off the main thread; a task hands its result back to the main
 * thread through its screen's handler.
 */
public final class TaskRunner {
	/**
	 * A cached pool starts a thread whenever none is idle, with no limit, and is never shut down.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private TaskRunner() {
	}

	public static void execute(Runnable task) {
		EXECUTOR.execute(task);
	}
}
