package com.letv.letvsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.adapter.SuperStarAdapter;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The star's albums page on the main thread: the first page once loaded (1), a failed load (2), no
 * albums (3), and another page (5).
 */
final class SuperStarHandler extends Handler {
	static final int MSG_LOAD = 1;
	static final int MSG_ERROR = 2;
	static final int MSG_EMPTY = 3;
	static final int MSG_REFRESH = 5;
	private final SuperStarAlbumFragment fragment;

	SuperStarHandler(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog closes on every message, even after the page has gone.
		LoadingUtils.dismissLoadingDialog();
		if (!fragment.attached) {
			return;
		}
		switch (msg.what) {
			case MSG_LOAD:
				// The title is set only when albums or an empty result came back. A failed load
				// leaves it as it was.
				fragment.titleView.setText(fragment.starName);
				show(fragment.pageAlbums);
				SuperStarAlbumFragment.onPageLoaded(fragment, msg);
				break;
			case MSG_REFRESH:
				show(fragment.pageAlbums);
				SuperStarAlbumFragment.postDelayedTask(fragment);
				break;
			case MSG_ERROR:
				ToastUtils.makeText(fragment.activity, SearchStrings.networkUnavailable, Toast.LENGTH_SHORT).show();
				break;
			case MSG_EMPTY:
				fragment.titleView.setText(fragment.starName);
				ToastUtils.makeText(fragment.activity, SearchStrings.starNoAlbum, Toast.LENGTH_SHORT).show();
				break;
			// Any other what only closes the loading dialog.
			default:
				break;
		}
	}

	/** One grid cell a album: its id and source, title, type and poster. */
	private void show(ArrayList<AlbumDataBean> albums) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<>();
		// Rows are rebuilt from the shown page only, and a new adapter replaces the old one.
		for (AlbumDataBean album : albums) {
			HashMap<String, String> row = new HashMap<>();
			// The id and source are joined by "&". For example, aid 12 and src 1 give "12&1".
			row.put("aid", album.aid + "&" + album.src);
			row.put("title", album.name == null ? "" : album.name);
			row.put("type", album.categoryName == null ? "" : album.categoryName);
			// poster20 is used when not empty, else postS1, else an empty string, so the adapter
			// never gets null.
			String poster = album.poster20 != null && album.poster20.length() != 0 ? album.poster20 : album.postS1;
			row.put("url", poster == null ? "" : poster);
			rows.add(row);
		}
		fragment.adapter = new SuperStarAdapter(rows, fragment.activity);
		fragment.gridView.setAdapter(fragment.adapter);
	}
}
