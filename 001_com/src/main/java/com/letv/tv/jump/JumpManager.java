package com.letv.tv.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.utils.PlayUtil;

/**
 * Opens what a search result points at: an album's detail page, a video in the player (by its
 * album info or its id), or a page's address.
 */
public final class JumpManager {
	/**
	 * Made once, when the class loads. The class keeps no other state, so all callers share this
	 * one.
	 */
	private static final JumpManager INSTANCE = new JumpManager();

	private JumpManager() {
	}

	public static JumpManager getInstance() {
		return INSTANCE;
	}

	/** The album's detail page; a star's albums are albums too. */
	public void jumpToAlbum(AlbumInfo info, Activity activity, Intent extra, boolean fromSearch, boolean isSuperStar) {
		// Without an album id there is no detail page to open, so the call does nothing.
		if (info == null || activity == null || info.getIptvAlbumId() == null) {
			return;
		}
		if (extra != null) {
			PageSwitchUtils.goToDetailPage(String.valueOf(info.getIptvAlbumId()), activity, extra);
		} else {
			PageSwitchUtils.goToDetailPage(String.valueOf(info.getIptvAlbumId()), activity);
		}
	}

	/** The video played from its start, with its album when it has one. */
	public void jumpToVideo(AlbumInfo info, Activity activity, boolean isSuperStar) {
		if (info == null || activity == null) {
			return;
		}
		// Each id becomes a string only when it is present. A missing id goes in as null, not as
		// the text "null" that String.valueOf would give.
		PlayerLauncher.play(activity, PlayUtil.buildOptionModel(info.getVideoName(), null, "0", 1,
				info.getIptvAlbumId() == null ? null : String.valueOf(info.getIptvAlbumId()),
				info.getCategoryId() == null ? null : String.valueOf(info.getCategoryId()),
				info.getVrsVideoinfoId() == null ? null : String.valueOf(info.getVrsVideoinfoId())));
	}

	/** A page's address, opened by the box's browser. */
	public void jumpByUrl(Activity activity, String url) {
		// A null address opens nothing. Any other string is handed to Uri.parse as it is.
		if (activity == null || url == null) {
			return;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (android.content.ActivityNotFoundException e) {
			// no browser on the box: nothing opens
		}
	}

	/** A video by its id, played from its start. */
	public void jumpByVid(Activity activity, String vid) {
		if (activity == null) {
			return;
		}
		// Only the video id is known here, so the name, album and category go in as null.
		PlayerLauncher.play(activity, PlayUtil.buildOptionModel(null, null, "0", 1, null, null, vid));
	}
}
