/*
 * Shows one player's profile. onCreateView inflates and scales a layout, fills text fields through
 * formatted string resources, loads the poster, and binds up to six work tiles from videosModel.
 * Each bound tile carries its video model as a tag, so the inherited click handler can play it.
 * This fragment's key handler stops focus from leaving the tile grid at its edges. The key
 * handling treats the tiles as two columns of three rows: odd items form the left column, and
 * items 5 and 6 form the bottom row.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.common.utils.PosterUrlUtils;
import com.letv.leso.view.StarWorkVideoView;

import java.util.HashMap;
import java.util.Iterator;

public class PlayerProfileFragment extends PlayerDetailsBaseFragment implements View.OnKeyListener {

	/**
	 * Slot ids in display order. Index i shows the i-th video, so at most six videos are
	 * displayed.
	 */
	public int[] workIds = { IdRes.work_item_1, IdRes.work_item_2, IdRes.work_item_3, IdRes.work_item_4,
			IdRes.work_item_5, IdRes.work_item_6 };
	private View rootView;

	@Override
	public final int getItemWidth(Context context) {
		// A fixed profile width in pixels, scaled by ScaleCalculator for the current screen.
		int width = context.getResources().getDimensionPixelSize(DimenRes.profile_width);
		ScaleCalculator.getInstance();
		return ScaleCalculator.scale(width);
	}

	@Override
	public final void requestInitialFocus() {
		// rootView is read here, so this depends on onCreateView having run. Only the first slot
		// is focused, and only if it was made visible.
		if (videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 0) {
			View worksView = rootView.findViewById(workIds[0]);
			if (worksView != null && worksView.getVisibility() == View.VISIBLE) {
				worksView.requestFocus();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mContentView = null;
		// When no content view was set beforehand, nothing is inflated and null is returned. This
		// matches the self-removal queued in onCreate.
		if (hasContentView()) {
			// rootView is kept in a field because requestInitialFocus and onKey look up slots in
			// it later.
			rootView = inflater.inflate(LayoutRes.player_profile_fragment, null);
			ScaleCalculator.getInstance();
			ScaleCalculator.scaleView(rootView);
			ImageView mPosterS2 = (ImageView) rootView.findViewById(IdRes.profile_poster);
			TextView mEnglishName = (TextView) rootView.findViewById(IdRes.profile_english_name);
			TextView mTeam = (TextView) rootView.findViewById(IdRes.profile_team);
			TextView nationality_profile = (TextView) rootView.findViewById(IdRes.profile_nationality);
			TextView position = (TextView) rootView.findViewById(IdRes.profile_position);
			TextView mPlayerNum = (TextView) rootView.findViewById(IdRes.profile_player_num);
			TextView mGroups = (TextView) rootView.findViewById(IdRes.profile_groups);
			TextView mHeight = (TextView) rootView.findViewById(IdRes.profile_height);
			TextView mWeight = (TextView) rootView.findViewById(IdRes.profile_weight);
			TextView mBirthDate = (TextView) rootView.findViewById(IdRes.profile_birthday);
			mEnglishName.setText(getActivity().getString(StringRes.english_name_format, profileModel.getEnName()));
			mBirthDate.setText(getActivity().getString(StringRes.birthday_format, profileModel.getBirthDate()));
			HashMap<String, String> team = profileModel.getTeam();
			if (team != null) {
				// Only the value under the first key the iterator returns is shown. HashMap
				// iteration order is not defined, so with several teams the one displayed is not
				// fixed.
				Iterator<String> keys = team.keySet().iterator();
				if (keys.hasNext()) {
					mTeam.setText(getActivity().getString(StringRes.team_format, team.get(keys.next())));
				}
			}
			nationality_profile.setText(getActivity().getString(StringRes.nationality_format, profileModel.getNationality()));
			position.setText(getActivity().getString(StringRes.position_format, profileModel.getPosition()));
			mPlayerNum.setText(getActivity().getString(StringRes.player_num_format, profileModel.getPlayerNum()));
			mGroups.setText(getActivity().getString(StringRes.groups_format, profileModel.getGroups()));
			mHeight.setText(getActivity().getString(StringRes.height_format, profileModel.getHeight()));
			mWeight.setText(getActivity().getString(StringRes.weight_format, profileModel.getWeight()));
			ImageCacheUtils.showImageForSingleView(PosterUrlUtils.getPosterUrl(profileModel.getImageUrl(), 1), mPosterS2, null);
			// Example: with 4 videos, slots 0 to 3 are made visible, bound and tagged, and the
			// loop breaks at i = 4. Slots 5 and 6 keep whatever visibility the layout gives them.
			if (videosModel != null && videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 0) {
				for (int i = 0; i < 6; i++) {
					if (i < videosModel.getVideo_list().size()) {
						View worksView = rootView.findViewById(workIds[i]);
						// A slot view that is not a StarWorkVideoView is skipped and left as the
						// layout defines it.
						if (worksView instanceof StarWorkVideoView) {
							worksView.setVisibility(View.VISIBLE);
							((StarWorkVideoView) worksView).bindModel(videosModel.getVideo_list().get(i));
							worksView.setTag(videosModel.getVideo_list().get(i));
							if (i == 0) {
								// Focus is requested on the first tile while the view is still
								// being built, so the grid starts focused.
								worksView.requestFocus();
							}
							worksView.setOnClickListener(this);
							worksView.setOnKeyListener(this);
						}
					} else {
						break;
					}
				}
			}
			mContentView = rootView;
		}
		return mContentView;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			int viewId = view.getId();
			// Left is consumed on the left-column items so focus does not leave the grid sideways.
			if (viewId == IdRes.work_item_1 || viewId == IdRes.work_item_3 || viewId == IdRes.work_item_5) {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			viewId = view.getId();
			// Right is consumed on item 1 when item 2 is hidden. It is also consumed on the right
			// column whenever there are six or fewer videos, because nothing lies further right.
			if ((viewId == IdRes.work_item_1 && rootView.findViewById(IdRes.work_item_2).getVisibility() == View.GONE)
					|| ((viewId == IdRes.work_item_2 || viewId == IdRes.work_item_4 || viewId == IdRes.work_item_6)
							&& videosModel.getVideo_list().size() <= 6)) {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			viewId = view.getId();
			// Items 5 and 6 are the bottom row, so down is consumed there.
			if (viewId == IdRes.work_item_5 || viewId == IdRes.work_item_6) {
				return true;
			}
			break;
		}
		// Keys that are not consumed, including all other key codes, fall back to the default
		// focus handling.
		return false;
	}
}
