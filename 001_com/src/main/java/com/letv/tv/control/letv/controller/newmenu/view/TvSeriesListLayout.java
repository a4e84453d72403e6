/*
 * Shows the player menu's episode row. It has a horizontal episode list and, when there are more
 * than 15 episodes, a tab strip that groups the episodes into pages of 15. setData must run first:
 * it stores the player helper, registers a listener for playing-video updates and builds both
 * adapters from the detail model's positive series. After that, focus listeners and
 * dispatchKeyEvent share curSerirsIndex, curTabIndex, seriesFocused and currentTabPosition to move
 * through either row, switch rows and start playback. setStatus drives the 300 ms height
 * animations of the title and the content block. Those animators are built lazily inside posted
 * runnables, so they can read measured heights.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.core.module.DetailModelHelper;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.adapter.TVSeriesViewAdapter;
import com.letv.tv.control.letv.controller.newmenu.itemview.adapter.TVSeriesViewTabAdapter;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.uidesign.rv.linear.HorizontalLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集列表布局
 */
public class TvSeriesListLayout extends BasePopUpLayout {

    /**
     * Log tag shared by the Logger calls in this class.
     */
    private static final String TAG = "TvSeriesLayout";

    //综艺剧集每页显示数量
    private static final int NUMBER_OF_VARIETY_TV_SERIES_TOTAL = 15;
    /**
     * Menu manager set by setData; its hideFloating is called before a clicked or entered episode
     * is switched to.
     */
    private IPlayerBottomMenuManager mPlayerBottomManager;

    //剧集分类首标题
    private TextView mSectionTitle;

    /**
     * The two arrows signal that more pages lie to the left or right. initSeriesList sets their
     * start state, and both focus listeners update them.
     */
    private ImageView mLeftArrowView;
    private ImageView mRightArrowView;
    //剧集展示布局
    private RelativeLayout mTvLayout;

    //剧集列表
    private HorizontalRecyclerView mSeriesListView;

    //剧集tab列表
    private TabSeriesRecyclerView mSeriesTabListView;

    //水平布局管理器
    private HorizontalLayoutManager mSeriesLayoutManager;

    //水平布局管理器
    private HorizontalLayoutManager mTabLayoutManager;

    //剧集适配器
    private TVSeriesViewAdapter mSeriesAdapter;

    //剧集tab适配器
    private TVSeriesViewTabAdapter seriesTabAdapter;

    //剧集 tab 数据
    private ItemSeriesTabListModel mTabListModel;

    //剧集首标题 显示动画
    private ValueAnimator titleVisibleAnimator;

    //剧集首标题 隐藏动画
    private ValueAnimator titleGoneAnimator;

    //剧集展示布局 显示动画
    private ValueAnimator contentVisibleAnimator;

    //剧集展示布局 隐藏动画
    private ValueAnimator contentGoneAnimator;

    // 移动回调
    private PopUpViewTransferCallBack transferCallBack;
    /**
     * Player helper, non-null only after setData gets a non-null helper. It supplies the playing
     * index, the item count and the video switch by id.
     */
    private ILePlayerHelper mPlayerViewHelper;
    /**
     * Value passed to setData as type. It is forwarded to both adapters and to moveUp/moveDown.
     * Value 1 also enables scrolling to the playing episode and restoring the title on
     * TOP_BOTTOM_FOCUSED.
     */
    private int row;
    // 子类item回调
    private ItemViewCallBack itemViewCallBack = new ItemViewCallBack() {

        // Clicks are handled by the adapter listener set in setListener, so this hook does
        // nothing.
        @Override
        public void onClickListener(View view) {

        }

        // Focus changes are handled in setListener's onItemFocusChange instead.
        @Override
        public void onFocusChange(SeriesModel data, boolean hasFocus,
                                  View view, int viewType) {

        }


        // Key hook called from item views. UP focuses the first attached episode view; DOWN
        // focuses the tab of the current page.
        @Override
        public void onKey(int keycode) {

            if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mSeriesListView.getChildAt(0) != null) {
                    mSeriesListView.getChildAt(0).requestFocus();
                }

            } else if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // getChildAt indexes attached children, not adapter positions, so the first
                // visible tab position is subtracted. Example: currentTabPosition 5 with first
                // visible 3 gives child 2.
                int position = currentTabPosition - ((LinearLayoutManager) mSeriesTabListView.getLayoutManager()).findFirstVisibleItemPosition();
                // A negative result means no tab is selected yet (-1) or the tab is scrolled off
                // the left edge, so the first attached tab is used.
                if (position < 0) {
                    position = 0;
                }

                if (mSeriesTabListView.getChildAt(position) != null) {
                    mSeriesTabListView.getChildAt(position).requestFocus();
                }
            }

        }

    };

    /**
     * The callback is stored and the context field assigned before initView, because initView
     * inflates with that context field.
     */
    public TvSeriesListLayout(Context context, AttributeSet attrs, int defStyledAttr, PopUpViewTransferCallBack callBack) {
        super(context, attrs, defStyledAttr);
        transferCallBack = callBack;
        this.context = context;
        initView();
    }

    /**
     * Builds without XML attributes by delegating to the attribute constructor.
     */
    public TvSeriesListLayout(Context context, PopUpViewTransferCallBack callBack) {
        this(context, null, callBack);
    }

    /**
     * Uses default style 0 by delegating to the full constructor.
     */
    public TvSeriesListLayout(Context context, AttributeSet attrs, PopUpViewTransferCallBack callBack) {
        this(context, attrs, 0, callBack);
    }

    /**
     * Inflates the layout into this view and binds the children. Only the episode list gets its
     * layout manager here; the tab list gets its manager in initSeriesList.
     */
    private void initView() {
        inflate(context, R.layout.tv_series_list_layout, this);
        mSectionTitle = (TextView) findViewById(R.id.tv_list_section_title);
        mTvLayout = (RelativeLayout) findViewById(R.id.layout_full_series);
        mSeriesListView = (HorizontalRecyclerView) findViewById(R.id.hrv_series_list_view);
        mSeriesTabListView = (TabSeriesRecyclerView) findViewById(R.id.hrv_series_tab_list_view);

        mLeftArrowView = (ImageView) findViewById(R.id.iv_arrow_left);
        mRightArrowView = (ImageView) findViewById(R.id.iv_arrow_right);

        mSeriesLayoutManager = new HorizontalLayoutManager(context);
        mSeriesListView.setLayoutManager(mSeriesLayoutManager);
        // The episode list's size is declared independent of its adapter contents, so content
        // changes do not re-lay out the list's own bounds.
        mSeriesListView.setHasFixedSize(true);
    }


    /**
     * Brings a position into view, judged against the completely visible range of the given
     * manager. Before the range, it scrolls back. Inside the range, it only smooth-scrolls when
     * animated. After the range, it scrolls forward and pins the item to the leading edge.
     */
    private void scrollEnchanted(LinearLayoutManager layoutManager, int position, boolean isAnim) {
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position < first) {
            if (isAnim) {
                layoutManager.smoothScrollToPosition(mSeriesListView, new RecyclerView.State(), position);
            }

            if (layoutManager == mSeriesLayoutManager) {
                // For the episode list the jump snaps to the start of the item's page of 15.
                // Example: position 37 gives 37 - 37 % 15 = 30.
                mSeriesListView.scrollToPosition(position - position % NUMBER_OF_VARIETY_TV_SERIES_TOTAL);
            } else {
                layoutManager.scrollToPosition(position);
            }
        } else if (position <= last) {//一屏之内
            if (isAnim) {
                layoutManager.smoothScrollToPosition(mSeriesListView, new RecyclerView.State(), position);
            }
        } else {
            if (isAnim) {
                layoutManager.smoothScrollToPosition(mSeriesListView, new RecyclerView.State(), position);
            } else {
                mSeriesListView.scrollToPosition(position);
            }
            // After either scroll, the target is aligned to the start edge with zero offset, so
            // the next items follow it on screen.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

    }

    /**
     * Called on each playing-video update to move the adapter's playing highlight to the player's
     * current index. If the new index is on another page, the list first jumps to that page's
     * start. Example: old 14 (page 0) to new 15 (page 1) scrolls to 15.
     */
    private void updateSeriesStatus() {
        if (mSeriesAdapter != null && mPlayerViewHelper != null) {
            int videoListPosition = mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex();
            if (mSeriesAdapter.getPlayingPosition() != videoListPosition) {
                int oldTab = mSeriesAdapter.getPlayingPosition() / NUMBER_OF_VARIETY_TV_SERIES_TOTAL;
                int newTab = videoListPosition / NUMBER_OF_VARIETY_TV_SERIES_TOTAL;
                if (oldTab != newTab) {
                    HorizontalLayoutManager layoutManager = (HorizontalLayoutManager) mSeriesListView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(newTab * NUMBER_OF_VARIETY_TV_SERIES_TOTAL, 0);
                }

                mSeriesAdapter.setPlayingPosition(videoListPosition);
                // Records the new playing index as the list's last focus position, alongside the
                // adapter's playing position.
                mSeriesListView.setLastFocusPosition(videoListPosition);
                // Rebinds the visible items, from the first visible position to the last visible
                // plus one, so the old and new highlight both redraw.
                mSeriesAdapter.notifyItemRangeChanged(mSeriesLayoutManager.findFirstVisibleItemPosition(), mSeriesLayoutManager.findLastVisibleItemPosition() + 1);
            }
        }

    }

    /**
     * Index of the selected tab, -1 until the first updateTabStatus call. The DOWN handlers use it
     * to pick which tab gets focus.
     */
    private int currentTabPosition = -1;

    /**
     * position is a tab index when isTab is true, or an episode index otherwise. It only changes
     * state when the resulting tab differs from the current one.
     */
    private void updateTabStatus(int position, boolean isTab) {

        if (!isTab) {
            // Episode index to tab index. Example: episode 31 gives 31 / 15 = 2.
            position = position / NUMBER_OF_VARIETY_TV_SERIES_TOTAL;
        }

        if (position != currentTabPosition) {
            currentTabPosition = position;
            if (!isTab) {
                // Only episode-driven changes scroll the tab strip. A tab-driven change comes from
                // a tab that already has focus, so it is on screen.
                mSeriesTabListView.getLayoutManager().scrollToPosition(currentTabPosition);
            }
            if (mTabListModel != null) {
                // The old selection index is read and notified before it is overwritten, so both
                // the old and the new tab are rebound.
                seriesTabAdapter.notifyItemChanged(mTabListModel.getCurrentSelectPosition());
                mTabListModel.setCurrentSelectPosition(currentTabPosition);
                seriesTabAdapter.notifyItemChanged(currentTabPosition);
            }
        }
    }

    /**
     * Entry point. It stores row and the menu manager. With a null helper nothing is built, and
     * seriesModels and the adapters stay unset.
     */
    public void setData(ILePlayerHelper helper, IPlayerBottomMenuManager playerBottomManager, int type) {

        row = type;
        mPlayerBottomManager = playerBottomManager;
        if (helper != null) {
            DetailModel detailModel = helper.getPlayerListManager().getDetailModel();
            mPlayerViewHelper = helper;
            // On every playing-video change, the highlight is synced. The tab selection is synced
            // only when the list has more than one item.
            helper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {

                @Override
                public void onPlayingVideoUpdate(String videoId) {
                    updateSeriesStatus();
                    // Stores the current item count in the count field before the tab sync check.
                    count = helper.getPlayerListManager().getItemCount();
                    if (count > 1) {

                        int videoListPosition = helper.getPlayerListManager().getPlayingVideoIndex();
                        updateTabStatus(videoListPosition, false);
                    }
                }
            });

            // Runs after mPlayerViewHelper is assigned, because initSeriesList reads the playing
            // index from it.
            initSeriesList(detailModel);

        }
    }

    /**
     * Makes the title visible. The progress text is only tested for emptiness; both branches
     * display the player_tip_video_list string. When progress exists, the characters from index 4
     * to the end get an absolute size from dimen_20sp.
     */
    private void initSectionTitle(String progrssString) {

        mSectionTitle.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(progrssString)) {
            String seriesTitle = ResUtils.getString(R.string.player_tip_video_list);
            SpannableString span = new SpannableString(seriesTitle);
            span.setSpan(new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.dimen_20sp)), 4, seriesTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mSectionTitle.setText(span);

        } else {
            mSectionTitle.setText(ResUtils.getString(R.string.player_tip_video_list));
        }
    }

    /**
     * Item count recorded by the playing-video listener.
     */
    private int count;
    private Context context;

    /**
     * Builds both rows from the detail model; a null model leaves everything unchanged. Arrow
     * state, adapters and tabs are set up only when there is more than one episode; otherwise the
     * whole layout is hidden.
     */
    private void initSeriesList(DetailModel detailModel) {
        if (detailModel != null) {
            seriesModels = combineSeriesModels(detailModel);
            // Fewer than 15 episodes hide both arrows. Otherwise only the right arrow shows, since
            // the list opens on the first page.
            if (seriesModels.size() < 15) {
                mLeftArrowView.setVisibility(View.GONE);
                mRightArrowView.setVisibility(View.GONE);
            } else {
                mLeftArrowView.setVisibility(View.GONE);
                mRightArrowView.setVisibility(View.VISIBLE);
            }
            if (seriesModels.size() > 1) {
                String progrssString = DetailModelHelper.showPlayingProgress(getContext(), detailModel);

                initSectionTitle(progrssString);
                // Reads the playing index from mPlayerViewHelper, which setData has already set.
                int playingPosition = mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex();
                mSeriesAdapter = new TVSeriesViewAdapter(transferCallBack, itemViewCallBack, row);
                mSeriesListView.setAdapter(mSeriesAdapter);

                //数据
                mSeriesAdapter.setPlayingPosition(playingPosition);
                // The playing position is set before the data, so the first bind already sees the
                // highlight.
                mSeriesAdapter.setData(seriesModels);
                //设置Tab列表
                List<SeriesTabModel> seriesTabModels = new ArrayList<>();
                // This local count shadows the field and counts numeric episodes in the group that
                // is still open.
                int count = 0, firstEpisode = 0, lastEpisode = 0;
                for (SeriesModel seriesModel : seriesModels) {

                    String episode = seriesModel.getEpisode();
                    // Only all-digit episode strings join a group; any other entry is skipped and
                    // not counted.
                    if (!TextUtils.isEmpty(episode) && TextUtils.isDigitsOnly(episode)) {
                        if (count == 0) {
                            firstEpisode = Integer.parseInt(episode);
                            lastEpisode = Integer.parseInt(episode);
                        } else {
                            lastEpisode = Integer.parseInt(episode);
                        }
                        count++;
                        // Every 15 numeric episodes close a tab spanning the first to the last
                        // number. Resetting lastEpisode to 0 marks that no group is open.
                        if (count == NUMBER_OF_VARIETY_TV_SERIES_TOTAL) {
                            seriesTabModels.add(new SeriesTabModel(firstEpisode, lastEpisode, NUMBER_OF_VARIETY_TV_SERIES_TOTAL));
                            lastEpisode = 0;
                            count = 0;
                        }
                    }
                }
                // A non-zero lastEpisode means numeric episodes remain after the last full group,
                // so a final tab sized last - first + 1 is added. Example: episodes 1 to 40 give
                // tabs 1-15, 16-30 and 31-40 with size 10.
                if (lastEpisode != 0) {
                    seriesTabModels.add(new SeriesTabModel(firstEpisode, lastEpisode, (lastEpisode - firstEpisode + 1)));
                }
                mTabListModel = new ItemSeriesTabListModel();
                mTabListModel.setSeriesTabModels(seriesTabModels);
                seriesTabAdapter = new TVSeriesViewTabAdapter(mTabListModel, transferCallBack, itemViewCallBack, row);

                // Needs both mSeriesAdapter and seriesTabAdapter built, since it registers
                // listeners on each.
                setListener();

                mTabLayoutManager = new HorizontalLayoutManager(context);
                mSeriesTabListView.setLayoutManager(mTabLayoutManager);
                mSeriesTabListView.setAdapter(seriesTabAdapter);
                // The tab strip shows only with more than 15 episodes. The DOWN key handler checks
                // this visibility before moving focus into it.
                mSeriesTabListView.setVisibility(seriesModels.size() <= 15 ? View.GONE : View.VISIBLE);
            } else {
                // With one episode or none, the title, both lists and the layout itself are
                // hidden.
                mSectionTitle.setVisibility(View.GONE);
                mSeriesListView.setVisibility(View.GONE);
                mSeriesTabListView.setVisibility(View.GONE);
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires episode clicks and focus, and tab focus. Focus callbacks are where the shared indices
     * and arrow states are kept current.
     */
    private void setListener() {
        mSeriesAdapter.setOnItemClickListener(new TVSeriesViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TVSeriesViewAdapter adapter, View view, int position) {
                // The clicked item comes from the adapter. The floating menu is hidden and the
                // player switches to that video's id.
                SeriesModel model = adapter.getItem(position);
                if (mPlayerViewHelper != null && model != null) {
                    mPlayerBottomManager.hideFloating();
                    mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(model.getVideoId());
                }

                // Rebinds the visible episodes after a click.
                mSeriesAdapter.notifyItemRangeChanged(mSeriesLayoutManager.findFirstVisibleItemPosition(), mSeriesLayoutManager.findLastVisibleItemPosition() + 1);
            }

            @Override
            public void onItemFocusChange(View view, int position, boolean hasFocus) {
                // An episode gaining focus makes the episode row active. It clears the pending
                // focus request, records the index for key handling and syncs the tab selection.
                if (hasFocus) {
                    seriesFocused = true;
                    isRequestFocus = false;
                    curSerirsIndex = position;
                    updateTabStatus(position, false);
                    if (seriesModels.size() > 15) {
                        int first = mSeriesLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int last = mSeriesLayoutManager.findLastCompletelyVisibleItemPosition();
                        // The left arrow shows once focus is past the first page (position 15 or
                        // more). The right arrow hides when the first fully visible item is not
                        // page-aligned or when the last item is fully visible. Example: first 15
                        // gives 15 % 15 = 0.
                        mLeftArrowView.setVisibility(position > (NUMBER_OF_VARIETY_TV_SERIES_TOTAL - 1) ? View.VISIBLE : View.GONE);
                        mRightArrowView.setVisibility(first % NUMBER_OF_VARIETY_TV_SERIES_TOTAL > 0 || (last == seriesModels.size() - 1) ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        // Tab clicks do nothing; only tab focus drives the episode list.
        seriesTabAdapter.setOnItemClickListener(new TVSeriesViewTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TVSeriesViewTabAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemFocusChange(View view, int position, boolean hasFocus) {

                if (hasFocus) {
                    curTabIndex = position;
                    // Focusing a tab jumps the episode list, without animation, to the first
                    // episode of that page. Example: tab 2 gives episode 30, snapped to a page
                    // start by scrollEnchanted.
                    scrollEnchanted(mSeriesLayoutManager, position * NUMBER_OF_VARIETY_TV_SERIES_TOTAL, false);
                    updateTabStatus(position, true);
                    if (mTabListModel != null) {
                        List<SeriesTabModel> seriesTabModels = mTabListModel.getSeriesTabModels();
                        if (seriesTabModels != null && seriesTabModels.size() >= 1) {
                            Logger.i(TAG, "seriesTabAdapter onItemFocusChange position:" + position);
                            int size = seriesTabModels.size();
                            // The tab arrows follow the tab index: left shows unless on tab 0, and
                            // right shows unless on the last tab.
                            mLeftArrowView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                            mRightArrowView.setVisibility(position >= (size - 1) ? View.GONE : View.VISIBLE);

                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a new list holding the positive series: null for a null model, and empty when the
     * model has no positive series.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel detailModel) {
        List<SeriesModel> seriesModels = null;
        if (detailModel == null) {
            seriesModels = null;
        } else {
            seriesModels = new ArrayList<>();
            if (detailModel.getPositiveSeries() != null) {
                seriesModels.addAll(detailModel.getPositiveSeries());
            }
        }

        return seriesModels;
    }

    /**
     * Index of the episode that key navigation acts on. Focus callbacks and LEFT/RIGHT keys update
     * it, and ENTER plays it.
     */
    private int curSerirsIndex = 0;
    /**
     * Index of the tab that key navigation acts on. Tab focus and DOWN set it.
     */
    private int curTabIndex = 0;
    //剧集+tab tab 焦点控制
    boolean seriesFocused = true;

    /**
     * 设置状态；第一行获取焦点时，滚动到当前播放的剧集
     */
    @Override
    public void setStatus(PopUpView.HolderStatusType type, boolean isRequestFocus) {

        // Applies the animation state first. Then, for row 1 entering TOP_BOTTOM_FOCUSED, it
        // either defers the scroll to the playing episode until the content animation ends
        // (through isRequestFocus) or scrolls at once.
        setStatus(type);
        if (row == 1) {
            if (type == PopUpView.HolderStatusType.TOP_BOTTOM_FOCUSED) {
                if (isRequestFocus) {
                    this.isRequestFocus = true;
                } else {
                    scrollToTargetRequest();
                }
            }
        }
    }

    /**
     * 设置当前Item 状态，根据状态执行标题与剧集展示布局的显示/隐藏动画
     */
    @Override
    public void setStatus(PopUpView.HolderStatusType type) {
        // Logs each state change.
        Logger.e(TAG, "剧集列表 type ==" + type);

        switch (type) {
            // Collapsed state: small, normal-weight title, content hidden, top margin cleared, and
            // the content height animated down to 0.
            case FOCUSED_TOP:
            case FOCUSED_BOTTOM:
                setTitleMode(false);
                if (contentGoneAnimator == null) {

                    // On first use, the animators need a measured height, so they are built in a
                    // posted runnable after layout.
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            lps.setMargins(0, 0, 0, 0);
                            mTvLayout.setLayoutParams(lps);
                            initContentAnimator();
                            contentGoneAnimator.start();
                        }
                    });

                } else {
                    LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    lps.setMargins(0, 0, 0, 0);
                    mTvLayout.setLayoutParams(lps);
                    contentGoneAnimator.start();
                }

                break;
            // Grows the title back from 0 to its measured height, building the title animators
            // first if needed.
            case DISAPPEAR_TOP_BOTTOM:
                if (titleVisibleAnimator == null) {

                    mSectionTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            initTitleAnimator();
                            titleVisibleAnimator.start();
                        }
                    });

                } else {
                    titleVisibleAnimator.start();
                }
                break;
            // Shrinks the title to 0. The posted runnable checks again, in case another posted run
            // built the animators first.
            case BOTTOM_TOP_DISAPPEAR:
                if (titleGoneAnimator == null) {

                    mSectionTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (titleGoneAnimator == null) {
                                initTitleAnimator();
                            }
                            titleGoneAnimator.start();
                        }
                    });

                } else {
                    titleGoneAnimator.start();
                }
                break;
            // Expanded state: big, bold title and a scaled top margin, with the content height
            // animated from 0 to its measured height.
            case TOP_BOTTOM_FOCUSED:
                setTitleMode(true);
                if (contentVisibleAnimator == null) {

                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            lps.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                            mTvLayout.setLayoutParams(lps);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });

                } else {
                    LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    lps.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                    mTvLayout.setLayoutParams(lps);
                    contentVisibleAnimator.start();
                }

                // Only row 1 also restores the title height here.
                if (row == 1) {
                    if (titleVisibleAnimator == null) {

                        mSectionTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleAnimator();
                                titleVisibleAnimator.start();
                            }
                        });

                    } else {
                        titleVisibleAnimator.start();
                    }
                }

                break;
            // First use sets the content height to its measured height plus 50 px before building
            // the animators; later uses just replay the grow animation.
            case LAST_ONE:
                setTitleMode(true);
                if (contentVisibleAnimator == null) {

                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            lps.height = mTvLayout.getMeasuredHeight() + 50;
                            mTvLayout.setLayoutParams(lps);

                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });

                } else {
                    contentVisibleAnimator.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only logs; no state is reset.
     */
    @Override
    public void reset() {
        Logger.d("检查数据源是否改变============");

    }

    /**
     * Both content animators capture mTvLayout's measured height when built. Later setStatus calls
     * reuse them, so the animated range stays the one from the first build. Each frame writes the
     * animated height into the layout params.
     */
    private void initContentAnimator() {

        contentGoneAnimator = ValueAnimator.ofInt(mTvLayout.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                lps.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(lps);
                mTvLayout.requestLayout();

            }
        });
        contentVisibleAnimator = ValueAnimator.ofInt(0, mTvLayout.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);

        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                lps.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(lps);
                mTvLayout.requestLayout();

            }
        });
        // End and cancel both report animationOver to the callback. Only the end also runs a
        // scroll that setStatus deferred through isRequestFocus.
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                transferCallBack.animationOver();
                if (isRequestFocus) {
                    Logger.d("----------动画结束了--------");
                    scrollToTargetRequest();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                transferCallBack.animationOver();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Marks the episode layout manager to request focus after its next scroll, then smooth-scrolls
     * to the playing index. An index of -1 is clamped to 0.
     */
    private void scrollToTargetRequest() {
        Logger.d("--------滚动到当前选集------" + mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex());

        HorizontalLayoutManager layoutManager = (HorizontalLayoutManager) mSeriesListView.getLayoutManager();
        layoutManager.needRequestFocusNextScroll(true);
        mSeriesListView.smoothScrollToPosition(Math.max(mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex(), 0));
    }

    /**
     * Set when setStatus asks for focus, and cleared when an episode gains focus. While it is set,
     * DOWN keys are swallowed.
     */
    private boolean isRequestFocus = false;

    /**
     * Builds the title grow and shrink animators over 0 to the title's current measured height,
     * 300 ms each. The range is fixed at build time.
     */
    private void initTitleAnimator() {

        titleGoneAnimator = ValueAnimator.ofInt(mSectionTitle.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lps = mSectionTitle.getLayoutParams();
                lps.height = (Integer) animation.getAnimatedValue();
                mSectionTitle.setLayoutParams(lps);
                mSectionTitle.requestLayout();

            }
        });
        titleVisibleAnimator = ValueAnimator.ofInt(0, mSectionTitle.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lps = mSectionTitle.getLayoutParams();
                lps.height = (Integer) animation.getAnimatedValue();
                mSectionTitle.setLayoutParams(lps);
                mSectionTitle.requestLayout();

            }
        });


    }

    /**
     * Switches the title between focused (bold, white, bigger pixel size, content visible) and
     * unfocused (normal, semi-white, smaller size, content gone).
     */
    private void setTitleMode(boolean isFocus) {
        int bigSize = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int smallSize = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        mSectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isFocus ? bigSize : smallSize);
        mSectionTitle.setTextColor(isFocus ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
        if (isFocus) {
            mTvLayout.setVisibility(View.VISIBLE);
            mSectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            mTvLayout.setVisibility(View.GONE);
            mSectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Episodes shown in the list. It stays null until initSeriesList runs with a non-null model;
     * key handlers check it before indexing.
     */
    List<SeriesModel> seriesModels = null;

    /**
     * Key handling for the whole row. LEFT/RIGHT move the active row's index and are always
     * consumed. DOWN/UP switch rows or pass the move to the callback. CENTER/ENTER plays the
     * current episode, and other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (seriesFocused) {
                // The index is advanced before the bound check. Inside the list, it scrolls there
                // with animation; past the end, it is clamped to the last index and the last view
                // shakes.
                curSerirsIndex++;
                if (seriesModels != null && curSerirsIndex <= (seriesModels.size() - 1)) {
                    scrollEnchanted(mSeriesLayoutManager, curSerirsIndex, true);
                    return true;
                } else if (seriesModels != null) {
                    // Null lists skip this branch, so only a real list end is handled here.
                    curSerirsIndex = seriesModels.size() - 1;
                    Logger.i(TAG, "焦点到达列表最右端 动画");
                    View view = mSeriesLayoutManager.findViewByPosition(curSerirsIndex);
                    AnimationUtil.shakeItem(view);
                }
            } else {
                // Same pattern for the tab strip, using the tab count as the bound.
                curTabIndex++;
                if (mTabListModel != null && mTabListModel.getSeriesTabModels() != null) {
                    if (curTabIndex <= mTabListModel.getSeriesTabModels().size() - 1) {
                        scrollEnchanted(mTabLayoutManager, curTabIndex, true);
                        return true;
                    } else {
                        curTabIndex = mTabListModel.getSeriesTabModels().size() - 1;
                        Logger.i(TAG, "焦点到达列表tab最右端 动画");
                        View view = mTabLayoutManager.findViewByPosition(curTabIndex);
                        AnimationUtil.shakeItem(view);
                    }
                }
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (seriesFocused) {
                // Moving left below 0 clamps to 0 and shakes the first attached child.
                curSerirsIndex--;
                if ((curSerirsIndex) >= 0) {
                    scrollEnchanted(mSeriesLayoutManager, curSerirsIndex, true);
                    return true;
                } else {
                    curSerirsIndex = 0;
                    Logger.i(TAG, "焦点到达列表最左端 动画");
                    // getChildAt(0) is the first attached child, which is adapter position 0 only
                    // when the list is scrolled to its start.
                    View view = mSeriesListView.getChildAt(curSerirsIndex);
                    AnimationUtil.shakeItem(view);
                }
            } else {
                if (mTabListModel != null && mTabListModel.getSeriesTabModels() != null) {
                    // Decremented only when tab data exists; below 0 it clamps and shakes the
                    // first attached tab.
                    curTabIndex--;
                    if (curTabIndex >= 0) {
                        scrollEnchanted(mTabLayoutManager, curTabIndex, true);
                        return true;
                    } else {
                        curTabIndex = 0;
                        Logger.i(TAG, "焦点到达列表tab最左端 动画");
                        View view = mSeriesTabListView.getChildAt(curTabIndex);
                        AnimationUtil.shakeItem(view);
                    }
                }
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // While a focus request is pending, DOWN is consumed without moving focus.
            if (isRequestFocus) {
                return true;
            }

            // Focus moves into the tab strip only from the episode row, with the strip visible and
            // at least 15 episodes. The child index is derived as in onKey, and curTabIndex starts
            // at the current page's tab.
            if (seriesFocused && mSeriesTabListView.getVisibility() == View.VISIBLE && seriesModels.size() >= 15) {
                int position = currentTabPosition - ((LinearLayoutManager) mSeriesTabListView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position < 0) {
                    position = 0;
                }

                if (mSeriesTabListView.getChildAt(position) != null) {
                    seriesFocused = false;
                    curTabIndex = currentTabPosition;
                    mSeriesTabListView.getChildAt(position).requestFocus();
                }
                return true;
            } else {
                // Otherwise the row-down move goes to the callback, and the event still reaches
                // the default dispatch below.
                transferCallBack.moveDown(row);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // From the tab strip, UP returns focus to the first attached episode view; from the
            // episode row it goes to the callback.
            if (!seriesFocused) {
                if (mSeriesListView.getChildAt(0) != null) {
                    seriesFocused = true;
                    mSeriesListView.getChildAt(0).requestFocus();
                }
                return true;
            } else {
                transferCallBack.moveUp(row);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // ENTER acts only in the episode row. A negative index is clamped to 0, then the same
            // switch-and-refresh as a click runs.
            if (seriesFocused) {
                if (seriesModels != null && curSerirsIndex < seriesModels.size()) {
                    if (curSerirsIndex < 0) {
                        curSerirsIndex = 0;
                    }

                    SeriesModel model = seriesModels.get(curSerirsIndex);
                    if (mPlayerViewHelper != null && model != null) {
                        mPlayerBottomManager.hideFloating();
                        mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(model.getVideoId());
                    }

                    mSeriesAdapter.notifyItemRangeChanged(mSeriesLayoutManager.findFirstVisibleItemPosition(), mSeriesLayoutManager.findLastVisibleItemPosition() + 1);
                }

            }

            return true;
        }
        // Keys not handled above, and the non-consumed UP/DOWN cases, go to the default dispatch.
        return super.dispatchKeyEvent(event);
    }
}
