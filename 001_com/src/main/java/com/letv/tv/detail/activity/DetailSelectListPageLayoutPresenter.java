/*
 * Builds and drives an episode-selection panel for a video detail page: a horizontal list of
 * episodes (rv_tops), an optional strip of tabs that groups those episodes into numbered ranges or
 * months (rv_bottoms), and an optional row of trivia clips (rv_trivias). onBindViewHolder hands a
 * DetailSelectionListRow to ViewHolder.updateUI, which wraps the row's detail model in a fresh
 * ItemVideoSeriesModel and picks a layout routine by category id. Focus listeners keep the two
 * lists in step: bottomPairList maps each episode index to its tab index, and a focused tab
 * scrolls the episode list to that tab's first episode. The holder subscribes to
 * DetailDataProvider's event dispatch on attach and unsubscribes on detach or on the destroy
 * event, and playback events from it move the playing highlight after a 200 ms delay. The last
 * played video is shared with the hosting DetailCompatActivity through its mDetailHistoryVideoId
 * field, which the layout routines read to restore the last played item.
 */
package com.letv.tv.detail.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.log.Logger;
import com.letv.core.model.BaseVerticalDetailModel;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.core.module.DetailModelHelper;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.detail.R;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.data.DetailEventListener;
import com.letv.tv.detail.data.DetailEventListenerImpl;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.detail.listener.OnSeriesItemClickListener;
import com.letv.tv.detail.template.row.DetailSelectionListRow;
import com.letv.tv.detail.verticaldetail.LeDefaultItemDecoration;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalGallery3ImageAdapter;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalGallery5ImageAdapter;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalListBaseAdapter;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalMoviesSeriesTabAdapter;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalTVSeriesAdapter;
import com.letv.tv.detail.verticaldetail.adapter.HorizontalTVSeriesTabAdapter;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalGallery5ImageHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalTVSeriesHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.OnRecycleItemClickListener;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;
import com.letv.tv.detail.widget.FocusGridLayoutManager;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewHolder below owns all of the panel's state; the presenter itself only inflates the
 * layout, ties observer registration to attach and detach, and passes the bound row to updateUI.
 */
public class DetailSelectListPageLayoutPresenter extends Presenter {
    /**
     * Item-type codes handed to the gallery adapters as their first argument; the trivia row
     * passes 3 from the TV-series/cartoon routine and 2 from addSidelights.
     */
    public static final int HORIZONTAL_ITEM_TYPE_1 = 1;
    public static final int HORIZONTAL_ITEM_TYPE_2 = 2;
    public static final int HORIZONTAL_ITEM_TYPE_3 = 3;
    private static final String TAG = "DetailSelectListPageLayoutPresenter";
    /**
     * Used two ways: a variety show with at most this many episodes gets no tab strip, and movies
     * use it as their page size, so 20 movie clips become tabs of 8, 8 and 4.
     */
    private static final int NUMBER_OF_VARIETY_SHOW_TOTAL = 8;
    /**
     * Page size for variety and other categories: the tab listener's start index, the page jump in
     * setVarietySelectViewState and the month-tab scroll threshold in scrollToPlayingItem all use
     * it.
     */
    private static final int NUMBER_OF_PER_SCREEN_MOVIE_VARIETY = 5;
    private static final int NUMBER_OF_PER_SCREEN_TRIVIA_VARIETY = 3;
    /**
     * Episodes per tab for TV series and cartoons. At or below this count the episodes go into one
     * grid of this many columns with no tabs; above it an episode index divided by this value
     * gives its tab, so index 32 falls in tab 2.
     */
    private static final int NUMBER_OF_VARIETY_TV_SERIES_TOTAL = 15;
    /**
     * Items per numbered tab for variety and other shows; getNumberOfVarietyByNumber cuts the list
     * into runs of this size.
     */
    private static final int NUMBER_OF_TAB_SIZE = 5;
    /**
     * Static, so every presenter and holder shares one value; onBindViewHolder writes the adapter
     * position here and SeriesListUI passes it back into bindBaseHolder, which writes it again.
     */
    public static int mPosition = 0;
    public static class ViewHolder extends Presenter.ViewHolder {
        /**
         * Horizontal manager for rv_tops; the scrolling helpers and the tab listener query its
         * visible range to decide when the episode list has to move.
         */
        protected LinearLayoutManager topLayoutManager;
        private final Context mContext;
        public String mModuleName;
        /**
         * bindBaseHolder sets this to -1, so the switch in scrollToItem falls to its default
         * branch and keeps the computed centering count; the values 11 to 15 would select fixed
         * counts instead.
         */
        public int mViewType = 0;
        //下面的标签栏左右两侧的箭头
        private final ImageView mLeftArrow;
        private final ImageView mRightArrow;
        protected LeDefaultItemDecoration topItemDecoration;
        protected RecyclerView.ItemDecoration triviaItemDecoration;
        private final LinearLayoutManager mBottomLinearLayoutManager;
        //tab栏数据
        private ItemSeriesTabListModel mTabListModel;
        //记录上一次播放的位置
        private int mLastPosition = -1;
        /**
         * Together with mLastPosition just above, which holds the index of the last played episode
         * or -1, this lets the first focus into the episode list jump once to that episode; both
         * focus listeners clear it after the jump. The init searches only fill mLastPosition while
         * it is still -1, so a position set by a click survives later rebinds.
         */
        private boolean firstLoad = true;
        //当前的剧集数据
        private ItemVideoSeriesModel mTempItemVideoSeriesModel;
        /**
         * 数据监听器
         */
        private final DetailEventListener mDetailEventListener = new DetailEventListenerImpl() {

            // Handles a positive-episode change event. The value is compared with the model's play
            // position and then passed on as an episode position, so it has to index the positive
            // series; nothing is selected when it already equals the play position or the category
            // id is null.
            @Override
            public void notifySeriesUpdate(final int vid) {
                if (mTempItemVideoSeriesModel != null && mTempItemVideoSeriesModel.getDetailModel() != null) {
                    Logger.i(TAG, "vid:" + vid + "---getPlayPosition:" + mTempItemVideoSeriesModel.getPlayPosition()
                            + "---getCategoryId" + mTempItemVideoSeriesModel.getDetailModel().getCategoryId());
                }

                // Delayed by 200 ms and run on the main thread. The model is read again when the
                // task runs, so it is null-checked there. The log line at the top is null-checked
                // too.
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mTempItemVideoSeriesModel != null && mTempItemVideoSeriesModel.getDetailModel() != null) {
                            Logger.d("正集的选集位置  : " + mTempItemVideoSeriesModel.getPlayPosition());
                            if (vid != mTempItemVideoSeriesModel.getPlayPosition() && mTempItemVideoSeriesModel.getDetailModel().getCategoryId() != null) {
                                // TV series and cartoons go through the 15-per-tab selection
                                // routine, variety shows and movies through the 5-per-page one;
                                // any other category only gets the trivia refresh below.
                                if (mTempItemVideoSeriesModel.getDetailModel().getCategoryId().equals(Category.TV_SERIES.getCategoryId()) || mTempItemVideoSeriesModel.getDetailModel().getCategoryId().equals(Category.CARTOON.getCategoryId())) {
                                    setSelectViewState(vid);
                                } else if (mTempItemVideoSeriesModel.getDetailModel().getCategoryId().equals(Category.VARIETY_SHOW.getCategoryId()) || mTempItemVideoSeriesModel.getDetailModel().getCategoryId().equals(Category.MOVIE.getCategoryId())) {
                                    // Variety and movie lists use gallery holders, so a separate
                                    // routine restores their selected look.
                                    setVarietySelectViewState(vid);
                                }
                            }
                        }

                        // Runs even when the model is null, so the trivia row redraws its playing
                        // marker after any series event.
                        if (mTriviaAdapter != null) {
                            mTriviaAdapter.notifyDataSetChanged();
                        }
                    }
                }, 200);
            }

            // Handles a trivia-clip change event: after 200 ms it clears the previously
            // highlighted episode, records the clip as the last played video and sets the episode
            // play position to -1 so no episode shows as playing.
            @Override
            public void notifySidelightsUpdate(final int position) {
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //删除上一个播放视频的背景
                        if (mTempItemVideoSeriesModel != null && mTempItemVideoSeriesModel.getDetailModel() != null && mTempItemVideoSeriesModel.getDetailModel().getPositiveSeries() != null && mTempItemVideoSeriesModel.getDetailModel().getPositiveSeries().size() > 0) {
                            // Only done when positive episodes exist, because mLastPosition then
                            // refers to an item of the top list.
                            resetLastViewState(mLastPosition);
                        }
                        // The size check keeps an out-of-range position from throwing; the last
                        // played id and play position are then left unchanged.
                        if (mTempItemVideoSeriesModel != null && mTempItemVideoSeriesModel.getDetailModel() != null && mTempItemVideoSeriesModel.getDetailModel().getHuaXus() != null && mTempItemVideoSeriesModel.getDetailModel().getHuaXus().size() > position) {
                            final String videoId = mTempItemVideoSeriesModel.getDetailModel().getHuaXus().get(position).getVideoId();
                            mTempItemVideoSeriesModel.setLastTimePlayVideoId(videoId);
                            mTempItemVideoSeriesModel.setPlayPosition(-1);
                        }
                        if (mTriviaAdapter != null) {
                            mTriviaAdapter.notifyDataSetChanged();
                            // Scrolls one item past the clip so its neighbour shows too, capped at
                            // the item count: with 10 clips, position 4 scrolls to 5 and position
                            // 9 to 10.
                            rv_trivias.smoothScrollToPosition(Math.min(mTriviaAdapter.getItemCount(), position + 1));
                        }
                    }
                }, 200);

            }

            // The detail page is going away, so the listener removes itself from the dispatch at
            // once instead of waiting for a detach.
            @Override
            public void detailDestory() {
                super.detailDestory();

                Logger.i(TAG, "detailDestory:");
                unregisterObserver();
            }
        };
        /**
         * Key handler passed to the gallery adapters; returning false means it never consumes a
         * key, leaving the default focus search in charge.
         */
        private final ISerachFocusListener mVarietyShowKeyDownListener = new ISerachFocusListener() {

            @Override
            public boolean serachFocus(View currentFocusView, int currentPosition, KeyEvent event, int viewType) {
                return false;
            }
        };
        /**
         * 顶部列表的点击与焦点监听
         */
        private final OnRecycleItemClickListener topListener = new OnRecycleItemClickListener() {

            @Override
            public void onItemHasFocus(boolean hasFocus, View view, final int position) {
                Logger.i(TAG, "topListener  onItemHasFocus:" + position);

                if (rv_tops != null && rv_bottoms != null) {
                    //利用itemId的实现上一次聚焦的实现
                    view.setTag(R.id.detail_module_id, String.valueOf(11));

                    // pos starts as the focused index but is replaced by mLastPosition on the
                    // first jump, so scrolling and tab sync follow the item that actually receives
                    // focus.
                    int pos = position;

                    if (mDetailViewClickListener != null) {
                        mDetailViewClickListener.onItemHasFocus(hasFocus, view, 11,
                                0);
                    }

                    final RecyclerView.LayoutManager manager = rv_tops.getLayoutManager();

                    //实现返回时聚焦到上一次播放的位置
                    if (firstLoad && manager != null && mLastPosition != position && mLastPosition > -1 && mLastPosition < mSeriesAdapter.getItemCount()) {

                        pos = mLastPosition;
                        final View item = manager.findViewByPosition(mLastPosition);
                        if (item != null) {
                            item.requestFocus();
                        }
                        firstLoad = false;
                    }
                    if (hasFocus) {
                        // The five-argument overload stops any running scroll and passes
                        // forceScrollToTop as false; the horizontal flag turns on the centering
                        // scroll for a target that is already visible.
                        scrollToItem(pos, topLayoutManager, rv_tops, true, true);

                        //左右时控制和上面同步下面的滚动和改变上下视频对应的关系
                        if (bottomPairList != null && bottomPairList.size() > 1 && pos < bottomPairList.size()) {
                            // bottomPairList holds one entry per episode, so the focused index
                            // picks its tab; the size check skips this when one or no entry exists
                            // or no map was built.
                            int index = bottomPairList.get(pos).second;
                            updateBottomListSelectedState(index, false);
                            // Pointing down-navigation at the tab's item id makes the down key
                            // land on the tab that contains the focused episode rather than
                            // whatever view lies below it.
                            if (rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
                                //设置下上下角标的滚动
                                view.setNextFocusDownId((int) mVideoTabAdapter.getItemId(index));
                            }
                        }

                    } else {

                        // Losing focus clears the override so a stale tab id cannot steer later
                        // key presses.
                        view.setNextFocusDownId(View.NO_ID);
                    }
                }
            }

            // Marks the clicked episode as playing. notifyItemChanged is issued for the old play
            // position before the position is updated, so the old item rebinds without the playing
            // state; RecyclerView rejects notifications while it computes a layout, so in that
            // case both steps are posted to the main thread.
            @Override
            public void onItemClick(final int viewType, ItemVideoSeriesModel itemVideoSeriesModel, View view, final int position) {
                final String videoId = itemVideoSeriesModel.getDetailModel().getPositiveSeries().get(position).getVideoId();
                itemVideoSeriesModel.setLastTimePlayVideoId(videoId);

                if (itemVideoSeriesModel.getPlayPosition() != position) {
                    if (rv_tops.isComputingLayout()) {
                        HandlerUtils.getMainHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                mSeriesAdapter.notifyItemChanged(itemVideoSeriesModel.getPlayPosition());
                                itemVideoSeriesModel.setPlayPosition(position);
                            }
                        });
                    } else {
                        mSeriesAdapter.notifyItemChanged(itemVideoSeriesModel.getPlayPosition());
                        itemVideoSeriesModel.setPlayPosition(position);
                    }
                }

                // The activity field carries the chosen video to the init routines and
                // scrollToPlayingItem on the next bind.
                if (mContext instanceof DetailCompatActivity) {
                    ((DetailCompatActivity) mContext).mDetailHistoryVideoId = videoId;
                }

                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(view, 11);
                }

                // Kept so resetLastViewState can later clear this item's highlight.
                mLastPosition = position;
            }

            @Override
            public void onSelect(int position) {
                Logger.i(TAG, "topListener onSelect:" + position);

                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onSelect(11);
                }
            }
        };
        /**
         * Handler for the trivia row. A click records the clip as last played and resets the
         * episode play position on mTempItemVideoSeriesModel to -1, so the top list stops showing
         * a playing episode.
         */
        private OnRecycleItemClickListener triviaListener = new OnRecycleItemClickListener() {

            @Override
            public void onItemHasFocus(boolean hasFocus, View view, int position) {
                if (rv_trivias != null) {
                    view.setTag(R.id.detail_module_id, String.valueOf(11));
                    if (mDetailViewClickListener != null) {
                        mDetailViewClickListener.onItemHasFocus(hasFocus, view, 11,
                                0);
                    }
                }
            }

            @Override
            public void onItemClick(int viewType, ItemVideoSeriesModel itemVideoSeriesModel, View view, int position) {
                String videoId = itemVideoSeriesModel.getDetailModel().getHuaXus().get(position).getVideoId();
                itemVideoSeriesModel.setLastTimePlayVideoId(videoId);
                mTempItemVideoSeriesModel.setPlayPosition(-1);
                Logger.d("设置正集的选集位置  : " + mTempItemVideoSeriesModel.getPlayPosition());
                if (mContext instanceof DetailCompatActivity) {
                    ((DetailCompatActivity) mContext).mDetailHistoryVideoId = videoId;
                }
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(view, 11);
                }
            }

            @Override
            public void onSelect(int position) {
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onSelect(11);
                }
            }
        };
        /**
         * Adapter of the tab strip; its item ids double as view ids for down-navigation from the
         * episode list.
         */
        private HorizontalListBaseAdapter mVideoTabAdapter;
        /**
         * Replaced by a fresh instance in the long TV-series branch; bindHolder removes whichever
         * instance this field holds at that moment.
         */
        private LeDefaultItemDecoration mBottomItemDecoration;
        /**
         * One entry per episode, in list order: the video id and the index of the tab it belongs
         * to. Rebuilt by sectionByTabNumber or acquireVarietyShowPair during layout and read by
         * the focus listeners and scrollToPlayingItem.
         */
        private List<Pair<String, Integer>> bottomPairList;
        /**
         * 监听电视剧选集点击事件
         */
        private final OnSeriesItemClickListener mTVSeriesItemClickListener = new OnSeriesItemClickListener() {

            @Override
            public void onItemHasFocus(boolean hasFocus, final View view, final int position) {
                if (rv_tops != null && rv_bottoms != null) {

                    int pos = position;
                    final RecyclerView.LayoutManager manager = rv_tops.getLayoutManager();
                    //实现返回时聚焦到上一次播放的位置
                    if (firstLoad && manager != null && mLastPosition != position && mLastPosition > -1 && mLastPosition < mSeriesAdapter.getItemCount()) {

                        // Same first-focus jump as in topListener: on return to the page, focus
                        // moves once to the last played episode.
                        pos = mLastPosition;
                        final View item = manager.findViewByPosition(mLastPosition);
                        if (item != null) {
                            item.requestFocus();
                        }
                        firstLoad = false;
                    }

                    view.setTag(R.id.detail_module_id, String.valueOf(11));
                    if (mDetailViewClickListener != null) {
                        mDetailViewClickListener.onItemHasFocus(hasFocus, view, 11,
                                0);
                    }
                    if (hasFocus) {
                        // isHorizontal is false here, so a target already on screen is not
                        // recentred; only a target outside the visible range is scrolled to and
                        // aligned to the start.
                        scrollToItem(pos, topLayoutManager, rv_tops, false, true, false);

                        if (rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
                            // Example: focus on episode index 32 selects tab 2; onSelect updates
                            // the arrows and scrolls the strip, then notifyAdapterItemChange
                            // repaints the old and the new tab.
                            mBottomStateListener.onSelect(pos / NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                            rv_tops.stopScroll();
                            rv_bottoms.stopScroll();
                            notifyAdapterItemChange(mVideoTabAdapter, pos / NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                            // 设置下上下角标的滚动
                            view.setNextFocusDownId((int) mVideoTabAdapter.getItemId(pos / NUMBER_OF_VARIETY_TV_SERIES_TOTAL));
                        }

                    } else {
                        view.setNextFocusDownId(View.NO_ID);
                    }
                }
            }

            @Override
            public void onItemClick(ItemVideoSeriesModel itemVideoSeriesModel, View view, int position) {
                // notifyClick is true so the outer click listener is told about the click;
                // event-driven selection passes false instead.
                seriesOnclick(itemVideoSeriesModel, view, position, true);
            }

            @Override
            public void onSelect(int position) {
                Logger.i(TAG, "mTVSeriesItemClickListener onSelect:" + position);
                mDetailViewClickListener.onSelect(11);
            }
        };
        //选集列表adapter
        private HorizontalListBaseAdapter mSeriesAdapter;
        //电视剧tab监听事件
        private SeriesHolderBottomStateListener mBottomStateListener;
        //花絮列表adapter
        private HorizontalListBaseAdapter mTriviaAdapter;
        /**
         * Section title above the episode list; setSectionName or a fixed label in some routines
         * fills it.
         */
        private final TextView mPlayingProgressView;//当前播放的进度
        //记录点击事件交给外界处理
        private DetailViewClickListener mDetailViewClickListener;
        private TextView mTextTriviaTitle;
        /**
         * Episode list; its layout manager depends on the category and the episode count.
         */
        private final VerticalDetailBaseRecyclerView rv_tops;
        /**
         * Tab strip; shown only when the episode list is split into tabs.
         */
        private final VerticalDetailBaseRecyclerView rv_bottoms;
        /**
         * Trivia row, with its own manager and a fixed 20 dp right spacing per item.
         */
        private final VerticalDetailBaseRecyclerView rv_trivias;

        /**
         * Looks up the three lists, the arrows and the titles in the inflated layout and gives
         * each list a horizontal manager. Children get focus before the lists themselves, so D-pad
         * moves reach the items.
         */
        public ViewHolder(View parent) {
            super(parent);
            mContext = parent.getContext();
            this.topItemDecoration = new LeDefaultItemDecoration();
            //顶部左侧标示展示的课ui视图,控制显示的隐藏
            mPlayingProgressView = (TextView) parent.findViewById(R.id.tv_list_section_title);

            //标签栏左右两侧的箭头
            mLeftArrow = (ImageView) parent.findViewById(R.id.img_left_arrow_top);
            mRightArrow = (ImageView) parent.findViewById(R.id.img_right_arrow_top);
            rv_tops = (VerticalDetailBaseRecyclerView) parent.findViewById(R.id.rv_tops);
            rv_tops.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rv_tops.setFocusable(true);
            //横向滚动使用
            this.topLayoutManager = new FocusFixedLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            this.topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBottomLinearLayoutManager = new FocusFixedLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mBottomLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_bottoms = (VerticalDetailBaseRecyclerView) parent.findViewById(R.id.rv_bottoms);
            rv_bottoms.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rv_bottoms.setFocusable(true);
            rv_bottoms.setLayoutManager(mBottomLinearLayoutManager);
            mTextTriviaTitle = (TextView) parent.findViewById(R.id.tv_list_trivia_title);
            LinearLayoutManager linearLayoutManager = new TriviaTitleLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_trivias = (VerticalDetailBaseRecyclerView) parent.findViewById(R.id.rv_trivia);
            rv_trivias.setLayoutManager(linearLayoutManager);
            rv_trivias.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rv_trivias.setFocusable(true);
            this.topItemDecoration.setDecorationStyle2();

            mBottomItemDecoration = new LeDefaultItemDecoration();

            // Adds 20 dp after every trivia item; removed and re-added on each bind so the offset
            // is not applied twice.
            this.triviaItemDecoration = new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.right = ResUtils.getDimensionPixelSize(R.dimen.dimen_20dp);
                }
            };

            ((DefaultItemAnimator) rv_tops.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) rv_bottoms.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) rv_trivias.getItemAnimator()).setSupportsChangeAnimations(false);

            // With the animator removed, notifyItemChanged rebinds items in place with no change
            // animation. The casts above require each list's default animator to be a
            // DefaultItemAnimator.
            rv_tops.setItemAnimator(null);
            rv_bottoms.setItemAnimator(null);
            rv_trivias.setItemAnimator(null);
        }

        /**
         * 注册一些观察者
         */
        public final void registerObserver() {
            // Called from onViewAttachedToWindow; without it the delayed series and trivia
            // handlers never run.
            DetailDataProvider.get().getDetailEventDispatch().addObserver(mDetailEventListener);
        }

        /**
         * 解注册
         */
        public final void unregisterObserver() {
            // Called on detach and on the destroy event, so the dispatch stops holding this
            // holder.
            DetailDataProvider.get().getDetailEventDispatch().deleteObserver(mDetailEventListener);
        }

        /**
         * Records the bound position in the shared static and resets mViewType to -1, which makes
         * scrollToItem use its computed centering count.
         */
        public void bindBaseHolder(BaseVerticalDetailModel item, int position) {
            DetailSelectListPageLayoutPresenter.mPosition = position;
            this.mModuleName = item.getModuleName();
            this.mViewType = -1;
        }

        /**
         * Runs at the start of every bind: removes the decorations and child views from all three
         * lists so the decorations the init routines add are not stacked on earlier ones.
         */
        public void bindHolder() {
            this.rv_tops.removeItemDecoration(this.topItemDecoration);
            this.rv_tops.removeAllViews();
            this.rv_tops.removeAllViewsInLayout();
            //移除底部
            this.rv_bottoms.removeItemDecoration(this.mBottomItemDecoration);
            this.rv_bottoms.removeAllViews();
            this.rv_bottoms.removeAllViewsInLayout();
            //移除花絮
            this.rv_trivias.removeItemDecoration(this.triviaItemDecoration);
            this.rv_trivias.removeAllViews();
            this.rv_trivias.removeAllViewsInLayout();
        }

        /**
         * 展示电视剧选集界面
         */
        private void SeriesListUI(ItemHeaderModel headerModel, DetailViewClickListener clickListener) {
            // Nothing is reset or redrawn when the row has no detail model. Otherwise a new
            // ItemVideoSeriesModel wraps the detail model with fixed template, module and section
            // names, becomes the shared mTempItemVideoSeriesModel, and initSeries lays out the
            // lists.
            if (headerModel.getDetailModel() != null) {
                bindHolder();
                ItemVideoSeriesModel itemVideoSeriesModel = new ItemVideoSeriesModel();
                itemVideoSeriesModel.setTemplateId("s1008");
                itemVideoSeriesModel.setModuleName("module_series");
                itemVideoSeriesModel.setSectionName("剧集");
                itemVideoSeriesModel.setDetailModel(headerModel.getDetailModel());
                bindBaseHolder(itemVideoSeriesModel, mPosition);
                mTempItemVideoSeriesModel = itemVideoSeriesModel;
                this.mDetailViewClickListener = clickListener;
                initSeries(itemVideoSeriesModel);
            }
        }

        /**
         * Hides the trivia row first, then picks a layout by category id: TV series or cartoon,
         * movie, positive variety show, or everything else. An empty category id lays out nothing.
         * mContext must be a DetailCompatActivity, because its history video id is read without a
         * type check.
         */
        private void initSeries(ItemVideoSeriesModel itemVideoSeriesModel) {
            rv_trivias.setVisibility(View.GONE);
            mTextTriviaTitle.setVisibility(View.GONE);
            String id = itemVideoSeriesModel.getDetailModel().getCategoryId();
            if (!TextUtils.isEmpty(id)) {
                if (TextUtils.equals(id, Category.TV_SERIES.getCategoryId()) || TextUtils.equals(id, Category.CARTOON.getCategoryId())) {
                    initTeleplaySelection(itemVideoSeriesModel);
                } else if (TextUtils.equals(id, Category.MOVIE.getCategoryId())) {
                    // Movies never show the arrows; the variety and other branches keep their
                    // space by using INVISIBLE.
                    mLeftArrow.setVisibility(View.GONE);
                    mRightArrow.setVisibility(View.GONE);
                    initMovieTrailerSelection(NUMBER_OF_VARIETY_SHOW_TOTAL, itemVideoSeriesModel);
                } else {
                    mLeftArrow.setVisibility(View.INVISIBLE);
                    mRightArrow.setVisibility(View.INVISIBLE);
                    // Page size 5 without arrows; tab focus multiplies the tab index by 5 to find
                    // the first episode.
                    mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_PER_SCREEN_MOVIE_VARIETY, false);
                    if (TextUtils.equals(id, Category.VARIETY_SHOW.getCategoryId()) && itemVideoSeriesModel.getDetailModel().isPositive()) { //综艺正片
                        mPlayingProgressView.setVisibility(View.VISIBLE);
                        String sectionName = DetailModelHelper.showPlayingProgress(getContext(), itemVideoSeriesModel.getDetailModel());
                        setSectionName(sectionName, R.string.vertical_detail_tv_variety_title);
                        initVarietyShowSelection(itemVideoSeriesModel);
                    } else {
                        mPlayingProgressView.setVisibility(View.VISIBLE);
                        rv_tops.setVisibility(View.VISIBLE);
                        mPlayingProgressView.setText("全部内容");
                        mPlayingProgressView.setTextSize(ScreenUtils.getInstance().scaleTextSize(26));
                        initOtherShowSelection(NUMBER_OF_PER_SCREEN_MOVIE_VARIETY, itemVideoSeriesModel);
                    }
                }
                Logger.d("mDetailHistoryVideoId:" + ((DetailCompatActivity) mContext).mDetailHistoryVideoId);
                // The history id is copied onto the model after the adapters exist; the adapters
                // hold the same model object.
                itemVideoSeriesModel.setLastTimePlayVideoId(((DetailCompatActivity) mContext).mDetailHistoryVideoId);

            }
        }

        /**
         * Fills the section title from a format string and enlarges its first four characters to
         * 26 sp, so the formatted text needs at least four characters. An empty or null section
         * hides the title.
         */
        private void setSectionName(String section, @StringRes int resId) {
            if (!TextUtils.isEmpty(section)) {
                String text = mContext.getString(resId, section);
                SpannableString span = new SpannableString(text);
                span.setSpan(new AbsoluteSizeSpan((int) mContext.getResources()
                        .getDimension(R.dimen.dimen_26sp)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPlayingProgressView.setText(span);
                mPlayingProgressView.setVisibility(View.VISIBLE);
            } else {
                mPlayingProgressView.setVisibility(View.GONE);
            }
        }

        /**
         * 电视剧数据更新
         */
        private void initTeleplaySelection(ItemVideoSeriesModel itemVideoSeriesModel) {
            // Lays out TV-series and cartoon episodes. Up to 15 episodes go into one grid with no
            // tabs; more go into a horizontal list with a 15-per-tab strip and a deferred scroll
            // to the playing episode. Trivia clips follow in both cases.
            if (itemVideoSeriesModel.getDetailModel() != null) {
                List<SeriesModel> teleplaySeries = itemVideoSeriesModel.getDetailModel().getPositiveSeries();
                if (teleplaySeries != null && teleplaySeries.size() >= 1) {
                    for (int i = 0; i < teleplaySeries.size(); i++) {
                        // A position already set by an earlier bind or click wins over the history
                        // id.
                        if (mLastPosition != -1) { // 记录上一次播放位置
                            break;
                        }
                        // The search matches video ids; when none matches, mLastPosition stays -1
                        // and no focus jump happens.
                        if (teleplaySeries.get(i).getVideoId().equals(((DetailCompatActivity) mContext).mDetailHistoryVideoId)) {
                            mLastPosition = i;
                            break;
                        }
                    }

                    mLeftArrow.setVisibility(View.VISIBLE);
                    mRightArrow.setVisibility(View.VISIBLE);
                    mPlayingProgressView.setVisibility(View.VISIBLE);
                    String sectionName = DetailModelHelper.showPlayingProgress(getContext(), itemVideoSeriesModel.getDetailModel());
                    setSectionName(sectionName, R.string.vertical_detail_tv_series_title);

                    mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                    this.view.setVisibility(View.VISIBLE);
                    rv_tops.setVisibility(View.VISIBLE);

                    mSeriesAdapter = new HorizontalTVSeriesAdapter(itemVideoSeriesModel, mTVSeriesItemClickListener, NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                    mSeriesAdapter.setStopHeadTrailKeyListener(true);
                    // Grid branch: with 15 columns every episode fits on screen, so there are no
                    // tabs and no arrows, and bottomPairList is not rebuilt.
                    if (teleplaySeries.size() <= NUMBER_OF_VARIETY_TV_SERIES_TOTAL) {
                        mLeftArrow.setVisibility(View.INVISIBLE);
                        mRightArrow.setVisibility(View.INVISIBLE);
                        rv_tops.setLayoutManager(new FocusGridLayoutManager(mContext, NUMBER_OF_VARIETY_TV_SERIES_TOTAL));
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rv_tops.getLayoutParams();
                        lp.topMargin = ScreenUtils.getInstance().dp2px(10.0f);
                        lp.bottomMargin = ScreenUtils.getInstance().dp2px(10.0f);

                        rv_tops.setAdapter(mSeriesAdapter);
                    } else {
                        // The long list starts at the first tab, so only the right arrow shows.
                        mLeftArrow.setVisibility(View.INVISIBLE);
                        mRightArrow.setVisibility(View.VISIBLE);
                        mSeriesAdapter.setSlippage(NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                        rv_tops.setLayoutManager(topLayoutManager);

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rv_tops.getLayoutParams();
                        lp.topMargin = ScreenUtils.getInstance().dp2px(17.0f);
                        lp.bottomMargin = 0;
                        mBottomItemDecoration = new LeDefaultItemDecoration();
                        mBottomItemDecoration.setItemOffsetsDp(0, 10, 12, 4);
                        rv_bottoms.addItemDecoration(mBottomItemDecoration);

                        //计算有多少个tab标记
                        List<SeriesTabModel> seriesTabs = new ArrayList<>();
                        int start = 0;
                        int end = 0;
                        int position = 0;

                        // Tab ranges come from episode numbers, and only all-digit episodes count.
                        // Every 15 numeric episodes close a tab with count 15; a shorter remainder
                        // gets end - start + 1. Episodes 1 to 32 give tabs 1-15, 16-30 and 31-32
                        // with count 2.
                        for (SeriesModel vid : teleplaySeries) {
                            String episode = vid.getEpisode();
                            if (!TextUtils.isEmpty(episode) && TextUtils.isDigitsOnly(episode)) {
                                if (position == 0) {
                                    start = Integer.parseInt(episode);
                                    end = Integer.parseInt(episode);
                                } else {
                                    end = Integer.parseInt(episode);
                                }
                                position++;
                                if (position == NUMBER_OF_VARIETY_TV_SERIES_TOTAL) {
                                    SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                                    seriesTabs.add(seriesTabModel);
                                    position = 0;
                                    end = 0;
                                }
                            }
                        }

                        // Adds the partial last tab; when the numeric count is an exact multiple
                        // of 15, end was reset to 0 and nothing is added.
                        if (end != 0) {
                            SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, end - start + 1);
                            seriesTabs.add(seriesTabModel);
                        }

                        // Unlike the tabs, the episode-to-tab map is built by list index, 15 per
                        // tab, non-numeric episodes included.
                        sectionByTabNumber(NUMBER_OF_VARIETY_TV_SERIES_TOTAL, teleplaySeries);
                        mTabListModel = new ItemSeriesTabListModel();
                        mTabListModel.setSeriesTabModels(seriesTabs);
                        mVideoTabAdapter = new HorizontalTVSeriesTabAdapter(mTabListModel, mBottomStateListener);
                        mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                        rv_bottoms.setAdapter(mVideoTabAdapter);
                        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) rv_bottoms.getLayoutParams();
                        clp.rightMargin = ScreenUtils.getInstance().dp2px(70);

                        clp.topMargin = ScreenUtils.getInstance().dp2px(8.0F);
                        rv_bottoms.setLayoutParams(clp);
                        rv_bottoms.setVisibility(View.VISIBLE);
                        rv_tops.setAdapter(mSeriesAdapter);
                        // Posted so the scroll runs after rv_tops has laid out the new adapter;
                        // byMonth false means the strip itself is not scrolled to the selected
                        // tab.
                        rv_tops.post(() -> scrollToPlayingItem(NUMBER_OF_VARIETY_TV_SERIES_TOTAL, teleplaySeries, topLayoutManager, false));
                    }
                    // Page-view report for this panel, sent whenever positive episodes exist.
                    reportHttpPgv("600000_3");

                } else {
                    // No positive episodes: the list, arrows and title are hidden, but the trivia
                    // row below may still appear.
                    this.mLeftArrow.setVisibility(View.GONE);
                    this.mRightArrow.setVisibility(View.GONE);
                    this.mPlayingProgressView.setVisibility(View.GONE);
                    this.rv_tops.setVisibility(View.GONE);
                }

                // Trivia for TV series uses item type 3; the other categories go through
                // addSidelights with type 2.
                List<SeriesModel> mTrivia = itemVideoSeriesModel.getDetailModel().getHuaXus();
                //花絮数据事件
                if (mTrivia != null && mTrivia.size() > 0) {
                    rv_trivias.setVisibility(View.VISIBLE);
                    mTextTriviaTitle.setVisibility(View.VISIBLE);
                    mTextTriviaTitle.setText("花絮片段");
                    mTriviaAdapter = new HorizontalGallery3ImageAdapter(HORIZONTAL_ITEM_TYPE_3, itemVideoSeriesModel, triviaListener, mVarietyShowKeyDownListener);
                    Logger.d("mTrivia--size:" + mTrivia.size());
                    this.rv_trivias.addItemDecoration(this.triviaItemDecoration);
                    rv_trivias.setAdapter(mTriviaAdapter);

                } else {
                    rv_trivias.setVisibility(View.GONE);
                    mTextTriviaTitle.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 展示综艺节目选集数据
         */
        private void initVarietyShowSelection(ItemVideoSeriesModel itemVideoSeriesModel) {
            // Lays out positive variety-show episodes; a null list leaves the panel as bindHolder
            // and initSeries left it. Tabs group by month when isSectionByMonth says so and
            // otherwise by runs of 5; eight or fewer episodes get no tabs.
            List<SeriesModel> lst = itemVideoSeriesModel.getDetailModel().getPositiveSeries();
            if (lst != null) {
                rv_trivias.setVisibility(View.GONE);
                mTextTriviaTitle.setVisibility(View.GONE);
                // byMonth is handed to the gallery adapter as well and later decides the tab
                // grouping.
                boolean byMonth = isSectionByMonth(lst);
                mSeriesAdapter = new HorizontalGallery5ImageAdapter(1, itemVideoSeriesModel, topListener, mVarietyShowKeyDownListener, byMonth);
                Logger.e(TAG, "综艺size = " + itemVideoSeriesModel.getDetailModel().getPositiveSeries().size());

                for (int i = 0; i < lst.size(); i++) {
                    if (mLastPosition != -1) { // 记录上一次播放位置
                        break;
                    }

                    if (lst.get(i).getVideoId().equals(((DetailCompatActivity) mContext).mDetailHistoryVideoId)) {
                        mLastPosition = i;
                        break;
                    }
                }
                // Short list: the strip is hidden and no episode-to-tab map is rebuilt.
                if (itemVideoSeriesModel.getDetailModel().getPositiveSeries().size() <= NUMBER_OF_VARIETY_SHOW_TOTAL) {
                    this.rv_tops.setLayoutManager(topLayoutManager);
                    this.topItemDecoration.setDecorationStyle6();
                    this.rv_bottoms.setVisibility(View.GONE);
                    this.rv_tops.setAdapter(mSeriesAdapter);
                } else {
                    //获取当前的标记
                    if (byMonth) {
                        // Only the bottomPairList side effect is used; the returned tab list is
                        // built again below by getNumberOfVarietyByMonth.
                        acquireVarietyShowPair(lst);
                    } else {
                        sectionByTabNumber(NUMBER_OF_TAB_SIZE, lst);
                    }
                    this.rv_tops.setLayoutManager(topLayoutManager);
                    topItemDecoration.setDecorationStyle4();
                    this.rv_tops.addItemDecoration(topItemDecoration);

                    mBottomItemDecoration.setDecorationStyle51();
                    this.rv_bottoms.addItemDecoration(mBottomItemDecoration);

                    List<SeriesTabModel> seriesTabModels = null;

                    if (byMonth) {//按月份分组
                        // Both helpers return a non-null list, so the size check below only
                        // decides whether the strip is shown.
                        seriesTabModels = getNumberOfVarietyByMonth(lst);
                    } else {//按序号分组
                        seriesTabModels = getNumberOfVarietyByNumber(lst);
                    }

                    Logger.d("sectionByMonth:" + byMonth + "---seriesTabs:" + seriesTabModels);
                    mTabListModel = new ItemSeriesTabListModel();
                    mTabListModel.setSeriesTabModels(seriesTabModels);

                    if (seriesTabModels.size() > 0) {
                        mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                        mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                        this.rv_bottoms.setAdapter(mVideoTabAdapter);
                        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) rv_bottoms.getLayoutParams();
                        param.rightMargin = ScreenUtils.getInstance().dp2px(0.0F);
                        param.topMargin = ScreenUtils.getInstance().dp2px(4.0F);
                        rv_bottoms.setLayoutParams(param);
                        this.rv_bottoms.setVisibility(View.VISIBLE);
                    } else {
                        this.rv_bottoms.setVisibility(View.GONE);
                    }
                    this.rv_tops.setAdapter(mSeriesAdapter);
                    // byMonth decides whether the strip may scroll: month tabs past index 5
                    // request it, numbered tabs never do.
                    this.rv_tops.post(() -> scrollToPlayingItem(NUMBER_OF_PER_SCREEN_MOVIE_VARIETY, lst, topLayoutManager, byMonth));
                }

                addSidelights(itemVideoSeriesModel);
                reportHttpPgv("600000_3");
            }
        }

        /**
         * Lays out movie clips with pageSize 8. Eight or fewer clips get no tabs; more get
         * numbered tabs of 8 built by index, and the playing clip is scrolled into view after
         * layout. Trivia clips are added whatever the clip count.
         */
        private void initMovieTrailerSelection(int pageSize, ItemVideoSeriesModel itemVideoSeriesModel) {
            Logger.d("-------------电影预告---------------");
            List<SeriesModel> lst = itemVideoSeriesModel.getDetailModel().getPositiveSeries();
            if (lst != null && lst.size() > 0) {
                this.mPlayingProgressView.setVisibility(View.VISIBLE);
                rv_tops.setVisibility(View.VISIBLE);
                mPlayingProgressView.setText("节目列表");
                mPlayingProgressView.setTextSize(ScreenUtils.getInstance().scaleTextSize(26));
                mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_VARIETY_SHOW_TOTAL, false);
                this.view.setVisibility(View.VISIBLE);
                mSeriesAdapter = new HorizontalGallery5ImageAdapter(2, itemVideoSeriesModel, topListener, mVarietyShowKeyDownListener, false);
                this.rv_tops.setAdapter(mSeriesAdapter);
                this.rv_tops.setLayoutManager(topLayoutManager);
                for (int i = 0; i < lst.size(); i++) {
                    if (mLastPosition != -1) { // 记录上一次播放位置
                        break;
                    }

                    if (lst.get(i).getVideoId().equals(((DetailCompatActivity) mContext).mDetailHistoryVideoId)) {
                        mLastPosition = i;
                        break;
                    }
                }
                // Short list: decoration style 7 and no tab strip.
                if (lst.size() <= pageSize) {
                    topItemDecoration.setDecorationStyle7();
                    rv_tops.addItemDecoration(topItemDecoration);
                } else {
                    topItemDecoration.setDecorationStyle4();
                    rv_tops.addItemDecoration(topItemDecoration);
                    mBottomItemDecoration.setDecorationStyle51();
                    rv_bottoms.addItemDecoration(mBottomItemDecoration);
                    int numberOfVarietys = itemVideoSeriesModel.getDetailModel().getPositiveSeries().size();
                    sectionByTabNumber(pageSize, itemVideoSeriesModel.getDetailModel().getPositiveSeries());
                    List<SeriesTabModel> seriesTabses = new ArrayList<>();

                    int start = 0;
                    int end = 0;
                    int pos = 0;
                    // Tabs are 1-based ranges whose third value is the 0-based first index: 20
                    // clips give (1,8,0), (9,16,8) and (17,20,16).
                    for (int i = 1; i <= numberOfVarietys; i++) {
                        if (pos == 0) {
                            start = i;
                            end = i;
                        } else {
                            end = i;
                        }
                        pos++;

                        if (pos == pageSize) {
                            SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, (start - 1));
                            seriesTabses.add(seriesTabModel);
                            pos = 0;
                            end = 0;
                        }
                    }

                    if (end != 0) {
                        SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, (start - 1));
                        seriesTabses.add(seriesTabModel);
                    }

                    mTabListModel = new ItemSeriesTabListModel();
                    mTabListModel.setSeriesTabModels(seriesTabses);
                    if (seriesTabses.size() > 0) {
                        mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                        this.rv_bottoms.setAdapter(mVideoTabAdapter);
                        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) rv_bottoms.getLayoutParams();
                        clp.rightMargin = 0;
                        clp.topMargin = ScreenUtils.getInstance().dp2px(12.0F);
                        rv_bottoms.setLayoutParams(clp);
                        this.rv_bottoms.setVisibility(View.VISIBLE);
                        // Passes byMonth as true, so the strip also scrolls when the playing
                        // clip's tab index is above 5.
                        rv_tops.post(() -> scrollToPlayingItem(NUMBER_OF_VARIETY_SHOW_TOTAL, lst, topLayoutManager, true));
                    } else {
                        this.rv_bottoms.setVisibility(View.GONE);
                        Logger.d("底部隐藏");
                    }
                }
            } else {
                this.mPlayingProgressView.setVisibility(View.GONE);
                this.rv_tops.setVisibility(View.GONE);
            }

            addSidelights(itemVideoSeriesModel);
        }

        private void addSidelights(ItemVideoSeriesModel itemVideoSeriesModel) {
            // A null or empty trivia list hides the row and its title.
            List<SeriesModel> mTrivia = itemVideoSeriesModel.getDetailModel().getHuaXus();
            //花絮数据事件
            if (mTrivia != null && mTrivia.size() > 0) {
                mTextTriviaTitle.setVisibility(View.VISIBLE);
                rv_trivias.setVisibility(View.VISIBLE);
                mTextTriviaTitle.setText("花絮片段");
                mTriviaAdapter = new HorizontalGallery3ImageAdapter(HORIZONTAL_ITEM_TYPE_2, itemVideoSeriesModel, triviaListener, mVarietyShowKeyDownListener);
                Logger.d("mTrivia--size:" + mTrivia.size());
                rv_trivias.addItemDecoration(this.triviaItemDecoration);
                rv_trivias.setAdapter(mTriviaAdapter);
            } else {
                rv_trivias.setVisibility(View.GONE);
                mTextTriviaTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Groups episodes by month for month-based variety tabs. Characters 2-4 and 4-6 of the
         * episode string are taken as year and month, so every non-empty episode needs at least
         * six characters. A new tab starts whenever the formatted label differs from the previous
         * episode's. Returns the tab count with the tabs and rebuilds bottomPairList on the way.
         */
        private Pair<Integer, List<SeriesTabModel>> acquireVarietyShowPair(List<SeriesModel> teleplaySeries) {
            List<SeriesTabModel> seriesTabses = new ArrayList<>();
            int episodeIndex = 0;
            int position = -1;
            int index;
            String result = "";
            bottomPairList = new ArrayList<>();

            // Example: three episodes where the first two share their year and month characters
            // and the third differs give two tabs starting at indices 0 and 2, and pairs with tab
            // indices 0, 0 and 1. Empty episodes are skipped, adding no pair and not advancing
            // episodeIndex.
            for (int i = 0; i < teleplaySeries.size(); i++) {
                SeriesModel vid = teleplaySeries.get(i);
                String episode = vid.getEpisode();
                if (!TextUtils.isEmpty(episode)) {
                    String year = episode.substring(2, 4);
                    String month = episode.substring(4, 6);
                    String content = mContext.getString(R.string.n_year_n_month, year, month);
                    if (!TextUtils.equals(result, content)) {
                        // position starts at -1 so the first tab gets index 0.
                        position++;

                        SeriesTabModel seriesTabModel = new SeriesTabModel(content, episodeIndex);
                        seriesTabses.add(seriesTabModel);
                        //添加横向视频绑定关系
                        bottomPairList.add(Pair.create(vid.getVideoId(), position));
                    } else {
                        //添加横向视频绑定关系
                        bottomPairList.add(Pair.create(vid.getVideoId(), position));
                        content = result;
                    }
                    episodeIndex++;
                    result = content;
                }
            }
            index = seriesTabses.size();
            return Pair.create(index, seriesTabses);
        }

        /**
         * 非电视剧 综艺节目,有序背景选集
         */
        private void initOtherShowSelection(int pageSize, ItemVideoSeriesModel itemVideoSeriesModel) {
            // Lays out positive episodes for categories other than TV series, cartoon, movie or
            // positive variety show, with the same 5-per-tab numbered grouping as variety shows
            // and no month grouping.
            List<SeriesModel> lst = itemVideoSeriesModel.getDetailModel().getPositiveSeries();
            if (lst != null) {
                this.view.setVisibility(View.VISIBLE);
                rv_trivias.setVisibility(View.GONE);
                mTextTriviaTitle.setVisibility(View.GONE);
                mSeriesAdapter = new HorizontalGallery5ImageAdapter(1, itemVideoSeriesModel, topListener, mVarietyShowKeyDownListener, false);
                this.rv_tops.setAdapter(mSeriesAdapter);
                this.rv_tops.setLayoutManager(topLayoutManager);
                for (int i = 0; i < lst.size(); i++) {

                    if (mLastPosition != -1) {
                        break;
                    }// 记录上一次播放位置
                    if (lst.get(i).getVideoId().equals(((DetailCompatActivity) mContext).mDetailHistoryVideoId)) {
                        mLastPosition = i;
                        break;
                    }
                }
                // Short list: decoration style 7 and no strip.
                if (itemVideoSeriesModel.getDetailModel().getPositiveSeries().size() <= pageSize) {
                    topItemDecoration.setDecorationStyle7();
                    rv_tops.addItemDecoration(topItemDecoration);
                    rv_bottoms.setVisibility(View.GONE);
                } else {
                    this.rv_tops.setLayoutManager(topLayoutManager);
                    topItemDecoration.setDecorationStyle4();
                    mBottomItemDecoration.setDecorationStyle2();
                    rv_bottoms.addItemDecoration(mBottomItemDecoration);

                    // The tabs and the episode-to-tab map both use runs of 5 by index, so they
                    // agree.
                    List<SeriesTabModel> seriesTabses = getNumberOfVarietyByNumber(lst);
                    mTabListModel = new ItemSeriesTabListModel();
                    mTabListModel.setSeriesTabModels(seriesTabses);
                    sectionByTabNumber(pageSize, lst);
                    if (seriesTabses.size() > 0) {
                        mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                        mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                        this.rv_bottoms.setAdapter(mVideoTabAdapter);
                        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) rv_bottoms.getLayoutParams();
                        clp.rightMargin = ScreenUtils.getInstance().dp2px(0.0F);
                        clp.topMargin = ScreenUtils.getInstance().dp2px(12.0F);
                        rv_bottoms.setLayoutParams(clp);
                        this.rv_bottoms.setVisibility(View.VISIBLE);
                    } else {
                        this.rv_bottoms.setVisibility(View.GONE);
                    }
                    this.rv_tops.setAdapter(mSeriesAdapter);
                    this.rv_tops.post(() -> scrollToPlayingItem(NUMBER_OF_PER_SCREEN_MOVIE_VARIETY, lst, topLayoutManager, true));
                }

                addSidelights(itemVideoSeriesModel);
            }
        }

        /**
         * Month tabs for variety shows: the same grouping as acquireVarietyShowPair, but on
         * trimmed episodes and without touching bottomPairList. Each tab stores the index of its
         * first episode counted among the non-empty ones.
         */
        private List<SeriesTabModel> getNumberOfVarietyByMonth(List<SeriesModel> list) {
            List<SeriesTabModel> models = new ArrayList<>();
            int position = 0;
            String result = "";
            for (SeriesModel model : list) {
                String episode = model.getEpisode();
                if (!TextUtils.isEmpty(episode)) {
                    String year = episode.trim().substring(2, 4);
                    String month = episode.trim().substring(4, 6);
                    String content = mContext.getString(R.string.n_year_n_month, year, month);
                    if (!TextUtils.equals(result, content)) {
                        SeriesTabModel seriesTabModel = new SeriesTabModel(content, position);
                        models.add(seriesTabModel);
                    } else {
                        content = result;
                    }
                    position++;
                    result = content;
                }

            }
            return models;
        }

        /**
         * Cuts the list into runs of 5 by index: 12 items give (1,5,0), (6,10,5) and (11,12,10).
         * An empty list gives no tabs.
         */
        private List<SeriesTabModel> getNumberOfVarietyByNumber(List<SeriesModel> list) {
            List<SeriesTabModel> models = new ArrayList<>();
            int pos = 0;
            int start = 0;
            int end = 0;
            for (int i = 1; i <= list.size(); i++) {
                if (pos == 0) {
                    start = i;
                    end = i;
                } else {
                    end = i;
                }
                pos++;
                if (pos == NUMBER_OF_TAB_SIZE) {
                    SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, (start - 1));
                    models.add(seriesTabModel);
                    pos = 0;
                    end = 0;
                }
            }
            if (end != 0) {
                SeriesTabModel seriesTabModel = new SeriesTabModel(start, end, (start - 1));
                models.add(seriesTabModel);
            }
            return models;
        }

        /**
         * Maps list index i to tab i / pageSize: with pageSize 5, indices 0-4 get tab 0 and 5-9
         * tab 1. Both branches add the same pair; the first only moves pos on after the last item
         * of a page.
         */
        private void sectionByTabNumber(int pageSize, List<SeriesModel> models) {
            bottomPairList = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < models.size(); i++) {
                if ((i + 1) % pageSize == 0) {
                    bottomPairList.add(Pair.create(models.get(i).getVideoId(), pos));
                    pos++;
                } else {
                    //添加横向视频绑定关系
                    bottomPairList.add(Pair.create(models.get(i).getVideoId(), pos));
                }
            }
        }

        /**
         * Scrolls so the page holding the history video shows and selects its tab; indices below
         * pageSize need no scroll. Otherwise the index is rounded up to the last item of its page
         * and clamped to the list end: pageSize 15, index 20 and 32 items give 29, while index 31
         * gives 44, clamped to 31. Any exception is caught and printed.
         */
        private void scrollToPlayingItem(int pageSize, List<SeriesModel> series, LinearLayoutManager manager, boolean byMonth) {
            try {
                if (series != null && series.size() > 0) {
                    int playItem = DetailModelHelper.getIndexOfCurrentPlayingVideo(((DetailCompatActivity) mContext).mDetailHistoryVideoId,
                            series);

                    if (playItem >= pageSize) {
                        int support = playItem % pageSize;
                        int max = pageSize - 1;
                        playItem = playItem - support + max;

                        playItem = playItem > series.size() - 1 ? series.size() - 1 : playItem;

                        manager.scrollToPosition(playItem);
                        //处理list

                        if (bottomPairList != null && bottomPairList.size() > 1 && playItem < bottomPairList.size()) {
                            // Month tabs further than 5 along may be off screen, so only they
                            // request a strip scroll.
                            int index = bottomPairList.get(playItem).second;
                            if (byMonth) {
                                updateBottomListSelectedState(index, index > NUMBER_OF_PER_SCREEN_MOVIE_VARIETY);
                            } else {
                                updateBottomListSelectedState(index, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Selects a tab only when it differs from the current one, the strip is visible and an
         * episode adapter exists: onSelect updates arrows and scrolls the strip, running scrolls
         * are stopped, then the old and the new tab are repainted.
         */
        private void updateBottomListSelectedState(int tabPosition, boolean needScroll) {
            Logger.i(TAG, "updateBottomListSelectedState:" + tabPosition);
            if (tabPosition != mTabListModel.getCurrentSelectPosition() && rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
                mBottomStateListener.onSelect(tabPosition);
                rv_tops.stopScroll();
                rv_bottoms.stopScroll();
                notifyAdapterItemChange(mVideoTabAdapter, tabPosition);
                if (needScroll) {
                    rv_bottoms.scrollToPosition(tabPosition);
                }

            }
        }

        /**
         * Marks the old tab changed, stores the new selection, then marks the new tab changed.
         * While rv_bottoms computes a layout, RecyclerView rejects notifications, so the three
         * steps are posted to the main thread instead.
         */
        private void notifyAdapterItemChange(final HorizontalListBaseAdapter adapter, final int position) {
            if (position != mTabListModel.getCurrentSelectPosition()) {
                if (rv_bottoms.isComputingLayout()) {
                    HandlerUtils.getMainHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            adapter.notifyItemChanged(mTabListModel.getCurrentSelectPosition());
                            mTabListModel.setCurrentSelectPosition(position);
                            adapter.notifyItemChanged(position);
                        }
                    });

                } else {
                    adapter.notifyItemChanged(mTabListModel.getCurrentSelectPosition());
                    mTabListModel.setCurrentSelectPosition(position);
                    adapter.notifyItemChanged(position);
                }
            }
        }

        /**
         * Used for the tab strip: a target before the last visible item is brought on screen with
         * scrollToPosition; one at or beyond the last visible item is aligned to the list start
         * with offset 0.
         */
        private void listScrollWithNormal(int position, RecyclerView recyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (position <= start) {
                recyclerView.scrollToPosition(position);
            } else if (position < end) {
                recyclerView.scrollToPosition(position);
            } else {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }

        /**
         * Only the last episode decides the result, since each pass overwrites the flag: it is
         * true when that episode has at least 8 characters. An empty list gives false.
         */
        private boolean isSectionByMonth(List<SeriesModel> list) {
            boolean isByMonth = false;
            for (int i = 0; i < list.size(); i++) {
                String episode = list.get(i).getEpisode();
                isByMonth = !TextUtils.isEmpty(episode) && episode.length() >= 8;
            }
            return isByMonth;
        }

        /**
         * Overload that passes forceScrollToTop as false.
         */
        protected void scrollToItem(int position, LinearLayoutManager manager, RecyclerView recv, boolean offsetWhenInvisible, boolean isHorizontal) {
            recv.stopScroll();
            scrollToItem(position, manager, recv, false, offsetWhenInvisible, isHorizontal);
        }

        /**
         * Three cases by the target's place in the visible range: before it, plain
         * scrollToPosition; after it, scrollToPosition and, with offsetWhenInvisible, alignment to
         * the start; inside it, optional forced alignment and, for horizontal lists, a scrollBy
         * that leaves a set number of items left of the target.
         */
        protected void scrollToItem(final int position, final LinearLayoutManager manager, final RecyclerView recv, final boolean forceScrollToTop, boolean offsetWhenInvisible, boolean isHorizontal) {
            recv.stopScroll();
            int start = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            if (position <= start) {
                recv.scrollToPosition(position);

            } else if (position <= end) {
                if (forceScrollToTop) { // 水平滑动时
                    recv.scrollToPosition(position);
                    manager.scrollToPositionWithOffset(position, 0);
                }

                // Child views are indexed from the first visible item, so position - start picks
                // the target's view.
                final View targetView = recv.getChildAt(position - start);
                if (targetView != null && isHorizontal) {
                    int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    View firstView = recv.getChildAt(0);

                    // When the first child is partly hidden: if at least 10 px of it shows and it
                    // is cut by less than 10 px, it counts as fully visible and its negative left
                    // edge becomes the correction; if more is cut, no correction; if under 10 px
                    // shows, that visible width is added. A fully visible first child needs no
                    // correction.
                    int decoratedLeft = manager.getDecoratedLeft(firstView);
                    int decoratedRight = manager.getDecoratedRight(firstView);

                    // decoratedRight 作为首个可见项的修正偏移
                    if (start != firstCompletelyVisibleItemPosition) {
                        if (decoratedRight >= 10) {
                            if (decoratedLeft < 0 && decoratedLeft > -10) {
                                decoratedRight = decoratedLeft;
                                firstCompletelyVisibleItemPosition = start;
                            } else {
                                decoratedRight = 0;
                            }
                        }
                    } else {
                        decoratedRight = 0;
                    }

                    // number is how many items stay left of the target after the scroll, by
                    // default half the visible span rounded up. Example: first fully visible 4,
                    // last visible 9, item width 200 and no correction give number 3, so focusing
                    // index 8 scrolls 200 px right and index 7 does not move.
                    int number = (int) Math.ceil((double) (end - firstCompletelyVisibleItemPosition) / 2);
                    switch (mViewType) {
                        case 11:
                        case 12:
                        case 13:
                            number = 3;
                            break;
                        case 14:
                            number = 2;
                            break;
                        case 15:
                            number = 1;
                            break;
                        default:
                            break;
                    }
                    recv.scrollBy(decoratedRight + (position - firstCompletelyVisibleItemPosition - number) * manager.getDecoratedMeasuredWidth(targetView), 0);

                    // View type 13 also calls scrollToPosition after the offset scroll.
                    if (mViewType == 13) {
                        recv.scrollToPosition(position);
                    }
                }

            } else {
                recv.scrollToPosition(position);
                if (offsetWhenInvisible) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        }

        /**
         * Entry point from onBindViewHolder; passes the row's detail model and click listener on.
         */
        public void updateUI(DetailSelectionListRow row) {

            SeriesListUI(row.mVerticalDetailModel, row.mDetailViewClickListener);
        }

        /**
         * Clears the playing look of one top-list item. A TV-series holder gets its play icon
         * hidden and its number text back to white_80; a gallery holder is reset by
         * showNormalState. When the item has no view on screen, the whole adapter is refreshed so
         * its rebind redraws it.
         */
        private void resetLastViewState(final int position) {

            if (rv_tops.getLayoutManager() != null) {
                Logger.d("=======移除剧集中上一个焦点的状态========" + position);

                if (rv_tops.getLayoutManager().findViewByPosition(position) != null) {
                    rv_tops.getLayoutManager().findViewByPosition(position).setSelected(false);
                    final RecyclerView.ViewHolder historyViewHolder = rv_tops.findViewHolderForAdapterPosition(position);
                    if (historyViewHolder instanceof HorizontalTVSeriesHolder) {
                        Logger.i(TAG, "--mdy 恢复：" + position);
                        ImageView iv_play_icon = (ImageView) historyViewHolder.itemView.findViewById(R.id.iv_vertical_detail_tv_series_play_icon);
                        TextView tv_number_text = (TextView) historyViewHolder.itemView.findViewById(R.id.tv_vertical_detail_tv_series_number_text);
                        iv_play_icon.setVisibility(View.GONE);
                        tv_number_text.setTextColor(getContext().getResources().getColor(R.color.white_80));
                    } else if (historyViewHolder instanceof HorizontalGallery5ImageHolder) {
                        ((HorizontalGallery5ImageHolder) historyViewHolder).showNormalState();
                    }
                } else {
                    Logger.d("=======没有找到view========");
                    rv_tops.getAdapter().notifyDataSetChanged();
                }
            }
        }

        /**
         * 电视剧大分类数据选中
         */
        private void seriesOnclick(ItemVideoSeriesModel itemVideoSeriesModel, View view, int position, boolean notifyClick) {
            // Only TV_SERIES clears the previous highlight here; cartoons share the TV-series
            // layout but skip this step.
            if (mTempItemVideoSeriesModel.getDetailModel().getCategoryId() != null && mTempItemVideoSeriesModel.getDetailModel().getCategoryId().equals(Category.TV_SERIES.getCategoryId())) {
                Logger.i(TAG, "getCategoryId:" + mTempItemVideoSeriesModel.getDetailModel().getCategoryId());
                resetLastViewState(mLastPosition);
            }

            List<SeriesModel> seriesModles = itemVideoSeriesModel.getDetailModel().getPositiveSeries();
            // A position past the end does nothing, so an out-of-range event value changes no
            // state.
            if (seriesModles.size() > position) {

                String videoId = seriesModles.get(position).getVideoId();
                itemVideoSeriesModel.setLastTimePlayVideoId(videoId);
                if (itemVideoSeriesModel.getPlayPosition() != position) {
                    if (rv_tops.isComputingLayout()) {
                        HandlerUtils.getMainHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                mSeriesAdapter.notifyItemChanged(itemVideoSeriesModel.getPlayPosition());
                                itemVideoSeriesModel.setPlayPosition(position);
                            }
                        });
                    } else {
                        mSeriesAdapter.notifyItemChanged(itemVideoSeriesModel.getPlayPosition());
                        itemVideoSeriesModel.setPlayPosition(position);
                    }

                }
                if (mContext instanceof DetailCompatActivity) {
                    ((DetailCompatActivity) mContext).mDetailHistoryVideoId = videoId;
                }
                if (mDetailViewClickListener != null) {
                    // The tag carries the chosen SeriesModel to the outer listener; notifyClick
                    // false, used by event-driven selection, updates state without reporting a
                    // click.
                    view.setTag(seriesModles.get(position));
                    if (notifyClick) {
                        mDetailViewClickListener.onItemClick(view, 11);
                    }
                }
                mLastPosition = position;
                Logger.i(TAG, "mLastPosition:" + mLastPosition);
            }

        }

        /**
         * 设置电视剧指定位置选集的选中状态
         */
        private void setSelectViewState(final int position) {
            // Applies a playback event to the TV-series list: updates the model and history
            // without reporting a click, marks the item selected with the color_d0a465 number
            // text, then pages the list if the item is off screen. The cast to
            // HorizontalTVSeriesHolder and any other failure are caught.
            seriesOnclick(mTempItemVideoSeriesModel, this.view, position, false);
            Logger.i(TAG, "--mdy 设置--position:" + position);
            try {
                View item = rv_tops.getLayoutManager().findViewByPosition(position);
                if (item != null) {
                    item.setSelected(true);
                    HorizontalTVSeriesHolder viewHolder = (HorizontalTVSeriesHolder) rv_tops.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        Logger.i(TAG, "--mdy 设置view状态：" + position);
                        ImageView iv_play_icon = (ImageView) viewHolder.itemView.findViewById(R.id.iv_vertical_detail_tv_series_play_icon);
                        TextView tv_number_text = (TextView) viewHolder.itemView.findViewById(R.id.tv_vertical_detail_tv_series_number_text);
                        iv_play_icon.setVisibility(View.GONE);
                        tv_number_text.setTextColor(getContext().getResources().getColor(R.color.color_d0a465));
                        iv_play_icon.setBackgroundResource(R.drawable.detail_series_history_play);
                    }
                }

                int start = topLayoutManager.findFirstVisibleItemPosition();
                int end = topLayoutManager.findLastVisibleItemPosition();

                int tabPosition = position / NUMBER_OF_VARIETY_TV_SERIES_TOTAL;
                //判断落在第几页
                if (position > end || position < start) {
                    // Jumps to the first item of the item's 15-item page: position 37 lands on 30.
                    topLayoutManager.scrollToPositionWithOffset(tabPosition * NUMBER_OF_VARIETY_TV_SERIES_TOTAL, 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 综艺聚焦恢复正集状态
         */
        private void setVarietySelectViewState(final int position) {
            // Variety and movie counterpart of setSelectViewState: the gallery holder shows its
            // selected state, and an off-screen item pages the list in steps of 5, so position 12
            // lands on 10.
            seriesOnclick(mTempItemVideoSeriesModel, view, position, false);
            Logger.i(TAG, "--mdy 设置--position:" + position);
            if (rv_tops.getLayoutManager().findViewByPosition(position) != null) {
                rv_tops.getLayoutManager().findViewByPosition(position).setSelected(true);

                HorizontalGallery5ImageHolder viewHolder = (HorizontalGallery5ImageHolder) rv_tops.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    Logger.i(TAG, "--mdy 设置view状态：" + position);
                    viewHolder.showSelectState();
                }
            }

            int start = topLayoutManager.findFirstVisibleItemPosition();
            int end = topLayoutManager.findLastVisibleItemPosition();

            int tabPosition = position / NUMBER_OF_PER_SCREEN_MOVIE_VARIETY;
            //判断落在第几页
            if (position > end || position < start) {
                topLayoutManager.scrollToPositionWithOffset(tabPosition * NUMBER_OF_PER_SCREEN_MOVIE_VARIETY, 0);
            }
        }

        /**
         * tab栏点击模块
         */
        private class SeriesHolderBottomStateListener implements IRecyclerStateChangeListener {

            /**
             * Episodes per tab, used to turn a tab index into its first episode index.
             */
            private final int mPerScreenCount;
            /**
             * Only the TV-series listener, made with the one-argument constructor, manages the
             * arrows.
             */
            private boolean mIsNeedArrow;

            public SeriesHolderBottomStateListener(int pageSize) {
                mPerScreenCount = pageSize;
                mIsNeedArrow = true;
            }

            public SeriesHolderBottomStateListener(int pageSize, boolean isNeedArrow) {
                this.mPerScreenCount = pageSize;
                this.mIsNeedArrow = isNeedArrow;
            }

            /**
             * Tab clicks go to the outer listener with module id 11; nothing else changes here.
             */
            @Override
            public void onItemClick(View view, int position) {
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(view, 11);
                }
            }

            /**
             * On tab focus: sets the arrows for the first, last or a middle tab, brings the tab
             * into view, and scrolls the episode list to the tab's first episode. That start
             * defaults to tab index times page size, so tab 2 of 15 gives 30, but a digits-only
             * detail_series_tab_count tag on the tab view overrides it and also forces alignment
             * to the list start.
             */
            @Override
            public void onItemHasFocus(boolean hasFocus, View view, int position) {
                if (rv_tops != null && rv_bottoms != null) {
                    //位于最左边
                    if (mIsNeedArrow) {
                        int fPosition = topLayoutManager.findFirstVisibleItemPosition();
                        if (position == 0) {
                            Logger.i(TAG, "onItemHasFocus：" + fPosition);
                            mLeftArrow.setVisibility(View.INVISIBLE);
                        } else if (position == mTabListModel.getSeriesTabModels().size() - 1) {
                            mLeftArrow.setVisibility(View.VISIBLE);
                            mRightArrow.setVisibility(View.INVISIBLE);
                        } else {
                            mLeftArrow.setVisibility(View.VISIBLE);
                            mRightArrow.setVisibility(View.VISIBLE);
                        }
                    }

                    if (hasFocus) {
                        int currentPosition = position * mPerScreenCount;

                        listScrollWithNormal(position, rv_bottoms);

                        // The "-" default fails isDigitsOnly, so tabs without the tag use the
                        // computed start.
                        String tagPosition = "-";
                        if (view.getTag(R.id.detail_series_tab_count) != null) {
                            tagPosition = view.getTag(R.id.detail_series_tab_count).toString();
                        }
                        //非纯数字的tag不进行计算
                        if (TextUtils.isDigitsOnly(tagPosition)) {
                            currentPosition = Integer.parseInt(tagPosition);
                            scrollToItem(currentPosition, topLayoutManager, rv_tops, true, true, false);
                        } else {
                            scrollToItem(currentPosition, topLayoutManager, rv_tops, false, true, false);
                        }

                    }
                    if (mDetailViewClickListener != null) {
                        view.setTag(R.id.detail_module_id, String.valueOf(11));
                        mDetailViewClickListener.onItemHasFocus(hasFocus, view, 11, 0);
                    }
                }
            }

            /**
             * Called on tab selection from updateBottomListSelectedState and the TV-series focus
             * handler. Scrolls the strip to the tab only when an outer listener is set, then, for
             * TV series, sets the arrows: the first tab shows the left arrow only if the list is
             * past its start, the last tab hides the right arrow, and a middle tab hides the right
             * arrow when the final episode is visible.
             */
            @Override
            public void onSelect(int position) {
                Logger.i(TAG, "SeriesHolderBottomStateListener select：" + position);
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onSelect(11);
                    scrollToItem(position, mBottomLinearLayoutManager, rv_bottoms, false, false);
                }
                //表示有可视化需求
                if (mIsNeedArrow) {

                    int start = topLayoutManager.findFirstVisibleItemPosition();
                    int end = topLayoutManager.findLastVisibleItemPosition();
                    if (position == 0) {
                        if (start > 0) {
                            mLeftArrow.setVisibility(View.VISIBLE);
                        } else {
                            mLeftArrow.setVisibility(View.INVISIBLE);
                            mRightArrow.setVisibility(View.VISIBLE);

                        }
                    } else if (position == mTabListModel.getSeriesTabModels().size() - 1) {
                        mLeftArrow.setVisibility(View.VISIBLE);
                        mRightArrow.setVisibility(View.INVISIBLE);
                    } else {
                        // Compares the last visible episode index with the final index of the
                        // positive series.
                        if (mTempItemVideoSeriesModel != null && mTempItemVideoSeriesModel.getDetailModel() != null && end == mTempItemVideoSeriesModel.getDetailModel().getPositiveSeries().size() - 1) {
                            mRightArrow.setVisibility(View.INVISIBLE);
                        } else {
                            mLeftArrow.setVisibility(View.VISIBLE);
                            mRightArrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Builds a page-view record with only cur_url set and hands it to ReportTools.
         */
        private void reportHttpPgv(String curUrl) {
            PvDataModel pv = PvDataModel.getBuilder().cur_url(curUrl).build();
            ReportTools.reportPv(pv);
        }

    }

    /**
     * Layout resource inflated for each holder; the no-argument constructor supplies the default
     * panel layout.
     */
    protected final int layoutId;

    public DetailSelectListPageLayoutPresenter() {
        this(R.layout.presenter_detail_select_list_page_layout);
    }

    public DetailSelectListPageLayoutPresenter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the caller adds the view to its parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Logger.i(TAG, "onCreateViewHolder");
        return new ViewHolder(view);
    }

    /**
     * Subscribes the holder to detail events while it is on screen, paired with the unsubscribe on
     * detach.
     */
    @Override
    public void onViewAttachedToWindow(final Presenter.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        Logger.i(TAG, "AttachedToWindow");
        ((ViewHolder) viewHolder).registerObserver();
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        Logger.i(TAG, "DetachedFromWindow");
        ((ViewHolder) viewHolder).unregisterObserver();
    }

    /**
     * Writes the shared static position before updateUI, which reads it back through SeriesListUI;
     * the item has to be a DetailSelectionListRow.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item, int position) {
        mPosition = position;
        DetailSelectionListRow row = (DetailSelectionListRow) item;
        ((ViewHolder) viewHolder).updateUI(row);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Only defers to the base class; the event subscription is dropped on detach, not here.
        super.onUnbindViewHolder(viewHolder);
    }

}
