package com.letv.letvsearch;

import android.os.Message;

import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.SportDetailModel;

import java.util.ArrayList;

/** Turns the sport's games into the page's rows, off the main thread, and hands them to the page. */
final class SportDetailLoadThread extends Thread {
	private final SportDetailFragment fragment;
	private final ArrayList<AlbumDataBean> albums;

	SportDetailLoadThread(SportDetailFragment fragment, ArrayList<AlbumDataBean> albums) {
		this.fragment = fragment;
		this.albums = albums;
	}

	@Override
	public void run() {
		// A list, empty but never null, is always sent, so the handler can call isEmpty on it.
		ArrayList<SportDetailModel> games = new ArrayList<SportDetailModel>();
		if (albums != null) {
			for (AlbumDataBean album : albums) {
				// Null games are skipped, so rows and list positions stay aligned.
				if (album == null) {
					continue;
				}
				SportDetailModel game = new SportDetailModel();
				game.sportId = album.sportId;
				game.sportPK = album.name;
				game.sportDate = album.playDate;
				game.sportTime = album.displayStartTime;
				game.sportWatch = album.subCategoryName;
				game.sportPlayUrl = album.playUrl;
				game.sportRecordId = album.sportRecordId;
				games.add(game);
			}
		}
		// obj carries the rows to the main thread.
		Message message = fragment.handler.obtainMessage(1, games);
		fragment.handler.sendMessage(message);
	}
}
