/*
 * Inflates the selection head page and binds a SelectionHeadRow into it: a watch-history block, a
 * four-page center carousel with four indicator tabs, a bottom horizontal card list and a
 * single-column grid dock. updateUI refreshes the history block first, then routes each
 * TemplateContentResult by its converted item type to the center, bottom or grid update method.
 * The ViewHolder listens for history and login events only between the presenter's attach and
 * detach callbacks, and re-renders the history block on each one. Click handlers share one
 * pattern: report an item click, jump to the target page, then report an action, with the
 * tag_view_index tag carrying each view's slot number.
 */
package com.letv.tv.home.selection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.common.module.history.LeHistoryBaseModel;
import com.letv.tv.common.module.history.LeHistoryShowModel;
import com.letv.tv.common.module.history.LeHistoryUtils;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeEventListener;
import com.letv.tv.home.data.HomeEventListenerImpl;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.home.template.Template;
import com.letv.tv.home.template.card.CardPresenterFactory;
import com.letv.tv.home.template.card.HorizontalListAdapter;
import com.letv.tv.home.template.layoutpresenter.TPart41LayoutPresenter;
import com.letv.tv.home.template.row.SelectionHeadRow;
import com.letv.tv.home.view.PagerIndicatorView;
import com.letv.tv.uidesign.LeRelativeLayout;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.listener.OnItemViewClickedListener;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.viewpager.VViewPager;
import com.letv.tv.uidesign.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the layout id, the state this class adds lives in its ViewHolder, so one presenter
 * instance can serve any number of holders.
 */
public class SelectionHeadPageLayoutPresenter extends Presenter {

    /**
     * Layout inflated for every holder; the no-argument constructor uses
     * le_home_selection_head_page.
     */
    private final int mLayoutResourceId;

    public SelectionHeadPageLayoutPresenter() {
        this(R.layout.le_home_selection_head_page);
    }

    /**
     * A custom layout must contain every view id the ViewHolder looks up, because the constructor
     * dereferences each found view straight away without checking for null.
     */
    public SelectionHeadPageLayoutPresenter(int layoutResoureId) {
        mLayoutResourceId = layoutResoureId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the parent's layout params are applied while adding the view is
        // left to the host.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The bound item must be a SelectionHeadRow or the cast throws; the row argument is not used.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item, int row) {
        ((ViewHolder) holder).updateUI((SelectionHeadRow) item);
    }

    /**
     * Registration is paired with the removal in onViewDetachedFromWindow, so history and login
     * events reach only holders that are on screen.
     */
    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder vh) {
        super.onViewAttachedToWindow(vh);
        ((ViewHolder) vh).registerObserver();
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder) holder).unregisterObserver();
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        /**
         * Tag values for the history slots; the click handler subtracts 100 to get report
         * positions 1, 2 and 3. Both "all history" views share IndexHistoryAll.
         */
        private static final int IndexHistoryFirst = 101;
        private static final int IndexHistorySecond = 102;
        private static final int IndexHistoryAll = 103;
        private final Context mContext;

        private final LeRelativeLayout mEmptyLayout;
        private final LinearLayout mRecordRootLayout;
        private final FrameLayout mGridDock;
        private final ViewGroup mCenterBigViewLayout;
        private final ViewGroup mLayoutCenter;
        private final XRecyclerView mBottomList;
        /**
         * One tab per carousel page; indexes 0 to 3 must match the four pages CenterPagerAdapter
         * always reports.
         */
        private final PagerIndicatorView[] mPagerIndicatorViews = new PagerIndicatorView[4];

        /**
         * Both events re-render the history block, since the login state decides whether any
         * history is shown at all.
         */
        final HomeEventListener homeEventObserver = new HomeEventListenerImpl() {
            @Override
            public void notifyHistoryCharged() {
                updateHistoryUI();
            }

            @Override
            public void onLoginCharged() {
                updateHistoryUI();
            }

        };

        private VViewPager mCenterViewPage;
        private CenterPagerAdapter mCenterPagerAdapter;
        private TPart41LayoutPresenter mLayoutPresenter;
        private TPart41LayoutPresenter.ViewHolder mGridViewHolder;
        /**
         * While the big center view is focused, auto-looping stops so the page under the user's
         * focus does not change; it resumes when focus leaves.
         */
        private final View.OnFocusChangeListener mCenterBigViewFocusChangeListener
                = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mCenterViewPage != null)
                    mCenterViewPage.updateAutoLoopStatus(!hasFocus);
            }
        };

        /**
         * Focusing tab i switches the carousel to page i; losing focus marks tab i selected again
         * through updateItemStatus. Auto-loop stays off while any tab holds focus.
         */
        private final View.OnFocusChangeListener mCenterFocusChangeListener =
                new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mCenterViewPage != null) {
                    int index = (int) v.getTag(com.letv.tv.R.id.tag_view_index);
                    if (hasFocus) {
                        mCenterViewPage.showCurrentItem(index);
                    } else {
                        updateItemStatus(index);
                    }
                    mCenterViewPage.updateAutoLoopStatus(!hasFocus);
                }
            }
        };

        /**
         * Shared by the four tabs and the big center view, which both carry a page index in
         * tag_view_index. Tab i reports click position and rank i + 1; the big view reports
         * position 100 and rank 5. For example, the big view showing page 2 reports 100 and "5"
         * but still opens page 2's poster, because updateItemStatus keeps its tag in step with the
         * visible page.
         */
        private final View.OnClickListener mCenterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag(com.letv.tv.R.id.tag_view_index);
                PosterCard posterCard = mCenterPagerAdapter.getItemData(index);
                // getItemData yields null only before any data has been set, in which case a click
                // does nothing.
                if (posterCard != null) {
                    int viewIndex = index + 1;
                    int clickPosition = viewIndex;
                    // the big center view reports its own position and rank
                    if (v.getId() == R.id.le_home_center_layout) {
                        clickPosition = 100;
                        viewIndex = 5;
                    }
                    HomeDataProvider.get().getHomeReportTools()
                            .onItemClick("10003", 9003,
                                    clickPosition, posterCard.reportConfig);
                    LePageJump.doInnerPageJump(v.getContext(), posterCard.jump, "");
                    // The action's cur_url "310003_3" is the same page name as the page view
                    // reported in initCenterView.
                    ActionDataModel mod = ActionDataModel.getBuilder().cid(posterCard.categoryId)
                            .pid(String.valueOf(posterCard.iptvAlbumId)).ar("0").acode("0")
                            .cur_url("310003_3").targetUrl("").build();
                    mod.setRank(String.valueOf(viewIndex));
                    ReportTools.reportAction(mod);
                }
            }
        };

        /**
         * Every page change, manual or from auto-looping, moves the tab highlight and retargets
         * the big view through updateItemStatus.
         */
        private final ViewPager.OnPageChangeListener mCenterPageChangeListener
                = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateItemStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        private TextView mFirstHistoryName;
        private TextView mFirstHistoryProcess;
        private TextView mSecondHistoryName;
        private TextView mSecondHistoryProcess;
        private ViewGroup mHistoryBottomHistoryLayout, mHistoryAllLayout,
                mSecondHistoryLayout, mFirstHistoryLayout;
        private ImageView mImgRecord;

        /**
         * Order matters: mLayoutCenter and mCenterBigViewLayout must be assigned before
         * initCenterView, which tags the big view and passes mLayoutCenter to the pager, and
         * mGridDock must be assigned before initGridDock adds a child to it.
         */
        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mEmptyLayout = (LeRelativeLayout) view.findViewById(R.id.le_home_section_record_empty);
            mRecordRootLayout = (LinearLayout) view.findViewById(R.id.le_home_section_record);
            initHistoryView(view);
            mGridDock = (FrameLayout) view.findViewById(R.id.le_home_bd_dock);
            initGridDock(view);

            mLayoutCenter = (ViewGroup) view.findViewById(R.id.layout_center);
            mCenterBigViewLayout = (ViewGroup) view.findViewById(R.id.le_home_center_layout);
            initCenterView(view);

            mBottomList = (XRecyclerView) view.findViewById(R.id.le_home_bottom_list);
            initBottomListView(view);
        }

        public final void registerObserver() {
            HomeDataProvider.get().getHomeEventDispatch().addObserver(homeEventObserver);
        }

        public final void unregisterObserver() {
            HomeDataProvider.get().getHomeEventDispatch().deleteObserver(homeEventObserver);
        }

        /**
         * The grid holder is created and docked once, with a single column; later updates only
         * rebind it with a new adapter.
         */
        private void initGridDock(View view) {
            mLayoutPresenter = new TPart41LayoutPresenter();
            mLayoutPresenter.setNumberOfColumns(1);
            mGridViewHolder = mLayoutPresenter.onCreateViewHolder(mGridDock);
            mGridDock.addView(mGridViewHolder.view);

        }

        /**
         * Unlike the bottom list, the dock is shown for any non-empty result and truncated to
         * dataLimit. For example, 5 cards with limit 3 show the first 3, and 2 cards show both.
         * subList returns a view over the result's list, not a copy.
         */
        private void updateGridDockUI(TemplateContentResult result, int itemType, int dataLimit) {
            if (result == null || result.mPosterCards == null || result.mPosterCards.size() == 0) {
                mGridDock.setVisibility(View.GONE);
            } else {
                mGridDock.setVisibility(View.VISIBLE);

                List<PosterCard> dataList;
                List<PosterCard> srcDataList = result.mPosterCards;
                if (srcDataList.size() > dataLimit) {
                    dataList = srcDataList.subList(0, dataLimit);
                } else {
                    dataList = srcDataList;
                }

                Presenter cardPresenter = CardPresenterFactory.getCardPresenter(mContext, itemType);
                ArrayListDataAdapter gridAdapter = new ArrayListDataAdapter(cardPresenter);
                gridAdapter.addAll(0, dataList);
                // A fresh adapter is bound on every update; -1 is passed as the row value.
                mLayoutPresenter.onBindViewHolder(mGridViewHolder, gridAdapter, -1);
            }
        }

        /**
         * Row height and spacing come from dimension resources and are set once per holder.
         */
        private void initBottomListView(View view) {
            mBottomList.setRowHeight((int) mContext.getResources().getDimension(R.dimen.dimen_193_3dp));
            mBottomList.setHorizontalSpacing(
                    (int) mContext.getResources().getDimension(com.letv.tv.R.dimen.dimen_24dp));
            mBottomList.setFocusUseDefault(true);

        }

        /**
         * The bottom list needs at least dataLimit cards and is hidden otherwise. With a limit of
         * 3, 2 cards hide the list and 5 cards show the first 3. It is also hidden when no card
         * presenter exists for the item type.
         */
        private void updateBottomUI(TemplateContentResult result, int itemType, int dataLimit) {
            if (result == null || result.mPosterCards == null ||
                    result.mPosterCards.size() < dataLimit) {
                mBottomList.setVisibility(View.GONE);
            } else {
                Presenter cardPresenter = CardPresenterFactory.getCardPresenter(mContext, itemType);

                if (cardPresenter == null) {
                    mBottomList.setVisibility(View.GONE);
                } else {
                    mBottomList.setVisibility(View.VISIBLE);

                    List<PosterCard> dataList;
                    final List<PosterCard> srcDataList = result.mPosterCards;
                    if (srcDataList.size() > dataLimit) {
                        dataList = srcDataList.subList(0, dataLimit);
                    } else {
                        dataList = srcDataList;
                    }

                    HorizontalListAdapter bottomAdapter = new HorizontalListAdapter(dataList);
                    bottomAdapter.setPresenter(cardPresenter);

                    // The click position is 0-based, so position + 1 gives the 1-based value used
                    // both for the report position and for the action rank.
                    cardPresenter.setOnItemViewClickedListener(new OnItemViewClickedListener() {

                        @Override
                        public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                                  Object item, int position, int subPosition) {
                            PosterCard posterCard = (PosterCard) item;
                            HomeDataProvider.get().getHomeReportTools().
                                    onItemClick("10003", 9004,
                                            position + 1, posterCard.reportConfig);
                            LePageJump.doInnerPageJump(itemViewHolder.getContext(),
                                    posterCard.jump, "");
                            ActionDataModel mod = ActionDataModel.getBuilder()
                                    .cid(posterCard.categoryId)
                                    .pid(String.valueOf(posterCard.iptvAlbumId)).ar("0").acode("0")
                                    .cur_url("310003_4").targetUrl("").build();
                            mod.setRank(String.valueOf(position + 1));
                            ReportTools.reportAction(mod);
                        }
                    });

                    mBottomList.setAdapter(bottomAdapter);
                    // The page view is reported on each bind that shows the list, not once per
                    // holder.
                    reportHttpPgv("310003_4");
                }
            }
        }

        /**
         * Clears all four tabs, then highlights the given one; position must be 0 to 3 or the
         * array access throws. The big view's right-focus target and index tag are moved to the
         * same page, so pressing right lands on the matching tab and a click opens the visible
         * poster.
         */
        private void updateItemStatus(int position) {
            for (int index = 0; index < (mPagerIndicatorViews.length); index++) {
                PagerIndicatorView view = mPagerIndicatorViews[index];
                view.setCurSelected(false);
            }
            mPagerIndicatorViews[position].setCurSelected(true);
            if (mCenterBigViewLayout != null) {
                mCenterBigViewLayout.setNextFocusRightId(mPagerIndicatorViews[position].getId());
                mCenterBigViewLayout.setTag(com.letv.tv.R.id.tag_view_index, position);
            }
        }

        /**
         * The outer tabs get corner drawables for the top-right and bottom-right ends, and the
         * middle two get plain colors. Moving up from the first tab goes to rv_home_list.
         */
        private void initCenterView(View view) {
            mPagerIndicatorViews[0] = (PagerIndicatorView) view
                    .findViewById(R.id.le_home_handpick_indicator_1);
            mPagerIndicatorViews[1] = (PagerIndicatorView) view
                    .findViewById(R.id.le_home_handpick_indicator_2);
            mPagerIndicatorViews[2] = (PagerIndicatorView) view
                    .findViewById(R.id.le_home_handpick_indicator_3);
            mPagerIndicatorViews[3] = (PagerIndicatorView) view
                    .findViewById(R.id.le_home_handpick_indicator_4);
            mPagerIndicatorViews[0].setNextFocusUpId(R.id.rv_home_list);
            mPagerIndicatorViews[0].setNormalDrawable(com.letv.tv.R.drawable.le_home_widget_right_top_corner_6_67_normal,
                    R.drawable.le_home_widget_right_top_corner_6_67_normal_2);

            mPagerIndicatorViews[1].setNormalResource(R.color.white_10, R.color.black_10);
            mPagerIndicatorViews[2].setNormalResource(R.color.white_10, R.color.black_10);

            mPagerIndicatorViews[3].setNormalDrawable(com.letv.tv.R.drawable.le_home_widget_right_bottom_corner_6_67_normal,
                    R.drawable.le_home_widget_right_bottom_corner_6_67_normal_2);

            final int mIndicatorViewsCount = mPagerIndicatorViews.length;
            for (int index = 0; index < mIndicatorViewsCount; index++) {
                PagerIndicatorView indicatorView = mPagerIndicatorViews[index];
                indicatorView.setOnFocusChangeListener(mCenterFocusChangeListener);
                indicatorView.setOnClickListener(mCenterClickListener);
                // Each tab's index tag tells the shared focus and click listeners which page it
                // stands for.
                indicatorView.setTag(com.letv.tv.R.id.tag_view_index, index);
            }
            mCenterViewPage = (VViewPager) view.findViewById(R.id.le_home_chosen_viewpage);
            mCenterPagerAdapter = new CenterPagerAdapter(view.getContext());
            mCenterViewPage.setAdapter(mCenterPagerAdapter);
            mCenterViewPage.addOnPageChangeListener(mCenterPageChangeListener);
            // Matches the four indicator tabs and the fixed page count of CenterPagerAdapter.
            mCenterViewPage.setMaxSize(4);
            mCenterViewPage.setParentCenter(mLayoutCenter);

            // Until the first page change, the big view points at page 0 and its right neighbour
            // is the first tab.
            mCenterBigViewLayout.setTag(com.letv.tv.R.id.tag_view_index, 0);
            mCenterBigViewLayout.setNextFocusRightId(mPagerIndicatorViews[0].getId());
            mCenterBigViewLayout.setOnClickListener(mCenterClickListener);
            mCenterBigViewLayout.setOnFocusChangeListener(mCenterBigViewFocusChangeListener);

            // This page view is reported once, when the holder is built.
            reportHttpPgv("310003_3");
        }

        /**
         * Requires at least dataLimit cards and hides the carousel otherwise; extra cards are
         * ignored. dataLimit must not exceed 4, since it indexes the four tabs and setDataList
         * loads four images. The first dataLimit cards are copied into a new list while each tab
         * gets its card's name and subName.
         */
        private void updateCenterUI(TemplateContentResult result, int itemType, int dataLimit) {

            if ((result == null) || (result.mPosterCards == null) ||
                    (result.mPosterCards.size() < dataLimit)) {
                mLayoutCenter.setVisibility(View.GONE);
            } else {
                mLayoutCenter.setVisibility(View.VISIBLE);
                List<PosterCard> dataList = new ArrayList<>(dataLimit);

                for (int i = 0; i < dataLimit; i++) {
                    PosterCard posterCard = result.mPosterCards.get(i);
                    mPagerIndicatorViews[i].setName(posterCard.name);
                    mPagerIndicatorViews[i].setSubName(posterCard.subName);
                    dataList.add(posterCard);
                }
                mCenterPagerAdapter.setDataList(dataList);

                // When focus is inside the center block, the focus listeners own the highlight, so
                // the current tab is marked only when the block is not focused. The big view's tag
                // is still synced so clicks open the shown page.
                int curItem = mCenterViewPage.showCurrentItem();
                if (!mLayoutCenter.hasFocus()) {
                    mPagerIndicatorViews[curItem].setCurSelected(true);
                }
                mCenterBigViewLayout.setTag(com.letv.tv.R.id.tag_view_index, curItem);
            }
        }

        /**
         * Fixed four-page adapter. Its four item views are inflated once and reused:
         * instantiateItem adds the cached view and destroyItem removes it, so a view is never
         * added while it already has a parent.
         */
        private static class CenterPagerAdapter extends PagerAdapter {
            private List<PosterCard> mDataList;
            private final View[] mImgViewList = new View[4];

            public CenterPagerAdapter(Context context) {
                int iRet = 0;
                for (int index = 0; index < 4; index++) {
                    mImgViewList[iRet++] = LayoutInflater.from(context)
                            .inflate(com.letv.tv.R.layout.item_image, null, true);
                }
            }

            /**
             * Reloads images for all four cached views, so the list must hold at least four cards;
             * updateCenterUI passes exactly four.
             */
            public void setDataList(List<PosterCard> posterCards) {
                mDataList = posterCards;
                for (int index = 0; index < mImgViewList.length; index++) {
                    LeFrescoImageView imageView =
                            (LeFrescoImageView) mImgViewList[index].findViewById(R.id.image);
                    FrescoUtils.loadImageUrl(getImgUrl(index), imageView);
                }
            }

            @Override
            public int getCount() {
                // Constant regardless of data. Before setDataList runs, image URLs are "" and
                // getItemData returns null.
                return 4;
            }

            public PosterCard getItemData(int position) {
                return mDataList == null ? null : mDataList.get(position);
            }

            private String getImgUrl(int position) {
                return mDataList == null ? "" : mDataList.get(position).img;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Images are loaded again here as well as in setDataList, so a page that is
                // re-added shows the current data.
                View view = mImgViewList[position];
                LeFrescoImageView simpleDraweeView =
                        (LeFrescoImageView) view.findViewById(R.id.image);
                FrescoUtils.loadImageUrl(getImgUrl(position), simpleDraweeView);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                container.removeView(mImgViewList[position]);
            }

        }

        /**
         * Set when a single history entry is clicked. The next updateHistoryUI call uses it to put
         * focus back on the first entry once, then clears it.
         */
        private boolean historyHasFocus = false;

        /**
         * Each history slot carries two tags: its slot index under tag_view_index, and in the
         * plain tag the history model set by updateHistoryUI, which the click handler reads back.
         */
        private void initHistoryView(View view) {
            mFirstHistoryLayout = (ViewGroup)
                    view.findViewById(R.id.le_home_selection_first_history);
            mFirstHistoryLayout.setTag(com.letv.tv.R.id.tag_view_index, IndexHistoryFirst);
            mFirstHistoryLayout.setOnClickListener(mHistoryClickListener);
            mFirstHistoryName = (TextView)
                    view.findViewById(R.id.le_home_selection_record1_text);
            mFirstHistoryProcess = (TextView)
                    view.findViewById(R.id.le_home_selection_record1_process);
            // Mirrors the slot's focus into the name text's selected state.
            mFirstHistoryLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mFirstHistoryName.setSelected(hasFocus);
                }
            });

            mSecondHistoryLayout = (ViewGroup)
                    view.findViewById(R.id.le_home_selection_second_history);
            mSecondHistoryLayout.setTag(com.letv.tv.R.id.tag_view_index, IndexHistorySecond);
            mSecondHistoryLayout.setOnClickListener(mHistoryClickListener);
            mSecondHistoryName = (TextView)
                    view.findViewById(R.id.le_home_selection_record2_text);
            mSecondHistoryProcess = (TextView)
                    view.findViewById(R.id.le_home_selection_record2_process);
            mSecondHistoryLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mSecondHistoryName.setSelected(hasFocus);
                }
            });

            mHistoryAllLayout = (ViewGroup)
                    view.findViewById(R.id.le_home_selection_all_history);
            mHistoryAllLayout.setTag(com.letv.tv.R.id.tag_view_index, IndexHistoryAll);
            mHistoryAllLayout.setOnClickListener(mHistoryClickListener);

            mHistoryBottomHistoryLayout = (ViewGroup)
                    view.findViewById(R.id.le_home_bottom_one_history);
            mImgRecord = (ImageView) view.findViewById(R.id.img_all_record);
            mHistoryBottomHistoryLayout.setTag(com.letv.tv.R.id.tag_view_index, IndexHistoryAll);
            mHistoryBottomHistoryLayout.setOnClickListener(mHistoryClickListener);
            // Swaps the "all records" icon between its focused and normal drawables.
            mHistoryBottomHistoryLayout.setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                mImgRecord.setBackgroundResource(R.drawable.le_home_icon_record_all_focus);
                            } else {
                                mImgRecord.setBackgroundResource(R.drawable.le_home_icon_record_all);
                            }
                        }
                    });
        }

        /**
         * An empty block is shown when the user is logged out or has no history. With one entry,
         * the bottom "all" button appears beside it; with two or more, the second entry and the
         * other "all" layout appear instead. Only the first two entries are displayed, and each
         * must be a LeHistoryShowModel or the cast throws. Progress is rendered with "%s%%", so a
         * percent of 42 shows as "42%".
         */
        private void updateHistoryUI() {
            if (!LeLoginUtils.isLogin()) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRecordRootLayout.setVisibility(View.GONE);
            } else {
                List<LeHistoryBaseModel> showList = HomeDataProvider.get().getHistoryShowList();
                if ((showList == null) || (showList.size() == 0)) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mRecordRootLayout.setVisibility(View.GONE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                    mRecordRootLayout.setVisibility(View.VISIBLE);
                    // Reported on each refresh that shows records, including those triggered by
                    // history and login events.
                    reportHttpPgv("310003_1");
                    if (showList.size() > 0) {
                        if (showList.size() == 1) {
                            mHistoryBottomHistoryLayout.setVisibility(View.VISIBLE);
                            mHistoryAllLayout.setVisibility(View.GONE);
                        } else {
                            mHistoryBottomHistoryLayout.setVisibility(View.GONE);
                            mHistoryAllLayout.setVisibility(View.VISIBLE);
                        }
                        LeHistoryShowModel history = (LeHistoryShowModel) showList.get(0);
                        mFirstHistoryLayout.setTag(history);
                        mFirstHistoryName.setText(history.albumName);
                        mFirstHistoryProcess.setText(String.format("%s%%",
                                LeHistoryUtils.INSTANCE.getProgressPercent(history)));
                        mFirstHistoryLayout.setVisibility(View.VISIBLE);
                    } else {
                        mFirstHistoryLayout.setVisibility(View.GONE);
                        mHistoryAllLayout.setVisibility(View.GONE);
                        mHistoryBottomHistoryLayout.setVisibility(View.GONE);
                    }

                    if (showList.size() > 1) {
                        LeHistoryShowModel history2 = (LeHistoryShowModel) showList.get(1);
                        mSecondHistoryLayout.setTag(history2);
                        mSecondHistoryName.setText(history2.albumName);
                        mSecondHistoryProcess.setText(String.format("%s%%",
                                LeHistoryUtils.INSTANCE.getProgressPercent(history2)));
                        mSecondHistoryLayout.setVisibility(View.VISIBLE);
                    } else {
                        mSecondHistoryLayout.setVisibility(View.GONE);
                    }
                    // Restores focus to the first entry after a history click, but only when that
                    // entry is visible.
                    if (historyHasFocus) {
                        historyHasFocus = false;
                        if (mFirstHistoryLayout.getVisibility() == View.VISIBLE) {
                            mFirstHistoryLayout.requestFocus();
                        }
                    }
                }
            }
        }

        /**
         * Slots 101 and 102 report positions 1 and 2, open the model's jump target and arm the
         * focus restore. Both "all" views report position 3 and jump with the fixed value 34. The
         * "all" action is reported without a history model, so it carries no category or album id.
         */
        private final View.OnClickListener mHistoryClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int type = (int) v.getTag(com.letv.tv.R.id.tag_view_index);
                switch (type) {
                    case IndexHistoryFirst:
                    case IndexHistorySecond:
                        LeHistoryShowModel history = (LeHistoryShowModel) v.getTag();
                        HomeDataProvider.get().getHomeReportTools()
                                .onItemClick("10003", 9001,
                                        type - 100, history.getReportConfig());
                        LePageJump.doInnerPageJump(mContext, history.jump, "");
                        reportHttpAction(history, "310003_1",
                                String.valueOf(type - 100));
                        historyHasFocus = true;
                        break;
                    case IndexHistoryAll:
                        HomeDataProvider.get().getHomeReportTools()
                                .onItemClick("10003", 9001, type - 100);
                        LePageJump.doInnerPageJump(null, 34);
                        reportHttpAction((LeHistoryShowModel) null,
                                "310003_1", String.valueOf(type - 100));
                        break;
                }
            }
        };

        /**
         * headRow.dataList must not be null. Item type 10039 feeds the center carousel with 4
         * cards, 10040 the bottom list with 3 and 10041 the grid dock with 3. Other types are
         * ignored, and a section whose type is absent keeps its earlier state.
         */
        public void updateUI(SelectionHeadRow headRow) {
            List<TemplateContentResult> dataList = headRow.dataList;
            updateHistoryUI();
            for (TemplateContentResult result : dataList) {
                int itemType = Template.convert2ItemType(result);
                if (itemType == 10039) {
                    updateCenterUI(result, itemType, 4);
                } else if (itemType == 10040) {
                    updateBottomUI(result, itemType, 3);
                } else if (itemType == 10041) {
                    updateGridDockUI(result, itemType, 3);
                }
            }
        }

        /**
         * Reports a page view whose only field is the page name.
         */
        private void reportHttpPgv(String pageName) {
            ReportTools.reportPv(PvDataModel.getBuilder().cur_url(pageName).build());
        }

        /**
         * With a null history, only the page name and rank are sent. Otherwise the model's
         * newCategoryId and iptvAlbumId are added as cid and pid.
         */
        private void reportHttpAction(LeHistoryShowModel history, String pageName,
                String rankIndex) {
            ActionDataModel mod;
            if (history == null) {
                mod = ActionDataModel.getBuilder().ar("0").acode("0").cur_url(pageName)
                        .targetUrl("").build();
                mod.setRank(rankIndex);
                ReportTools.reportAction(mod);
            } else {
                mod = ActionDataModel.getBuilder().cid(history.newCategoryId)
                        .pid(String.valueOf(history.iptvAlbumId)).ar("0").acode("0")
                        .cur_url(pageName).targetUrl("").build();
                mod.setRank(rankIndex);
                ReportTools.reportAction(mod);
            }
        }
    }
}
