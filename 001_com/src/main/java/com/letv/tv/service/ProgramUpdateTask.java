package com.letv.tv.service;

/** The live channel list load of {@link UpdateProgramService}, run off the main thread. */
final class ProgramUpdateTask implements Runnable {
	private final UpdateProgramService service;

	ProgramUpdateTask(UpdateProgramService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Runs on whatever thread executes this task, loading into the service passed in.
		UpdateProgramService.loadLiveChannels(service);
	}
}
