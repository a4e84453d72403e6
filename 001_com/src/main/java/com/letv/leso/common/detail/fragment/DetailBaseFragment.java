/*
 * Abstract base for the section fragments of a detail screen. It holds the album model, the view
 * that takes focus when the user leaves a section upward, and whether a third-party source is in
 * use. Its setters forward changes to subclass hooks: setDetailModel calls onDetailModelSet for a
 * non-null model, and setUseOtherSource calls onOtherSourceChanged on every call. setFocusUpView
 * must be called before onCreate, or the fragment removes itself. playVideo builds a play model
 * from the album and one video, starts playback, then sends an action report. onPvReport and the
 * onResume/onPause pair feed page statistics.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.voice.SceneVoiceFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class DetailBaseFragment extends SceneVoiceFragment {

	public enum FocusFromDirection {
		FOCUS_FROM_LEFT_BOTTOM, FOCUS_FROM_RIGHT_BOTTOM, FOCUS_FROM_LEFT_TOP
	}

	/**
	 * Takes focus when the user presses up from a section's first row; null means the fragment is
	 * dropped in onCreate.
	 */
	protected View focusUpView;
	protected AlbumNewDataBean detailModel;

	protected boolean usingOtherSource = false;

	/**
	 * 是否是右边的Fragment
	 */
	protected boolean rightFragment = false;
	/**
	 * 是否是左边的Fragment
	 */
	protected boolean leftFragment = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.print("DetailBaseFragment", "onCreate");
		if (!hasFocusUpView()) {
			// With no focus-up view the fragment removes itself here; subclasses' onCreateView
			// also return null in that case, so no content is shown.
			getActivity().getFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	public final void setIsRightFragment(boolean rightFragment) {
		this.rightFragment = rightFragment;
	}

	public final void setIsLeftFragment(boolean leftFragment) {
		this.leftFragment = leftFragment;
	}

	protected boolean hasFocusUpView() {
		return focusUpView != null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.print("DetailBaseFragment", "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		Logger.print("DetailBaseFragment", "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Logger.print("DetailBaseFragment", "onDestroy");
		super.onDestroy();
	}

	public View getFocusUpView() {
		return focusUpView;
	}

	public void setFocusUpView(View focusUpView) {
		this.focusUpView = focusUpView;
	}

	public final void setDetailModel(AlbumNewDataBean detailModel) {
		// A null model is stored without calling the hook, so subclasses only ever see a non-null
		// model in onDetailModelSet.
		this.detailModel = detailModel;
		if (this.detailModel != null) {
			onDetailModelSet();
		}
	}

	/**
	 * detailModel设置完成后，子类可以通过这个回调初始化一些信息
	 */
	protected void onDetailModelSet() {

	}

	public final void setUseOtherSource(boolean usingOtherSource) {
		this.usingOtherSource = usingOtherSource;
		// The hook runs even when the flag is unchanged, so subclasses may refill their data more
		// than once.
		onOtherSourceChanged();
	}

	/**
	 * 是否正在使用其它源
	 */
	public boolean isUsingOtherSource() {
		return usingOtherSource;
	}

	/**
	 * 被{@link #setUseOtherSource(boolean)}事件通知，使用其它源
	 */
	protected abstract void onOtherSourceChanged();

	/**
	 * 获取该标题要显示的文本
	 */
	public abstract String getTitleName(Context context);

	/**
	 * 获取标题和内容的宽度
	 */
	public abstract int getWidth(Context context);

	/**
	 * 让内容标题获取焦点，并选中内容标题中的指定内容
	 */
	public abstract boolean findAndFocusView(FocusFromDirection dir);

	/**
	 * Returns the adapter position to select when focus enters the grid from dir, taken on the
	 * grid's current page. Left-top always gives the first index of that page, e.g. grid size 15
	 * on page 2 gives 30.
	 */
	public static final int findPageGridChildViewToBeFocused(FocusFromDirection dir, PageGridView pageGridView) {
		int curPageIndex = pageGridView.getCurrentPageIndex();
		int pos = 0;

		if (dir == FocusFromDirection.FOCUS_FROM_LEFT_TOP) {
			pos = pageGridView.getGridSize() * curPageIndex;
		} else {

			// Orientation 0: ROWS is the number of rows on the current page, full for earlier
			// pages and ceil(remaining / columns) on the last one. E.g. 6 columns, size 12, count
			// 20, page 1: 8 items left, ROWS = 2. Left-bottom is then 12 + 6 × 1 = 18, and
			// right-bottom on the last page is count - 1 = 19.
			if (pageGridView.getOrientation() == 0) {
				int ROWS = 0;
				if (curPageIndex < pageGridView.getPageCount() - 1) {
					ROWS = pageGridView.getGridRows();
				} else {
					ROWS = (int) Math.ceil((pageGridView.getCount() - curPageIndex * pageGridView.getGridSize())
							/ (float) pageGridView.getGridColumns());
				}
				if (dir == FocusFromDirection.FOCUS_FROM_LEFT_BOTTOM) {
					pos = curPageIndex * pageGridView.getGridSize() + pageGridView.getGridColumns() * (ROWS - 1);
				} else if (dir == FocusFromDirection.FOCUS_FROM_RIGHT_BOTTOM) {
					if (curPageIndex < pageGridView.getPageCount() - 1) {
						pos = (curPageIndex + 1) * pageGridView.getGridSize() - 1;
					} else {
						pos = pageGridView.getCount() - 1;
					}
				}
			} else {
				// Other orientation: ROWS takes the column count for full pages and ceil(remaining
				// / rows) on the last page. Left-bottom is normally page start + rows - 1, e.g.
				// rows 3, page 0 gives 2.
				int ROWS = 0;
				if (curPageIndex < pageGridView.getPageCount() - 1) {
					ROWS = pageGridView.getGridColumns();
				} else {
					ROWS = (int) Math.ceil((pageGridView.getCount() - curPageIndex * pageGridView.getGridSize())
							/ (float) pageGridView.getGridRows());
				}
				if (dir == FocusFromDirection.FOCUS_FROM_LEFT_BOTTOM) {// 此处判断是否为最后一页.
					// On the last page with ROWS of 1, both bottom directions use the last item,
					// e.g. count 17, size 15, rows 3: 2 items left, ceil(2/3) = 1, so pos 16.
					if (curPageIndex >= pageGridView.getPageCount() - 1 && ROWS == 1) {
						pos = pageGridView.getCount() - 1;
					} else {
						pos = curPageIndex * pageGridView.getGridSize() + pageGridView.getGridRows() - 1;
					}
				} else if (dir == FocusFromDirection.FOCUS_FROM_RIGHT_BOTTOM) {
					if (curPageIndex >= pageGridView.getPageCount() - 1 && ROWS == 1) {
						pos = pageGridView.getCount() - 1;
					} else if (curPageIndex >= pageGridView.getPageCount() - 1
							&& pageGridView.getCount() % pageGridView.getGridSize() != 0) {
						// Partial last page: page start + rows × (ROWS - 1) - 1, e.g. count 22,
						// size 15, rows 3, page 1: 7 items left, ROWS = 3, pos = 15 + 6 - 1 = 20.
						pos = curPageIndex * pageGridView.getGridSize() + pageGridView.getGridRows() * (ROWS - 1) - 1;
					} else {
						pos = (curPageIndex + 1) * pageGridView.getGridSize() - 1;
					}
				}
			}
		}
		return pos;
	}

	protected final String getSourceSite() {
		// Uses the other source's site while that source is in use, and the model's sub-source
		// otherwise.
		return isUsingOtherSource() ? detailModel.getAnotherSouce().getSite() : detailModel.getSubSrc();
	}

	protected final void playVideo(DetailVideoInfo videoInfo, boolean isPlayButton) {

		VideoPlayModel playModel = new VideoPlayModel();

		// otherSrcAid is filled only when the other source is in use and present; otherwise it
		// keeps its default.
		if (isUsingOtherSource() && detailModel.getAnotherSouce() != null) {
			playModel.otherSrcAid = detailModel.getAnotherSouce().getAid();
		}
		playModel.originalSrc = detailModel.getSrc();
		playModel.src = videoInfo.getSrc();
		playModel.albumId = detailModel.getAid();
		playModel.playUrl = videoInfo.getUrl();
		playModel.pushFlags = videoInfo.getNewPushFlag();
		playModel.videoId = videoInfo.getVid();
		playModel.videoName = videoInfo.getName();
		playModel.videoType = videoInfo.getVideoType();
		playModel.website = getSourceSite();
		playModel.isPlayButton = isPlayButton;
		playModel.albumName = detailModel.getName();
		playModel.categoryId = detailModel.getCategoryId();
		playModel.videoDuration = videoInfo.getDuration();
		playModel.videoTotalSize = detailModel.getNowEpisodes();
		playModel.isAlbumFlag = true;
		playModel.mid = videoInfo.getMid();
		// Category "1" gets an empty series number; otherwise videos whose src is "1" use
		// episodes, and all others use aorder.
		if (String.valueOf(1).equals(detailModel.getCategoryId())) {
			playModel.videoSeriesNum = "";
		} else {
			if ("1".equals(videoInfo.getSrc())) {
				playModel.videoSeriesNum = videoInfo.getEpisodes();
			} else {
				playModel.videoSeriesNum = videoInfo.getAorder();
			}
		}
		// Playback is started first; the report then reads the category, album and video ids
		// already placed on playModel.
		LesoCommonJumpUtils.jumpToPlaySingleVideo(playModel);

		sendActionReport(playModel);
	}

	/**
	 * 发送action数据统计信息
	 */
	private void sendActionReport(VideoPlayModel playModel) {
		// The action report mixes fixed codes with the album's original id, the ids from playModel
		// and this section's page id from getCurPageId.
		ActionReportModel action = CombineModelUtils.getInstance().getActionReportModel(
				"0", detailModel.getLetv_original_id(),
				"2",
				"type",
				playModel.categoryId,
				playModel.albumId,
				playModel.videoId,
				null, getCurPageId(), null, LesoReportTool.getPcode());
		CountReportUtils.getInstance().sendActionReport(action);
	}

	/**
	 * 发送Pv数据统计信息
	 */
	public void onPvReport() {
		PvReportModel report = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), getCurPageId(), null,
				LesoReportTool.getPcode());
		CountReportUtils.getInstance().sendPVReport(report);
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计PV
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计PV
		MobclickAgent.onPageEnd(getClass().getName());
	}

	public abstract String getCurPageId();
}
