/*
 * Builds the episode selector of a detail page: a top RecyclerView of episodes and, for mid-sized
 * lists, a bottom row of tabs that each cover a group of episodes, plus a "more" button when tabs
 * are not used. On each bind, the category of the DetailModel picks one of three setup paths. Each
 * path sets defaultValue (the group size), the top adapter and layout manager, the tabs and the
 * visibility of the button. topListener and bottomListener keep the two rows in step: focusing an
 * episode checks the tab that holds it, and focusing a tab scrolls the episode row to that group.
 * Both forward clicks, focus and selection to the holder's listener with module value 2.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailBaseAdapter;
import com.letv.tv.adapter.DetailMoviesSeriesAdapter;
import com.letv.tv.adapter.DetailMoviesTabAdapter;
import com.letv.tv.adapter.DetailTeleplaySeriesAdapter;
import com.letv.tv.adapter.DetailTeleplayTabAdapter;
import com.letv.tv.adapter.DetailVarietyShowAdapter;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.widget.DetailSpacesItemDecoration;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;
import com.letv.tv.detail.widget.FocusGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DetailPageSeriesHolder extends DetailPageHolder<DetailModel> {
    /**
     * Used only as the log tag for Logger calls.
     */
    private final String TAG = "DetailPageSeriesHolder";
    /**
     * Written as a string tag on the more button when it is clicked, before the click reaches the
     * listener.
     */
    private static final int PERIOD_LENGTH = 6;
    /**
     * Width in pixels given to the more button's layout params in the teleplay branches that show
     * it without tabs.
     */
    private static final int MOVE_LOOPMORE_WIDTH = 483;

    private DetailBaseAdapter mProgramSelectionAdapter;
    private DetailBaseAdapter mProgramTabAdapter;

    /**
     * Filled only by initTeleplaySelection, with main episodes followed by added ones; the other
     * paths leave it as it was.
     */
    private List<SeriesModel> mSeries = new ArrayList<SeriesModel>();

    /**
     * Handed to every top episode adapter; it drives the tab row from episode focus.
     */
    private final IRecyclerStateChangeListener topListener;
    /**
     * Handed to the tab adapters; it drives the episode row from tab focus.
     */
    private final IRecyclerStateChangeListener bottomListener;

    private final ScaleTextView mTvLoopMore;

    private RecyclerView rv_tops;
    private LinearLayoutManager mBottomLinearLayoutManager;
    private RecyclerView rv_bottoms;
    /**
     * One decoration instance is reused across binds. bindHolder removes it first so repeated
     * binds do not stack it, and some init branches reset its padding before adding it back.
     */
    private final DetailSpacesItemDecoration mTopDecoration;

    public DetailPageSeriesHolder(View itemView, Context context, IRecyclerStateChangeListener rootListener) {
        super(itemView, context, rootListener);

        rv_tops = (RecyclerView) itemView.findViewById(R.id.rv_tops);
        // The tab row scrolls horizontally; the episode row's layout manager is chosen again on
        // each bind, by item count.
        mBottomLinearLayoutManager = new FocusFixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mBottomLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bottoms = (RecyclerView) itemView.findViewById(R.id.rv_bottoms);
        rv_bottoms.setLayoutManager(mBottomLinearLayoutManager);
        rv_bottoms.addItemDecoration(new DetailSpacesItemDecoration(0, SLIPPAGE_ITEM_PADDING_BOTTOM,
                SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT));
        mTopDecoration = new DetailSpacesItemDecoration(0, 0, SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);
        mTvLoopMore = (ScaleTextView) itemView.findViewById(R.id.stv_loop_more_videoinfo);
        // Tags the button with the NONE focus-type value; its look on focus comes from the
        // listener below.
        mTvLoopMore.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTvLoopMore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The string "2" is written as the view's plain tag on every focus change, gained
                // or lost.
                v.setTag(String.valueOf(2));
                if (hasFocus) {
                    // Focused: dark text with no shadow. Unfocused: light text with a shadow of
                    // radius 3 offset 1 down.
                    mTvLoopMore.setTextColor(DetailPageSeriesHolder.this.context.getResources().getColor(
                            R.color.color_3b2b07));
                    mTvLoopMore.setShadowLayer(0, 0, 0, 0);
                } else {
                    mTvLoopMore.setTextColor(DetailPageSeriesHolder.this.context.getResources().getColor(
                            R.color.color_cccccc));
                    mTvLoopMore.setShadowLayer(3f, 0, 1f,
                            DetailPageSeriesHolder.this.context.getResources().getColor(R.color.black_40));
                }
            }
        });
        mTvLoopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click replaces that tag with "6" and reports the button to the holder's
                // listener as item 1.
                v.setTag(String.valueOf(PERIOD_LENGTH));
                listener.onItemClick(v, 1);
            }
        });
        topListener = new IRecyclerStateChangeListener() {
            // Top position of the last clicked episode, or -1. The next focus on a different
            // episode redraws that item once and resets this to -1.
            int hisPosition = -1;
            @Override
            public void onItemClick(View v, int position) {
                String videoId = null;
                // Episode views carry their SeriesModel as tag. Any other tag leaves videoId null,
                // which is still passed to setHistoryVideoInfoId.
                try {
                    SeriesModel model = (SeriesModel) v.getTag();
                    if (model != null) {
                        videoId = model.getVideoId();
                    }
                } catch (ClassCastException e) {
                    Logger.i(TAG, "onItemClick   Tag is not SeriesModel");
                }
                mProgramSelectionAdapter.setHistoryVideoInfoId(videoId);
                // Redraws the item at the adapter's history position when it is not the clicked
                // one.
                if (mProgramSelectionAdapter.getHistoryPosition() != position) {
                    mProgramSelectionAdapter.notifyItemChanged(mProgramSelectionAdapter.getHistoryPosition());
                }
                hisPosition = position;
                listener.onItemClick(v, 2);
            }

            @Override
            public void onItemHasFocus(boolean hasFocus, View v, int position) {
                // release() nulls both views; focus events that arrive after it return here.
                if (rv_tops == null || rv_bottoms == null) {
                    return;
                }
                v.setTag(R.id.detail_module_id, String.valueOf(2));
                if (DetailPageSeriesHolder.this.listener != null) {
                    // Forwards the holder's own position, mPosition, not the episode position.
                    DetailPageSeriesHolder.this.listener.onItemHasFocus(hasFocus, v, mPosition);
                }
                if (hasFocus) {
                    scrollToItemIfNeeded(position, layoutManager, rv_tops, false, true);
                    if (rv_bottoms.getVisibility() == View.VISIBLE && mProgramTabAdapter != null) {
                        // Maps the episode to its tab by integer division by the group size: with
                        // defaultValue 10, episode 23 selects tab 2. onSelect also scrolls the tab
                        // row. Both rows stop scrolling before the tab is checked.
                        bottomListener.onSelect(position / defaultValue);
                        rv_tops.stopScroll();
                        rv_bottoms.stopScroll();
                        mProgramTabAdapter.setCheckedPosition(position / defaultValue);
                    }
                    // Redraws the previously clicked episode once focus lands on another one.
                    if(hisPosition!=-1&& hisPosition!=position){
                        mProgramSelectionAdapter.notifyItemChanged(hisPosition);
                        hisPosition=-1;
                        Logger.i(TAG,"show select_episode_item_bg_shape");
                    }
                }
            }

            @Override
            public void onSelect(int groupIndex) {
                // Selection is reported as module 2 whatever the group index.
                listener.onSelect(2);
            }
        };

        bottomListener = new IRecyclerStateChangeListener() {
            @Override
            public void onItemClick(View v, int position) {
                listener.onItemClick(v, 2);
            }

            @Override
            public void onItemHasFocus(boolean hasFocus, View v, int position) {
                if (rv_tops == null || rv_bottoms == null) {
                    return;
                }
                if (hasFocus) {
                    // First episode position of this tab's group: with defaultValue 10, tab 3
                    // gives 30. It is used only when the tab has no digits-only count tag.
                    int topPosition = position * defaultValue;
                    scrollToItem(position, mBottomLinearLayoutManager, rv_bottoms, true);
                    String countString = "-";
                    // "-" stands for a missing count tag. A digits-only count is parsed and used
                    // as the top target, with the first flag true.
                    if (v.getTag(R.id.detail_series_tab_count) != null) {
                        countString = v.getTag(R.id.detail_series_tab_count).toString();
                    }
                    if(TextUtils.isDigitsOnly(countString) ){
                        int count = Integer.parseInt(countString);
                        scrollToItemIfNeeded(count, layoutManager, rv_tops, true, true);
                    } else {
                        scrollToItemIfNeeded(topPosition, layoutManager, rv_tops, false, true);
                    }
                }
                // Focus is forwarded whether gained or lost, with module tag 2 and the holder's
                // position.
                if (listener != null) {
                    v.setTag(R.id.detail_module_id, String.valueOf(2));
                    listener.onItemHasFocus(hasFocus, v, mPosition);
                }
            }

            @Override
            public void onSelect(int position) {
                // Called from topListener when an episode gains focus, so the matching tab scrolls
                // into view.
                listener.onSelect(2);
                scrollToItem(position, mBottomLinearLayoutManager, rv_bottoms, false);
            }
        };
    }

    @Override
    public void bindHolder(DetailModel model, int position) {
        // Drops the previous bind's decoration and child views, because the init paths add them
        // again for the new model.
        rv_tops.removeItemDecoration(mTopDecoration);
        rv_tops.removeAllViews();
        rv_tops.removeAllViewsInLayout();
        rv_bottoms.removeAllViews();
        rv_bottoms.removeAllViewsInLayout();

        // initSeries follows bindBaseHolder(model, position) and reads the model through
        // detailModel.
        bindBaseHolder(model, position);
        initSeries();
    }

    @Override
    public void release() {
        super.release();
        // After this, the null checks on rv_tops and rv_bottoms in both listeners make focus
        // events return early.
        mProgramSelectionAdapter = null;
        mProgramTabAdapter = null;
        listener = null;
        mBottomLinearLayoutManager = null;
        if (rv_tops != null) {
            rv_tops.removeAllViews();
            rv_tops = null;
        }
        if (rv_bottoms != null) {
            rv_bottoms.removeAllViews();
            rv_bottoms = null;
        }
    }

    private void initSeries() {
        // An empty category sets nothing up. TV series, cartoon and education use the teleplay
        // path, movies use the trailer path, and any other category uses the variety path.
        String categoryId = detailModel.getCategoryId();
        if (!TextUtils.isEmpty(categoryId)) {
            if (TextUtils.equals(categoryId, Category.TV_SERIES.getCategoryId())
                    || TextUtils.equals(categoryId, Category.CARTOON.getCategoryId())
                    || TextUtils.equals(categoryId, Category.EDU.getCategoryId())) {
                initTeleplaySelection();
            } else if (TextUtils.equals(categoryId, Category.MOVIE.getCategoryId())) {
                initMovieTrailerSelection();
            } else {
                initVarietyShowSelection();
            }
        }
    }

    private void initVarietyShowSelection() {
        // Variety shows group three items per tab. An empty list leaves both rows untouched.
        if (detailModel.getPositiveSeries().size() > 0) {
            defaultValue = 3;
            mProgramSelectionAdapter = new DetailVarietyShowAdapter(context, detailModel.getPositiveSeries(),
                    topListener, mVarietyShowKeyDownListener);
            // 分集数量<=3*2
            if (detailModel.getPositiveSeries().size() <= defaultValue * 2) {
                FocusGridLayoutManager manager = new FocusGridLayoutManager(context, defaultValue);
                rv_tops.setLayoutManager(manager);
                mTopDecoration.setDecoration(0, SLIPPAGE_ITEM_PADDING_BOTTOM, SLIPPAGE_ITEM_PADDING_LEFT,
                        SLIPPAGE_ITEM_PADDING_RIGHT);
                rv_tops.addItemDecoration(mTopDecoration);
            }
            // 分集数量>3*2, <=3*12
            else if (detailModel.getPositiveSeries().size() <= defaultValue * 12) {
                // 7 to 36 items: one scrolling row, with tabs built below.
                rv_tops.setLayoutManager(layoutManager);
                rv_tops.addItemDecoration(mTopDecoration);

                List<SeriesTabModel> bottomList = new ArrayList<SeriesTabModel>();
                String tempString = "";
                // index of the episode in the top list, never reset
                int index = 0;
                // number of episodes in the current numeric group
                int level = 0;
                int beginNumber = 0;
                int endNumber = 0;
                boolean ifHasEmpty = false;
                for (SeriesModel seriesModel : detailModel.getPositiveSeries()) {
                    if (TextUtils.isEmpty(seriesModel.getEpisode())) {
                        ifHasEmpty = true;
                        break;
                    }
                }
                // When any episode is empty, each episode shorter than 6 characters is replaced by
                // its 1-based list position. Date-length episodes keep their value.
                int lossNumber = 1;
                for (SeriesModel seriesModel : detailModel.getPositiveSeries()) {
                    String episode = seriesModel.getEpisode();
                    if (ifHasEmpty && TextUtils.isEmpty(episode)) {
                        episode = String.valueOf(lossNumber);
                    }
                    if (ifHasEmpty && !TextUtils.isEmpty(episode)) {
                        if (episode.length() < 6) {
                            episode = String.valueOf(lossNumber);
                        }
                    }
                    lossNumber++;
                    episode = episode.trim();
                    int episodeLength = episode.length();
                    // Episodes over 5 characters are read as dates: characters 2-3 give the year
                    // and 4-5 the month, so "20160315" yields "16" and "03". Any open numeric
                    // group is closed first. A month tab pointing at the current index is added
                    // only when the month differs from the last date episode: "20160301",
                    // "20160308", "20160405" give tabs at index 0 and 2.
                    if (episodeLength > 5) {
                        if (endNumber != 0) {
                            bottomList.add(new SeriesTabModel(beginNumber, endNumber, beginNumber - 1));
                            beginNumber = 0;
                            endNumber = 0;
                            level = 0;
                        }
                        String year = episode.substring(2, 4);
                        String month = episode.substring(4, 6);
                        String string = context.getString(R.string.n_year_n_month, year, month);
                        if (!TextUtils.equals(tempString, string)) {
                            bottomList.add(new SeriesTabModel(string, index));
                        } else {
                            string = tempString;
                        }
                        tempString = string;
                        index++;
                    } else {
                        // Short numeric episodes form groups of three; non-digit ones are skipped
                        // and do not advance index. Episodes "1" to "4" give tabs (1,3,0) and
                        // (4,4,3), where the third value is begin minus one.
                        if (TextUtils.isDigitsOnly(episode)) {
                            if (level == 0) {
                                beginNumber = Integer.parseInt(episode);
                                endNumber = Integer.parseInt(episode);
                            } else {
                                endNumber = Integer.parseInt(episode);
                            }
                            index++;
                            level++;
                            if (level == defaultValue) {
                                bottomList.add(new SeriesTabModel(beginNumber, endNumber, beginNumber - 1));
                                beginNumber = 0;
                                endNumber = 0;
                                level = 0;
                            }
                        }
                    }
                }
                // A nonzero endNumber marks a group still open when the loop ends.
                if (endNumber != 0) {
                    bottomList.add(new SeriesTabModel(beginNumber, endNumber, beginNumber - 1));
                }
                // The tab row is shown only when at least one tab was built.
                if (bottomList.size() > 0) { // 剧集的tab

                    mProgramTabAdapter = new DetailMoviesTabAdapter(context, bottomList, bottomListener);

                    mProgramTabAdapter.setStopHeadTrailKeyListener(true);
                    rv_bottoms.setAdapter(mProgramTabAdapter);
                    rv_bottoms.setVisibility(View.VISIBLE);
                } else {
                    rv_bottoms.setVisibility(View.GONE);
                }
            } else {
                // Over 36 items: no tabs, and the more button is shown instead.
                mTvLoopMore.setVisibility(View.VISIBLE);
                rv_tops.setLayoutManager(layoutManager);
                rv_tops.addItemDecoration(mTopDecoration);
            }

            // In this path the adapter is attached after the layout manager in every branch.
            rv_tops.setAdapter(mProgramSelectionAdapter);
        }
    }

    private void initMovieTrailerSelection() {
        // Trailers are used only for titles that are not positive and have pre-series items.
        if (!detailModel.isPositive() && detailModel.getPreSeries().size() > 0) {
            defaultValue = 3;
            itemView.setVisibility(View.VISIBLE);
            mProgramSelectionAdapter = new DetailMoviesSeriesAdapter(context, detailModel.getPreSeries(),
                    topListener, mVarietyShowKeyDownListener);
            // Here the adapter is attached before the layout manager is set.
            rv_tops.setAdapter(mProgramSelectionAdapter);
            // 分集数量<=3*2
            if (detailModel.getPreSeries().size() <= defaultValue * 2) {
                FocusGridLayoutManager manager = new FocusGridLayoutManager(context, defaultValue);
                rv_tops.setLayoutManager(manager);
                mTopDecoration.setDecoration(0, SLIPPAGE_ITEM_PADDING_BOTTOM, SLIPPAGE_ITEM_PADDING_LEFT,
                        SLIPPAGE_ITEM_PADDING_RIGHT);
                rv_tops.addItemDecoration(mTopDecoration);
            }
            // 分集数量>36
            else if (detailModel.getPreSeries().size() > defaultValue * 12) {
                // Over 36 trailers: no tabs, and the more button is shown.
                mTvLoopMore.setVisibility(View.VISIBLE);
                rv_tops.setLayoutManager(layoutManager);
                rv_tops.addItemDecoration(mTopDecoration);
            } else {
                rv_tops.setLayoutManager(layoutManager);
                rv_tops.addItemDecoration(mTopDecoration);

                List<SeriesTabModel> bottomList = new ArrayList<SeriesTabModel>();
                int level = 0;
                int beginNumber = 0;
                int endNumber = 0;
                // Tabs number trailers by position from 1 in groups of three. So 8 trailers give
                // (1,3,0), (4,6,3), (7,8,6), where the third value is the zero-based index of the
                // group's first trailer.
                for (int i = 1; i <= detailModel.getPreSeries().size(); i++) {
                    if (level == 0) {
                        beginNumber = i;
                        endNumber = i;
                    } else {
                        endNumber = i;
                    }
                    level++;
                    if (level == defaultValue) {
                        bottomList.add(new SeriesTabModel(beginNumber, endNumber, beginNumber - 1));
                        beginNumber = 0;
                        endNumber = 0;
                        level = 0;
                    }
                }
                if (endNumber != 0) {
                    bottomList.add(new SeriesTabModel(beginNumber, endNumber, beginNumber - 1));
                }

                if (bottomList.size() > 0) {
                    mProgramTabAdapter = new DetailMoviesTabAdapter(context, bottomList, bottomListener);
                    rv_bottoms.setAdapter(mProgramTabAdapter);
                    rv_bottoms.setVisibility(View.VISIBLE);
                } else {
                    rv_bottoms.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initTeleplaySelection() {
        if (detailModel != null) {
            // Main and added episodes are joined, main first, and the selector appears only when
            // there are at least two.
            mSeries = combineSeriesModels(detailModel);
            if (mSeries.size() > 1) {
                defaultValue = 10;
                itemView.setVisibility(View.VISIBLE);
                mProgramSelectionAdapter = new DetailTeleplaySeriesAdapter(context, mSeries, topListener);
                mProgramSelectionAdapter.setStopHeadTrailKeyListener(true);
                // Passes the video id of mSeriesToPlay, when set, as the adapter's history id.
                if (mSeriesToPlay != null) {
                    mProgramSelectionAdapter.setHistoryVideoInfoId(mSeriesToPlay.getVideoId());
                }
                // 分集数量不超过20
                if (mSeries.size() <= defaultValue * 2) {
                    FocusGridLayoutManager manager = new FocusGridLayoutManager(context, defaultValue);
                    rv_tops.setLayoutManager(manager);
                    mTopDecoration.setDecoration(0, SLIPPAGE_ITEM_PADDING_BOTTOM, SLIPPAGE_ITEM_PADDING_LEFT,
                            SLIPPAGE_ITEM_PADDING_RIGHT);
                    rv_tops.addItemDecoration(mTopDecoration);
                    // 分集数量大于20,不超过100
                } else if (mSeries.size() <= defaultValue * 10) {
                    // 21 to 100 episodes: a sliding row of ten with tabs.
                    mProgramSelectionAdapter.setSlippage(defaultValue);
                    rv_tops.setLayoutManager(layoutManager);
                    mTopDecoration.setDecoration(0, 0, SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);
                    rv_tops.addItemDecoration(mTopDecoration);
                    List<SeriesTabModel> bottomList = new ArrayList<SeriesTabModel>();
                    int level = 0;
                    int beginNumber = 0;
                    int endNumber = 0;
                    // Groups of ten by numeric episode value; non-numeric episodes are skipped.
                    // The third value is the group's size, so 25 episodes numbered 1 to 25 give
                    // (1,10,10), (11,20,10), (21,25,5).
                    for (SeriesModel series : mSeries) {
                        String episode = series.getEpisode();
                        if (!TextUtils.isEmpty(episode) && TextUtils.isDigitsOnly(episode)) {
                            if (level == 0) {
                                beginNumber = Integer.parseInt(episode);
                                endNumber = Integer.parseInt(episode);
                            } else {
                                endNumber = Integer.parseInt(episode);
                            }
                            level++;
                            if (level == defaultValue) {
                                bottomList.add(new SeriesTabModel(beginNumber, endNumber, defaultValue));
                                beginNumber = 0;
                                endNumber = 0;
                                level = 0;
                            }
                        }
                    }
                    if (endNumber != 0) {
                        bottomList.add(new SeriesTabModel(beginNumber, endNumber, endNumber - beginNumber + 1));
                    }
                    // 1 to 10 tabs: show the tabs and hide the more button. More than 10: hide the
                    // tabs and show the widened button. None: hide both.
                    if (bottomList.size() > 0 && bottomList.size() <= 10) { // 剧集的tab
                        mProgramTabAdapter = new DetailTeleplayTabAdapter(context, bottomList, bottomListener);
                        mProgramTabAdapter.setStopHeadTrailKeyListener(true);
                        rv_bottoms.setAdapter(mProgramTabAdapter);
                        rv_bottoms.setVisibility(View.VISIBLE);
                        mTvLoopMore.setVisibility(View.GONE);
                    } else {
                        if (bottomList.size() > 10) {
                            rv_bottoms.setVisibility(View.GONE);
                            mTvLoopMore.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = mTvLoopMore.getLayoutParams();
                            layoutParams.width = MOVE_LOOPMORE_WIDTH;
                            mTvLoopMore.setLayoutParams(layoutParams);
                        } else {
                            rv_bottoms.setVisibility(View.GONE);
                            mTvLoopMore.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Over 100 episodes: no tabs, and the widened more button is shown instead.
                    mProgramSelectionAdapter.setSlippage(defaultValue);
                    rv_tops.setLayoutManager(layoutManager);
                    mTopDecoration.setDecoration(0, 0, SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);
                    rv_tops.addItemDecoration(mTopDecoration);
                    rv_bottoms.setVisibility(View.GONE);
                    mTvLoopMore.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = mTvLoopMore.getLayoutParams();
                    layoutParams.width = MOVE_LOOPMORE_WIDTH;
                    mTvLoopMore.setLayoutParams(layoutParams);
                }
                rv_tops.setAdapter(mProgramSelectionAdapter);
            }
        }
    }

    /**
     * Returns a new list of positive series followed by added series. A null list is skipped, and
     * a null model gives null.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel detailModel) {
        if (detailModel == null) {
            return null;
        }
        List<SeriesModel> combinedModels = new ArrayList<>();
        if (detailModel.getPositiveSeries() != null && detailModel.getPositiveSeries() != null) {
            combinedModels.addAll(detailModel.getPositiveSeries());
        }
        if (detailModel.getPositiveAddSeries() != null && detailModel.getPositiveAddSeries() != null) {
            combinedModels.addAll(detailModel.getPositiveAddSeries());
        }
        return combinedModels;
    }

    /**
     * Key hook for the variety and trailer episode adapters; returning true consumes the key. On
     * the first item, a DPAD_DOWN key-down checks tab 0 and moves focus to it, or returns false
     * when that tab view is not laid out; DPAD_LEFT is consumed there. On the last item only
     * DPAD_RIGHT is consumed. Other keys and positions pass through.
     */
    private final ISerachFocusListener mVarietyShowKeyDownListener = new ISerachFocusListener() {
        @Override
        public boolean serachFocus(View v, int keyCode, KeyEvent event, int index) {
            boolean handled = true;
            if (index == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    View view = rv_bottoms.getLayoutManager().findViewByPosition(index);
                    if (view != null) {
                        mProgramTabAdapter.setCheckedPosition(index);
                        view.requestFocus();
                    } else {
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                    handled = false;
                }
            } else if (index == mProgramSelectionAdapter.getItemCount() - 1) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handled = false;
                }
            } else {
                handled = false;
            }
            return handled;
        }

    };
}
