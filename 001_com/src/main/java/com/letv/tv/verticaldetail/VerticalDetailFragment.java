/*
 * Shows a vertical detail page as a RecyclerView inside a DetailActivity. setDetailPageData turns
 * detail and recommendation results into adapter rows through DataUtils, or shows an error stub
 * when both are null. Clicks and focus changes come back from the adapter through
 * mDetailPageRecyclerListener, which sends header button tags, episode clicks and thumbnail clicks
 * to activity methods or the play controller. From onCreate to onDestroy the fragment observes
 * device-binding and promotion observables, and on each update it refreshes the VIP button or
 * schedules a monitor. onStop and onResume save and restore the scroll position while
 * mIsBackFromActorDetail is set.
 */
package com.letv.tv.verticaldetail;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.letv.core.activity.BaseFragment;
import com.letv.core.model.DetailModel;
import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.listener.IRecyclerLoadListener;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.verticaldetail.adapter.VerticalDetailAdapter;
import com.letv.tv.verticaldetail.helper.OnActorItemClickListener;
import com.letv.tv.verticaldetail.model.BaseVerticalDetailModel;
import com.letv.tv.verticaldetail.model.DataUtils;
import com.letv.tv.verticaldetail.monitor.MonitorManager;
import com.letv.tv.verticaldetail.net.morerecommend.VerticalDetailRecommendResult;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerCallBack;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerObservable;
import com.letv.tv.verticaldetail.viewholder.OnRecycleVerticalItemClickListener;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an Observer of DeviceBindModel (only on devices that support binding) and of
 * StargazerGlobalObservable; update() handles both in the same way.
 */
public class VerticalDetailFragment extends BaseFragment implements Observer {

    /**
     * Header views carry these strings as their tag. onItemClick compares view.getTag().toString()
     * against them, so each value must stay distinct.
     */
    public static final String BTN_SWITCH_SCREEN = "1"; //播放原生按钮
    public static final String BTN_STARGAZER = "2";       //VIP原生按钮
    public static final String BTN_STARGAZER_BACK = "3"; //会员有礼
    public static final String BTN_BRIEF = "4";      //简介
    public static final String BTN_COLLECT = "5";   //收藏
    public static final String BTN_MORE = "6";        //更多
    public static final String BTN_STARGAZER2 = "7";     //VIP原生按钮2
    public static final String BTN_SMALL_SCREEN = "8";    // 小窗VIP原生。
    public static final String BTN_ADVERTISEMENT_PAGE_C = "9";    // c页。
    public static final String BTN_SMALL_SCREEN_INTERCEPT = "10";    // 直播剧拦截。1、登录； 2、锁码；
    /**
     * Maps a button tag to a focus ID from VerticalDetailHeaderPosition. Several tags share one
     * ID: "4" and "6" both give ".3", and "2", "3" and "9" all give ".2". It is filled once in the
     * static block and only read afterwards.
     */
    private static final HashMap<String, String> routeTable_PositionID = new HashMap<>();

    static {
        routeTable_PositionID.put(BTN_SWITCH_SCREEN, VerticalDetailHeaderPosition.POSITION_PLAY);
        routeTable_PositionID.put(BTN_STARGAZER, VerticalDetailHeaderPosition.POSITION_VIP);
        routeTable_PositionID.put(BTN_BRIEF, VerticalDetailHeaderPosition.POSITION_BRIEFBUTTON);
        routeTable_PositionID.put(BTN_COLLECT, VerticalDetailHeaderPosition.POSITION_COLLECTBUTTON);
        routeTable_PositionID.put(BTN_MORE, VerticalDetailHeaderPosition.POSITION_BRIEFBUTTON);
        routeTable_PositionID.put(BTN_STARGAZER_BACK, VerticalDetailHeaderPosition.POSITION_VIP);
        routeTable_PositionID.put(BTN_STARGAZER2, VerticalDetailHeaderPosition.POSITION_VIP2);
        routeTable_PositionID.put(BTN_SMALL_SCREEN, VerticalDetailHeaderPosition.POSITION_SMALL_SCREEN);
        routeTable_PositionID.put(BTN_ADVERTISEMENT_PAGE_C, VerticalDetailHeaderPosition.POSITION_VIP);//演唱会 C页
        routeTable_PositionID.put(BTN_SMALL_SCREEN_INTERCEPT, VerticalDetailHeaderPosition.POSITION_SMALL_SCREEN_INTERCEPT);//直播 拦截

    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "VerticalDetailFragment";
    /**
     * Assigned in onAttach by casting the host activity, so this fragment must be hosted by a
     * DetailActivity. It is cleared in onDestroy.
     */
    private DetailActivity mDetailActivity;
    /**
     * mParam1 and mParam2 are copied from the arguments bundle in onCreate.
     */
    private String mParam1;
    private String mParam2;
    private AbsFocusView mFocusView;//跟随焦点移动
    private RecyclerView mRootList;
    private RelativeLayout mErrorLayout;
    /**
     * Set to true by the stub's inflate listener, so the error layout is inflated at most once. A
     * ViewStub leaves its parent after its first inflate, and a second inflate() throws
     * IllegalStateException.
     */
    private boolean mIsInflate = false;
    private VerticalDetailAdapter mVerticalDetailAdapter;
    private LinearLayoutManager mRootLayoutManager;
    private int mLastPosition; //记录上个页面最后一个item的索引
    private int mLastOffset; //记录上个页面最后一个view的偏移位置
    /**
     * Taken from the isVip argument of an actor click. While it is true, onStop saves the scroll
     * position and onResume restores it, then onResume resets the flag.
     */
    private boolean mIsBackFromActorDetail;
    private ViewStub mViewStub;
    // C页跳转地址
    private String mJumpString;

    /**
     * Looks the tag up in routeTable_PositionID. For example, "6" gives ".3", while a tag that is
     * not in the table, such as "99", gives null.
     */
    public static String convertButtonID(String buttonId) {
        if (routeTable_PositionID.containsKey(buttonId)) {
            return routeTable_PositionID.get(buttonId);
        }
        return null;
    }

    /**
     * Puts both parameters into the arguments bundle, which the framework keeps when it re-creates
     * the fragment; onCreate reads them back from there.
     */
    public static VerticalDetailFragment newInstance(String param1, String param2) {
        VerticalDetailFragment fragment = new VerticalDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paints the list with a gradient that runs from mBackgroundColorStart at the top to
     * mBackgroundColorEnd at dimen_730dp down. REPEAT restarts the gradient past that height. It
     * does nothing while mRootList is null, which is before onViewCreated and after onDestroy.
     */
    public void initBackground(String backgroundUrlStart) {
        if (mRootList != null) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.getPaint().setShader(new LinearGradient(0, 0, 1,
                    ContextProvider.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dimen_730dp), new int[]{
                    DetailActivity.mBackgroundColorStart, DetailActivity.mBackgroundColorEnd
            }, null, Shader.TileMode.REPEAT));
            mRootList.setBackgroundDrawable(shapeDrawable);
        }
    }

    public void setDetailPageData(DetailModel detailModel, VerticalDetailRecommendResult loadDetailRecommendResult) {

        // Both inputs null means the load failed. If detailModel is null but recommendations are
        // present, neither branch runs and the page stays as it was.
        if (detailModel == null && loadDetailRecommendResult == null) {
            // 数据加载失败。
            Logger.e("bench", "data null");
            if (!mIsInflate) {
                // mViewStub is set in onViewCreated, so this path needs the view to exist already.
                mViewStub.setLayoutResource(R.layout.layout_vertical_detail_stub);
                mErrorLayout = (RelativeLayout) mViewStub.inflate();
            }
        } else if (detailModel != null) {
            // Hides an error layout left over from an earlier failed load before new rows are
            // shown.
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.GONE);
            }
            // The recommendation result may be null at this point; it is passed on unchanged to
            // the converter.
            List<BaseVerticalDetailModel> data = DataUtils.convertServer2Local(detailModel, loadDetailRecommendResult);
            mVerticalDetailAdapter.setData(data);
            Logger.print(TAG, "setDetailModel");
        }

    }

    public boolean isOnTop() {
        // canScrollVertically(-1) is false when the list cannot move further up, meaning it sits
        // at the top. Before the view exists, or after onDestroy, this returns false.
        return mRootList != null && !mRootList.canScrollVertically(-1);
    }

    /**
     * 回到最顶部
     */
    public void scrollToTop() {
        // stopScroll halts any running fling first, so the fling cannot carry the list away again.
        // Scrolling by -2147483647 then moves up as far as the content allows, and focus goes to
        // the switch-screen button.
        mRootList.stopScroll();
        mRootList.scrollBy(0, -Integer.MAX_VALUE);
        mDetailActivity.bt_SwitchScreen.requestFocus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mDetailActivity = (DetailActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Logger.print(TAG, "onCreate");
        // Uses the same device check as onDestroy, so every observer added here is removed there.
        if (DevicesUtils.isSupportDeviceBind()) {
            DeviceBindModel.getInstance().addObserver(this);
        }
        StargazerGlobalObservable.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.print(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_vertical_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootList = (RecyclerView) view.findViewById(R.id.rv_page_data);
        mViewStub = (ViewStub) view.findViewById(R.id.stub_vertical_detail);
        // The lambda flips mIsInflate on the first inflate, which setDetailPageData relies on.
        mViewStub.setOnInflateListener((ViewStub stub, View inflated) -> mIsInflate = true);
        mRootLayoutManager = new FocusFixedLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Lets the list measure itself from its rows when its size depends on its content.
        mRootLayoutManager.setAutoMeasureEnabled(true);
        mRootList.setLayoutManager(mRootLayoutManager);
        // The adapter survives when the view is re-created, so its listeners and stable IDs are
        // set up only once, on the first view.
        if (mVerticalDetailAdapter == null) {
            mVerticalDetailAdapter = new VerticalDetailAdapter(mDetailPageRecyclerListener);
            mVerticalDetailAdapter.setPageLoadListener(mPageLoadListener);
            mVerticalDetailAdapter.setActorItemClickListener(mOnActorItemClickListener);
            // setHasStableIds must be called before the adapter is set on the RecyclerView.
            // RecyclerView rejects the call while the adapter has registered observers, as a kept
            // adapter still has those of the previous list.
            mVerticalDetailAdapter.setHasStableIds(true);
        }
        // Each new RecyclerView receives the same adapter, and with it the data loaded earlier.
        mRootList.setAdapter(mVerticalDetailAdapter);

        // player view flow observable
        VerticalDetailControllerObservable.get().addObserver(mControllerCallBack);
    }

    /**
     * Player callbacks mostly forward to the adapter. A TVOD message instead shows a toast and
     * finishes the activity.
     */
    private final VerticalDetailControllerCallBack mControllerCallBack = new VerticalDetailControllerCallBack() {

        @Override
        public void notifyTipsMessage(String message) {
            mVerticalDetailAdapter.refreshTips(message);
        }

        @Override
        public void notifyTVODMessage(String desc, String errorCode, String jumpData) {
            // TVOD页面
            LetvToast.makeText(mDetailActivity, "单点付费的片源暂不支持播放", Toast.LENGTH_LONG).show();
            // Closes the detail page right after the toast, since that source cannot be played
            // here.
            mDetailActivity.finish();
        }

        /**
         * 1、 拦截登录
         * 2、 拦截锁码
         * @param isLogin
         */
        @Override
        public void notifySmallInterceptType(boolean isLogin) {
            mVerticalDetailAdapter.reportSmallIntercept(isLogin);
        }

        @Override
        public void notifySmallScreenPlayerPgv() {
            mVerticalDetailAdapter.reportSmallScreenPlayerPvg();
        }
    };

    /**
     * Called when the adapter has a row's view group ready. The header passes both the list and
     * its own group to the activity; video-series and image lists share initListPageRootView;
     * other types are ignored.
     */
    private final IRecyclerLoadListener mPageLoadListener = new IRecyclerLoadListener() {
        @Override
        public void onLoaded(ViewGroup viewGroup, int type) {
            switch (type) {
                case VerticalDetailTemplateStyle.TYPE_HEADER:
                    mDetailActivity.initPageRootView(mRootList);
                    mDetailActivity.initMainPageRootView(viewGroup);
                    break;
                case VerticalDetailTemplateStyle.TYPE_VIDEO_SERIES_LIST:
                case VerticalDetailTemplateStyle.TYPE_IMAGE_LIST:
                    mDetailActivity.initListPageRootView(viewGroup);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Stores isVip as the restore flag for onStop and onResume, and adds flag value 100 to the
     * playing context.
     */
    private final OnActorItemClickListener mOnActorItemClickListener = new OnActorItemClickListener() {
        @Override
        public void OnActorItemClick(int position, boolean isVip) {
            mIsBackFromActorDetail = isVip;
            mDetailActivity.getPlayingContext().addFlags(100);
        }
    };

    public boolean isBackFromActorDetail() {
        return mIsBackFromActorDetail;
    }

    /**
     * Does nothing before the adapter exists, that is, before the first onViewCreated.
     */
    public void refreshCollect(boolean collected) {
        if (mVerticalDetailAdapter != null) {
            mVerticalDetailAdapter.refreshCollect(collected);
        }
    }

    /**
     * Binds the focus view on the first call and reuses it afterwards. It needs mDetailActivity,
     * so it only works between onAttach and onDestroy.
     */
    public void showFocusView(boolean show) {
        if (mFocusView == null) {
            mFocusView = FocusViewUtil.bindFocusView(mDetailActivity);
        }
        mFocusView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e(TAG, "fragment onResume");
        // Reports a new page view on every resume, including a return from another page.
        mDetailActivity.reportNewPv();
        if (mIsBackFromActorDetail) {
            // Puts the saved item back at its saved top offset. For example, if item 7 was last
            // visible with its top at 540 px, item 7 is placed 540 px from the top.
            mRootLayoutManager.scrollToPositionWithOffset(mLastPosition, mLastOffset);
            mIsBackFromActorDetail = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIsBackFromActorDetail) {
            // If the found view is null, mLastOffset keeps its earlier value, so only the position
            // is updated.
            mLastPosition = mRootLayoutManager.findLastVisibleItemPosition();
            View lastVisiblePositionView = mRootLayoutManager.findViewByPosition(mLastPosition);
            if (lastVisiblePositionView != null) {
                mLastOffset = lastVisiblePositionView.getTop();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the same observers that onCreate added, then releases the views and the adapter.
        Logger.print(TAG, "onDestroy");
        if (DevicesUtils.isSupportDeviceBind()) {
            DeviceBindModel.getInstance().deleteObserver(this);
        }
        StargazerGlobalObservable.getInstance().deleteObserver(this);

        if (mFocusView != null) {
            mFocusView.removeAllViews();
            mFocusView = null;
        }

        if (mRootList != null) {
            // Clears the list's children before the reference is dropped.
            mRootList.removeAllViews();
            mRootList.removeAllViewsInLayout();
            mRootList = null;
        }
        if (mRootLayoutManager != null) {
            mRootLayoutManager.removeAllViews();
        }

        // Cleared before the adapter is released; callbacks that arrive after this point have no
        // activity to use.
        mDetailActivity = null;
        if (mVerticalDetailAdapter != null) {
            mVerticalDetailAdapter.release();
        }
        super.onDestroy();
        if (mControllerCallBack != null) {
            // Pairs with the registration in onViewCreated.
            VerticalDetailControllerObservable.get().deleteObserver(mControllerCallBack);
        }
    }

    /**
     * Turns clicks into actions based on the card type, and uses the last focused position to work
     * out which way focus moved.
     */
    private final OnRecycleVerticalItemClickListener mDetailPageRecyclerListener = new OnRecycleVerticalItemClickListener() {

        // The adapter position of the last row that gained focus; it starts at 0.
        private int mDetailPosition = 0;
        // True when the last focus move went to a larger position, meaning downward.
        private boolean mIsKeyDown = false;

        @Override
        public void onItemClick(View view, int cardIndex) {
            SeriesModel tag = null;
            // Header views carry String tags, so the cast fails and tag stays null. The header
            // branch therefore reads view.getTag() directly.
            try {
                tag = (SeriesModel) view.getTag();
            } catch (ClassCastException e) {
                Logger.i(TAG, "onItemClick   Tag is not SeriesModel");
            }
            switch (cardIndex) {
                /** 头部网络 */
                case VerticalDetailTemplateStyle.TYPE_HEADER: {
                    // Tags without a branch below, such as "8" and "10", do nothing.
                    if (view.getTag() != null) {
                        String tagStr = view.getTag().toString();
                        if (BTN_SWITCH_SCREEN.equals(tagStr)) {
                            mDetailActivity.switch2FullScreen();
                        } else if (BTN_STARGAZER.equals(tagStr)) {
                            // A fixed CPS ID is set before the promotion lookup.
                            ExternalParametersUtils.getInstance().setCPSID("4778120752753340");
                            VipPromotionInfo info = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_vip_btn_hy");
                            // Falls back to the default promotion. When neither exists, the method
                            // returns without jumping.
                            if (info == null) {
                                info = StargazerManager.getInstance().getDefPromotionInfo();
                                if(info == null){
                                    return;
                                }
                            }
                            LePayJumpUtils.promotionJump(info, "", "", "letv");
                        } else if (BTN_STARGAZER2.equals(tagStr)) {
                            // Same as BTN_STARGAZER, but with its own CPS ID and promotion
                            // position.
                            ExternalParametersUtils.getInstance().setCPSID("7007189450989016");
                            VipPromotionInfo info = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_activity_v31_hy");
                            if (info == null) {
                                info = StargazerManager.getInstance().getDefPromotionInfo();
                                if(info == null){
                                    return;
                                }
                            }
                            LePayJumpUtils.promotionJump(info, "", "", "letv");
                        } else if (BTN_STARGAZER_BACK.equals(tagStr)) {
                            // Uses the same CPS ID as BTN_STARGAZER and passes the clicked view on
                            // to the activity.
                            ExternalParametersUtils.getInstance().setCPSID("4778120752753340");
                            mDetailActivity.gotoStargazer(view);
                        } else if (BTN_BRIEF.equals(tagStr)) {
                            mDetailActivity.gotoBrief();
                        } else if (BTN_COLLECT.equals(tagStr)) {
                            mDetailActivity.gotoCollect();
                        } else if (BTN_MORE.equals(tagStr)) {
                            Object tag1 = view.getTag(R.id.bt_more_rv_tops_tag);
                            // The selected index is reset to -1 before the more page opens.
                            // instanceof is false for null, so a missing tag takes the no-argument
                            // path.
                            mDetailActivity.mSelectedIndexMoreFragment = -1;
                            if (tag1 != null && tag1 instanceof RecyclerView) {
                                mDetailActivity.gotoMore((RecyclerView) tag1);
                            } else {
                                mDetailActivity.gotoMore();
                            }
                        } else if (BTN_ADVERTISEMENT_PAGE_C.equals(tagStr)) {
                            // c页
                            if (!TextUtils.isEmpty(mJumpString)) {
                                // Skipped when mJumpString is null or empty.
                                mDetailActivity.gotoPayAdvertisementPageC(mJumpString);
                            }
                        }
                    }
                }
                break;
                case VerticalDetailTemplateStyle.TYPE_VIDEO_SERIES_LIST:
                    // Needs a SeriesModel tag and a data parser controller. If either is missing,
                    // the click does nothing.
                    if (tag != null
                            && mDetailActivity.getDataParserController() != null) {
                        PlayModel playModel = new PlayModel();
                        playModel.setVrsVideoInfoId(tag.getVideoId());
                        playModel.setCategoryId(tag.getCategoryId());
                        // The channel ID is filled from the category ID, as is the category
                        // itself.
                        playModel.setChannelId(tag.getCategoryId());
                        playModel.setSrcType(tag.getVideoTypeId());
                        // Plays at the stream code and name the activity currently holds.
                        playModel.setStreamCode(mDetailActivity.getStreamCode().getCode());
                        playModel.setStreamName(mDetailActivity.getStreamCode().getName());
                        mDetailActivity.getDataParserController().setPlayResource(playModel);
                    }
                    break;
                case VerticalDetailTemplateStyle.TYPE_IMAGE_LIST:
                case VerticalDetailTemplateStyle.TYPE_GALLERY_3_IMAGE:
                    // A tag with a name opens that item's page; a null tag or an empty name opens
                    // the more page instead.
                    if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                        if (tag != null) {

                            if (StringUtils.isBlank(tag.getVideoId())) {

                                // A blank video ID is replaced with the current page's video ID
                                // before the item's page opens.
                                tag.setVideoId(mDetailActivity.getVideoId());
                            }
                            mDetailActivity.onOpenAnotherClicked(mDetailActivity, tag, mDetailActivity.getPageId());
                        }
                    } else {
                        mDetailActivity.gotoMorePage();
                    }
                    break;
                /**点击迷你小窗*/
                case VerticalDetailTemplateStyle.TYPE_GALLERY_4_IMAGE:
                    // Starts playback the same way as the series list. It then repeats the steps
                    // of scrollToTop so the small player and the switch-screen button come into
                    // view.
                    if (tag != null
                            && mDetailActivity.getDataParserController() != null) {
                        PlayModel playModel = new PlayModel();
                        playModel.setVrsVideoInfoId(tag.getVideoId());
                        playModel.setCategoryId(tag.getCategoryId());
                        playModel.setChannelId(tag.getCategoryId());
                        playModel.setSrcType(tag.getVideoTypeId());
                        playModel.setStreamCode(mDetailActivity.getStreamCode().getCode());
                        playModel.setStreamName(mDetailActivity.getStreamCode().getName());
                        mDetailActivity.getDataParserController().setPlayResource(playModel);
                        //滚到顶部
                        mRootList.stopScroll();
                        mRootList.scrollBy(0, -Integer.MAX_VALUE);
                        mDetailActivity.bt_SwitchScreen.requestFocus();
                    }
                    break;
                // Other card types, including TYPE_CIRCLE_IMAGE_LIST, do nothing here.
                default:
                    break;
            }
        }

        @Override
        public void onSelect(int itemviewType) {
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position, int keycode) {
            // Acts only when focus is gained at a new position, so refocusing the same row does
            // not re-center it. Moving from 2 to 5 sets mIsKeyDown true; moving from 5 to 3 sets
            // it false.
            if (hasFocus && mDetailPosition != position) {
                mIsKeyDown = mDetailPosition < position;
                mDetailPosition = position;
                mDetailActivity.smoothMovePositionToCenter(position, mRootLayoutManager, mRootList, keycode, mIsKeyDown);
            }
            if (keycode == 13) {
                Logger.e(TAG, "current position" + position);
            }
        }
    };

    @Override
    public void update(Observable observable, Object o) {
        // Both observables are handled the same way. If either promotion is missing, the monitor
        // is scheduled instead of redrawing the VIP views. Before the adapter exists, updates are
        // ignored.
        if (observable instanceof DeviceBindModel || observable instanceof StargazerGlobalObservable) {
            if (mVerticalDetailAdapter != null) {
                StargazerPromotionModel model = StargazerGlobalObservable.getInstance().getPromotion("common_detail_vip_btn_hy");
                StargazerPromotionModel model2 = StargazerGlobalObservable.getInstance().getPromotion("common_detail_activity_v31_hy");
                if (model == null || model2 == null) {
                    MonitorManager.get().getMonitorInternal().scheduleAsMonitor();
                } else {
                    mVerticalDetailAdapter.refreshBuyVipView();
                }
            }
        }
    }

    /**
     * 详情页竖版焦点统一 ID
     */
    public interface VerticalDetailHeaderPosition {
        /**
         * These are the values routeTable_PositionID returns through convertButtonID; the same
         * value is shared by all tags mapped to one position.
         */
        String POSITION_PLAY = ".1";
        String POSITION_VIP = ".2";
        String POSITION_BRIEFBUTTON = ".3";
        String POSITION_COLLECTBUTTON = ".4";
        String POSITION_VIP2 = ".5";
        String POSITION_SMALL_SCREEN = ".6";
        String POSITION_SMALL_SCREEN_INTERCEPT = ".7";
    }
}
