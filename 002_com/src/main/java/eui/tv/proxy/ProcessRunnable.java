/*
 * Runs ThirdReportManager's endless runLoop on the worker thread that its constructor starts.
 */
package eui.tv.proxy;

final class ProcessRunnable implements Runnable {

	final ThirdReportManager manager;

	ProcessRunnable(ThirdReportManager manager) {
		this.manager = manager;
	}

	public final void run() {
		this.manager.runLoop();
	}
}
