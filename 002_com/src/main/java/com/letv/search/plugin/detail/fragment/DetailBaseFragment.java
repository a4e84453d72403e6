/*
 * Shared base for the detail page's tab fragments. The host pushes in the album model, stream
 * info, server extras, relation ids and external report model through setters, and subclasses read
 * them when they build their views. A root view set beforehand gates the lifecycle: onCreate
 * removes the fragment when none is set. getFocusPosition maps an incoming focus direction to the
 * item index a paged grid should select. playSingleVideo routes a video to a player jump chosen by
 * the album's sub-source.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.model.ExternalBaseModel;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.jump.DetailJumper;
import com.letv.search.plugin.voice.SceneVoiceFragment;
import com.letv.search.report.model.ServerExtModel;

public abstract class DetailBaseFragment extends SceneVoiceFragment {

	protected View view;
	/**
	 * This flag selects the album's alternate source instead of its own; getSource and subclass
	 * refreshes read it.
	 */
	protected boolean useAnotherSource = false;
	protected boolean finished = false;
	protected boolean isFirstLoad = false;

	private ExternalBaseModel externalModel;
	protected AlbumNewDataBean detailModel;
	protected ServerExtModel serverExt;
	protected String relationIds;
	protected VideoStreamInfo streamInfo;

	public final void setRootView(View view) {
		this.view = view;
	}

	public void setExternalModel(ExternalBaseModel externalModel) {
		this.externalModel = externalModel;
	}

	/**
	 * onDetailChanged runs only for a non-null model, so overrides never receive a null detail
	 * there.
	 */
	public final void setDetailModel(AlbumNewDataBean albumNewDataBean) {
		this.detailModel = albumNewDataBean;
		if (this.detailModel != null) {
			onDetailChanged();
		}
	}

	protected final void playSingleVideo(DetailVideoInfo video) {
		if (detailModel == null) {
			logger.info("onPlaySingleVideo mDetailModel is null");
			return;
		}
		// Sub-source matching ignores case. The first two matches use the same jump and differ
		// only in the last flag. An unmatched sub-source does nothing.
		if ("letv".equalsIgnoreCase(detailModel.getSubSrc())) {
			DetailJumper.jumpLetvPlayPage(video, detailModel, streamInfo, false);
		} else if ("tvod".equalsIgnoreCase(detailModel.getSubSrc())) {
			DetailJumper.jumpLetvPlayPage(video, detailModel, streamInfo, true);
		} else if ("cibn".equalsIgnoreCase(detailModel.getSubSrc())) {
			DetailJumper.jumpCibnPlayPage(video, detailModel);
		} else if ("wasutv".equalsIgnoreCase(detailModel.getSubSrc())) {
			DetailJumper.jumpWasuPlayPage(video, detailModel);
		} else if ("mgtvott".equalsIgnoreCase(detailModel.getSubSrc())) {
			DetailJumper.jumpMgTVPlayPage(video, detailModel);
		}
	}

	public final void setStreamInfo(VideoStreamInfo streamInfo) {
		this.streamInfo = streamInfo;
	}

	public final void setServerExt(ServerExtModel e) {
		this.serverExt = e;
	}

	public final void setRelationIds(String relationIds) {
		this.relationIds = relationIds;
	}

	public final void setAnotherSource(boolean useAnotherSource) {
		this.useAnotherSource = useAnotherSource;
		// The refresh runs immediately, so a subclass reloads from the newly chosen source.
		refresh();
	}

	protected abstract void refresh();

	public abstract boolean onFocusMove(int direction);

	public abstract int getItemWidth(Context context);
	public abstract String getTitle2(Context context);

	public final void markFinished() {
		this.finished = true;
	}

	protected final boolean hasRootView() {
		return view != null;
	}

	public final View getRootView() {
		return view;
	}

	protected void onDetailChanged() {
	}

	protected final String getSource() {
		// This requires detailModel to be set, and when the alternate source is chosen,
		// getAnotherSouce must also be non-null.
		return useAnotherSource ? detailModel.getAnotherSouce().getSite() : detailModel.getSubSrc();
	}

	public void onPageChanged() {

	}

	protected final ExternalBaseModel getExternalModel() {
		return externalModel;
	}

	/**
	 * Returns the index to select when focus enters pageGridView from a direction. Right maps to
	 * the first item of the current page. Left and up depend on orientation and on whether this is
	 * the last, possibly partial, page. Any other direction returns 0.
	 */
	public static final int getFocusPosition(int direction, PageGridView pageGridView) {
		int currentPage = pageGridView.getCurrentPage();
		int itemsPerPage = pageGridView.getItemsPerPage();//每页列表总数
		int numRows = pageGridView.getNumRows();//总行数

		if (direction == FocusDirection.RIGHT) {
			return itemsPerPage * currentPage;
		} else {
			int orientation = pageGridView.getOrientation();// 布局方向
			// Orientation 0 fills rows. The last page's row count is the leftover item count
			// divided by columns, rounded up. For example, 22 items at 10 per page in 5 columns
			// leaves 2 items on page 2, which is 1 row.
			if (orientation == 0) {
				int currentRowNum;
				if (currentPage < pageGridView.getPageCount() - 1) { // 不是最后一页
					currentRowNum = numRows;
				} else { // 最后一页
					currentRowNum = (int) Math.ceil(((float) (pageGridView.getCount() - itemsPerPage * currentPage)) / pageGridView.getNumColumns());
				}
				if (direction == FocusDirection.LEFT) { // 左
					// Left picks the first item of the last row. With page 2, 10 per page, 5
					// columns and 1 row, that is 20 + 5 * 0 = 20.
					return currentPage * itemsPerPage + pageGridView.getNumColumns() * (currentRowNum - 1);
				} else if (direction == FocusDirection.UP) { // 上
					// Up picks the page's last item, or the list's last item on the final page.
					if (currentPage < pageGridView.getPageCount() - 1) { // 不是最后一页
						return (currentPage + 1) * itemsPerPage - 1;
					} else { // 最后一页
						return pageGridView.getCount() - 1;
					}
				}
			} else {
				// Otherwise items fill columns, and the last page's column count is the leftover
				// count divided by rows, rounded up.
				int currentColumnNum;
				if (currentPage < pageGridView.getPageCount() - 1) { // 不是最后一页
					currentColumnNum = pageGridView.getNumColumns();
				} else { // 最后一页
					currentColumnNum = (int) Math.ceil(((float) (pageGridView.getCount() - itemsPerPage * currentPage)) / pageGridView.getNumRows());
				}
				if (direction == FocusDirection.LEFT) {
					// Left picks the bottom of the first column, at the first index plus rows - 1.
					// The exception is a last page with a single column, which may be short, so
					// the list's last item is used instead.
					if (currentPage < pageGridView.getPageCount() - 1 || currentColumnNum != 1) {
						return pageGridView.getItemsPerPage() * currentPage + pageGridView.getNumRows() - 1;
					} else {// 最后列且只有一个item
						return pageGridView.getCount() - 1;
					}
				} else if (direction == FocusDirection.UP) {
					// Up picks the last item of a full page. On a partial last page it picks the
					// list's last item when there is one column, and otherwise the bottom of the
					// column before the last. For example, 7 items in 2 rows gives 4 columns and 2
					// * 3 - 1 = 5.
					if (currentPage < pageGridView.getPageCount() - 1 || pageGridView.getCount() % pageGridView.getItemsPerPage() == 0) {
						return (currentPage + 1) * pageGridView.getItemsPerPage() - 1;
					} else if (currentColumnNum == 1) {
						return pageGridView.getCount() - 1;
					} else {
						return pageGridView.getItemsPerPage() * currentPage + pageGridView.getNumRows() * (currentColumnNum - 1) - 1;
					}
				}
			}
			return 0;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.debug("onCreate");
		// Without a root view, the fragment removes itself at once, so setRootView has to be
		// called before the fragment is added.
		if (!hasRootView()) {
			getActivity().getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.debug("onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		logger.debug("onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		logger.debug("onDestroyView");
		super.onDestroyView();
	}


	private final Logger2 logger = new Logger2("DetailBaseFragment");

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
