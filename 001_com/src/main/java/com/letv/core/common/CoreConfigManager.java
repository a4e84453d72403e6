package com.letv.core.common;

/** The oldest application's configuration, one for the process. */
public class CoreConfigManager {
	private static final CoreConfigManager INSTANCE = new CoreConfigManager();

	public static CoreConfigManager getInstance() {
		return INSTANCE;
	}

	/** Runs a loader of the oldest screens off the main thread (core.task.TaskRunner). */
	public void submit(Runnable task) {
		// Hands the task to TaskRunner. Nothing here waits for it to finish.
		com.letv.core.task.TaskRunner.execute(task);
	}
}
