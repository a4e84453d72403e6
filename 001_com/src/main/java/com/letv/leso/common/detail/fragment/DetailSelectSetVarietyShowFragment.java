/*
 * Shows the episodes of a variety show in one of two paged grids and lets the user filter them by
 * month with a row of tabs. updateSeriesList copies the video list into mSeries and into the
 * adapter of the chosen grid. The list comes from the detail model, or from the other source.
 * addTabs then reads that adapter's list and builds a leading tab for all plus one tab for each
 * year-month found in the videos' aorder values. Focusing a tab rewrites the current adapter's
 * list from mSeries, so mSeries stays the full copy and the adapter list is the filtered view. Key
 * listeners move focus between the grid's first row, the tabs and the view above.
 */
package com.letv.leso.common.detail.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailSelectSetVarietyBaseAdapter;
import com.letv.leso.common.detail.adapter.DetailSelectSetVarietyExtranetAdapter;
import com.letv.leso.common.detail.adapter.DetailSelectSetVarietyIntranetAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.core.tools.ViewUtils;
import com.letv.leso.common.view.TabView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 综艺分集
 */
public class DetailSelectSetVarietyShowFragment extends DetailSelectSetBaseFragment {

    public static final int PAGE_COLUMNS = 2;
    public static final int PAGE_ROWS = 3;
    /**
     * Derived page sizes: 2 × 3 = 6 cells here, and 2 × 4 = 8 for the second set below.
     */
    public static final int PAGE_SIZE = PAGE_COLUMNS * PAGE_ROWS;
    public static final int PAGE_COLUMNS_Extranet = 2;
    public static final int PAGE_ROWS_Extranet = 4;
    public static final int PAGE_SIZE_Extranet = PAGE_COLUMNS_Extranet * PAGE_ROWS_Extranet;

    /**
     * With matches() this accepts exactly eight digits, read as four, then two, then two; addTabs
     * only splits by month when every aorder fits it.
     */
    private static final String DEFAULT_AORDER_TYPE_YEAR_MONTH_DAY = "[0-9]{4}[0-9]{2}[0-9]{2}";
    private static final int DEFAULT_YEAR_LENGTH = 4; // 年的长度
    /**
     * An aorder of "12340506" gives the period "123405" from its first six characters, which its
     * tab shows as "1234-05" by splitting after the first four.
     */
    private static final int DEFAULT_MONTH_PERIOD_LENGTH = 6; // 月份所在的年月的长度

    /**
     * Full list of the current source's videos; tab filtering copies from here into the current
     * adapter's list and never changes this one.
     */
    private final List<DetailVideoInfo> mSeries = new ArrayList<DetailVideoInfo>();
    private final List<TabView> mTabViews = new ArrayList<TabView>();
    /**
     * Kept index-aligned with mTabViews: index 0 holds the localized all label, and later entries
     * hold six-digit periods in the order first seen.
     */
    private final List<String> mMonthPeriods = new ArrayList<String>();

    private LinearLayout mLayoutTabs;
    private TextView mTvName;
    private PageGridView mPageGridViewIntranet;
    private DetailSelectSetVarietyIntranetAdapter mIntranetAdapter;

    private PageGridView mPageGridViewExtranet;
    private DetailSelectSetVarietyExtranetAdapter mExtranetAdapter;

    /**
     * Set by updateSeriesList to the grid it made visible and that grid's adapter; the key, click,
     * filter and focus code all go through these, so they must be set before addTabs or any
     * handler runs.
     */
    private DetailSelectSetVarietyBaseAdapter mCurrentAdapter;
    private PageGridView mCurrentPageGrid; // 当前单选PageGrid
    private View mContentView;

    /**
     * Clears both adapters and mSeries, then fills mSeries and one adapter with the same videos.
     * The model's own list goes to the intranet grid when src is "1" and to the extranet grid
     * otherwise, and the other source's list always goes to the extranet grid. The grid not chosen
     * is hidden.
     */
    protected  void updateSeriesList() {
    	mIntranetAdapter.getVideos().clear();
    	mExtranetAdapter.getVideos().clear();
        mSeries.clear();
        if (!usingOtherSource && detailModel.getVideoList() != null) {
          if ("1".equals(detailModel.getSrc())) {
              mSeries.addAll(detailModel.getVideoList());
              mIntranetAdapter.getVideos().addAll(detailModel.getVideoList());
              mCurrentAdapter = mIntranetAdapter;
              mPageGridViewIntranet.setVisibility(View.VISIBLE);
              mPageGridViewExtranet.setVisibility(View.GONE);
              mCurrentPageGrid = mPageGridViewIntranet;
          }else {
        	  mSeries.addAll(detailModel.getVideoList());
              mExtranetAdapter.getVideos().addAll(detailModel.getVideoList());
              mCurrentAdapter = mExtranetAdapter;
              mPageGridViewIntranet.setVisibility(View.GONE);
              mPageGridViewExtranet.setVisibility(View.VISIBLE);
              mCurrentPageGrid = mPageGridViewExtranet;
          }
        } else {
        	// If the other source has no video list, mCurrentAdapter and mCurrentPageGrid keep
        	// their earlier values, or use the empty extranet grid on the first call.
        	if (detailModel.getAnotherSouce().getVideoList() != null) {
        		mSeries.addAll(detailModel.getAnotherSouce().getVideoList());
        		mExtranetAdapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
        		mCurrentAdapter = mExtranetAdapter;
                mPageGridViewIntranet.setVisibility(View.GONE);
                mPageGridViewExtranet.setVisibility(View.VISIBLE);
                mCurrentPageGrid = mPageGridViewExtranet;
                } else if (mCurrentAdapter == null) {
        		mCurrentAdapter = mExtranetAdapter;
                mPageGridViewIntranet.setVisibility(View.GONE);
                mPageGridViewExtranet.setVisibility(View.VISIBLE);
                mCurrentPageGrid = mPageGridViewExtranet;
                }
        	}
        // Runs after the grid is chosen, so the voice setup targets the grid now shown.
        initVoiceGridView(mCurrentPageGrid);
        mCurrentAdapter.notifyDataSetChanged();
      
		
	}
    
    
    /**
     * 设置孩子的OnKeyListener
     */
    private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean consumeEvent = true;
            // Each child's position is stored as a tag under position_index and converted through
            // String.valueOf before parsing.
            int clickPosition = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the first row moves focus to the selected tab; the key-up action is
                    // consumed too, so the grid does not move focus itself.
                    if (mCurrentPageGrid.isFirstRow(clickPosition)) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            focusTabView();
                        }
                    } else {
                        consumeEvent = false;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down on the last row and Right on the right edge are consumed, so focus
                    // cannot leave the grid those ways; inside the grid the event passes on.
                    if (!mCurrentPageGrid.isLastRow(clickPosition)) {
                        consumeEvent = false;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!mCurrentPageGrid.isRightEdge(clickPosition)) {
                        consumeEvent = false;
                    }
                    break;
                default:
                    consumeEvent = false;
                    break;
            }

            return consumeEvent;
        }
    };

    /**
     * 设置孩子的OnClickListener
     */
    private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int clickPosition = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
            // The position indexes the current adapter's filtered list, so a click plays the video
            // shown in that cell, not the one at that index in mSeries.
            DetailVideoInfo selectedVideo = mCurrentAdapter.getItem(clickPosition);
            playVideo(selectedVideo, false);
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a view above to send focus back to, no view is created.
        if (!hasFocusUpView()) {
            return null;
        }

        mContentView = inflater.inflate(R.layout.fragment_detail_select_set_variety_show, container, false);
        // initView must run first, because fillDetailData uses the views and adapters it creates.
        initView();
        fillDetailData();

        return mContentView;
    }

    private void initView() {
        mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
        mPageGridViewIntranet = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mPageGridViewExtranet = (PageGridView) mContentView.findViewById(R.id.pageGridView_extranet);

        mIntranetAdapter = new DetailSelectSetVarietyIntranetAdapter(getActivity());
        mExtranetAdapter = new DetailSelectSetVarietyExtranetAdapter(getActivity());

        // Both adapters share one pair of listeners, which resolve positions against whichever
        // adapter is current.
        mIntranetAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mIntranetAdapter.setChildOnClickListener(mChildOnClickListener);
        
        mExtranetAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mExtranetAdapter.setChildOnClickListener(mChildOnClickListener);
        
        mPageGridViewIntranet.setAdapter(mIntranetAdapter);
        mPageGridViewExtranet.setAdapter(mExtranetAdapter);
        mLayoutTabs = (LinearLayout) mContentView.findViewById(R.id.layout_tabs);
        
        // Until data is filled in, Down on the view above is swallowed, so focus cannot move into
        // the panel; fillDetailData replaces this listener.
        focusUpView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					return true;
				}
				
				return false;
			}
		});
    }

    private void fillDetailData() {
        mTvName.setText(detailModel.getName());
        // updateSeriesList sets mCurrentAdapter, which addTabs reads, so this order is required.
        updateSeriesList();
        addTabs();
        mCurrentAdapter.notifyDataSetChanged();
        
        // Replaces the listener from initView: Down on the view above now moves focus to the
        // selected tab once per press, on ACTION_DOWN, and is always consumed.
        focusUpView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					 if (event.getAction() == KeyEvent.ACTION_DOWN) {
                         focusTabView();
                     }
                    return true;
					
				}
				
				return false;
			}
		});
    }

    /**
     * 聚焦tab
     */
    public void focusTabView() {
        // Only the selected tab takes focus; if no tab is selected nothing happens.
        for (TabView tab : mTabViews) {
            if (tab.isSelected()) {
                tab.requestFocus();
                break;
            }
        }
    }

    /**
     * Rebuilds the tabs from scratch on each call so it can run again after the source changes.
     * The tab views, layout children and month periods are cleared together so they stay
     * index-aligned.
     */
    private void addTabs() {
        mLayoutTabs.removeAllViews();
        mTabViews.clear();
        mMonthPeriods.clear();

        // 预处理数据，看是否符合订制的时间格式
        if (mCurrentAdapter.getVideos() != null) {
            boolean needAll = false;
            Pattern pattern = Pattern.compile(DEFAULT_AORDER_TYPE_YEAR_MONTH_DAY, Pattern.CASE_INSENSITIVE);
            for (DetailVideoInfo video : mCurrentAdapter.getVideos()) {
                String aorder = video.getAorder();
                // A single empty or non-matching aorder stops the scan and leaves only the all
                // tab.
                if (StringUtils.equalsNull(aorder)) {
                    needAll = true;
                    break;
                }

                Matcher matcher = pattern.matcher(aorder);
                if (!matcher.matches()) {
                    needAll = true;
                    break;
                }

                String monthPeriod = aorder.substring(0, DEFAULT_MONTH_PERIOD_LENGTH);
                // Periods stay unique and keep first-seen order, so tab order follows the video
                // list, not the calendar.
                if (!mMonthPeriods.contains(monthPeriod)) {
                    mMonthPeriods.add(monthPeriod);
                }
            }

            if (needAll) {
                mMonthPeriods.clear();
            }

            // The all tab is inserted at index 0 in every case, so count is at least 1.
            mMonthPeriods.add(0, getActivity().getString(R.string.all));

            int count = mMonthPeriods.size();
            Resources res = getActivity().getResources();
            int paddingLeftRight = res.getDimensionPixelSize(R.dimen.t_dimen_9dp);
            int paddingTopBottom = res.getDimensionPixelSize(R.dimen.t_dimen_5dp);
            int margin = res.getDimensionPixelSize(R.dimen.t_dimen_42dp);
            int lineMarginTop = res.getDimensionPixelSize(R.dimen.t_dimen_0dp);

            // 创建所有tab
            for (int i = 0; i < count; ++i) {
                String monthPeriod = mMonthPeriods.get(i);
                TabView tab = new TabView(getActivity());
                tab.setFocusable(true);
                tab.setFocusableInTouchMode(true);
                tab.setTag(AbsFocusView.TAG_FOCUS_NORMAL);
                tab.setOnFocusChangeListener(mOnTabViewFocusChange);
                tab.setNextFocusUpId(getFocusUpView().getId());
                tab.setId(ViewUtils.generateViewId());
                tab.setLineMarginTop(lineMarginTop);
                tab.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
                android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the tabs after the first get a left margin.
                if (i > 0) {
                    layoutParams.leftMargin = margin;
                }

                // Index 0 holds the localized label, which is not split; the other entries are
                // six-digit periods shown with a dash after the year.
                if (i > 0) {
                    String yearMonth = monthPeriod.substring(0, DEFAULT_YEAR_LENGTH) + "-";
                    yearMonth += monthPeriod.substring(DEFAULT_YEAR_LENGTH);
                    tab.setText(yearMonth);
                } else {
                    tab.setText(monthPeriod);
                }

                mTabViews.add(tab);
                mLayoutTabs.addView(tab, layoutParams);
            }
            
            // Links the tabs left and right by their generated ids. The last tab's right points to
            // itself, so Right stops there, and the first tab keeps its default left focus.
            for(int i=0;i<count;++i){
            	TabView tempView = mTabViews.get(i);
            	if (i == count-1){
            		tempView.setNextFocusRightId(tempView.getId());
            	}else{
            		tempView.setNextFocusRightId(mTabViews.get(i+1).getId());
            	}
            	if (i!=0){
            		tempView.setNextFocusLeftId(mTabViews.get(i-1).getId());
            	}
            }

            // The all tab starts selected, which matches the unfiltered list the adapter holds
            // after updateSeriesList.
            if (mTabViews.size() > 0) {
                mTabViews.get(0).setSelected(true);
            }
        }
    }

    /**
     * Tab获取到焦点监听
     */
    private final View.OnFocusChangeListener mOnTabViewFocusChange = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Ignores focus loss and refocus of the already selected tab, so returning to it does
            // not refilter or jump back to the first page.
            if (!hasFocus || v.isSelected()) {
                return;
            }

            // 选中Tab页
            for (int i = mTabViews.size() - 1; i >= 0; --i) {
                TabView tab = mTabViews.get(i);
                if (tab == v) {
                    tab.setSelected(true);
                    // Index 0 passes null, which makes the filter restore the full list.
                    filterSeriesByMonthPeriod(i > 0 ? mMonthPeriods.get(i) : null);
                } else {
                    tab.setSelected(false);
                }
            }
        }
    };

    /**
     * 根据月份筛选视频
     */
    private void filterSeriesByMonthPeriod(String monthPeriod) {
        // Refills the adapter's own list in place from mSeries. A period of "123405" keeps the
        // videos whose aorder starts with it, and null keeps them all.
        List<DetailVideoInfo> videos = mCurrentAdapter.getVideos();
        videos.clear();
        if (monthPeriod != null) {
            for (DetailVideoInfo video : mSeries) {
                if (video.getAorder() != null && video.getAorder().startsWith(monthPeriod)) {
                    videos.add(video);
                }
            }
        } else {
            videos.addAll(mSeries);
        }

        // 清除选中状态
        mCurrentPageGrid.clearSelection();
        mCurrentAdapter.notifyDataSetChanged();

        // 跳转到第一页
        mCurrentPageGrid.moveToPage(0, false);;
    }

    @Override
    public boolean findAndFocusView(DetailBaseFragment.FocusFromDirection direction) {
        // With no videos there is nothing to focus, so false is returned and the selection is left
        // unchanged.
        if (mCurrentAdapter.getCount() == 0) {
            return false;
        }

        // The inherited helper picks the index from the direction focus arrives from.
        int index = findPageGridChildViewToBeFocused(direction, mCurrentPageGrid);
        mCurrentPageGrid.setSelection(index);
        return true;
    }

    @Override
    public String getCurPageId() {
        return "6640006_3";
    }

    @Override
    protected void onOtherSourceChanged() {
        // Rebuilding the tabs also resets the filter to the all tab for the new list.
        updateSeriesList();
            addTabs();
		
	}
}
