/*
 * Builds a player's profile panel from the inherited profile and videos data. It inflates the
 * layout only when a trans layout exists, fills the text fields and the poster, and then puts up
 * to six videos into fixed slots. Each slot it shows carries its video model as a tag and sends
 * clicks and D-pad keys to this fragment. onKey consumes moves that would leave the slot grid at
 * its edges. findAndFocusView gives focus back to the first slot.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.view.StarWorkVideoView;
import com.letv.leso.common.utils.PosterUrlUtils;

import java.util.HashMap;
import java.util.Iterator;

public class PlayerProfileFragment extends PlayerDetailsBaseFragment implements
		View.OnKeyListener {

	/**
	 * Caps how many videos get slots; it equals the length of mPlayerVideoContainerIds, so every
	 * index i used in initView has an id.
	 */
	private static final int DEFAULT_DISPLAY_VIDEO_NUM = 6;
	/**
	 * Slot ids in display order; onKey treats them as three rows of two, with slots 1, 3 and 5 on
	 * the left and slots 5 and 6 on the bottom row.
	 */
	public int[] mPlayerVideoContainerIds = {
		R.id.star_profile_works_1,
		R.id.star_profile_works_2,
		R.id.star_profile_works_3,
		R.id.star_profile_works_4,
		R.id.star_profile_works_5,
		R.id.star_profile_works_6
	};
	private View mContentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a trans layout no view is created and initView never runs.
		if (hasTransLayout()) {
			mContentView = inflater.inflate(R.layout.fragment_player_profile,null);
			initView();
			return mContentView;
		}
		return null;
	}

	private void initView() {
		ImageView starPoster = (ImageView) mContentView.findViewById(R.id.star_profile_poster);
		TextView starEnglishname = (TextView) mContentView.findViewById(R.id.star_profile_englishname);
		TextView starTeam = (TextView) mContentView.findViewById(R.id.star_profile_team);
		TextView starCountry = (TextView) mContentView.findViewById(R.id.star_profile_country);
		TextView starPosition = (TextView) mContentView.findViewById(R.id.star_profile_position);
		TextView starNumber = (TextView) mContentView.findViewById(R.id.star_profile_number);
		TextView starGroup = (TextView) mContentView.findViewById(R.id.star_profile_group);
		TextView starHeight = (TextView) mContentView.findViewById(R.id.star_profile_height);
		TextView starWeight = (TextView) mContentView.findViewById(R.id.star_profile_weight);
		TextView starBirthday = (TextView) mContentView.findViewById(R.id.star_profile_birthday);

		starEnglishname.setText(getActivity().getString(R.string.star_profile_englishname,profile.getEnName()));
		starBirthday.setText(getActivity().getString(R.string.star_profile_birthday,profile.getBirthDate()));
		// Only the first key the HashMap iterator yields is used, and that order is unspecified,
		// so with several teams the one shown is not fixed; a null or empty map leaves the team
		// text as the layout has it.
		HashMap<String, String> starTeamMap = profile.getTeam();
		if (starTeamMap != null) {
			Iterator<String> iterator = starTeamMap.keySet().iterator();
			if (iterator.hasNext()) {
				String SteamName = starTeamMap.get(iterator.next());
				starTeam.setText(getActivity().getString(R.string.belonging_team,SteamName));
			}
		}
		starCountry.setText(getActivity().getString(R.string.belonging_country,profile.getNationality()));
		starPosition.setText(getActivity().getString(R.string.player_position,profile.getPosition()));
		starNumber.setText(getActivity().getString(R.string.player_number,profile.getPlayerNum()));
		starGroup.setText(getActivity().getString(R.string.belonging_group,profile.getGroups()));
		starHeight.setText(getActivity().getString(R.string.player_height,profile.getHeight()));
		starWeight.setText(getActivity().getString(R.string.player_weight,profile.getWeight()));
		ImageCacheUtils.showImageForSingleView(PosterUrlUtils.getPosterUrl(profile.getImageUrl(), 1),starPoster, null);

		if (videos != null && videos.getVideo_list() != null && videos.getVideo_list().size() > 0) {
			// Example: with 9 videos only slots 1 to 6 are filled; with 3 videos slots 1 to 3 are
			// filled and slots 4 to 6 keep the visibility the layout gives them.
			for (int i = 0; (i < DEFAULT_DISPLAY_VIDEO_NUM) && (i < videos.getVideo_list().size()); i++) {
				View view = mContentView.findViewById(mPlayerVideoContainerIds[i]);
				// The instanceof check also skips a null result from findViewById.
				if (view instanceof StarWorkVideoView) {
					view.setVisibility(View.VISIBLE);
					((StarWorkVideoView)view).setStarWorkInfo(videos.getVideo_list().get(i));
					// The tag holds the video model so the click listener can tell which video was
					// chosen.
					view.setTag(videos.getVideo_list().get(i));
					if (i==0) {
						view.requestFocus();
					}
					view.setOnClickListener(this);
					view.setOnKeyListener(this);
				}
			}
		}
	}

	@Override
	public int getWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1200dp);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes the key and keeps focus where it is; false lets the default
		// focus search move it.
		boolean ret = false;
		int id = v.getId();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// RIGHT is swallowed on slot 1 when slot 2 is hidden, and on right-column slots 2, 4
			// and 6 when the list has no more than six videos; with seven or more, RIGHT from
			// those slots is passed on so focus can leave the panel.
			if ((id == R.id.star_profile_works_1 && mContentView.findViewById(R.id.star_profile_works_2).getVisibility() == View.GONE)
					|| ((id == R.id.star_profile_works_2 || id == R.id.star_profile_works_4 || id == R.id.star_profile_works_6) && videos.getVideo_list().size() <= 6)) {
				ret = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// DOWN is blocked on the bottom row.
			if (id == R.id.star_profile_works_5 || id == R.id.star_profile_works_6) {
				ret = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// LEFT is blocked on the left column.
			if (id == R.id.star_profile_works_1 || id == R.id.star_profile_works_3 || id == R.id.star_profile_works_5) {
				ret = true;
			}
			break;
		}
		return ret;
	}

	@Override
	public void findAndFocusView() {
		// Focus goes to slot 1 only if initView made it visible.
		if (videos.getVideo_list() != null && videos.getVideo_list().size() > 0) {
			View view = mContentView.findViewById(mPlayerVideoContainerIds[0]);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.requestFocus();
			}
		}
	}
}
