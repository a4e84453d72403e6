/*
 * Shows a star's profile: text fields and a poster from starProfile, then at most one works grid
 * built from categoryInfo. The album grid is used when there are albums, and the video grid
 * otherwise. When setup is done it notifies an OnViewInitFinishListener, at once when there is no
 * category info and through a posted Runnable otherwise. findAndFocusView and getItemView look up
 * cells in whichever grid was built, at position row * 2 + column. On resume the first album or
 * video cells are registered with voiceManager under their names and stored in a cache, and
 * onPause uses that cache to unregister them.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.ProfileGridAdapter;
import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.leso.common.tools.LesoConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StarProfileFragment extends StarDetailsBaseFragment implements View.OnKeyListener {

	/**
	 * Number of album cells that setTitleVoice gives voice labels.
	 */
	private static final int DEFAULT_DISPLAY_ALBUM_NUM = 4;
	/**
	 * Number of video cells that setTitleVoice gives voice labels.
	 */
	private static final int DEFAULT_DISPLAY_VIDEO_NUM = 6;
	/**
	 * Column count that getItemView uses to turn a row and column into a position.
	 */
	private static final int DEFAULT_DISPLAY_COLUMN_NUM = 2;
	private PageGridView mVideoContainer;// 视频作品-包含VideoGrid容器视图
	private PageGridView mAlbumContainer;// 专辑作品-包含AlbumGrid容器视图
	private OnViewInitFinishListener mOnViewInitFinishListener;
	private View mContentView;
	/**
	 * Bound to the looper of the thread that creates the fragment; it only defers the init-finish
	 * callback.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Views registered with voiceManager, mapped to their labels, so removeTitleVoice can
	 * unregister exactly what was added.
	 */
	private final Map<View, String> mVoiceViewCache = new HashMap<View, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (hasTransLayout()) {
			mContentView = inflater.inflate(R.layout.fragment_star_profile,null);
			initView();
			return mContentView;
		}
		return null;
	}

	private void initView() {
		ImageView starPoster = (ImageView) mContentView.findViewById(R.id.star_profile_poster);
		TextView starProfessional = (TextView) mContentView.findViewById(R.id.star_profile_professional);
		TextView starBirthday = (TextView) mContentView.findViewById(R.id.star_profile_birthday);
		TextView starOthername = (TextView) mContentView.findViewById(R.id.star_profile_othername);
		TextView starEnglishname = (TextView) mContentView.findViewById(R.id.star_profile_englishname);
		TextView starArea = (TextView) mContentView.findViewById(R.id.star_profile_area);
		TextView starDesc = (TextView) mContentView.findViewById(R.id.star_profile_desc);

		// career 职业
		if (!StringUtils.equalsNull(starProfile.getProfessional())) {
			// Commas become spaces, so "a,b" is shown as "a b".
			String profession = starProfile.getProfessional().replace(",", " ");
			starProfessional.setText(getActivity().getString(R.string.star_profile_professional,profession));
		}
		// 生日
		starBirthday.setText(getActivity().getString(R.string.star_profile_birthday,starProfile.getBirthday()));
		// 别名
		starOthername.setText(getActivity().getString(R.string.star_profile_othername,starProfile.getOthername()));
		// 英文名
		starEnglishname.setText(getActivity().getString(R.string.star_profile_englishname, starProfile.getEnglishname()));
		// 区域，国籍
		HashMap<String, String> starAreaMap = LesoConstants.getStarAreaMap();
		if (starAreaMap != null) {
			// An area code missing from the map falls back to the "other" string; only a null map
			// hides the field.
			String area = starAreaMap.get(starProfile.getArea());
			if (!StringUtils.equalsNull(area)) {
				starArea.setText(getActivity().getString(R.string.star_profile_area,area));
			} else {
				starArea.setText(getActivity().getString(R.string.star_profile_area,getActivity().getString(R.string.other)));
			}
		} else {
			starArea.setVisibility(View.GONE);
		}
		// 详细介绍
		starDesc.setText(starProfile.getDescription());
		// 海报获取
		if (!StringUtils.equalsNull(starProfile.getPostS1())) {
			ImageCacheUtils.showImageForSingleView(starProfile.getPostS1(),starPoster, R.drawable.star_default_icon);
		} else if (!StringUtils.equalsNull(starProfile.getPostS2())) {
			ImageCacheUtils.showImageForSingleView(starProfile.getPostS2(),starPoster, R.drawable.star_default_icon);
		} else if (!StringUtils.equalsNull(starProfile.getPostS3())) {
			ImageCacheUtils.showImageForSingleView(starProfile.getPostS3(),starPoster, R.drawable.star_default_icon);
		}

		// Without category info no grid is built and the listener is told at once.
		if (categoryInfo == null) {
			if (mOnViewInitFinishListener != null) {
				mOnViewInitFinishListener.onViewInitFinish();
			}
		} else {
			// Albums take precedence: when both lists are non-empty only the album grid appears,
			// and when both are empty neither grid is set and both fields stay null.
			if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > 0) {
				mAlbumContainer = (PageGridView) mContentView.findViewById(R.id.star_profile_album_works_container);
				mAlbumContainer.setVisibility(View.VISIBLE);
				// Both grids use the same adapter type, and each is given the whole category info.
				mAlbumContainer.setAdapter(new ProfileGridAdapter(this,categoryInfo));
			} else if (categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > 0) {
				mVideoContainer = (PageGridView) mContentView.findViewById(R.id.star_profile_video_works_container);
				mVideoContainer.setVisibility(View.VISIBLE);
				mVideoContainer.setAdapter(new ProfileGridAdapter(this,categoryInfo));
			}
			if (mOnViewInitFinishListener != null) {
				// The callback goes through the handler, so it runs only after initView and
				// onCreateView have returned.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mOnViewInitFinishListener.onViewInitFinish();
					}
				});
			}
		}
	}

	@Override
	public int getWidth(Context context) {
		// A missing categoryInfo gives the video width.
		return (categoryInfo != null && categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > 0) ? context.getResources().getDimensionPixelSize(R.dimen.t_star_profile_album_fragment_width) : context.getResources().getDimensionPixelSize(R.dimen.t_star_profile_video_fragment_width);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//Empty, Nothing
		return false;
	}
	
	public void setOnViewInitFinishListener(OnViewInitFinishListener listener) {
		mOnViewInitFinishListener = listener;
	}

	@Override
	public void findAndFocusView() {
		// With no category info there is no grid to focus.
		if (categoryInfo == null) {
			return;
		}
		// Uses the same precedence as initView, so the container read here is the one that was set
		// up.
		if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > 0) {
			View view = mAlbumContainer.getViewAt(0);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.requestFocus();
			}
		} else if (categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > 0) {
			View view = mVideoContainer.getViewAt(0);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.requestFocus();
			}
		}
	}

	public View getItemView(int row, int column) {
		// A negative row or column gives null.
		if (row < 0 || column < 0) {
			return null;
		}
		// Example: row 1, column 1 gives position 3, the second cell of the second row.
		int pos = row * DEFAULT_DISPLAY_COLUMN_NUM + column;
		View view = null;
		// The album list is checked first; a position past the album count falls through to the
		// video grid only when that grid exists, and otherwise null is returned.
		if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > pos) {
			view = mAlbumContainer.getViewAt(pos);
		} else if (mVideoContainer != null && categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > pos) {
			view = mVideoContainer.getViewAt(pos);
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setTitleVoice();
	}

	@Override
	public void onPause() {
		super.onPause();
		removeTitleVoice();
	}

	private void setTitleVoice() {
		// Nothing is registered when there is no voice manager or no category info.
		if (voiceManager != null && categoryInfo != null) {
			if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > 0) {
				// Only the first four albums get labels, or fewer if the list is shorter; cells
				// that do not exist yet, null entries and items without a name are skipped.
				for (int i=0;(i<DEFAULT_DISPLAY_ALBUM_NUM) && (i<categoryInfo.getDataList().getAlbum_list().size());i++) {
					StarAlbumInfoModel albumModel = categoryInfo.getDataList().getAlbum_list().get(i);
					View view = mAlbumContainer.getViewAt(i);
					if (view != null && albumModel != null && !StringUtils.equalsNull(albumModel.getName())) {
						voiceManager.addVoiceView(view, albumModel.getName());
						mVoiceViewCache.put(view, albumModel.getName());
					}
				}
			} else if (categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > 0) {
				mContentView.findViewById(R.id.star_profile_video_works_container).setVisibility(View.VISIBLE);
				// Same rule for videos, capped at six.
				for (int i=0;(i<DEFAULT_DISPLAY_VIDEO_NUM) && (i<categoryInfo.getDataList().getVideo_list().size());i++) {
					StarVideoInfoModel videoModel = categoryInfo.getDataList().getVideo_list().get(i);
					View view = mVideoContainer.getViewAt(i);
					if (view != null && videoModel != null && !StringUtils.equalsNull(videoModel.getName())) {
						voiceManager.addVoiceView(view, videoModel.getName());
						mVoiceViewCache.put(view, videoModel.getName());
					}
				}
			}
		}
	}

	private void removeTitleVoice() {
		if (voiceManager != null) {
			// Each entry is unregistered and then dropped from the cache, so the next onResume
			// starts empty; when voiceManager is null the cache is kept.
			Iterator<Map.Entry<View, String>> iterable = mVoiceViewCache.entrySet().iterator();
			while (iterable.hasNext()) {
				Map.Entry<View, String> next = iterable.next();
				voiceManager.removeVoiceView(next.getKey(), next.getValue());
				iterable.remove();
			}
		}
	}

	public interface OnViewInitFinishListener {
		public void onViewInitFinish();
	}
}
