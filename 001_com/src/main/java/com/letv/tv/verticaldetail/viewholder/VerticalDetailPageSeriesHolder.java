/*
 * Builds and drives an episode-selection block: a top RecyclerView of videos and, for long lists,
 * a bottom RecyclerView of page tabs grouping them. bindHolder clears both lists and calls
 * initSeries, which picks a layout by the detail model's category (TV series or cartoon, movie,
 * variety show, anything else) and sets up adapters, decorations, tab models and bottomPairList,
 * which maps each video to its tab. Focus callbacks keep the two lists in step: a focused video
 * selects its tab, and a focused tab aligns the top list to its videos. A play-position observer,
 * added in the constructor and removed in release, marks the newly playing video and tab.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.verticaldetail.adapter.HorizontalGallery5ImageAdapter;
import com.letv.tv.verticaldetail.adapter.HorizontalListBaseAdapter;
import com.letv.tv.verticaldetail.adapter.HorizontalMoviesSeriesTabAdapter;
import com.letv.tv.verticaldetail.adapter.HorizontalTVSeriesAdapter;
import com.letv.tv.verticaldetail.adapter.HorizontalTVSeriesTabAdapter;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.model.ItemSeriesTabListModel;
import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;
import com.letv.tv.verticaldetail.player.VerticalDetailPlayPositionListener;
import com.letv.tv.verticaldetail.player.VerticalDetailPlayPositionObservable;
import com.letv.tv.verticaldetail.view.LeDefaultItemDecoration;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;
import com.letv.tv.detail.widget.FocusGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集构件,根据电影、电视剧、综艺算法不同，item不同，每个集合类型又分正片和预告片，所以又有很多特殊处理
 */
public class VerticalDetailPageSeriesHolder extends VerticalDetailPageHolder<ItemVideoSeriesModel> {

    private final String TAG = "DetailPageSeriesHolder";

    /**
     * Adapter item kind passed to HorizontalGallery5ImageAdapter and handed back to
     * topListener.onItemClick; type 1 makes the click read getPositiveSeries, and any other value
     * reads getPreSeries.
     */
    public static final int HORIZONTAL_ITEM_TYPE_1 = 1;   //正片
    public static final int HORIZONTAL_ITEM_TYPE_2 = 2;   //预告片
    private static final int NUMBER_OF_PER_SCREEN_MOVIE_VARIETY = 5;
    /**
     * Page size for movie, variety and other content: the per-tab count given to their
     * SeriesHolderBottomStateListener, the group size for bottomPairList, and the limit at or
     * below which movies and other content show no tabs.
     */
    private static final int NUMBER_OF_TAB_SIZE = 5; //电影、综艺每个tab五个视频
    /**
     * Variety shows with at most this many positive episodes are shown as one row without tabs.
     */
    private static final int NUMBER_OF_VARIETY_SHOW_TOTAL = 8;
    /**
     * For TV series and cartoons: the tab size, the value passed to FocusGridLayoutManager when
     * there are at most twice this many episodes, and the divisor that turns an episode position
     * into its tab index.
     */
    private static final int NUMBER_OF_VARIETY_TV_SERIES_TOTAL = 10;  //电视剧、动漫每个tab十集


    /**
     * Added to VerticalDetailPlayPositionObservable in the constructor and removed only in
     * release, so the holder keeps receiving play updates until release runs.
     */
    private final VerticalDetailPlayPositionListener mPlayPositionListener;

    private final TextView mPlayingProgressView; //选集标题及播放进度（选集构件左上角）

    private HorizontalListBaseAdapter mSeriesAdapter; // 顶部选集适配器
    private HorizontalListBaseAdapter mVideoTabAdapter;  //底部tap适配器

    private RecyclerView rv_tops; // 顶部预告、选集recycler
    private RecyclerView rv_bottoms; //底部分集tap
    private LinearLayoutManager mBottomLinearLayoutManager; //底部布局管理
    private OnRecycleVerticalItemClickListener mVerticalItemClickListener; //点击事件
    private final ISerachFocusListener mVarietyShowKeyDownListener; //选集首尾项的左右按键监听
    /**
     * One entry per video in list order, holding its video id and the zero-based tab it falls in.
     * Rebuilt by sectionByTabNumber or acquireVarietyShowPair; bindHolder does not reset it, so
     * layouts without tabs keep whatever the previous bind left, or null.
     */
    private List<Pair<String, Integer>> bottomPairList;

    /**
     * Model from the latest bindHolder; the play-position callback writes the new video id into
     * it.
     */
    private ItemVideoSeriesModel mTempItemVideoSeriesModel;
    /**
     * Holds the tab list and the selected tab index that notifyAdapterItemChange compares against
     * and updates.
     */
    private ItemSeriesTabListModel mTabListModel; //底部tab数据
    private final OnRecycleItemClickListener topListener;  //电影、综艺及其他选集监听
    private final OnSeriesItemClickListener mTVSeriesItemClickListener; //电视剧、动漫点击监听
    /**
     * Video id that scrollToPlayingItem looks up; starts as the constructor argument and is
     * replaced at the end of each initSeries with DetailActivity's history id when the context is
     * that activity.
     */
    private String mCurrentVideoId; //当前视频id
    /**
     * Created anew on each bind with the tab size of the chosen category and handed to the tab
     * adapter as its callback.
     */
    private SeriesHolderBottomStateListener mBottomStateListener; //选集、电影和综艺底部tap焦点
    private final LeDefaultItemDecoration mBottomItemDecoration;

    public VerticalDetailPageSeriesHolder(View v, Context context, OnRecycleVerticalItemClickListener listener, String currentVideoId) {
        super(v, context, null);
        mPlayingProgressView = (TextView) v.findViewById(R.id.tv_list_section_title);
        rv_tops = (RecyclerView) v.findViewById(R.id.rv_tops);
        // The top list view itself takes no focus; its item views handle focus through the
        // listeners set up below.
        rv_tops.setFocusable(false);
        // Horizontal manager for the tab strip, kept in a field so
        // SeriesHolderBottomStateListener.onSelect can scroll the strip through it.
        mBottomLinearLayoutManager = new FocusFixedLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBottomLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bottoms = (RecyclerView) v.findViewById(R.id.rv_bottoms);
        rv_bottoms.setLayoutManager(mBottomLinearLayoutManager);
        mItemDecoration.setDecorationStyle2(mContext);
        mBottomItemDecoration = new LeDefaultItemDecoration(mContext);
        this.mVerticalItemClickListener = listener;
        ((DefaultItemAnimator) rv_tops.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) rv_bottoms.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no animator, notifyItemChanged redraws rows in place, so selection changes from
        // focus and playback show without a change animation.
        rv_tops.setItemAnimator(null);
        rv_bottoms.setItemAnimator(null);
        // 当播放位置变化时回调，处理视频选中样式
        mPlayPositionListener = new VerticalDetailPlayPositionListener() {

            @Override
            public void updatePlayPosition(int position, String videoId) {
                Logger.e("bench", "updatePlayPosition position==>" + position + "==videoId=>" + videoId);
                // Relies on bindHolder having run, since mTempItemVideoSeriesModel is set only
                // there. The whole top list is redrawn after the id change, then the tab holding
                // videoId is selected without scrolling the strip; updateBottomListSelectedState
                // ignores a negative tab position.
                mTempItemVideoSeriesModel.setLastTimePlayVideoId(videoId);
                mSeriesAdapter.notifyDataSetChanged();
                updateBottomListSelectedState(DetailModelHelper.getTabPositionByVideoId(videoId, bottomPairList), false);
                if (mContext instanceof DetailActivity) {
                    ((DetailActivity) mContext).mDetailHistoryVideoId = videoId;
                }
            }
        };


        // Returns true only for a left press on the first top item or a right press on the last
        // one: with 12 items, position 11 and DPAD_RIGHT give true, while every other key or
        // position gives false. Passed to each gallery adapter as its edge-key listener.
        mVarietyShowKeyDownListener = new ISerachFocusListener() {

            @Override
            public boolean serachFocus(View view, int keyCode, KeyEvent event, int position) {
                boolean isCycie = false;
                if (position == 0) {
                    isCycie = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT);
                } else if (position == mSeriesAdapter.getItemCount() - 1) {
                    isCycie = (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                return isCycie;
            }
        };
        // Click and focus handling for the gallery-style top list used by movies, variety shows
        // and other content; the who argument tells positive videos from trailers.
        topListener = new OnRecycleItemClickListener() {

            private final int hisPosition = -1;

            //recycleItem点击事件
            @Override
            public void onItemClick(int who, final ItemVideoSeriesModel model, View view, final int index) {
                SeriesModel seriesModel = null;
                if (who == HORIZONTAL_ITEM_TYPE_1) {
                    //正片
                    seriesModel = model.getDetailModel().getPositiveSeries().get(index);
                } else {
                    //预告
                    seriesModel = model.getDetailModel().getPreSeries().get(index);
                }
                final String vid = seriesModel.getVideoId();
                model.setLastTimePlayVideoId(vid);
                // When the clicked item is not already the play position, the previous play row is
                // redrawn and then the new index is stored. RecyclerView throws if notified while
                // computing a layout, so in that case both steps are posted to the UI thread and
                // run later in the same order.
                if (model.getPlayPosition() != index) {
                    if (rv_tops.isComputingLayout()) {
                        HandlerUtils.getUiThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mSeriesAdapter.notifyItemChanged(model.getPlayPosition());
                                model.setPlayPosition(index);
                            }
                        });
                    } else {
                        mSeriesAdapter.notifyItemChanged(model.getPlayPosition());
                        model.setPlayPosition(index);
                    }
                }
                if (mContext instanceof DetailActivity)
                    ((DetailActivity) mContext).mDetailHistoryVideoId = vid;
                // Every click is reported to the page listener with module id 11, whether or not
                // the play position changed.
                mVerticalItemClickListener.onItemClick(view, 11);
            }

            @Override
            public void onItemHasFocus(boolean isOnFocus, View view, int position) {
                // Nothing happens once release has nulled the lists.
                if (rv_tops != null && rv_bottoms != null) {
                    // Tags the item with module id 11 before reporting focus to the page listener
                    // together with this holder's adapter position.
                    view.setTag(R.id.detail_module_id, String.valueOf(11));
                    if (mVerticalItemClickListener != null) { //通知详情指定模块
                        mVerticalItemClickListener.onItemHasFocus(isOnFocus, view, mPosition, 11);
                    }
                    if (isOnFocus) {
                        // On focus the top list scrolls to the item; then, if bottomPairList has
                        // more than one entry, the item's tab is selected and Down from the item
                        // is pointed at that tab's view id, taken from the tab adapter's
                        // getItemId.
                        scrollToItem(position, mLayoutManager, rv_tops, true, true);
                        if (bottomPairList != null && bottomPairList.size() > 1) {
                            // Any exception here, such as a position past the end of
                            // bottomPairList, which fails before any tab changes, is printed and
                            // ignored.
                            try {
                                int tabPosition = bottomPairList.get(position).second;
                                updateBottomListSelectedState(tabPosition, false);
                                if (rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
                                    view.setNextFocusDownId((int) mVideoTabAdapter.getItemId(tabPosition));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Losing focus clears the explicit Down target, so the item falls back to
                        // the default focus search.
                        view.setNextFocusDownId(View.NO_ID);

                    }
                }
            }


            @Override
            public void onSelect(int position) {
                mVerticalItemClickListener.onSelect(11);
            }

        };


        // Click and focus handling for the TV series and cartoon adapter; positions index the
        // combined list of positive and added series, not the positive ones alone.
        mTVSeriesItemClickListener = new OnSeriesItemClickListener() {
            private final int hisPosition = -1;
            private final int currentFocusedPosition = -10;

            //recycleView点击事件
            @Override
            public void onItemClick(final ItemVideoSeriesModel model, View view, final int index) {
                // The combined list is rebuilt on each click to read the clicked video's id, so
                // index must lie within it.
                final List<SeriesModel> models = combineSeriesModels(model.getDetailModel());
                final String vid = models.get(index).getVideoId();
                model.setLastTimePlayVideoId(vid);
                // Same deferred pattern as the gallery listener: the old play row is redrawn and
                // the new index stored, posted to the UI thread while rv_tops is computing a
                // layout.
                if (model.getPlayPosition() != index) {
                    if (rv_tops.isComputingLayout()) {
                        HandlerUtils.getUiThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mSeriesAdapter.notifyItemChanged(model.getPlayPosition());
                                model.setPlayPosition(index);
                            }
                        });
                    } else {
                        mSeriesAdapter.notifyItemChanged(model.getPlayPosition());
                        model.setPlayPosition(index);
                    }
                }
                if (mContext instanceof DetailActivity)
                    ((DetailActivity) mContext).mDetailHistoryVideoId = vid;
                mVerticalItemClickListener.onItemClick(view, 11);
            }

            @Override
            public void onItemHasFocus(boolean isOnFocus, View view, final int position) {
                if (rv_tops != null && rv_bottoms != null) {
                    view.setTag(R.id.detail_module_id, String.valueOf(11));
                    if (mVerticalItemClickListener != null) { //通知详情指定模块
                        mVerticalItemClickListener.onItemHasFocus(isOnFocus, view, mPosition, 11);
                    }
                    if (isOnFocus) {
                        alignToItem(position, mLayoutManager, rv_tops, false, true, false);
                        // Tab work runs only while the strip is visible. The tab is derived
                        // arithmetically rather than from bottomPairList: position 23 gives tab 23
                        // / 10 = 2. Both lists stop any running scroll before the strip redraws
                        // its selection, and Down from the episode leads to that tab.
                        if (rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
                            mBottomStateListener.onSelect(position / NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                            rv_tops.stopScroll();
                            rv_bottoms.stopScroll();
                            notifyAdapterItemChange(mVideoTabAdapter, (position / NUMBER_OF_VARIETY_TV_SERIES_TOTAL));
                            view.setNextFocusDownId((int) mVideoTabAdapter.getItemId((position / NUMBER_OF_VARIETY_TV_SERIES_TOTAL)));
                        }
                    } else {
                        view.setNextFocusDownId(View.NO_ID);

                    }
                }
            }


            @Override
            public void onSelect(int position) {
                mVerticalItemClickListener.onSelect(11);
            }

        };
        // Registration happens once per holder; release is the only place that removes it.
        VerticalDetailPlayPositionObservable.get().addObserver(mPlayPositionListener);
        this.mCurrentVideoId = currentVideoId;
    }

    /**
     * Exposes the top list; it is null after release.
     */
    public RecyclerView getRvTops() {
        return rv_tops;
    }

    @Override
    public void bindHolder(ItemVideoSeriesModel model, int position) {
        // Decorations are removed before rebinding because each init path adds them again, and
        // keeping them would stack another copy on every bind. Both lists also drop their child
        // views so rows from the previous model are cleared.
        rv_tops.removeItemDecoration(mItemDecoration);
        rv_tops.removeAllViews();
        rv_tops.removeAllViewsInLayout();
        rv_bottoms.removeItemDecoration(mBottomItemDecoration);
        rv_bottoms.removeAllViews();
        rv_bottoms.removeAllViewsInLayout();
        bindBaseHolder(model, position);
        initSeries(model);
        // Stored only after initSeries; the play-position callback reads the model from here.
        mTempItemVideoSeriesModel = model;
    }

    @Override
    public void release() {
        // Nulls the adapters, both lists and the click listener, so the holder must not be bound
        // or receive callbacks afterwards, and stops play-position updates.
        super.release();
        mSeriesAdapter = null;
        mVideoTabAdapter = null;
        mVerticalItemClickListener = null;
        mBottomLinearLayoutManager = null;
        if (rv_tops != null) {
            rv_tops.removeAllViews();
            rv_tops = null;
        }
        if (rv_bottoms != null) {
            rv_bottoms.removeAllViews();
            rv_bottoms = null;
        }
        if (mPlayPositionListener != null) {
            VerticalDetailPlayPositionObservable.get().deleteObserver(mPlayPositionListener);
        }
    }

    //初始化选集
    private void initSeries(ItemVideoSeriesModel model) {
        final String categoryId = model.getDetailModel().getCategoryId();
        // An empty category leaves the block unbound: nothing below runs, including the update of
        // the current video id.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }

        // TV series and cartoons give the top list a 70dp right margin, movies and positive
        // variety shows 8dp, and the generic branch leaves the margin as it is.
        if (TextUtils.equals(categoryId, Category.TV_SERIES.getCategoryId())
                || TextUtils.equals(categoryId, Category.CARTOON.getCategoryId())) {
            //电视剧、动漫时
            setSectionName(DetailModelHelper.showPlayingProgress(model.getDetailModel()),
                    R.string.vertical_detail_tv_series_title);
            mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
            LinearLayout.LayoutParams lpTops = (LinearLayout.LayoutParams) rv_tops.getLayoutParams();
            lpTops.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_70dp);
            rv_tops.setLayoutParams(lpTops);
            initTeleplaySelection(model);
        } else if (TextUtils.equals(categoryId, Category.MOVIE.getCategoryId())) {
            //电影时
            if (DetailModelHelper.isSinglePositive(model.getDetailModel())) {
                mPlayingProgressView.setText("周边看点");
            } else {
                mPlayingProgressView.setText("全部内容");
            }
            mPlayingProgressView.setTextSize(ScreenUtils.getInstance().scaleTextSize(26));
            mPlayingProgressView.setVisibility(View.VISIBLE);
            // Movies page their trailers, not their positive videos, in tabs of five.
            mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_TAB_SIZE);
            LinearLayout.LayoutParams lpTops = (LinearLayout.LayoutParams) rv_tops.getLayoutParams();
            lpTops.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
            rv_tops.setLayoutParams(lpTops);
            initMovieTrailerSelection(NUMBER_OF_TAB_SIZE, model);
        } else {
            // Every non-series category uses tabs of five, including variety shows, although those
            // stay unpaged up to eight episodes.
            mBottomStateListener = new SeriesHolderBottomStateListener(NUMBER_OF_TAB_SIZE);
            // Only a variety show whose detail model is positive takes the variety path; other
            // variety entries fall through to the generic list.
            if (TextUtils.equals(categoryId, Category.VARIETY_SHOW.getCategoryId()) && model.getDetailModel().isPositive()) {
                //综艺时
                LinearLayout.LayoutParams lpTops = (LinearLayout.LayoutParams) rv_tops.getLayoutParams();
                lpTops.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
                rv_tops.setLayoutParams(lpTops);
                setSectionName(DetailModelHelper.showPlayingProgress(model.getDetailModel()),
                        R.string.vertical_detail_tv_variety_title);
                initVarietyShowSelection(model);
            } else {
                mPlayingProgressView.setText("全部内容");
                mPlayingProgressView.setTextSize(ScreenUtils.getInstance().scaleTextSize(26));
                mPlayingProgressView.setVisibility(View.VISIBLE);
                initOtherShowSelection(NUMBER_OF_TAB_SIZE, model);
            }

        }

        // Runs after the init call, so any scrollToPlayingItem inside it used the id held before
        // this line; the history id then becomes both the holder's current id and the model's
        // last-played id.
        if (mContext instanceof DetailActivity)
            mCurrentVideoId = ((DetailActivity) mContext).mDetailHistoryVideoId;
        model.setLastTimePlayVideoId(mCurrentVideoId);
    }

    /**
     * 设置选集标题名
     */
    private void setSectionName(String donghua, @StringRes int resId) {
        // An empty progress string hides the title. The first four characters of the formatted
        // string get the 26sp size, so the resource must format to at least four characters or
        // setSpan throws.
        if (!TextUtils.isEmpty(donghua)) {
            String text = mContext.getString(resId, donghua);
            SpannableString ss = new SpannableString(text);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.dimen_26sp));
            ss.setSpan(ass, 0, 4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            mPlayingProgressView.setText(ss);
            mPlayingProgressView.setVisibility(View.VISIBLE);
        } else {
            mPlayingProgressView.setVisibility(View.GONE);
        }
    }

    //电视剧、动漫
    private void initTeleplaySelection(ItemVideoSeriesModel model) {
        // Nothing is shown or changed unless the combined list holds at least two episodes.
        if (model.getDetailModel() != null) {
            List<SeriesModel> models = combineSeriesModels(model.getDetailModel());
            if (models.size() > 1) {
                itemView.setVisibility(View.VISIBLE);
                mSeriesAdapter = new HorizontalTVSeriesAdapter(model, mTVSeriesItemClickListener);
                mSeriesAdapter.setStopHeadTrailKeyListener(true);
                // Up to 20 episodes go into a FocusGridLayoutManager built with 10, with no tabs;
                // more episodes use the shared linear manager plus a tab strip.
                if (models.size() <= NUMBER_OF_VARIETY_TV_SERIES_TOTAL * 2) {
                    FocusGridLayoutManager focusGridLayoutManager = new FocusGridLayoutManager(mContext,
                            NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                    rv_tops.setLayoutManager(focusGridLayoutManager);
                    mItemDecoration.setDecorationStyle1(mContext);
                    rv_tops.addItemDecoration(mItemDecoration);
                    rv_tops.setAdapter(mSeriesAdapter);
                } else {
                    // setSlippage receives the tab size of 10.
                    mSeriesAdapter.setSlippage(NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
                    rv_tops.setLayoutManager(mLayoutManager);
                    mItemDecoration.setDecorationStyle4(mContext);
                    rv_tops.addItemDecoration(mItemDecoration);
                    mBottomItemDecoration.setDecorationStyle5(mContext);
                    rv_bottoms.addItemDecoration(mBottomItemDecoration);//底部tap
                    List<SeriesTabModel> tabListModels = new ArrayList<SeriesTabModel>();
                    int endIndex = 0;
                    int beginIndex = 0;
                    int total = 0;
                    // Tabs are labelled by episode numbers, not list positions; episodes that are
                    // empty or not all digits are skipped and count toward no tab. Every tenth
                    // counted episode closes a tab holding its first and last numbers and a count
                    // of 10. Example: episodes 1 to 25 give tabs 1–10, 11–20, then the remainder
                    // 21–25 with count 25 − 21 + 1 = 5.
                    for (SeriesModel seriesModel : models) {
                        String episode = seriesModel.getEpisode();
                        if (!TextUtils.isEmpty(episode) && TextUtils.isDigitsOnly(episode)) {
                            if (total == 0) {
                                beginIndex = Integer.parseInt(episode);
                                endIndex = Integer.parseInt(episode);
                            } else {
                                endIndex = Integer.parseInt(episode);
                            }
                            total++;
                            if (total == NUMBER_OF_VARIETY_TV_SERIES_TOTAL) {
                                tabListModels.add(new SeriesTabModel(beginIndex, endIndex, NUMBER_OF_VARIETY_TV_SERIES_TOTAL));
                                total = 0;
                                // Resetting endIndex marks the tab as closed, so the check after
                                // the loop adds a partial tab only when episodes are left over; a
                                // full final group adds nothing more.
                                endIndex = 0;
                            }
                        }
                    }
                    if (endIndex != 0) {
                        tabListModels.add(new SeriesTabModel(beginIndex, endIndex, endIndex - beginIndex + 1));
                    }
                    // bottomPairList groups by list position in tens and counts every episode,
                    // numeric or not.
                    sectionByTabNumber(NUMBER_OF_VARIETY_TV_SERIES_TOTAL, models);
                    mTabListModel = new ItemSeriesTabListModel();
                    mTabListModel.setSeriesTabModels(tabListModels);
                    mVideoTabAdapter = new HorizontalTVSeriesTabAdapter(mTabListModel, mBottomStateListener);
                    mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                    rv_bottoms.setAdapter(mVideoTabAdapter);
                    LinearLayout.LayoutParams lpBottoms = (LinearLayout.LayoutParams) rv_bottoms.getLayoutParams();
                    lpBottoms.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_70dp);
                    lpBottoms.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                    rv_bottoms.setLayoutParams(lpBottoms);
                    rv_bottoms.setVisibility(View.VISIBLE);
                    // The adapter is attached after the tab strip is set up; the top list then
                    // scrolls to the tab holding the current video without scrolling the strip
                    // itself.
                    rv_tops.setAdapter(mSeriesAdapter);
                    scrollToPlayingItem(NUMBER_OF_VARIETY_TV_SERIES_TOTAL, models, mLayoutManager, false);
                }
            }
        }
    }


    /**
     * Positive series followed by added series, each skipped when null; the result is null for a
     * null detail model and empty when both lists are null.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel detailModel) {
        List<SeriesModel> models = null;
        if (detailModel != null) {
            models = new ArrayList<SeriesModel>();
            if (detailModel.getPositiveSeries() != null) {
                models.addAll(detailModel.getPositiveSeries());
            }
            if (detailModel.getPositiveAddSeries() != null) {
                models.addAll(detailModel.getPositiveAddSeries());
            }
        }
        return models;
    }

    //电影
    private void initMovieTrailerSelection(int numberOfTotal, ItemVideoSeriesModel model) {
        itemView.setVisibility(View.VISIBLE);
        // Movies show their trailers as type 2 in the gallery adapter.
        mSeriesAdapter = new HorizontalGallery5ImageAdapter(HORIZONTAL_ITEM_TYPE_2, model, topListener, mVarietyShowKeyDownListener, false);
        rv_tops.setAdapter(mSeriesAdapter);
        rv_tops.setLayoutManager(mLayoutManager);
        // Five or fewer trailers fit in one row with no tabs.
        if (model.getDetailModel().getPreSeries().size() <= numberOfTotal) {
            mItemDecoration.setDecorationStyle6(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
        } else {
            mItemDecoration.setDecorationStyle4(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
            mBottomItemDecoration.setDecorationStyle5(mContext);
            rv_bottoms.addItemDecoration(mBottomItemDecoration);//底部tap
            int size = model.getDetailModel().getPreSeries().size();
            // bottomPairList groups trailers five to a tab by position.
            sectionByTabNumber(numberOfTotal, model.getDetailModel().getPreSeries());
            List<SeriesTabModel> tabListModels = new ArrayList<SeriesTabModel>();
            int endIndex = 0;
            int beginIndex = 0;
            int total = 0;
            // Tabs cover 1-based positions in fives, and the third value is the zero-based index
            // of each tab's first item. Example: 12 trailers give (1,5,0), (6,10,5), then the
            // remainder (11,12,10).
            for (int i = 1; i <= size; i++) {
                if (total == 0) {
                    beginIndex = i;
                    endIndex = i;
                } else {
                    endIndex = i;
                }
                total++;
                if (total == numberOfTotal) {
                    tabListModels.add(new SeriesTabModel(beginIndex, endIndex, beginIndex - 1));
                    total = 0;
                    endIndex = 0;
                }
            }
            if (endIndex != 0) {
                tabListModels.add(new SeriesTabModel(beginIndex, endIndex, beginIndex - 1));
            }
            mTabListModel = new ItemSeriesTabListModel();
            mTabListModel.setSeriesTabModels(tabListModels);
            if (tabListModels.size() > 0) {
                mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                rv_bottoms.setAdapter(mVideoTabAdapter);
                LinearLayout.LayoutParams lpBottoms = (LinearLayout.LayoutParams) rv_bottoms.getLayoutParams();
                lpBottoms.rightMargin = 0;
                lpBottoms.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                rv_bottoms.setLayoutParams(lpBottoms);
                rv_bottoms.setVisibility(View.VISIBLE);
            } else {
                rv_bottoms.setVisibility(View.GONE);
            }
        }
    }

    //其他
    private void initOtherShowSelection(int numberOfTotal, ItemVideoSeriesModel model) {

        // Other content pages its positive videos in fives, with tabs built by
        // getNumberOfVarietyByNumber.
        mSeriesAdapter = new HorizontalGallery5ImageAdapter(HORIZONTAL_ITEM_TYPE_1, model, topListener, mVarietyShowKeyDownListener, false);
        List<SeriesModel> positiveSeriesModels = model.getDetailModel().getPositiveSeries();
        // Five or fewer videos show in one row and the strip is hidden.
        if (model.getDetailModel().getPositiveSeries().size() <= numberOfTotal) {
            //视频个数小于等于5个时不分页
            rv_tops.setLayoutManager(mLayoutManager);
            mItemDecoration.setDecorationStyle6(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
            rv_bottoms.setVisibility(View.GONE);
            rv_tops.setAdapter(mSeriesAdapter);
        } else {
            rv_tops.setLayoutManager(mLayoutManager);
            mItemDecoration.setDecorationStyle4(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
            mBottomItemDecoration.setDecorationStyle2(mContext);
            rv_bottoms.addItemDecoration(mBottomItemDecoration);//底部tap
            List<SeriesTabModel> tabListModels = getNumberOfVarietyByNumber(positiveSeriesModels);
            mTabListModel = new ItemSeriesTabListModel();
            mTabListModel.setSeriesTabModels(tabListModels);
            sectionByTabNumber(numberOfTotal, positiveSeriesModels);
            if (tabListModels.size() > 0) {
                mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                rv_bottoms.setAdapter(mVideoTabAdapter);
                LinearLayout.LayoutParams lpBottoms = (LinearLayout.LayoutParams) rv_bottoms.getLayoutParams();
                lpBottoms.rightMargin = 0;
                lpBottoms.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                rv_bottoms.setLayoutParams(lpBottoms);
                rv_bottoms.setVisibility(View.VISIBLE);
            } else {
                rv_bottoms.setVisibility(View.GONE);
            }
            rv_tops.setAdapter(mSeriesAdapter);
            // With isManyTabs set, the strip scrolls too when the playing tab index is above 5.
            scrollToPlayingItem(NUMBER_OF_TAB_SIZE, positiveSeriesModels, mLayoutManager, true);
        }
    }

    //根据分页方式整理列表
    private void sectionByTabNumber(int numberOfTotal, List<SeriesModel> positiveSeriesModels) {
        // A new list is created on each call, replacing any table from an earlier bind. Item i
        // goes to tab i / numberOfTotal: with 5, items 0–4 map to tab 0 and item 5 to tab 1, since
        // the counter rises after every fifth item.
        bottomPairList = new ArrayList<Pair<String, Integer>>();
        bottomPairList.clear();
        int tabPosition = 0;
        for (int i = 0; i < positiveSeriesModels.size(); i++) {
            if ((i + 1) % numberOfTotal == 0) {
                bottomPairList.add(Pair.create(positiveSeriesModels.get(i).getVideoId(), tabPosition));
                tabPosition++;
            } else {
                bottomPairList.add(Pair.create(positiveSeriesModels.get(i).getVideoId(), tabPosition));
            }
        }
    }

    /**
     * Brings the first item of the playing video's group into view and selects its tab. Example:
     * index 13 with groups of 10 gives firstIndex 13 − 3 = 10 and the tab bottomPairList stores
     * for item 10. An index below numberOfTotal, including a negative one, changes nothing.
     */
    private void scrollToPlayingItem(int numberOfTotal, List<SeriesModel> seriesModels, LinearLayoutManager layoutManager,
                                     boolean isManyTabs) {
        int index = DetailModelHelper.getIndexOfCurrentPlayingVideo(mCurrentVideoId, seriesModels);
        if (index >= numberOfTotal) {
            int firstIndex = index - index % numberOfTotal;
            layoutManager.scrollToPosition(firstIndex);
            if (bottomPairList != null && bottomPairList.size() > 1) {
                int tabPosition = bottomPairList.get(firstIndex).second;
                // The strip itself scrolls only when isManyTabs is set and the tab index exceeds
                // NUMBER_OF_TAB_SIZE.
                if (isManyTabs) {
                    updateBottomListSelectedState(tabPosition, tabPosition > NUMBER_OF_TAB_SIZE);
                } else {
                    updateBottomListSelectedState(tabPosition, false);
                }
            }
        }
    }

    /**
     * Does nothing for a negative tab, a hidden strip or a missing series adapter; otherwise
     * reports the tab to mBottomStateListener, stops both lists' scrolling, moves the tab
     * highlight and scrolls the strip to the tab when asked.
     */
    private void updateBottomListSelectedState(int tabPosition, boolean isScrollBottomList) {
        if (tabPosition >= 0 && rv_bottoms.getVisibility() == View.VISIBLE && mSeriesAdapter != null) {
            mBottomStateListener.onSelect(tabPosition);
            rv_tops.stopScroll();
            rv_bottoms.stopScroll();
            notifyAdapterItemChange(mVideoTabAdapter, tabPosition);
            if (isScrollBottomList) {
                rv_bottoms.scrollToPosition(tabPosition);
            }
        }
    }

    //综艺
    private void initVarietyShowSelection(ItemVideoSeriesModel model) {
        List<SeriesModel> positiveSeriesModels = model.getDetailModel().getPositiveSeries();
        // Month tabs are chosen when the last episode string is at least eight characters long,
        // number tabs otherwise.
        boolean isSinglePositive = isSectionByMonth(positiveSeriesModels);
        mSeriesAdapter = new HorizontalGallery5ImageAdapter(
                HORIZONTAL_ITEM_TYPE_1, model, topListener, mVarietyShowKeyDownListener, isSinglePositive);
        Logger.e("DetailPageSeriesHolder", "综艺size = " + model.getDetailModel().getPositiveSeries().size());
        // Up to eight episodes are shown in one row and the strip is hidden.
        if (model.getDetailModel().getPositiveSeries().size() <= NUMBER_OF_VARIETY_SHOW_TOTAL) {
            //视频个数小于等于8个时不分页
            rv_tops.setLayoutManager(mLayoutManager);
            mItemDecoration.setDecorationStyle6(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
            rv_bottoms.setVisibility(View.GONE);
            rv_tops.setAdapter(mSeriesAdapter);
        } else {
            // bottomPairList is rebuilt by month or, for numbered episodes, by tabs of five.
            if (isSinglePositive) {
                // In month mode bottomPairList maps each video to its month tab; otherwise to its
                // group of five.
                acquireVarietyShowPair(positiveSeriesModels);
            } else {
                sectionByTabNumber(NUMBER_OF_TAB_SIZE, positiveSeriesModels);
            }
            rv_tops.setLayoutManager(mLayoutManager);
            mItemDecoration.setDecorationStyle4(mContext);
            rv_tops.addItemDecoration(mItemDecoration);
            mBottomItemDecoration.setDecorationStyle51(mContext);
            rv_bottoms.addItemDecoration(mBottomItemDecoration);//底部tap
            List<SeriesTabModel> tabListModels = null;
            if (isSinglePositive) {
                // The tab list is built separately from bottomPairList but follows the same mode.
                tabListModels = getNumberOfVarietyByMonth(positiveSeriesModels);
            } else {
                tabListModels = getNumberOfVarietyByNumber(positiveSeriesModels);
            }
            mTabListModel = new ItemSeriesTabListModel();
            mTabListModel.setSeriesTabModels(tabListModels);
            if (tabListModels.size() > 0) {
                mVideoTabAdapter = new HorizontalMoviesSeriesTabAdapter(mTabListModel, mBottomStateListener);
                mVideoTabAdapter.setStopHeadTrailKeyListener(true);
                rv_bottoms.setAdapter(mVideoTabAdapter);
                LinearLayout.LayoutParams lpBottoms = (LinearLayout.LayoutParams) rv_bottoms.getLayoutParams();
                lpBottoms.rightMargin = 0;
                lpBottoms.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                rv_bottoms.setLayoutParams(lpBottoms);
                rv_bottoms.setVisibility(View.VISIBLE);
            } else {
                rv_bottoms.setVisibility(View.GONE);
            }
            rv_tops.setAdapter(mSeriesAdapter);
            // The scroll lookup uses groups of five in both modes; only month mode lets the strip
            // scroll, when the tab index exceeds 5.
            scrollToPlayingItem(NUMBER_OF_TAB_SIZE, positiveSeriesModels, mLayoutManager, isSinglePositive);
        }
    }

    /**
     * Walks the episodes in order and opens a new tab whenever the formatted year-month label
     * differs from the previous one, recording each video's tab index. Only adjacent labels are
     * compared, so a month that reappears later opens another tab. Empty episodes are skipped.
     * Characters 2–3 give the year and 4–5 the month, so each non-empty episode needs at least six
     * characters; 20170301, 20170315, 20170402 map to tabs 0, 0, 1.
     */
    private Pair<Integer, List<SeriesTabModel>> acquireVarietyShowPair(List<SeriesModel> positiveSeriesModels) {
        List<SeriesTabModel> tabListModels = new ArrayList<SeriesTabModel>();
        int total = 0;
        String tempStr = "";
        int tabPosition = -1;
        bottomPairList = new ArrayList<Pair<String, Integer>>();
        for (int i = 0; i < positiveSeriesModels.size(); i++) {
            SeriesModel seriesModel = positiveSeriesModels.get(i);
            String videoEpisode = seriesModel.getEpisode();
            if (!TextUtils.isEmpty(videoEpisode)) {
                String year = videoEpisode.substring(2, 4);
                String month = videoEpisode.substring(4, 6);
                String str = mContext.getString(R.string.n_year_n_month, year, month);
                if (!TextUtils.equals(tempStr, str)) {
                    tabPosition++;
                    // total is the number of non-empty episodes before this one, which is the new
                    // tab's start offset.
                    tabListModels.add(new SeriesTabModel(str, total));
                    bottomPairList.add(Pair.create(seriesModel.getVideoId(), tabPosition));
                    tempStr = str;
                } else {
                    bottomPairList.add(Pair.create(seriesModel.getVideoId(), tabPosition));
                }
                total++;
            }
        }
        return Pair.create(tabListModels.size(), tabListModels);
    }


    /**
     * 如果最后一集的episode长度>=8，则在下面分页显示月
     */
    private boolean isSectionByMonth(List<SeriesModel> positiveSeriesModels) {
        // Each pass overwrites the flag, so only the last element decides the result; an empty
        // list gives false.
        boolean isSectionByMonth = false;
        for (int i = 0; i < positiveSeriesModels.size(); i++) {
            SeriesModel seriesModel = positiveSeriesModels.get(i);
            String videoEpisode = seriesModel.getEpisode();
            if (!TextUtils.isEmpty(videoEpisode) && videoEpisode.length() >= 8) {
                isSectionByMonth = true;
            } else {
                isSectionByMonth = false;
            }
        }
        return isSectionByMonth;
    }

    /**
     * 获取综艺底部tab（年份日期），方式一
     *
     * @param positiveSeriesModels 选集视频内容
     */
    private List<SeriesTabModel> getNumberOfVarietyByMonth(List<SeriesModel> positiveSeriesModels) {
        // Builds month tabs like acquireVarietyShowPair but trims each episode first and leaves
        // bottomPairList alone. Each tab stores its label and the count of non-empty episodes
        // before it: 20170301, 20170315, 20170402 give a tab for year 17, month 03 starting at 0
        // and one for year 17, month 04 starting at 2.
        List<SeriesTabModel> tabListModels = new ArrayList<SeriesTabModel>();
        int total = 0;
        String tempStr = "";
        for (SeriesModel seriesModel : positiveSeriesModels) {
            String videoEpisode = seriesModel.getEpisode();
            if (!TextUtils.isEmpty(videoEpisode)) {
                videoEpisode = videoEpisode.trim();
                String year = videoEpisode.substring(2, 4);
                String month = videoEpisode.substring(4, 6);
                String str = mContext.getString(R.string.n_year_n_month, year, month);
                if (!TextUtils.equals(tempStr, str)) {
                    tabListModels.add(new SeriesTabModel(str, total));
                    tempStr = str;
                }
                total++;
            }
        }
        return tabListModels;
    }

    /**
     * 获取综艺底部tab（数字），方式二
     *
     * @param positiveSeriesModels 选集视频内容
     */
    private List<SeriesTabModel> getNumberOfVarietyByNumber(List<SeriesModel> positiveSeriesModels) {
        // Splits positions 1..size into tabs of five, each holding its first and last 1-based
        // position and the zero-based index of its first item: 7 videos give (1,5,0) and (6,7,5),
        // and an empty list gives no tabs.
        List<SeriesTabModel> tabListModels = new ArrayList<SeriesTabModel>();
        int beginIndex = 0;
        int endIndex = 0;
        int total = 0;
        for (int i = 1; i <= positiveSeriesModels.size(); i++) {
            if (total == 0) {
                beginIndex = i;
                endIndex = i;
            } else {
                endIndex = i;
            }
            total++;
            if (total == NUMBER_OF_TAB_SIZE) {
                tabListModels.add(new SeriesTabModel(beginIndex, endIndex, beginIndex - 1));
                total = 0;
                endIndex = 0;
            }
        }
        if (endIndex != 0) {
            tabListModels.add(new SeriesTabModel(beginIndex, endIndex, beginIndex - 1));
        }
        return tabListModels;
    }

    /**
     * Moves the tab highlight by redrawing the previously selected tab, storing the new index,
     * then redrawing the new tab; the already selected index does nothing. Requires mTabListModel
     * to be set. Deferred to the UI thread while rv_bottoms is computing a layout, since
     * RecyclerView rejects change notifications then.
     */
    private void notifyAdapterItemChange(final HorizontalListBaseAdapter adapter, final int position) {
        if (position != mTabListModel.getCurrentSelectPosition()) {
            if (rv_bottoms.isComputingLayout()) {
                HandlerUtils.getUiThreadHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(mTabListModel.getCurrentSelectPosition());
                                mTabListModel.setCurrentSelectPosition(position);
                                adapter.notifyItemChanged(position);
                            }
                        }
                );
            } else {
                adapter.notifyItemChanged(mTabListModel.getCurrentSelectPosition());
                mTabListModel.setCurrentSelectPosition(position);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Makes a tab visible: a position before the last visible item gets scrollToPosition, a
     * minimal scroll, while the last visible tab or any later one is placed at the leading edge
     * with offset 0. The list must use a LinearLayoutManager.
     */
    private void listScrollWithNormal(int position, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (position <= firstIndex) {
            recyclerView.scrollToPosition(position);
        } else if (position < lastIndex) {
            recyclerView.scrollToPosition(position);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Callback for the tab adapters; mPerScreenCount is the number of top items per tab and turns
     * a tab index into its first top position.
     */
    private class SeriesHolderBottomStateListener implements IRecyclerStateChangeListener {

        private final int mPerScreenCount;

        public SeriesHolderBottomStateListener(int perScreenCount) {
            this.mPerScreenCount = perScreenCount;
        }

        @Override
        public void onItemClick(View v, int index) {
            // Tab clicks are forwarded as module 11 clicks; the tab index is not passed on.
            mVerticalItemClickListener.onItemClick(v, 11);
        }

        //在选集页底部的tap上下焦点切换时，将焦点及选择item移动到屏幕上
        @Override
        public void onItemHasFocus(boolean isOnFocus, View v, int index) {
            if (rv_tops != null && rv_bottoms != null) {
                if (isOnFocus) {
                    // Fallback target position: tab 3 with 10 per tab gives top position 30.
                    int firstIndex = index * mPerScreenCount;
                    //底部tab滚动到获得焦点的位置
                    listScrollWithNormal(index, rv_bottoms);
                    String tapCount = "-";
                    // A tab view carrying a digits-only detail_series_tab_count tag uses that
                    // number as the top position instead; without the tag the placeholder "-"
                    // fails isDigitsOnly and the computed position is used.
                    if (v.getTag(R.id.detail_series_tab_count) != null) {
                        tapCount = v.getTag(R.id.detail_series_tab_count).toString();
                    }
                    if (TextUtils.isDigitsOnly(tapCount)) {
                        int position = Integer.parseInt(tapCount);
                        alignToItem(position, mLayoutManager, rv_tops, true, true, false);
                    } else {
                        alignToItem(firstIndex, mLayoutManager, rv_tops, false, true, false);
                    }
                }
                // Focus is reported to the page listener on both gain and loss, after any
                // scrolling.
                if (mVerticalItemClickListener != null) {
                    v.setTag(R.id.detail_module_id, String.valueOf(11));
                    mVerticalItemClickListener.onItemHasFocus(isOnFocus, v, mPosition, 11);
                }
            }
        }

        @Override
        public void onSelect(int position) {
            mVerticalItemClickListener.onSelect(11);
            // Selecting a tab notifies the page listener and scrolls the strip to that tab through
            // the bottom layout manager.
            scrollToItem(position, mBottomLinearLayoutManager, rv_bottoms, false, false);
        }
    }

}
