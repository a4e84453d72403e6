package com.letv.letvsearch.callback;

/** The search's host: plays what a search page chose (a channel's programme, by its address). */
public interface SearchStateCallback {
	void play(String url);
}
