package com.letv.tv.service;

/** The external data preload of {@link UpdateExternalService}, run off the main thread. */
final class ExternalUpdateTask implements Runnable {
	private final UpdateExternalService service;

	ExternalUpdateTask(UpdateExternalService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Runs on whatever thread executes this task, loading into the service passed in.
		UpdateExternalService.loadExternalData(service);
	}
}
