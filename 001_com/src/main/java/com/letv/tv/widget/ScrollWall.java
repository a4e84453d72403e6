/*
 * Builds an episode picker inside a RelativeLayout from a list of titles. Each setup method stores
 * its lists and callback, sets totalCount to the list size and calls renderItems. renderItems
 * clears the view and picks one of two layouts: a direct grid for 1 to 100 items, or a tabbed
 * layout that splits the items into blocks of 50. Both layouts add a title bar, then fill
 * episodeContainer with rows of 9 items in normal mode or 2 in video list mode. addSeriesTabs
 * writes groupCount and groupOffset, which the title and page methods read afterwards, so the tabs
 * must be built first.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.R;

import java.util.ArrayList;

public class ScrollWall extends RelativeLayout {
	private final int itemsPerPageNormal = 9;
	private final int itemsPerPageVideo = 2;
	/**
	 * Read from resources once, when the view is constructed.
	 */
	final int itemHeight = (int) getResources().getDimension(R.dimen.dimen_80dp);

	/**
	 * Item counts above this switch the layout from a direct grid to 50-item tabs. Exactly 100
	 * still gets the direct grid.
	 */
	private final int maxDirectCount = 100;
	private final int seriesPerGroup = 50;
	boolean showingSeries;
	Context context;
	SeriesCallback callback;
	int totalCount;
	int currentIndex;
	TextView tipView;
	int pageCount;
	boolean seriesMode;
	ArrayList<String> titles;
	ArrayList<String> seriesNames;
	boolean videoListMode;
	private TextView titleView;
	private LinearLayout episodeContainer;
	boolean descending;
	int delay = 1000;
	/**
	 * After addSeriesTabs, this counts every tab, including the trailing partial tab.
	 */
	int groupCount;
	/**
	 * Remainder of totalCount divided by 50; for 123 items it is 23.
	 */
	int groupOffset;
	Handler handler;
	int extraCount;
	int spare;

	public ScrollWall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Four outcomes. An ascending series shown directly gets totalCount. Anything shown with tabs
	 * gets 1000. Every other direct layout gets 1. The result depends on showingSeries as it
	 * stands when this runs.
	 */
	private void updateDelay() {
		if ((descending) || !seriesMode || (showingSeries)) {
			delay = 1000;
			if (!showingSeries) {
				delay = 1;
			}
		} else {
			delay = totalCount;
		}
	}

	/**
	 * Both branches apply the same rule. A count of zero or less leaves the view empty. A count
	 * from 1 to 100 gets a single page. Anything larger gets tabs.
	 */
	private void renderItems(int index) {
		removeAllViews();
		showingSeries = false;
		if (!videoListMode) {
			if ((index > maxDirectCount) || (index <= 0)) {
				if (index > maxDirectCount) {
					showSeriesBar(index);
				}
			} else {
				showPage(index);
			}
		} else {
			if ((index > maxDirectCount) || (index <= 0)) {
				if (index > maxDirectCount) {
					showSeriesBar(index);
				}
			} else {
				showPage(index);
			}
		}
	}

	/**
	 * Called as addItemViews(count, index) from loadSeriesPage, so index here is the item count
	 * for the page. Example: 50 items in normal mode give itemIndex 5 and group 5, which is five
	 * full rows of 9 plus a row of 5. An ascending series lists the full rows from the highest
	 * offset down to 0.
	 */
	private void addItemViews(int index, int height) {
		int itemIndex;
		int group;
		int count;
		if (!videoListMode) {
			count = itemsPerPageNormal;
			itemIndex = index / itemsPerPageNormal;
			group = index % itemsPerPageNormal;
		} else {
			count = itemsPerPageVideo;
			itemIndex = index / itemsPerPageVideo;
			group = index % itemsPerPageVideo;
		}
		if (episodeContainer != null) {
			if ((descending) || (!seriesMode)) {
				if (itemIndex > 0) {
					for (int offset = 0; offset < itemIndex; offset++) {
						SeriesGroupView seriesview = new SeriesGroupView(this, context, offset, true, count, height, group);
						episodeContainer.addView(seriesview);
					}
					if (group > 0) {
						SeriesGroupView seriesview = new SeriesGroupView(this, context, itemIndex, false, group, height, group);
						episodeContainer.addView(seriesview);
					}
				} else {
					SeriesGroupView seriesview = new SeriesGroupView(this, context, itemIndex, false, group, height, group);
					episodeContainer.addView(seriesview);
				}
			} else if (itemIndex > 0) {
				for (int offset = itemIndex - 1; offset >= 0; offset--) {
					SeriesGroupView seriesview = new SeriesGroupView(this, context, offset, true, count, height, group);
					episodeContainer.addView(seriesview);
				}
				if (group > 0) {
					SeriesGroupView seriesview = new SeriesGroupView(this, context, 0, false, group, height, group);
					episodeContainer.addView(seriesview);
				}
			} else {
				SeriesGroupView seriesview = new SeriesGroupView(this, context, 0, false, group, height, group);
				episodeContainer.addView(seriesview);
			}
			// The tabbed path never attaches the container in buildEpisodeList, so it is detached
			// and attached here. This keeps it a single child and puts it on top of the other
			// views.
			removeView(episodeContainer);
			addView(episodeContainer);
		}
	}

	private void addTitleBar() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout lineLayout = new LinearLayout(context);
		lineLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleView = new TextView(context);
		LinearLayout.LayoutParams titleparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titleparams);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_22sp));
		titleView.setTextColor(getResources().getColor(R.color.text_blue));
		lineLayout.addView(titleView);
		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lineparams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_45dp);
		lineparams.topMargin = (int) getResources().getDimension(R.dimen.dimen_23dp);
		line.setLayoutParams(lineparams);
		line.setBackgroundResource(R.drawable.series_line);
		lineLayout.addView(line);
		// The direct layout labels the picker by mode. The tabbed layout shows a numeric range,
		// which loadSeriesPage or setTitleRange replaces right after.
		if (!showingSeries) {
			if (videoListMode) {
				titleView.setText(context.getString(R.string.jump_videolist));
			} else {
				titleView.setText(context.getString(R.string.jump_selectset));
			}
			params.topMargin = (int) getResources().getDimension(R.dimen.dimen_20dp);
		} else {
			if ((!descending) && (seriesMode)) {
				titleView.setText(
						context.getString(R.string.jump_series) + ((groupCount - 1) * seriesPerGroup + 1 + groupOffset)
								+ "-" + (groupCount * seriesPerGroup + groupOffset));
			} else {
				titleView.setText(context.getString(R.string.jump_series) + "1-" + seriesPerGroup);
			}
			params.topMargin = (int) getResources().getDimension(R.dimen.dimen_150dp);
		}
		params.leftMargin = (int) getResources().getDimension(R.dimen.dimen_46dp);
		lineLayout.setLayoutParams(params);
		addView(lineLayout);
	}

	private void showPage(int index) {
		addTitleBar();
		buildEpisodeList(index);
	}

	/**
	 * The order matters. addSeriesTabs sets groupCount and groupOffset before addTitleBar and
	 * buildEpisodeList read them.
	 */
	private void showSeriesBar(int index) {
		showingSeries = true;
		LinearLayout bgview = new LinearLayout(context);
		bgview.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) getResources().getDimension(R.dimen.dimen_40dp);
		bgview.setLayoutParams(params);
		bgview.setBackgroundResource(R.drawable.jump_series_bg);
		addView(bgview);
		addSeriesTabs(index);
		addTitleBar();
		buildEpisodeList(seriesPerGroup);
	}

	/**
	 * Example with 123 items: groups is 2 and the remainder is 23. For an ascending series the
	 * tabs read 74-123 and 24-73, with group indexes 1 and 0. For a descending series they read
	 * 1-50 and 51-100, with indexes 0 and 1.
	 */
	private void addSeriesTabs(int index) {
		int groups = index / seriesPerGroup;
		// This local shadows the field, which is copied from it a few lines below.
		int groupOffset = index % seriesPerGroup;
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		scrollView.setHorizontalScrollBarEnabled(false);
		LinearLayout tabbars = new LinearLayout(context);
		tabbars.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lineparams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_4dp),
				(int) getResources().getDimension(R.dimen.dimen_56dp));
		params.topMargin = ((int) getResources().getDimension(R.dimen.dimen_40dp));
		tabbars.setLayoutParams(params);
		scrollView.setLayoutParams(params);
		groupCount = groups;
		this.groupOffset = groupOffset;
		for (int i = 0; i < groups; i++) {
			TextView line = new TextView(context);
			line.setLayoutParams(lineparams);
			line.setBackgroundResource(R.drawable.jump_series_line);
			SeriesTab seriestab = new SeriesTab(this, context);
			if ((!descending) && (seriesMode)) {
				seriestab.setRangeText((groups - i - 1) * seriesPerGroup + 1 + groupOffset + "-"
						+ ((groups - i) * seriesPerGroup + groupOffset) + "集");
				seriestab.setGroupIndex((groups - i - 1));
			} else {
				if (seriesMode) {
					seriestab.setRangeText(i * seriesPerGroup + 1 + "-" + (i + 1) * seriesPerGroup + "集");
				} else {
					seriestab.setRangeText((groups - i - 1) * seriesPerGroup + 1 + groupOffset + "-"
							+ ((groups - i) * seriesPerGroup + groupOffset) + "集");
				}
				seriestab.setGroupIndex((i));
			}
			seriestab.setFocusable(true);
			tabbars.addView(seriestab);
			tabbars.addView(line);
		}
		// Leftover items get one extra tab, and groupCount grows by one. With 23 left over, an
		// ascending series labels it 1-23 with index -1. A descending series labels it 101-123
		// with index 2.
		if (groupOffset > 0) {
			groupCount = groupCount + 1;
			TextView tline = new TextView(context);
			tline.setLayoutParams(lineparams);
			tline.setBackgroundResource(R.drawable.jump_series_line);
			SeriesTab seriestab = new SeriesTab(this, context);
			if ((!descending) && (seriesMode)) {
				seriestab.setRangeText("1-" + groupOffset + "集");
				seriestab.setGroupIndex((-1));
			} else {
				if (seriesMode) {
					seriestab.setRangeText(groups * seriesPerGroup + 1 + "-"
							+ (groupOffset + groups * seriesPerGroup) + "集");
				} else {
					seriestab.setRangeText("1-" + (groupOffset) + "集");
				}
				seriestab.setGroupIndex((groups));
			}
			tabbars.addView(seriestab);
			tabbars.addView(tline);
		}
		scrollView.addView(tabbars);
		addView(scrollView);
	}

	/**
	 * In the tabbed path, startingIndex is ignored and the first page is loaded through
	 * loadSeriesPage. The direct path instead splits startingIndex into full rows of 9 or 2 plus a
	 * partial row.
	 */
	private void buildEpisodeList(int startingIndex) {
		int itemcount;
		int group;
		if (!videoListMode) {
			itemcount = startingIndex / itemsPerPageNormal;
			group = startingIndex % itemsPerPageNormal;
		} else {
			itemcount = startingIndex / itemsPerPageVideo;
			group = startingIndex % itemsPerPageVideo;
		}
		if (episodeContainer == null) {
			episodeContainer = new LinearLayout(context);
		}
		episodeContainer.removeAllViews();
		episodeContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		episodeContainer.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_30dp), 0, 0);
		// The same params object gets its margins below, so those later assignments still take
		// effect.
		episodeContainer.setLayoutParams(layoutparams);
		layoutparams.leftMargin = (int) getResources().getDimension(R.dimen.dimen_30dp);
		if (showingSeries) {
			layoutparams.topMargin = (int) getResources().getDimension(R.dimen.dimen_200dp);
			// An ascending series opens on the tab holding the highest episodes. With 123 items,
			// groupCount is 3, so currentIndex becomes 1 and the page shows 74-123.
			if ((!descending) && (seriesMode)) {
				if (groupOffset > 0) {
					currentIndex = groupCount - 2;
					loadSeriesPage(groupCount - 2);
				} else {
					currentIndex = groupCount - 1;
					loadSeriesPage(groupCount - 1);
				}
			} else {
				loadSeriesPage(0);
				// Video lists load the first block's items but title it with the last full tab's
				// range. With 123 items that is setTitleRange(1), which reads 74-123.
				if (!seriesMode) {
					if (groupOffset > 0) {
						setTitleRange(groupCount - 2);
					} else {
						setTitleRange(groupCount - 1);
					}
				}
			}
		} else {
			if (videoListMode) {
				layoutparams.topMargin = (int) getResources().getDimension(R.dimen.dimen_80dp);
			} else {
				layoutparams.topMargin = (int) getResources().getDimension(R.dimen.dimen_50dp);
			}
			// Example: 20 items in normal mode give itemcount 2 and group 2. An ascending series
			// gets rows numbered 2 and 1, then a partial row 0. Otherwise the rows are numbered 0
			// and 1, then a partial row 2.
			if (itemcount > 0) {
				if ((!descending) && (seriesMode)) {
					for (int idx = 0; idx < itemcount; idx++) {
						EpisodeButton episodebtn = new EpisodeButton(this, context, itemcount - idx, true,
								itemsPerPageNormal, group);
						episodeContainer.addView(episodebtn);
					}
					if (group > 0) {
						EpisodeButton episodebtn = new EpisodeButton(this, context, 0, false, group, group);
						episodeContainer.addView(episodebtn);
					}
				} else {
					for (int idx = 0; idx < itemcount; idx++) {
						EpisodeButton episodebtn = new EpisodeButton(this, context, idx, true, itemsPerPageNormal, group);
						episodeContainer.addView(episodebtn);
					}
					if (group > 0) {
						EpisodeButton episodebtn = new EpisodeButton(this, context, itemcount, false, group, group);
						episodeContainer.addView(episodebtn);
					}
				}
			} else {
				EpisodeButton episodebtn = new EpisodeButton(this, context, itemcount, false, group, group);
				episodeContainer.addView(episodebtn);
			}
			addView(episodeContainer);
		}
	}

	/**
	 * Does nothing unless the tabbed layout is showing. index is a tab's group index, where -1
	 * marks the leftover tab of an ascending series.
	 */
	final void loadSeriesPage(int index) {
		int seriesOffset = 0;
		int startidx;
		int endidx;
		int count;
		if (showingSeries) {
			episodeContainer.removeAllViews();
			// Only full tabs of an ascending series shift by the remainder. Index 1 with a
			// remainder of 23 gives 74-123.
			if ((!descending) && (seriesMode) && (index != -1)) {
				seriesOffset = groupOffset;
			}
			startidx = index * seriesPerGroup + 1 + seriesOffset;
			endidx = (index + 1) * seriesPerGroup + seriesOffset;
			// index -1 stands for the trailing partial group
			if (index == -1) {
				// For index -1 this makes the range 1 to groupOffset, holding groupOffset items.
				seriesOffset++;
				startidx = seriesOffset;
				endidx = groupOffset;
				count = groupOffset;
			} else {
				count = seriesPerGroup;
			}
			// A block that runs past the last item is cut short. For a descending series of 123
			// items, index 2 gives 101-150, which becomes 101-123 with a count of 23.
			if (Integer.valueOf(endidx + "").intValue() > totalCount) {
				endidx = totalCount;
				count = totalCount - Integer.valueOf(startidx + "").intValue() + 1;
			}
			titleView.setText(context.getString(R.string.jump_series) + startidx + "-" + endidx);
			addItemViews(count, index);
		}
	}

	/**
	 * This only changes the title text; the rows on display stay as they are. The arithmetic
	 * matches loadSeriesPage, except that index -1 yields 1 to groupOffset.
	 */
	final void setTitleRange(int index) {
		int seriesOffset;
		int startidx;
		int endidx;
		if (index == -1) {
			seriesOffset = 0;
		} else {
			seriesOffset = groupOffset;
		}
		startidx = index * seriesPerGroup + 1 + seriesOffset;
		endidx = (index + 1) * seriesPerGroup + seriesOffset;
		if (index == -1) {
			startidx = seriesOffset + 1;
			endidx = groupOffset;
		}
		titleView.setText(context.getString(R.string.jump_series) + startidx + "-" + endidx);
	}

	/**
	 * The episode list and mixedList are joined into titles, and extraCount records how many came
	 * from mixedList. An order of "1" makes the order descending. Rendering is skipped when both
	 * lists are empty.
	 */
	public final void setupSeries(Context context, ArrayList<String> arraylist, SeriesCallback callback,
			Handler handler, String order, ArrayList<String> mixedList) {
		seriesMode = true;
		this.context = context;
		this.handler = handler;
		this.callback = callback;
		titles = new ArrayList<String>();
		titles.addAll(arraylist);
		titles.addAll(mixedList);

		extraCount = mixedList.size();
		descending = order.equals("1");
		if (titles.size() > 0) {
			totalCount = titles.size();
			renderItems(totalCount);
			// pageCount is the ceiling of totalCount divided by 9. For example, 20 items give 2
			// full pages plus 1, which is 3.
			pageCount = totalCount / itemsPerPageNormal;
			pageCount = totalCount % itemsPerPageNormal == 0 ? pageCount : pageCount + 1;
		}
		updateDelay();
	}

	public final void setupVideoList(Context context, ArrayList<String> arraylist,
			ArrayList<String> seriesarraylist, SeriesCallback callback, Handler handler, String order) {
		seriesMode = false;
		descending = order.equals("1");
		this.context = context;
		// This stores the caller's list itself, not a copy.
		titles = arraylist;
		this.handler = handler;
		this.callback = callback;
		// Nothing is rendered, and videoListMode stays as it was, unless both lists have entries.
		if ((arraylist.size() > 0) && (seriesarraylist.size() > 0)) {
			videoListMode = true;
			seriesNames = seriesarraylist;
			totalCount = arraylist.size();
			renderItems(totalCount);
			// The page count here uses rows of 2, so 5 items give 3.
			pageCount = totalCount / itemsPerPageVideo;
			pageCount = totalCount % itemsPerPageVideo == 0 ? pageCount : pageCount + 1;
		}
		updateDelay();
	}

	public final void setupVideoListSimple(ArrayList<String> arraylist, Context context,
			ArrayList<String> seriesarraylist, SeriesCallback callback) {
		this.context = context;
		seriesNames = seriesarraylist;
		this.callback = callback;
		videoListMode = true;
		titles = arraylist;
		totalCount = arraylist.size();
		pageCount = totalCount / itemsPerPageVideo;
		pageCount = totalCount % itemsPerPageVideo == 0 ? pageCount : pageCount + 1;
		// This runs before renderItems, so updateDelay sees the showingSeries value left by the
		// previous render.
		updateDelay();
		if (arraylist.size() > 0) {
			renderItems(arraylist.size());
		}
	}

	/**
	 * descending and seriesMode are not set here, so they keep whatever values earlier setup calls
	 * gave them.
	 */
	public final void setupMixedList(ArrayList<String> arraylist, ArrayList<String> mixedList, Context context,
			SeriesCallback callback) {
		this.context = context;
		this.callback = callback;
		extraCount = mixedList.size();
		videoListMode = false;
		// titles is replaced with a fresh list and filled from both lists.
		titles = new ArrayList<String>();
		if (arraylist != null) {
			titles.addAll(arraylist);
		}
		if (mixedList != null) {
			titles.addAll(mixedList);
		}
		totalCount = titles.size();
		// The page count is the ceiling of totalCount divided by 9. Rendering is skipped when the
		// combined list is empty.
		pageCount = totalCount / itemsPerPageNormal;
		pageCount = totalCount % itemsPerPageNormal == 0 ? pageCount : pageCount + 1;
		updateDelay();
		if (titles.size() > 0) {
			renderItems(titles.size());
		}
	}
}
