/*
 * Shows a video's episode list as two linked horizontal lists: a top row of episodes and, when
 * there are more than eight, a bottom row of group tabs. setData reads the detail model from the
 * player list manager, and the grouping helpers write each episode's tab index and item kind onto
 * the SeriesModel objects themselves. Focus callbacks from both adapters keep the rows in step
 * through the shared position fields. setStatus animates the heights of the title and content for
 * each popup state. dispatchKeyEvent moves the key cursors, scrolls the rows and hands vertical
 * moves to transferCallBack.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.ItemVarietyTabListModel;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.adapter.VarietyViewAdapter;
import com.letv.tv.control.letv.controller.newmenu.itemview.adapter.VarietyViewTabAdapter;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.uidesign.rv.linear.HorizontalLayoutManager;
import com.letv.tv.uidesign.view.BaseItemDecoration;
import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧列表UI
 */
public class TvVarietyListView extends BasePopUpLayout {
    private static final String TAG = "TvVarietyListView";
    /**
     * Episode count at or below which no tab row is built; it is also the group size for the movie
     * category.
     */
    private static final int NUMBER_OF_VARIETY_SHOW_TOTAL = 8;
    /**
     * Group size for every category other than movie when episodes are grouped by number.
     */
    private static final int NUMBER_OF_PER_SCREEN_MOVIE_VARIETY = 5;
    private TextView mTitle;
    private RelativeLayout mTvLayout;
    private RecyclerView topRecler;
    private VerticalDetailBaseRecyclerView bottomRecler;
    /**
     * Index of the playing episode in the top list, or -1 for none; kept current by the listener
     * registered in setData.
     */
    private int playingTopPostion = -1;
    /**
     * Tab index of the group being highlighted; also used to pick which tab gets focus on
     * DPAD_DOWN.
     */
    private int currentBottomPostion = 0;
    /**
     * Tab highlighted before the current one, kept so its item can be redrawn without the
     * highlight when the selection moves.
     */
    private int lastBottomPostion = 0;
    /**
     * Top-list position used to place focus on DPAD_UP; it changes only when a tab pulls the top
     * list to its group start, and is reset to 0 after setup.
     */
    private int currentTopPostion = 0;
    private DetailModel detailModel;
    private PopUpViewTransferCallBack transferCallBack;
    /**
     * Row of this popup within the menu, passed to both adapters and to moveUp/moveDown; row 1
     * also animates the title and may request focus on the playing episode.
     */
    private int row;
    private ValueAnimator titleGoneAnimator;
    private ValueAnimator titleVisibleAnimator;
    private ValueAnimator contentGoneAnimator;
    private ValueAnimator contentVisibleAnimator;
    /**
     * Set for row 1 on TOP_BOTTOM_FOCUSED; while set, DPAD_DOWN is swallowed, and the end of the
     * content expand animation scrolls to the playing episode and clears it.
     */
    private boolean isRequestFocus;
    private IPlayerBottomMenuManager mPlayerBottomManager;
    private ImageView mLeftArrowView;
    private ImageView mRightArrowView;
    public VarietyViewAdapter mTopAdapter;
    HorizontalLayoutManager bottomLayoutManager;
    HorizontalLayoutManager topLayoutManager;
    ItemVarietyTabListModel tabListModel;
    VarietyViewTabAdapter bottomTabAdapter;
    private Context context;
    /**
     * Same list object as the detail model's positive series; reset refills it in place.
     */
    List<SeriesModel> seriesList = null;
    /**
     * Tab entries built by one of the grouping methods; stays null when there are eight or fewer
     * episodes.
     */
    List<SeriesModel> tabSeriesList = null;
    private ILePlayerHelper mPlayerViewHelper;
    /**
     * Shared by both adapters. getVarietyTopBottom() tells the callers apart: 1 marks an episode
     * in the top row and 2 marks a tab, as set by the grouping methods.
     */
    private ItemViewCallBack itemViewCallBack = new ItemViewCallBack() {
        // The clicked view's tag carries its SeriesModel; a view without one is ignored, otherwise
        // the floating menu is hidden and the list manager is asked to play that video id.
        @Override
        public void onClickListener(View view) {
            SeriesModel seriesModel = (SeriesModel) view.getTag();
            if (seriesModel != null) {
                mPlayerBottomManager.hideFloating();
                Logger.d(TAG, "综艺&动漫剧集点击事件=" + seriesModel.getVideoId());
                mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(seriesModel.getVideoId());
            }
        }

        @Override
        public void onFocusChange(SeriesModel seriesModel, boolean isFocus, View view, int position) {
            // Focus gain syncs the other row and moves the key cursor to the focused adapter
            // position; focus loss may clear the playing and tab positions.
            if (isFocus) {
                if (seriesModel != null) {
                    if (seriesModel.getVarietyTopBottom() == 1) {
                        //TopList联动
                        monthFollowEipose(seriesModel);
                        curSerirsIndex = position;
                    } else if (seriesModel.getVarietyTopBottom() == 2) {
                        //tablist联动
                        eiposeFollowMonth(seriesModel);
                        curTabIndex = position;
                    }
                    // The arrows are only updated with six or more episodes. Example with 10
                    // episodes: first fully visible 2 shows the left arrow (2 > 1); last fully
                    // visible 7 shows the right arrow (7 < 8).
                    if (seriesList.size() >= 6) {
                        int firPos = topLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = topLayoutManager.findLastCompletelyVisibleItemPosition();
                        Logger.i(TAG, "onFocusChange firPos > 1:" + (firPos > 1) + ",lastPos:" + (lastPos < seriesList.size() - 2));
                        mLeftArrowView.setVisibility(firPos > 1 ? View.VISIBLE : View.GONE);
                        mRightArrowView.setVisibility(lastPos < seriesList.size() - 2 ? View.VISIBLE : View.GONE);
                    }

                }

            } else {
                resetFollowEipose();
            }

        }

        // getChildAt takes an index among attached children, so the adapter position is shifted by
        // the first visible position and clamped at 0; if that child is not attached, focus stays
        // put.
        @Override
        public void onKey(int i) {
            if (i == KeyEvent.KEYCODE_DPAD_UP) {
                int topPosition = currentTopPostion - topLayoutManager.findFirstVisibleItemPosition();
                topPosition = topPosition >= 0 ? topPosition : 0;
                if (topRecler.getChildAt(topPosition) != null) {
                    topRecler.getChildAt(topPosition).requestFocus();
                }
            } else if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                int bottomPosition = currentBottomPostion - bottomLayoutManager.findFirstVisibleItemPosition();
                bottomPosition = bottomPosition >= 0 ? bottomPosition : 0;
                if (bottomRecler.getChildAt(bottomPosition) != null) {
                    bottomRecler.getChildAt(bottomPosition).requestFocus();
                }
            }
        }
    };

    @SuppressWarnings("unused")
    public TvVarietyListView(Context context, AttributeSet attrs, PopUpViewTransferCallBack callBack) {
        this(context, attrs, 0, callBack);

    }

    @SuppressWarnings("unused")
    public TvVarietyListView(Context context, PopUpViewTransferCallBack callBack) {
        this(context, null, callBack);
    }

    /**
     * All constructors end here; callBack must be non-null because animations and key handling
     * call it without a check.
     */
    public TvVarietyListView(Context context, AttributeSet attrs, int defStyleAttr, PopUpViewTransferCallBack callBack) {
        super(context, attrs, defStyleAttr);
        this.transferCallBack = callBack;
        this.context = context;
        initView();

    }

    private void initView() {
        inflate(context, R.layout.view_tv_variety_list, this);
        mTitle = (TextView) findViewById(R.id.title);
        mTvLayout = (RelativeLayout) findViewById(R.id.layout_full_variety);
        topRecler = (RecyclerView) findViewById(R.id.recycler_view);
        bottomRecler = (VerticalDetailBaseRecyclerView) findViewById(R.id.recycler_view_bottom);
        mLeftArrowView = (ImageView) findViewById(R.id.iv_arrow_left);
        mRightArrowView = (ImageView) findViewById(R.id.iv_arrow_right);
    }

    /**
     * Key-driven cursors over the top episodes and the bottom tabs; the arrow keys change them and
     * the focus callbacks overwrite them.
     */
    private int curSerirsIndex = 0;
    private int curTabIndex = 0;

    /**
     * 数据设置
     */
    public void setData(final ILePlayerHelper playerHelper, IPlayerBottomMenuManager menuManager, int row) {
        // row is stored even when playerHelper is null, in which case nothing else is set up and
        // the lists stay empty.
        this.row = row;
        if (playerHelper == null) {
            return;
        }
        mPlayerBottomManager = menuManager;
        this.detailModel = playerHelper.getPlayerListManager().getDetailModel();
        this.mPlayerViewHelper = playerHelper;
        if (playerHelper != null) {
            this.playingTopPostion = playerHelper.getPlayerListManager().getPlayingVideoIndex();
        }
        // A listener is added on each call and keeps playingTopPostion equal to the manager's
        // playing index as playback changes.
        playerHelper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {
            @Override
            public void onPlayingVideoUpdate(String videoId) {
                super.onPlayingVideoUpdate(videoId);
                TvVarietyListView.this.playingTopPostion = playerHelper.getPlayerListManager().getPlayingVideoIndex();
            }
        });
        // Without a detail model no title or list is built, and seriesList stays null.
        if (detailModel != null) {
            showVarietyTitle(detailModel);
            seriesList = detailModel.getPositiveSeries();
            showSeriesList(seriesList);
        }
    }


    /**
     * Caller must pass a non-null list. With more than eight episodes it chooses month grouping
     * only if every episode string is at least 8 characters; otherwise it groups by number.
     */
    private void showSeriesList(List<SeriesModel> seriesModels) {
        boolean isSectionByMonth = isSectionByMonth(seriesModels);
        if (seriesModels.size() <= NUMBER_OF_VARIETY_SHOW_TOTAL) {
            // 集数少于8集（包括8集），直接显示总的综艺列表
            showVarietyTopList(seriesModels, null);
            //屏蔽掉箭头
            mLeftArrowView.setVisibility(View.GONE);
            mRightArrowView.setVisibility(View.GONE);
            return;
        } else {
            // Both grouping methods also write each episode's tab index and item kind, so they
            // must run before the adapters are built.
            if (isSectionByMonth) {
                tabSeriesList = getNumberOfVarietyByMonth(seriesModels);
            } else {
                tabSeriesList = getNumberOfVarietyByNumber(seriesModels);
            }
            // A playing index of 0 or one outside the list gives -1, so no tab starts highlighted;
            // otherwise the playing episode's tab is preselected.
            if (playingTopPostion > 0 && playingTopPostion < seriesModels.size()) {
                currentBottomPostion = seriesModels.get(playingTopPostion).getBottomPostion();
                lastBottomPostion = currentBottomPostion;
            } else {
                currentBottomPostion = -1;
                lastBottomPostion = -1;
            }
            //显示Top列表
            showVarietyTopList(seriesModels, tabSeriesList);
            if (tabSeriesList.size() > 0) {
                showVarietyBottomList(tabSeriesList, seriesModels);
            }
            // The tab model already holds the preselected tab; only the navigation positions
            // restart at 0 once something is playing.
            if (playingTopPostion != -1) {
                //重置代表进来
                currentTopPostion = 0;
                currentBottomPostion = 0;

            }
            return;
        }


    }

    /**
     * 显示综艺Bottom列表
     */
    private void showVarietyBottomList(List<SeriesModel> tabSeries, List<SeriesModel> dataSeries) {
        // Both the layout manager and the item decoration are created on each call, and each call
        // adds another decoration to the same RecyclerView.
        bottomLayoutManager = new HorizontalLayoutManager(context);
        bottomLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bottomRecler.setLayoutManager(bottomLayoutManager);
        bottomRecler.setVisibility(VISIBLE);
        int horizontalSpace = bottomRecler.getContext().getResources().getDimensionPixelSize(
                R.dimen.dimen_18dp);
        BaseItemDecoration bottomDecoration;
        bottomDecoration = new BaseItemDecoration(0, 0, 0, horizontalSpace);
        bottomRecler.addItemDecoration(bottomDecoration);
        bottomRecler.setLayoutManager(bottomLayoutManager);
        tabListModel = new ItemVarietyTabListModel();
        // Tab selection must be set before the adapter is created, so the first bind shows the
        // playing episode's group.
        tabListModel.setCurrentSelectPosition(currentBottomPostion);
        tabListModel.setTabModels(tabSeries);
        bottomTabAdapter = new VarietyViewTabAdapter(tabListModel, transferCallBack, itemViewCallBack, row, mPlayerViewHelper);
        bottomRecler.setAdapter(bottomTabAdapter);
        // Change animations are turned off so the notifyItemChanged calls in monthFollowEipose
        // redraw tabs without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) bottomRecler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * 显示剧集标题
     */
    private void showVarietyTitle(DetailModel detailModel) {
        // Label plus "(nowIssue)" when nowIssue is non-empty and not "0"; when it is "0", the
        // title keeps whatever text it had before.
        StringBuilder builder = new StringBuilder();
        builder.append(ResUtils.getString(R.string.player_tip_video_list));
        if (!TextUtils.isEmpty(detailModel.getNowIssue())) {
            if (!"0".equals(detailModel.getNowIssue())) {
                builder.append("(").append(detailModel.getNowIssue()).append(")");
                mTitle.setText(builder);
            }
        } else {
            mTitle.setText(builder);
        }
    }

    /**
     * 显示综艺Top列表
     */
    private void showVarietyTopList(List<SeriesModel> seriesModels, List<SeriesModel> secondTabList) {
        topLayoutManager = new HorizontalLayoutManager(context);
        topLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecler.setLayoutManager(topLayoutManager);
        // With no item animator, top items rebind without animation when notified.
        topRecler.setItemAnimator(null);
        mTopAdapter = new VarietyViewAdapter(transferCallBack, itemViewCallBack, seriesModels, secondTabList, row, mPlayerViewHelper);
        topRecler.setAdapter(mTopAdapter);
    }

    /**
     * 综艺剧集上下，从topList到btmList联动
     */
    private void monthFollowEipose(SeriesModel seriesModel) {
        // Top focus on an episode highlights its group tab. Example: the old tab is 1 and an
        // episode of tab 3 gains focus; tab 3 is scrolled to and redrawn, then tab 1 is redrawn,
        // and lastBottomPostion becomes 3. The method needs the tab row, so it is reached only
        // when bottomLayoutManager and tabListModel exist.
        currentBottomPostion = seriesModel.getBottomPostion();
        bottomRecler.scrollToPosition(currentBottomPostion);
        bottomLayoutManager.scrollToPosition(currentBottomPostion);

        //将之前高亮的清理（且焦点逻辑要重新处理）
        Logger.i(TAG, "notifyItemChanged==" + "currentBottomPostion==" + currentBottomPostion + "  lastBottomPostion=" + lastBottomPostion);
        tabListModel.setCurrentSelectPosition(currentBottomPostion);
        bottomTabAdapter.notifyItemChanged(currentBottomPostion);
        if (currentBottomPostion != lastBottomPostion) {
            bottomTabAdapter.notifyItemChanged(lastBottomPostion);
        }
        lastBottomPostion = currentBottomPostion;

    }

    /**
     * 第二级联动第一级
     */
    private void eiposeFollowMonth(SeriesModel seriesModel) {
        //遥控器第一次焦点进入的时候才需要收到执行
        if (seriesModel.getTopStartPostion() > currentTopPostion || currentTopPostion > seriesModel.getTopEndPostion()) {
            // The top list jumps only when currentTopPostion lies outside the tab's [start, end]
            // range, and then aligns the group's first episode at the left edge with offset 0.
            // Number-grouped tabs set only a start position here.
            if (topRecler != null && topRecler.getLayoutManager() != null) {
                currentTopPostion = seriesModel.getTopStartPostion();
                LinearLayoutManager topLayoutManager = (LinearLayoutManager) topRecler.getLayoutManager();
                topRecler.scrollToPosition(currentTopPostion);
                topLayoutManager.scrollToPositionWithOffset(currentTopPostion, 0);
            }
        }
    }

    /**
     * 焦点变化重置
     */
    private void resetFollowEipose() {
        // On focus loss the playing and tab positions are cleared when nothing was playing or when
        // the manager's playing index is past the end of the current series list.
        int sourcePlayingTopPos = mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex();
        //焦点出去重置播放位置
        if (playingTopPostion == -1 || detailModel.getPositiveSeries().size() - 1 < sourcePlayingTopPos) {
            playingTopPostion = -1;
            currentBottomPostion = -1;
        }
    }

    /**
     * 返回已经分好组的List
     */
    private List<SeriesModel> getNumberOfVarietyByMonth(List<SeriesModel> seriesModels) {
        // The result holds one tab per month in order of first appearance. Each tab gets its first
        // index, and its last index when the month has more than one episode. Each dated episode
        // gets the tab index and kind 1.
        List<SeriesModel> lists = new ArrayList<SeriesModel>();
        String lastPosterMonth = "";
        int row1 = -1;
        SeriesModel seriesModelDate = null;

        // Empty episode strings are skipped, so those episodes get no tab index and do not split
        // or end a month.
        for (int i = 0; i < seriesModels.size(); i++) {
            String s = seriesModels.get(i).getEpisode();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            s = s.trim();
            // 处理剧集数据，服务器返回的是yyyymmdd格式，因此进行截取取中间4为进行判断
            if (s.length() >= 8) {
                // Characters 2-3 and 4-5 of a yyyymmdd string are the two-digit year and the
                // month; for example "20170315" gives "17" and "03", formatted through
                // n_year_n_month.
                String year = s.substring(2, 4);
                String month = s.substring(4, 6);
                String seriesModelMonth = context.getString(R.string.n_year_n_month, year, month);
                // Months are compared by their formatted text, and row1 starts at -1, so the first
                // dated episode opens tab 0.
                if (!TextUtils.equals(lastPosterMonth, seriesModelMonth)) {
                    row1++;
                    SeriesModel seriesModel = new SeriesModel();
                    seriesModel.setName(seriesModelMonth);
                    seriesModel.setTopStartPostion(i);
                    seriesModel.setVarietyTopBottom(2);
                    lastPosterMonth = seriesModelMonth;
                    // A tab is added only when the next month opens or after the loop, so it has
                    // its final end index when stored.
                    if (seriesModelDate != null) {
                        lists.add(seriesModelDate);
                    }
                    seriesModelDate = seriesModel;
                } else {
                    if (seriesModelDate != null) {
                        seriesModelDate.setTopEndPostion(i);
                    }
                }
                // Episodes shorter than 8 characters after trimming get no tab index or kind from
                // this method.
                seriesModels.get(i).setBottomPostion(row1);
                seriesModels.get(i).setVarietyTopBottom(1);

            }
        }
        if (seriesModelDate != null) {
            lists.add(seriesModelDate);
        }
        return lists;
    }

    /**
     * 按集数分组，返回tab列表
     */
    private List<SeriesModel> getNumberOfVarietyByNumber(List<SeriesModel> seriesModels) {
        // Fixed-size groups of 8 for movies, or 5 otherwise. Example with 12 non-movie episodes:
        // indices 0-4 go to tab "1-5" (start 0), 5-9 to "6-10" (start 5) and 10-11 to "11-12"
        // (start 10). Each tab's bottom position is the index of its last episode.
        List<SeriesModel> lists = new ArrayList<SeriesModel>();
        int eiposeNumber = 0;
        int endNumber = 0;
        int startNumber = 0;
        int countNumber = 0;
        int row = 0;
        int number = 0;

        SeriesModel seriesModelDate = null;

        for (int i = 0; i < seriesModels.size(); i++) {
            // Missing episode strings are filled with the 1-based index, which changes the shared
            // SeriesModel.
            if (TextUtils.isEmpty(seriesModels.get(i).getEpisode())) {
                seriesModels.get(i).setEpisode(String.valueOf(i + 1));
            }
            if (countNumber == 0) {
                startNumber = i + 1;
            }
            number = i + 1;
            countNumber++;
            eiposeNumber = Category.MOVIE.getCategoryId().equals(detailModel.getCategoryId()) ?
                    NUMBER_OF_VARIETY_SHOW_TOTAL : NUMBER_OF_PER_SCREEN_MOVIE_VARIETY;
            // A group closes when it is full or at the last episode, so the final group may be
            // shorter.
            if (countNumber == eiposeNumber || i == seriesModels.size() - 1) {
                seriesModels.get(i).setBottomPostion(row);
                seriesModels.get(i).setPosterType("posterForSeries");
                seriesModels.get(i).setVarietyTopBottom(1);
                row++;
                // Here the tab's bottom position holds the index of its last episode, while an
                // episode's bottom position holds its tab index.
                SeriesModel seriesModel = new SeriesModel();
                seriesModel.setTopStartPostion(startNumber - 1);
                seriesModel.setBottomPostion(number - 1);
                seriesModel.setVarietyTopBottom(2);
                seriesModel.setPosterType("posterForTab");
                endNumber = number;
                seriesModel.setName(startNumber + "-" + endNumber);
                // A tab is added only when the next one is made or after the loop, so the list
                // stays in order.
                if (seriesModelDate != null) {
                    lists.add(seriesModelDate);
                }
                seriesModelDate = seriesModel;
                countNumber = 0;
            }
            // countNumber is 0 only right after a group closes, and that closing episode was
            // already tagged above; every other episode is tagged with the still-open row.
            if (countNumber != 0) {
                seriesModels.get(i).setBottomPostion(row);
                seriesModels.get(i).setPosterType("posterForSeries");
                seriesModels.get(i).setVarietyTopBottom(1);
            }
        }

        if (seriesModelDate != null) {
            lists.add(seriesModelDate);
        }
        return lists;
    }

    /**
     * 判断虚拟tab分组类型
     */
    private boolean isSectionByMonth(List<SeriesModel> seriesModels) {
        // True only when every episode string is present and at least 8 characters; it stops at
        // the first short or empty one, and an empty list returns false.
        boolean isSectionByMonth = false;
        for (int i = 0; i < seriesModels.size(); i++) {
            String item = seriesModels.get(i).getEpisode();
            if (TextUtils.isEmpty(item) || item.length() < 8) {
                isSectionByMonth = false;
            } else {
                isSectionByMonth = true;
            }

            if (!isSectionByMonth) {
                break;
            }
        }

        return isSectionByMonth;
    }

    //回调，控制动画
    @Override
    public void setStatus(PopUpView.HolderStatusType type, boolean requestFocus) {
        // The animations run first; isRequestFocus is set after them but before they end, because
        // the animators run later.
        setStatus(type);
        if (row == 1) {
            if (type == PopUpView.HolderStatusType.TOP_BOTTOM_FOCUSED) {
                isRequestFocus = true;
            }
        }

    }

    @Override
    public void setStatus(PopUpView.HolderStatusType type) {
        // Animators are built lazily inside post(), so measured heights exist; their start and end
        // heights are read once, when they are built.
        Logger.e(TAG, "综艺列表 type ==" + type.name());
        switch (type) {
            case TOP_BOTTOM_FOCUSED:
                //显示标题
                setTitleMode(true);
                // Expanded state: large title, a top margin of 16.67dp scaled to the screen, then
                // the content expands from 0 to its measured height.
                if (contentVisibleAnimator == null) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                            mTvLayout.setLayoutParams(layoutParams);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                    mTvLayout.setLayoutParams(layoutParams);
                    contentVisibleAnimator.start();
                }
                // Only row 1 also expands the title here.
                if (row == 1) {
                    if (titleVisibleAnimator == null) {
                        mTitle.post(new Runnable() {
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
            // Only the title expands; the content height and title style are left as they are.
            case DISAPPEAR_TOP_BOTTOM:
                if (titleVisibleAnimator == null) {
                    mTitle.post(new Runnable() {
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
            // Both focus states shrink the title style, hide the content, drop the top margin and
            // collapse the content height to 0.
            case FOCUSED_BOTTOM:
            case FOCUSED_TOP:
                //不显示标题
                setTitleMode(false);
                if (contentGoneAnimator == null) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            mTvLayout.setLayoutParams(layoutParams);
                            initContentAnimator();
                            contentGoneAnimator.start();
                        }
                    });
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    mTvLayout.setLayoutParams(layoutParams);
                    contentGoneAnimator.start();
                }
                break;
            // Collapses only the title height to 0.
            case BOTTOM_TOP_DISAPPEAR:
                if (titleGoneAnimator == null) {
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            initTitleAnimator();
                            titleGoneAnimator.start();
                        }
                    });
                } else {
                    titleGoneAnimator.start();
                }
                break;
            // Like the expanded state, but on first build the content layout height is raised by
            // 50 px over its measured height, and the top margin is not changed.
            case LAST_ONE:
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            layoutParams.height = mTvLayout.getMeasuredHeight() + 50;
                            mTvLayout.setLayoutParams(layoutParams);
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

    @Override
    public void reset() {
        // Needs setData to have run with a helper, since mPlayerViewHelper is used without a
        // check.
        List<SeriesModel> seriesModels = mPlayerViewHelper.getPlayerListManager().getDetailModel().getPositiveSeries();
        // The list is refreshed only when the manager's current series is missing some of the
        // shown episodes; tab groups and bottom positions are not rebuilt.
        if (seriesModels != null && seriesList != null && !seriesModels.containsAll(seriesList)) {
            Logger.d("----------数据源改变----------");

            // The list is refilled in place, so the same object the top adapter was built with
            // gets the new items.
            seriesList.clear();
            seriesList.addAll(seriesModels);
            mTopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Large mode uses bold 19sp white text and shows the content; small mode uses normal 15sp text
     * at 50% white and sets the content to GONE.
     */
    private void setTitleMode(boolean isBigMode) {
        int bigTextSize = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int smallTextSize = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isBigMode ? bigTextSize : smallTextSize);
        mTitle.setTextColor(isBigMode ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
        if (isBigMode) {
            mTvLayout.setVisibility(VISIBLE);
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvLayout.setVisibility(GONE);
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void initTitleAnimator() {
        // Both title animators run for 300 ms between 0 and the title's measured height at build
        // time, and write each frame's value into the layout height.
        titleGoneAnimator = ValueAnimator.ofInt(mTitle.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams);
                mTitle.requestLayout();
            }
        });

        titleVisibleAnimator = ValueAnimator.ofInt(0, mTitle.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams);
                mTitle.requestLayout();
            }
        });
    }

    private void initContentAnimator() {
        // The collapse and expand animators share the same 300 ms timing and the content height
        // measured when they were built.
        contentGoneAnimator = ValueAnimator.ofInt(mTvLayout.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(layoutParams);
                mTvLayout.requestLayout();
            }
        });
        contentVisibleAnimator = ValueAnimator.ofInt(0, mTvLayout.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);
        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(layoutParams);
                mTvLayout.requestLayout();
            }
        });
        // Only the expand animator reports completion to transferCallBack, so the collapse
        // animator gives the popup no completion signal.
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                transferCallBack.animationOver();
                // A pending focus request is served once, after the content has fully expanded,
                // and then cleared.
                if (isRequestFocus) {
                    scrollToTargetRequest();
                    isRequestFocus = false;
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

    private void scrollToTargetRequest() {
        Logger.d("--------滚动到当前选集------" + mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex());
        ((HorizontalLayoutManager) topRecler.getLayoutManager()).needRequestFocusNextScroll(true);
        // The playing index is clamped to at least 0 so that "nothing playing" (-1) scrolls to the
        // first episode; the layout manager is told to request focus after this scroll.
        curSerirsIndex = Math.max(mPlayerViewHelper.getPlayerListManager().getPlayingVideoIndex(), 0);
        topRecler.smoothScrollToPosition(curSerirsIndex);
    }

    /**
     * 滚动
     */
    private void scrollEnchanted(LinearLayoutManager linearLayoutManager, RecyclerView topRecler, int i) {
        // A new RecyclerView.State is passed straight to the layout manager's smooth scroll; a
        // null manager or view does nothing, so no key moves a list that was never built.
        if (linearLayoutManager != null && topRecler != null) {
            RecyclerView.State state = new RecyclerView.State();
            linearLayoutManager.smoothScrollToPosition(topRecler, state, i);
        }
    }


    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Whether the top row holds focus decides which cursor the horizontal keys move and which
        // way the vertical keys go.
        boolean hasFocus = topRecler.hasFocus();
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //方向键快滚、不播放到底换行被拦截
            if (hasFocus) {
                // Right on the top row moves the cursor one episode. Example with 10 episodes: at
                // 9 it becomes 10, is clamped back to 9, that item shakes and the key is consumed.
                curSerirsIndex++;
                // A null list keeps the index at 0 and only consumes the key.
                if (seriesList == null || curSerirsIndex > seriesList.size() - 1) {
                    curSerirsIndex = seriesList == null ? 0 : seriesList.size() - 1;
                    Logger.i(TAG, "焦点到达列表最右端 动画");
                    // findViewByPosition returns null when the last item is not laid out.
                    AnimationUtil.shakeItem(topLayoutManager.findViewByPosition(curSerirsIndex));
                    return true;
                }
                scrollEnchanted(topLayoutManager, topRecler, curSerirsIndex);
                return true;
            } else {
                // The bottom cursor moves only while the tab row is visible; when it is hidden the
                // key falls through to the default dispatch.
                if (bottomRecler.getVisibility() == VISIBLE) {
                    curTabIndex++;
                    if (tabSeriesList != null) {
                        if (curTabIndex > tabSeriesList.size() - 1) {
                            curTabIndex = tabSeriesList.size() - 1;
                            Logger.i(TAG, "焦点到达列表tab最右端 动画");
                            AnimationUtil.shakeItem(bottomLayoutManager.findViewByPosition(curTabIndex));
                            return true;
                        }
                    } else {
                        return true;
                    }
                    scrollEnchanted(bottomLayoutManager, bottomRecler, curTabIndex);
                    return true;
                }


            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (hasFocus) {
                curSerirsIndex--;
                if (curSerirsIndex < 0) {
                    curSerirsIndex = 0;
                    Logger.i(TAG, "焦点到达列表最左端 动画");
                    // getChildAt(0) is the first attached child, which is the first episode only
                    // when the list is scrolled to its start.
                    AnimationUtil.shakeItem(topRecler.getChildAt(curSerirsIndex));
                    return true;
                }
                scrollEnchanted(topLayoutManager, topRecler, curSerirsIndex);
                return true;

            } else {
                if (bottomRecler.getVisibility() == VISIBLE) {
                    curTabIndex--;
                    if (tabSeriesList != null) {
                        if (curTabIndex < 0) {
                            curTabIndex = 0;
                            Logger.i(TAG, "焦点到达列表tab最左端 动画");
                            AnimationUtil.shakeItem(bottomRecler.getChildAt(curTabIndex));
                            return true;
                        }
                    } else {
                        return true;
                    }
                    scrollEnchanted(bottomLayoutManager, bottomRecler, curTabIndex);
                    return true;
                }

            }


        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // 拦截mTopAdapter requestFocus焦点上下键
            if (isRequestFocus) {
                // While a focus request is pending, down is swallowed so focus cannot leave the
                // top row before the scroll finishes.
                return true;
            }
            if (hasFocus) {
                // From the top row with tabs visible, focus moves to the highlighted tab and the
                // key is consumed.
                if (bottomRecler.getVisibility() == VISIBLE) {
                    int bottomPosition = currentBottomPostion - bottomLayoutManager.findFirstVisibleItemPosition();
                    bottomPosition = bottomPosition >= 0 ? bottomPosition : 0;
                    if (bottomRecler.getChildAt(bottomPosition) != null) {
                        bottomRecler.getChildAt(bottomPosition).requestFocus();
                    }
                    return true;
                }

            }
            // In every other case the popup is told to move down, and the event then also goes to
            // the default dispatch.
            transferCallBack.moveDown(row);

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // From the tab row, focus goes back to the top episode at currentTopPostion; otherwise
            // the popup moves up.
            if (!hasFocus) {
                if (bottomRecler.getVisibility() == VISIBLE) {
                    int topPosition = currentTopPostion - topLayoutManager.findFirstVisibleItemPosition();
                    topPosition = topPosition >= 0 ? topPosition : 0;
                    if (topRecler.getChildAt(topPosition) != null) {
                        topRecler.getChildAt(topPosition).requestFocus();
                    }
                    return true;

                }

            }
            transferCallBack.moveUp(row);

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter plays the episode at the top cursor only when the top row has focus; the key
            // is consumed in all cases, so child views never receive it.
            if (hasFocus) {
                if (seriesList != null) {
                    if (curSerirsIndex < seriesList.size()) {
                        SeriesModel videoModel = seriesList.get(curSerirsIndex);
                        if (videoModel != null) {
                            mPlayerBottomManager.hideFloating();
                            Logger.i(TAG, "综艺&动漫剧集点击事件=" + videoModel.getVideoId());
                            mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(videoModel.getVideoId());
                        }
                    }

                }
            }
            return true;
        }
        // Keys not handled above, including other keys and unhandled arrow cases, go to the normal
        // ViewGroup dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 防止北京盒子上产生残留
     */
    private void toRightPreventResidualImages(boolean isLayout) {
        // With isLayout set and more than five episodes, the top list's parent is laid out and
        // redrawn again; seriesList must be non-null.
        if (isLayout && seriesList.size() > 5) {
            topRecler.getParent().requestLayout();
            ((View) topRecler.getParent()).postInvalidate();
        }
    }

}
