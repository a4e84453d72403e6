package com.letv.letvsearch;

import com.letv.letvsearch.utils.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loads the channel's programmes for today (with their state against the time now) and for
 * tomorrow, off the main thread, then hands the page the time it used.
 */
final class TVScheduleLoadTask implements Runnable {
	private final TVFragment fragment;

	TVScheduleLoadTask(TVFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// One timestamp serves the whole load, so today's date, each programme's state and the
		// time handed to the page all agree.
		String now = String.valueOf(System.currentTimeMillis());
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(now)));
		fragment.startParam = today;
		// Today's list is built from the same instant used for the date.
		fragment.fullList = fragment.toListModels(SearchDataUtils.getTvPrograms(today, fragment.enName), now, true);
		fragment.secondList = fragment.toListModels(
				SearchDataUtils.getTvPrograms(TVFragment.nextDate(now), fragment.enName), now, false);
		// The lists are set before the message is sent, so the handler finds them filled. The
		// message carries the same time string.
		fragment.handler.sendMessage(fragment.handler.obtainMessage(TVHandler.MSG_LOADED, now));
	}
}
