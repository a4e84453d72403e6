/*
 * Shows video search results in a grid list and manages two special leading rows: a head result
 * carrying compact detail and a CartoonFilter category row. It also places a recommendation tip
 * row after the focused item. showResultList either rebuilds the adapter when the keyword, data
 * type or category changes, or appends a page. On page 1 it reclassifies the leading rows, or,
 * after a category click, re-inserts the ones it kept. EventBus handlers feed state in:
 * PositionEvent tracks focus, RecommendTipBean stores and triggers tips, SearchCategoryEvent
 * starts a category search, and TipClickEvent hands a new word to the listener. The static flags
 * haveCategory, isCategoryClicked and currentPage are shared by every instance and readable from
 * other classes.
 */
package com.letv.search.plugin.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.util.ContextProvider;
import com.letv.core.util.StringUtils;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.SearchRstHeadVideoClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.callback.FocusableCategory;
import com.letv.search.plugin.callback.PanelCallback;
import com.letv.search.plugin.detail.leanback.event.HeaderJumpEvent;
import com.letv.search.plugin.detail.leanback.event.LeanbackRowView;
import com.letv.search.plugin.detail.leanback.event.PositionEvent;
import com.letv.search.plugin.detail.leanback.event.SearchCategoryEvent;
import com.letv.search.plugin.detail.leanback.event.TipClickEvent;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.RecommendTipBean;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.TitleResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.player.PlayerLauncher;
import com.letv.search.plugin.report.searchpage.SearchResultTipClickModel;
import com.letv.search.plugin.report.searchpage.SearchResultTipModel;
import com.letv.search.plugin.result.stats.ResultCounter;
import com.letv.search.plugin.search.panel.SearchResultPanel;
import com.letv.search.plugin.util.KeywordFormatter;
import com.letv.search.plugin.util.SearchStateManager;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as its own PanelCallback in the constructor, so callback invocations arrive
 * back on this panel.
 */
public class VideoResultPanel extends SearchResultPanel implements PanelCallback {

	Logger logger;
	/**
	 * Head result kept across searches: the first list item when it is a BaseResult with non-null
	 * compact detail, re-inserted at index 0 after a category click.
	 */
	private BaseResult firstResult;
	/**
	 * Kept CartoonFilter row, re-inserted right after the head result, or at index 0 when there is
	 * no head.
	 */
	private BaseResult cartoonFilterResult;
	/**
	 * True while a CartoonFilter row sits in the list; it switches tip placement to five-item
	 * rows. Being static, its value is shared by all panels.
	 */
	public static boolean haveCategory = false;
	/**
	 * Set by searchAndLaCategory and cleared by clearAdapters and updateSearchResult; while true,
	 * a page-1 result re-inserts the kept leading rows instead of reclassifying.
	 */
	public static boolean isCategoryClicked = false;
	/**
	 * Adapter index chosen for the recommendation tip row; -1 means no tip is placed.
	 */
	int tipPosition;
	/**
	 * Last focused adapter index, taken from PositionEvent values other than -1.
	 */
	int focusPosition;
	/**
	 * Index checked for a RecommendTipBean to remove when a PositionEvent of -1 arrives; -1 means
	 * none.
	 */
	int removePosition;
	public static int currentPage;
	/**
	 * 0 when the head result occupies index 0, -1 after reportSuggestSearch; calculateTipPosition
	 * uses it to pick row parity and the five-item offset.
	 */
	int firstResultPosition;
	int categoryPosition;
	/**
	 * Last received bean whose recommend list was non-null; an inserting trigger only proceeds if
	 * this list is non-empty.
	 */
	RecommendTipBean recommendTip;
	/**
	 * Tip click held until the next showResultList, where it is reported once and cleared.
	 */
	private TipClickEvent pendingTipClick;
	/**
	 * Search key active when the tip was clicked, reported as the source query of that click.
	 */
	private String sourceQuery;
	public static String cachedQuery = null;
	public static boolean isSearchPending = false;

	public VideoResultPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.logger = new Logger("VideoResultPanel");
		this.tipPosition = -1;
		this.focusPosition = 0;
		this.removePosition = -1;
		this.firstResultPosition = 0;
		this.categoryPosition = -1;
		this.sourceQuery = "";
		// The -1 defaults mean "no tip, no removable row, no category row" until results are
		// classified.
		setPanelCallback((PanelCallback) this);
	}

	/**
	 * Package-visible wrapper around the private playWithBundle.
	 */
	static void startPlayer(HeaderJumpEvent headerJumpEvent) {
		playWithBundle(headerJumpEvent);
	}

	/**
	 * Sends a detail-show event with code "03080000", then a tip report whose relation query joins
	 * the recommended words with commas. For words "a" and "b" the buffer becomes "a,b," and the
	 * substring up to the last comma gives "a,b". A null bean or list still reports, with an empty
	 * relation query.
	 */
	static void reportTipRecommendShow(VideoResultPanel panel, RecommendTipBean bean) {
		DetailShowModel detailShowModel = new DetailShowModel();
		detailShowModel.query = BigDataReporter.getInstance().getQuery();
		detailShowModel.pano_session_id = IDCreator.createPanoSessionId();
		detailShowModel.eid = panel.reportInfo.getEid();
		panel.logger.debug("reportTipRecommendShow content" + detailShowModel.query);
		BigDataReporter.getInstance().reportLeanbackExternalDetailShow(detailShowModel, "03080000");
		SearchResultTipModel tipModel = new SearchResultTipModel();
		StringBuffer words = new StringBuffer();
		String relationQuery = "";
		if (bean != null) {
			List<DetailBeanAllInOne.TipWord> recommendList = bean.getRecommendList();
			if (recommendList != null) {
				for (DetailBeanAllInOne.TipWord tipWord : recommendList) {
					words.append(tipWord.getWord() + ",");
				}
				// The length check guarantees a comma exists, so lastIndexOf never returns -1
				// here.
				if (words.length() > 0) {
					relationQuery = words.substring(0, words.lastIndexOf(","));
				}
			}
		}
		tipModel.setRelation_query(relationQuery);
		tipModel.setSource_query(panel.searchBean.getRealKey());
		SearchReporter.getInstance().report(tipModel.combineParams());
	}

	/**
	 * Looks only at the first two entries. A head result at 0 is recorded with the filter expected
	 * at 1. Without a head, a filter found at 1 is swapped to 0. When no filter is found,
	 * categoryPosition is left as it was, so callers reset positions first. An empty list changes
	 * nothing, not even haveCategory.
	 */
	private void classifyResults(ResultColumnBean columnBean) {
		this.logger.debug("start columnBean.getResultList().size() = " + columnBean.getResultList().size());
		if (columnBean.getResultList().size() > 0) {
			Object firstItem = columnBean.getResultList().get(0);
			if (firstItem instanceof BaseResult && ((BaseResult) firstItem).getCompactDetail() != null) {
				this.firstResultPosition = 0;
				this.firstResult = (BaseResult) firstItem;
				if (columnBean.getResultList().size() <= 1 || !(columnBean.getResultList().get(1) instanceof CartoonFilter)) {
					haveCategory = false;
				} else {
					this.categoryPosition = 1;
					haveCategory = true;
					this.cartoonFilterResult = (CartoonFilter) columnBean.getResultList().get(1);
				}
			} else if (columnBean.getResultList().size() <= 1 || !(columnBean.getResultList().get(1) instanceof CartoonFilter)) {
				haveCategory = false;
			} else {
				this.categoryPosition = 0;
				haveCategory = true;
				// The filter is read from index 1 before the swap moves it to index 0.
				this.cartoonFilterResult = (CartoonFilter) columnBean.getResultList().get(1);
				Collections.swap(columnBean.getResultList(), 0, 1);
			}
		}
		this.logger.debug("categoryPosition = " + this.categoryPosition + "   isHaveCategory = " + haveCategory);
	}

	/**
	 * The VIP and Tencent flags ride in the bundle next to the play id and type; the application
	 * context from ContextProvider is used, not the panel's.
	 */
	private static void playWithBundle(HeaderJumpEvent headerJumpEvent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("Tencent_CurItemIsVIP", headerJumpEvent.isVip());
		bundle.putBoolean("Tencent_Is_Tencent", headerJumpEvent.isTencent());
		PlayerLauncher.startPlay(ContextProvider.getContext(), headerJumpEvent.getPlayId(), headerJumpEvent.getPlayType(), bundle);
	}

	// Cartoon rows hold five items; the tip goes right after the end of the focused row.
	final int calculateCartoonPosition(boolean pack) {
		int pageCount = 2;
		this.logger.debug("start caculateCartoonPosition focusePosition = " + this.focusPosition + "    tipPosition = " + this.tipPosition);
		if (!pack) {
			pageCount = 1;
		}
		if ((this.focusPosition - pageCount) % 5 == 0) {
			this.tipPosition = this.focusPosition + 5;
		} else if ((this.focusPosition - pageCount) % 5 == 1) {
			this.tipPosition = this.focusPosition + 4;
		} else if ((this.focusPosition - pageCount) % 5 == 2) {
			this.tipPosition = this.focusPosition + 3;
		} else if ((this.focusPosition - pageCount) % 5 == 3) {
			this.tipPosition = this.focusPosition + 2;
		} else if ((this.focusPosition - pageCount) % 5 == 4) {
			this.tipPosition = this.focusPosition + 1;
		}
		adjustTipPosition();
		this.logger.debug("end caculateCartoonPosition focusePosition = " + this.focusPosition + "    tipPosition = " + this.tipPosition);
		return this.tipPosition;
	}

	/**
	 * If the focus is the last item or precedes a title, the tip goes straight after it. Otherwise
	 * rows are pairs: with a head at 0, pairs start at odd indexes (focus 3 gives tip 5, focus 4
	 * gives tip 5). Without a head, pairs start at even indexes (focus 2 gives tip 4). With a
	 * category row, five-item rows are used instead. Focus 0 on the head always gives tip 1.
	 */
	static void calculateTipPosition(VideoResultPanel panel) {
		panel.logger.debug("start caculate before tipPosition =" + panel.tipPosition + "focusPosition = " + panel.focusPosition);
		// The focused item is the last one or is followed by a title row.
		boolean isLastInSection;
		if (panel.focusPosition == panel.resultCounter.getItemCount() - 1) {
			isLastInSection = true;
		} else if (panel.focusPosition < panel.resultCounter.getItemCount() - 1) {
			isLastInSection = panel.resultCounter.getItem(panel.focusPosition + 1) != null
					&& panel.resultCounter.getItem(panel.focusPosition + 1) instanceof TitleResult;
		} else {
			isLastInSection = false;
		}
		if (!isLastInSection) {
			if (panel.firstResultPosition == 0) {
				if (panel.focusPosition != 0) {
					if (haveCategory) {
						panel.tipPosition = panel.calculateCartoonPosition(true);
					} else if (panel.focusPosition % 2 != 0) {
						panel.tipPosition = panel.focusPosition + 2;
					} else {
						panel.tipPosition = panel.focusPosition + 1;
					}
				} else {
					panel.tipPosition = panel.focusPosition + 1;
				}
			} else if (haveCategory) {
				panel.tipPosition = panel.calculateCartoonPosition(false);
			} else if (panel.focusPosition % 2 == 0) {
				panel.tipPosition = panel.focusPosition + 2;
			} else {
				panel.tipPosition = panel.focusPosition + 1;
			}
		} else {
			panel.tipPosition = panel.focusPosition + 1;
		}
		panel.logger.debug("end caculate before tipPosition =" + panel.tipPosition + "focusPosition = " + panel.focusPosition);
	}

	/**
	 * Sets categoryPosition to 2 and returns that value, so a caller can use it in the same
	 * expression.
	 */
	static int setCategoryPositionAfterTip(VideoResultPanel panel) {
		panel.categoryPosition = 2;
		return 2;
	}

	/**
	 * Clears the stored tip and returns null for use in an assignment.
	 */
	static RecommendTipBean clearRecommendTip(VideoResultPanel panel) {
		panel.recommendTip = null;
		return null;
	}

	static void hideLoading(VideoResultPanel panel) {
		panel.showLoading(false);
	}

	/**
	 * Rebuilds, in display order, a list holding only the kept head and filter, updating
	 * firstResultPosition, categoryPosition and haveCategory to match. It returns an empty list
	 * when neither is kept. searchAndLaCategory relies on its size to decide isHaveBigCard.
	 */
	private List<BaseResult> reportSearchStart() {
		List<BaseResult> resultlist = new ArrayList();
		if (this.firstResult != null) {
			resultlist.add(this.firstResult);
			this.firstResultPosition = 0;
			if (this.cartoonFilterResult != null) {
				this.categoryPosition = 1;
				haveCategory = true;
				resultlist.add(this.cartoonFilterResult);
			}
		} else if (this.cartoonFilterResult != null) {
			this.categoryPosition = 0;
			haveCategory = true;
			resultlist.add(this.cartoonFilterResult);
		}
		return resultlist;
	}

	/**
	 * Resets every tracked index to -1 so the following classification starts from "none".
	 */
	private void reportSuggestSearch() {
		this.firstResultPosition = -1;
		this.categoryPosition = -1;
		this.tipPosition = -1;
		this.removePosition = -1;
	}

	/**
	 * Zeroes the shared ResultCounter counters before a fresh result set is counted.
	 */
	private static void reportSearchExposure() {
		ResultCounter.totalCount = 0;
		ResultCounter.pageCount = 0;
		ResultCounter.currentCount = 0;
	}

	// Step the tip back while the slot before it is past the end, a title or a video.
	private void adjustTipPosition() {
		this.logger.debug("start adjustTipPosition tipPosition = " + this.tipPosition);
		boolean bool = true;
		while (bool) {
			bool = false;
			if (this.tipPosition - 1 < this.resultCounter.getItemCount() && (this.resultCounter.getItem(this.tipPosition - 1) == null || !(this.resultCounter.getItem(this.tipPosition - 1) instanceof TitleResult))
					&& !(this.resultCounter.getItem(this.tipPosition - 1) instanceof VideoResult)) {
				bool = false;
			} else {
				bool = true;
			}
			if (bool) {
				this.tipPosition--;
			}
		}
		this.logger.debug("end adjustTipPosition tipPosition = " + this.tipPosition);
	}

	@Override
	protected final void showResultList(List<ResultColumnBean> results, int total) {
		super.showResultList(results, total);
		// The superclass still sees empty results; only the panel-specific handling is skipped.
		if (results == null || results.size() <= 0) {
			this.logger.debug("VideoSearch:show result list\n" + "results is null");
			return;
		}
		// A fresh first page with no category click drops the kept head and filter, so they are
		// re-detected from the new results.
		if (!(isCategoryClicked || currentPage != 1)) {
			this.firstResult = null;
			this.cartoonFilterResult = null;
		}
		// A tip click is reported only once its new results arrive: one big-data click and one
		// search report carrying the source query. Nulling it afterwards prevents a second report
		// on the next page.
		if (this.pendingTipClick != null) {
			TipClickEvent tipClickEvent = this.pendingTipClick;
			SearchRstHeadVideoClickModel clickModel = new SearchRstHeadVideoClickModel();
			clickModel.query = BigDataReporter.getInstance().getQuery();
			clickModel.content = tipClickEvent.getWord();
			clickModel.eid = this.reportInfo.getEid();
			clickModel.panoSessionId = IDCreator.createPanoSessionId();
			clickModel.pos = "" + tipClickEvent.getPosition();
			clickModel.type = tipClickEvent.getType();
			this.logger.debug("reportTipRecommendClick content" + clickModel.content);
			BigDataReporter.getInstance().reportSearchRstTipClick(clickModel);
			SearchResultTipClickModel tipClickModel = new SearchResultTipClickModel();
			tipClickModel.setPosition("" + tipClickEvent.getPosition());
			tipClickModel.setQuery(tipClickEvent.getWord());
			tipClickModel.setSource_query(this.sourceQuery);
			SearchReporter.getInstance().report(tipClickModel.combineParams());
			this.pendingTipClick = null;
		}
		// Only the first column bean is displayed by this panel.
		ResultColumnBean columnBean = results.get(0);
		this.logger.debug("VideoSearch:show result list for special type\n" + "dataType:" + getDt() + "\n" + "categoryId:" + getCategoryId() + "\n" + "mCurrentDataType:" + this.searchKeyword + "\n" + "mCurrentCategoryId:" + this.searchQuery);
		// A new adapter is built when none of the right kind is set, or when the keyword, data
		// type or category differs from the ones the current adapter was built with. Otherwise the
		// results are a further page for the same adapter.
		if (!(this.resultRecyclerView.g() instanceof BaseResultAdapter) || this.resultCounter == null || !this.resultCounter.getKeyword().equals(this.searchBean.getRealKey()) || !getDt().equals(this.searchKeyword) || !getCategoryId().equals(this.searchQuery)) {
			this.searchKeyword = getDt();
			this.searchQuery = getCategoryId();
			this.resultCounter = new VideoResultAdapter(getContext(), this, total);
			this.resultCounter.setDataType(getDt());
			this.resultCounter.setCategoryId(getCategoryId());
			this.resultCounter.setKeyword(this.searchBean.getRealKey());
			this.gridLayoutManager.a(20);
			this.gridLayoutManager.a(new VideoSpanSizeLookup(this));
			this.resultRecyclerView.setPadding(this.resultRecyclerView.getPaddingLeft(), this.defaultMargin, this.resultRecyclerView.getPaddingRight(), this.resultRecyclerView.getPaddingBottom());
			this.resultRecyclerView.a(this.gridLayoutManager);
			// The positions and counters are reset before classifyResults, which leaves
			// categoryPosition untouched when no filter exists. Classification must run before
			// setResults because it may swap items 0 and 1.
			reportSuggestSearch();
			reportSearchExposure();
			classifyResults(columnBean);
			this.resultCounter.setResults(columnBean.getResultList());
			if (this.selectedCategory != null) {
				this.resultCounter.setCategoryName(this.selectedCategory.getName());
			}
			this.resultRecyclerView.a(this.resultCounter);
			postDelayedSlideCheck();
			scheduleFocusTask();
			scheduleScrollTask();
			resetScrollPosition();
		} else {
			// Same adapter: only page 1 re-arranges the leading rows; every page is then appended.
			this.resultCounter.setTotalCount(total);
			this.logger.debug("currentPage = " + currentPage);
			if (this.resultCounter != null && currentPage == 1) {
				// After a category click the kept head goes back to index 0 and the kept filter to
				// index 1. If only the filter was kept, it goes after a new head card, which
				// becomes the kept head, or else to index 0. With nothing kept, the list is
				// classified normally.
				if (isCategoryClicked) {
					reportSuggestSearch();
					if (this.firstResult != null) {
						columnBean.getResultList().add(0, this.firstResult);
						this.firstResultPosition = 0;
						if (this.cartoonFilterResult != null) {
							columnBean.getResultList().add(1, this.cartoonFilterResult);
							this.categoryPosition = 1;
							haveCategory = true;
						}
					} else if (this.cartoonFilterResult != null) {
						// An empty list yields null, which fails the instanceof test and puts the
						// filter at index 0.
						Object firstItem = columnBean.getResultList().size() > 0 ? columnBean.getResultList().get(0) : null;
						if (!(firstItem instanceof BaseResult) || ((BaseResult) firstItem).getCompactDetail() == null) {
							columnBean.getResultList().add(0, this.cartoonFilterResult);
							this.categoryPosition = 0;
							haveCategory = true;
						} else {
							columnBean.getResultList().add(1, this.cartoonFilterResult);
							this.firstResultPosition = 0;
							this.categoryPosition = 1;
							haveCategory = true;
							this.firstResult = (BaseResult) firstItem;
						}
					} else {
						classifyResults(columnBean);
					}
				} else {
					// A page-1 result that is not from a category click is treated as a fresh
					// search on the existing adapter.
					reportSuggestSearch();
					reportSearchExposure();
					classifyResults(columnBean);
					postDelayedSlideCheck();
				}
			}
			this.resultCounter.addResults(columnBean.getResultList());
		}
		// With an empty real key the list stays hidden even though results were stored.
		if (StringUtils.isEmpty(this.searchBean.getRealKey())) {
			showRecyclerView(false);
		} else {
			showRecyclerView(true);
		}
	}

	@Override
	protected final void showPageText(boolean shouldShow) {
		this.logger.debug("showPageText isShow:" + shouldShow);
		if (shouldShow) {
			if (this.resultCounter != null) {
				String total = null;
				int amount = this.resultCounter.getTotalCount();
				switch (this.resultCounter.getSearchType()) {
				case 0:
					String title = this.searchBean.getRealKey();
					if (StringUtils.isEmpty(title)) {
						title = "";
					} else if (title.length() > 25) {
						title = title.substring(0, 25) + "...";
					}
					String titleHtmlString = KeywordFormatter.formatHtml(title);
					String string = "";
					if (!(this.selectedCategory == null || this.resources.getString(R.string.search_result_all_type).equals(this.selectedCategory.getName()))) {
						string = this.selectedCategory.getName();
					}
					if (StringUtils.isEmpty(string)) {
						total = String.format(this.resources.getString(R.string.find_video_count_new), new Object[] { titleHtmlString, amount >= 500 ? "500+" : Integer.valueOf(amount) });
						break;
					}
					total = String.format(this.resources.getString(R.string.find_video_count_in_category), new Object[] { titleHtmlString, string, amount >= 500 ? "500+" : Integer.valueOf(amount) });
					break;
				case 1:
					total = String.format(this.resources.getString(R.string.find_music_count), new Object[] { amount >= 500 ? "500+" : Integer.valueOf(amount) });
					break;
				case 2:
					total = String.format(this.resources.getString(R.string.find_app_count), new Object[] { amount >= 500 ? "500+" : Integer.valueOf(amount) });
					break;
				case 3:
					total = String.format(this.resources.getString(R.string.find_game_count), new Object[] { amount >= 500 ? "500+" : Integer.valueOf(amount) });
					break;
				case 4:
					total = String.format(this.resources.getString(R.string.find_local_app_count), new Object[] { amount >= 500 ? "500+" : Integer.valueOf(amount) });
					break;
				}
				if (StringUtils.isEmpty(total)) {
					this.pageTextView.setVisibility(8);
					return;
				} else {
					this.pageTextView.setText(Html.fromHtml(total));
					this.pageTextView.setVisibility(0);
					return;
				}
			}
			// When showing is requested but no adapter exists, the visibility of the views is left
			// unchanged.
			return;
		}
		// Hiding also hides the correction layout, which the showing branch never touches.
		this.pageTextView.setVisibility(8);
		this.correctLayout.setVisibility(8);
	}

	@Override
	protected final void clearAdapters() {
		super.clearAdapters();
		// Cleared here, so searchAndLaCategory must set it again after its own clearAdapters call.
		isCategoryClicked = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Action 0 is key down and key code 22 is D-pad right. Focus jumps to the category list
		// when the focused holder reports it is last in its row, and the event still goes to the
		// superclass either way.
		if (event.getAction() == 0 && event.getKeyCode() == 22) {
			RecyclerView.ViewHolder viewHolder = this.resultRecyclerView.o(this.focusPosition);
			if ((viewHolder instanceof FocusableCategory) && ((FocusableCategory) viewHolder).isLastInRow() && this.categoryRecyclerView != null) {
				this.logger.debug("mCategoryList dispatchKeyEvent mCategoryList.requestFocus");
				this.categoryRecyclerView.requestFocus();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void refreshSearchResults() {
		if (this.resultCounter != null) {
			this.resultCounter.setResults(reportSearchStart());
			this.resultRecyclerView.a(this.resultCounter);
		}
	}

	@Subscribe
	public void headerJumpToPlayer(HeaderJumpEvent headerJumpEvent) {
		if (headerJumpEvent.isTencent() && headerJumpEvent.isVip()) {
			SearchStateManager.getInstance().stop();
			showLoading(true);
			getHandler().postDelayed(new DelayedPlayTask(this, headerJumpEvent), 1000);
			return;
		}
		playWithBundle(headerJumpEvent);
	}

	@Subscribe
	public void reportLaguageCategoryShow(LeanbackRowView event) {
		DetailShowModel detailShowModel = new DetailShowModel();
		detailShowModel.query = BigDataReporter.getInstance().getQuery();
		detailShowModel.pano_session_id = IDCreator.createPanoSessionId();
		detailShowModel.eid = this.reportInfo.getEid();
		this.logger.debug("reportLaguageCategoryShow query" + detailShowModel.query);
		BigDataReporter.getInstance().reportLeanbackExternalDetailShow(detailShowModel, "03100000");
	}

	@Subscribe
	public void searchAndLaCategory(SearchCategoryEvent event) {
		this.logger.debug("searchAndLaCategory perform");
		clearAdapters();
		showLoading(true);
		if (this.firstResult != null) {
			this.bigCardDataType = this.firstResult.getDataType();
			if (this.firstResult instanceof AlbumResult) {
				this.bigCardId = ((AlbumResult) this.firstResult).getAlbumId();
			} else if (this.firstResult instanceof SubjectResult) {
				this.bigCardId = ((SubjectResult) this.firstResult).getSubjectId();
			} else if (this.firstResult instanceof StarResult) {
				this.bigCardId = ((StarResult) this.firstResult).getStarId();
			}
		}
		SearchRstHeadVideoClickModel clickModel = new SearchRstHeadVideoClickModel();
		clickModel.query = BigDataReporter.getInstance().getQuery();
		clickModel.content = event.getContent();
		clickModel.eid = this.reportInfo.getEid();
		clickModel.panoSessionId = IDCreator.createPanoSessionId();
		clickModel.pos = "" + event.getPosition();
		this.logger.debug("reportLaguageCategoryClick content" + clickModel.content);
		BigDataReporter.getInstance().reportSearchRstLaguageAndCategoryClick(clickModel);
		// Set after clearAdapters, which clears it, so showResultList sees the click when the
		// results return.
		isCategoryClicked = true;
		// reportSearchStart is called for its size but also updates positions and haveCategory as
		// a side effect.
		if (this.resultCounter != null && isCategoryClicked && reportSearchStart().size() > 0) {
			this.isHaveBigCard = true;
		} else {
			this.isHaveBigCard = false;
		}
		this.categoryId = event.getCategoryId();
		this.languageId = event.getLanguageId();
		this.logger.debug("before isHaveBigCard = " + this.isHaveBigCard);
		this.presenter.search(buildSearchParams(1, this.searchBean.isInevitableSearch(), this.categoryId, this.languageId, this.bigCardDataType, this.bigCardId));
	}

	@Subscribe
	public void updatePosition(PositionEvent updatePosition) {
		int position = updatePosition.getPosition();
		this.logger.debug("updatePosition>>> pos = " + position);
		if (position == -1) {
			Object item = null;
			if (this.removePosition != -1) {
				item = this.resultCounter.getItem(this.removePosition);
			}
			boolean isRecommendList = false;
			if (item != null && (item instanceof RecommendTipBean)) {
				isRecommendList = true;
			}
			if (isRecommendList) {
				this.tipPosition = -1;
				this.logger.debug("remove position = " + this.removePosition + "   size = " + this.resultCounter.getItemCount());
				this.resultCounter.removeItem(this.removePosition);
				this.resultCounter.e(this.removePosition);
				if (this.removePosition == 1) {
					this.categoryPosition = 1;
				}
			}
		} else {
			this.focusPosition = position;
		}
	}

	@Subscribe
	public void updateRecommend(RecommendTipBean recommends) {
		this.logger.debug("==========updateRecommend=======");
		if (recommends.getRecommendList() != null) {
			this.recommendTip = recommends;
		} else if (this.recommendTip != null && this.recommendTip.getRecommendList() != null && this.recommendTip.getRecommendList().size() != 0) {
			this.logger.debug("add tipPosition = " + this.tipPosition + "   focusPosition = " + this.focusPosition);
			getHandler().postDelayed(new AddRecommendTipTask(this), 500);
		}
	}

	@Subscribe
	public void updateSearchResult(TipClickEvent tipClickEvent) {
		this.logger.debug("updateSearchResult perform");
		if (this.searchBean != null) {
			this.sourceQuery = this.searchBean.getRealKey();
		}
		this.pendingTipClick = tipClickEvent;
		isCategoryClicked = false;
		this.firstResult = null;
		this.cartoonFilterResult = null;
		this.listener.setSearchWord(tipClickEvent.getWord());
	}
}
