/*
 * Shows a video album's detail page on a TV. It reads the album, channel and video ids from the
 * launching intent, loads the head data and then the recommendation data, and fills a vertical row
 * list while an embedded player starts up. Network and player-SDK callbacks return control through
 * DetailHandler messages, so the player steps run in this order: head data, SDK init, player view
 * and controller init, then player data. Player data proceeds only once both the controller and
 * the detail model exist. mPlayerViewHelper is shared by every lifecycle, key and focus path, and
 * moves the player between small, float and full-window states.
 */
package com.letv.tv.detail.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.ActivityLifeManager;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.constants.Category;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.common.jump.DetailJumpParams;
import com.letv.tv.common.receiver.PayCallbackResultReceiver;
import com.letv.tv.common.tvod.LeTvodManager;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.helper.callback.LePlayerHelperCallbackImpl;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.detail.R;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.tv.uidesign.template.TemplatePresenterSelector;
import com.letv.tv.detail.error.detail.LetvErrorLayout;
import com.letv.tv.detail.fragment.DetailPlayBriefFragment;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;
import com.letv.tv.detail.helper.DetailPlayerViewHelper;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.core.model.BaseVerticalDetailModel;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.model.VerticalDetailRecommendResult;
import com.letv.tv.detail.statistic.model.external.LeDetailPo;
import com.letv.tv.detail.template.row.DetailHeadRow;
import com.letv.tv.detail.template.row.DetailSelectionListRow;
import com.letv.tv.uidesign.template.row.EmptyRow;
import com.letv.tv.detail.template.row.FooterRow;
import com.letv.tv.detail.template.RowFactory;
import com.letv.tv.detail.util.DataUtils;
import com.letv.tv.detail.verticaldetail.view.DetailVerticalRecyclerView;
import com.letv.tv.detail.verticaldetail.view.VerticalDetailBaseRecyclerView;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.tv.home.report.HomeReportTools;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RVAdapterListenerImpl;
import com.letv.tv.uidesign.adapter.RowAdapterListener;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.dialog.ImportantTipDialog;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.widget.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * ARouter path under which this page is opened by route instead of by class.
 */
@Route(path = "/detail/newactivity")
public class DetailNewActivity extends BaseAppCompatActivity {
    private static final String TAG = "DetailNewActivity";
    /**
     * Row-count threshold: a footer is appended once the list holds at least this many rows, and
     * the page-view report offsets in rowAdapterListener are derived from it.
     */
    private static final int LEN = 3;

    /**
     * Message codes handled by DetailHandler; the three MSG_ codes drive the player start-up chain
     * and REFRESH_PAGE_MORE_DATA builds the rows once recommendation data has arrived.
     */
    public static final int MSG_InitPlayerSdk = 200;
    public static final int MSG_InitPlayerView = 201;
    public static final int MSG_TryInitPlayerData = 202;
    public static final int REFRESH_PAGE_HEAD_DATA = 1001;
    public static final int REFRESH_PAGE_MORE_DATA = 1002;

    /**
     * 历史播放vid
     */

    public String mDetailHistoryVideoId;

    /**
     * 播放器按钮id
     */
    public static final String BTN_SWITCH_SCREEN = "1";//全屏
    /**
     * These and BTN_SWITCH_SCREEN are matched against the string form of a head button's view tag
     * in mDetailViewClickListener.
     */
    public static final String BTN_STARGAZER_MEMBER = "2";//开通会员
    public static final String BTN_STARGAZER_MEMBER_DISCOUNT = "3";//会员3折
    public static final String BTN_MORE = "4";//更多
    public static final String BTN_COLLECT = "5";//收藏

    /**
     * Registered in onCreate through createReceiverCallback, then unregistered and cleared in
     * destoryReceiver from onDestroy.
     */
    private PayCallbackResultReceiver mPayCallbackResultReceiver;
    private ILePlayerHelper mPlayerViewHelper;
    private DetailHandler mHandler;
    /**
     * Read from the intent by acquireIntentData; mAlbumId and mChannelId are the keys for both the
     * head request and the recommendation request.
     */
    private String mAlbumId;
    private String mChannelId;
    /**
     * Derived from the loaded model's category id in initHeadData; getAlbumType can override it
     * with the variety-show category.
     */
    private Category mAlbumType;
    /**
     * Video id from the intent; it wins over the first positive episode when mDetailHistoryVideoId
     * is chosen, and it is the id sent with price refreshes.
     */
    private String mVideoId;
    private String mSrcType;
    /**
     * Null until the head request succeeds and again after clearFoNewIntent; getAlbumType,
     * parsePresenterHead and the row exposure listener dereference it directly, so they rely on it
     * being set.
     */
    private DetailModel mDetailModel;
    /**
     * Created lazily on the first updataAdapter call and bound to mRecyclerView once; later calls
     * only swap the data adapter.
     */
    private RowTemplateRVAdapter mRowRVAdapter;
    /**
     * Obtained from the helper in doInitPlayerView; while it is null, episode clicks and the
     * video-list step of doTryInitPlayerData are skipped.
     */
    private DetailPlayerVideoListManager mPlayerVideoListManager;

    /**
     * Holds the page rows: head at index 0, the selection list at 1 for non-movies, then template
     * rows and an optional footer.
     */
    ArrayListDataAdapter rowDataAdapter;
    public boolean isGotoMore;
    private VerticalDetailRecommendResult mVerticalDetailRecommendResult;
    private DetailPlayBriefFragment mDetailPlayBriefFragment;

    public boolean mIsForceFinish = false;
    public int mSelectedIndexMoreFragment = -1;
    private DetailVerticalRecyclerView mRecyclerView;
    private ConstraintLayout mRootTreeView;//根布局
    private DataErrorView mErrorView;
    /**
     * Recommendation result converted into home-template form; its data list becomes the rows
     * after the head.
     */
    private CommonListResponse<TemplateContentResult> homeInfo;
    /**
     * Last focused view tagged "toFullWindow"; focus returns to it when the player goes back to
     * the small window.
     */
    private View lastToFullWindowFocusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.write(TAG, "onCreate");
        setContentView(R.layout.detail_activity_new);
        // Intent ids must be read before initData, because the head request uses mAlbumId and
        // mChannelId.
        acquireIntentData(getIntent());
        mPlayerViewHelper = new DetailPlayerViewHelper(this);
        // The handler must exist before initData, since the head callback sends MSG_InitPlayerSdk
        // to it.
        mHandler = new DetailHandler(this);
        LeLoginUtils.addLoginObserver(loginObserver);
        initview();
        initData();
        createReceiverCallback();
        // Clears any buying album id held by LeTvodManager each time a detail page opens.
        LeTvodManager.getInstance().setBuyingAlbumId(null);
        reportPgv(getPageId());
        // The tip dialog shows when the preference has never been written, since the default is
        // true.
        if (SharedPreferencesManager.getBoolean("show_change_app_name_tips", true)) {
            new ImportantTipDialog(this).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");

        if (intent != null) {
            // Replaces the stored intent so that acquireIntentData, through getIntent(), reads the
            // new extras.
            setIntent(intent);
            setContentView(R.layout.detail_activity_new);
            // Resets the model and adapters for the new layout; mVideoId, mSrcType and isGotoMore
            // keep their old values unless acquireIntentData overwrites them.
            clearFoNewIntent();
            acquireIntentData(getIntent());
            // The old helper releases its player before a new helper is created for the new album.
            if (mPlayerViewHelper != null) {
                mPlayerViewHelper.onReleasePlayer();
            }
            mPlayerViewHelper = new DetailPlayerViewHelper(this);
            if (mHandler == null) {
                mHandler = new DetailHandler(this);
            }
            initview();
            initData();
            LeTvodManager.getInstance().setBuyingAlbumId(null);
            reportPgv(getPageId());
        }
    }

    /**
     * Resets per-album state so the next head callback starts from empty; rowDataAdapter and
     * mRowRVAdapter must be null for parsePresenterHead and updataAdapter to rebuild them against
     * the freshly inflated views.
     */
    private void clearFoNewIntent() {
        setContentView(R.layout.detail_activity_new);
        mAlbumType = null;
        mDetailModel = null;
        mAlbumId = null;
        mChannelId = null;
        mDetailHistoryVideoId = null;
        rowDataAdapter = null;
        mRowRVAdapter = null;
    }


    /**
     * Looks up views in the current layout, so it has to run again after every setContentView, or
     * the fields would point at views of the discarded layout.
     */
    private void initview() {
        Logger.i(TAG, "initview");
        mRootTreeView = (ConstraintLayout) findViewById(R.id.detail_layout);
        mRecyclerView = (DetailVerticalRecyclerView) findViewById(R.id.vertical_list);
        mRecyclerView.setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        mErrorView = (DataErrorView) findViewById(R.id.view_error_loading);
        mErrorView.setErrorListener(null);
        mErrorView.setBackgroundColor(Color.BLACK);
        // Only focus moving into an XRecyclerView child acts, and only for movies: the float
        // player window is shown 200 ms later unless it is already floating. The other branches
        // just log. The checks run in order, so a LeFrescoImageView is matched before its parent's
        // type is examined.
        mRootTreeView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    if (newFocus != oldFocus) {
                        if (newFocus instanceof LeFrescoImageView) {
                            Logger.i(TAG, "大图:" + newFocus);
                        } else if (newFocus.getParent() instanceof LinearLayout) {
                            Logger.i(TAG, "全屏3个：" + newFocus.getParent());
                        } else if (newFocus.getParent() instanceof VerticalDetailBaseRecyclerView && newFocus instanceof FrameLayout) {
                            Logger.i(TAG, "选集");
                        } else if (newFocus.getParent() instanceof XRecyclerView) {
                            if (mDetailModel.getCategoryId() != null && mDetailModel.getCategoryId().equals(Category.MOVIE.getCategoryId())) {
                                HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mPlayerViewHelper != null && !mPlayerViewHelper.isFloatWindow()) {
                                            mPlayerViewHelper.showFloatWindow();
                                        }
                                    }
                                }, 200);
                            }
                            Logger.i(TAG, "卡片");
                        }

                    }
                }
            }
        });
    }

    /**
     * Shows the loading view, requests the head data, and on success starts both the
     * recommendation request and the player SDK chain.
     */
    private void initHeadData() {
        setLoadingState(true);
        DetailDataProvider.get().getDetailHeadData(this, mAlbumId, mChannelId, new HomeTaskCallBack<DetailModel>() {
            @Override
            public void onSuccess(DetailModel baseModel) {
                setLoadingState(false);
                // A null model delivered as success ends the page.
                if (baseModel == null) {
                    finish();
                } else {
                    mDetailModel = baseModel;
                    // History vid choice: the intent vid wins; otherwise the first positive
                    // episode is used, e.g. positive series [v1, v2] with no intent vid gives v1;
                    // with no positive episodes the field keeps its current value.
                    if (!TextUtils.isEmpty(mVideoId)) {
                        mDetailHistoryVideoId = mVideoId;
                    } else {
                        if (mDetailModel.getPositiveSeries() != null && mDetailModel.getPositiveSeries().size() > 0)
                            mDetailHistoryVideoId = mDetailModel.getPositiveSeries().get(0).getVideoId();
                    }
                    Logger.i(TAG, "categoryId:" + mDetailModel.getCategoryId() + "vid:" + mDetailHistoryVideoId);
                    mAlbumType = Category.getCategoryById(mDetailModel.getCategoryId());
                    initMoreData();
                    // The SDK chain runs alongside initMoreData; doTryInitPlayerData is reached
                    // from both parsePresenterHead and doInitPlayerView and returns early until
                    // the controller is initialised, so either completion order ends with one call
                    // that finds the controller ready.
                    mHandler.sendEmptyMessage(MSG_InitPlayerSdk);
                }
            }

            @Override
            public void onError(String error, String code) {
                Logger.i(TAG, "error:" + code + "--msg:" + error);
                // Code STV001 replaces the whole content view with a LetvErrorLayout built from
                // the error text and ids; any other code is shown in mErrorView.
                if (code != null && code.equals(ErrorCodeUtils.ErrorCodeEnum.STV001.getResource())) {
                    setLoadingState(false);
                    LetvErrorLayout letvErrorLayout = new LetvErrorLayout(DetailNewActivity.this, error, mAlbumId, mChannelId);
                    View view = letvErrorLayout.show();
                    setContentView(view);
                } else {
                    mErrorView.setErrorCode(code, error);
                    mErrorView.show();
                }

            }
        });
    }

    private void initMoreData() {
        DetailDataProvider.get().getDetailMoreData(this, mAlbumId, mChannelId, new HomeTaskCallBack<VerticalDetailRecommendResult>() {
            @Override
            public void onSuccess(VerticalDetailRecommendResult detailRecommendResult) {
                // Only a non-null result is used; a null success leaves the page without rows and
                // sends no page view.
                if (detailRecommendResult != null) {
                    mVerticalDetailRecommendResult = detailRecommendResult;
                    // Rows are built later in DetailHandler from homeInfo and
                    // mVerticalDetailRecommendResult, so both fields must be set before the
                    // message is sent.
                    homeInfo = DetailModelTools.DetailToHomeTemplate(detailRecommendResult);
                    mHandler.sendEmptyMessage(REFRESH_PAGE_MORE_DATA);
                    if (TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
                        reportPgv("600000_3");
                    } else {
                        reportPgv("600000_4");
                    }
                }

            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                // A recommendation failure shows the error view over the page even when the head
                // data loaded.
                mErrorView.setErrorCode(errorCode, errorMsg);
                mErrorView.show();
            }
        });
    }


    /**
     * Loading starts with the head request only; the recommendation request is made from its
     * success callback.
     */
    private void initData() {
        initHeadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityResume();
        }
        ActivityLifeManager.finishActivityOutsideOwn(DetailNewActivity.class, this);
    }


    /**
     * Android calls onRestart and then onStart when a stopped activity returns, so the helper sees
     * onActivityStart(true) followed by onActivityStart(false); a first launch produces only the
     * false call.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i(TAG, "onRestart");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStart(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStart(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStop();
        }
    }

    /**
     * Sends a page-view report with only the page id set; reportHttpPgv also sets a pay type.
     */
    private void reportPgv(String pageId) {
        PvDataModel dataModel = PvDataModel.getBuilder().cur_url(pageId).build();
        ReportTools.reportPv(dataModel);
    }


    /**
     * The JSON route in "jump_value" is tried first; only when it is absent, empty or does not
     * parse does the "switchpo" extra supply the ids.
     */
    private void acquireIntentData(Intent intent) {
        if (!acquireIntentDataRoute(intent)) {
            if (intent.getExtras() != null) {
                // Expects an extras bundle without a usable "jump_value" to carry a LeDetailPo
                // under "switchpo"; without one nothing is read.
                LeDetailPo po = (LeDetailPo) intent.getExtras().get("switchpo");
                if (po == null) {
                    return;
                }
                mAlbumId = po.getId();
                mVideoId = po.getVideoid();
                mChannelId = po.getCid();
                mSrcType = po.getSrcType();
                // Only this extras path reads "select_set_tab"; the route path always sets
                // isGotoMore to false.
                isGotoMore = intent.getBooleanExtra("select_set_tab", false);
                Logger.write(TAG, "albumId = " + mAlbumId + "mChannelId = " + mChannelId + "mVideoId" + mVideoId + "mSrcType = " + mSrcType);
            }
        }
    }

    /**
     * Returns true only after a non-empty "jump_value" parses into DetailJumpParams, in which case
     * all four ids are overwritten from it.
     */
    private boolean acquireIntentDataRoute(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) {
            return false;
        }
        String jumpRawValue = data.getString("jump_value");
        if (TextUtils.isEmpty(jumpRawValue)) {
            return false;
        }
        DetailJumpParams jumpParams = LeJsonUtil.getBean(jumpRawValue, DetailJumpParams.class);
        if (jumpParams == null) {
            return false;
        }
        mAlbumId = jumpParams.getAlbumId();
        mChannelId = jumpParams.getCategoryId();
        mVideoId = jumpParams.getVideoid();
        mSrcType = jumpParams.getSrcType();

        isGotoMore = false;
        Logger.write(TAG, "albumId = " + mAlbumId + "mChannelId = " + mChannelId + "mVideoId" + mVideoId + "mSrcType = " + mSrcType);
        return true;

    }

    /**
     * Inserts the head row at index 0 and, for non-movies, the episode selection row at index 1,
     * then publishes the adapter and asks the handler to try loading player data. The report page
     * id is set only when the adapter is created here.
     */
    private void parsePresenterHead(BaseVerticalDetailModel headModel) {
        if (rowDataAdapter == null) {
            TemplatePresenterSelector mPresenterSelector = new DetailSelectionPresenterSelector();
            mPresenterSelector.setReportPageId("600000");
            rowDataAdapter = new ArrayListDataAdapter(mPresenterSelector);
        }
        Logger.i(TAG, "head---：");


        rowDataAdapter.add(0, new DetailHeadRow((ItemHeaderModel) headModel, mDetailViewClickListener));


        // getCategoryId must be non-null here, since equals is called on it.
        if (!mDetailModel.getCategoryId().equals(Category.MOVIE.getCategoryId())) {//电影不展示剧集
            rowDataAdapter.add(1, new DetailSelectionListRow((ItemHeaderModel) headModel, mDetailViewClickListener));
        }

        updataAdapter(rowDataAdapter);

        // One of the two paths into doTryInitPlayerData; the other is the end of doInitPlayerView.
        mHandler.sendEmptyMessage(MSG_TryInitPlayerData);
    }


    /**
     * Appends one row per non-null template that RowFactory does not turn into an EmptyRow, then a
     * footer when the list has at least LEN rows. The count includes head rows: a non-movie page
     * with head, selection and one template row has 3 rows and gets a footer, while a movie page
     * with the head and one template row has 2 and does not.
     */
    private void parsePresenterMore(List<TemplateContentResult> objects) {
        if (rowDataAdapter == null) {
            TemplatePresenterSelector mPresenterSelector = new DetailSelectionPresenterSelector();
            rowDataAdapter = new ArrayListDataAdapter(mPresenterSelector);
        }
        Logger.i(TAG, "moer---");
        for (int i = 0; i < objects.size(); i++) {
            TemplateContentResult item = objects.get(i);
            if (item == null) {
                continue;
            }
            Row row = RowFactory.buildTemplateRow(ContextProvider.getAppContext(), item);
            if (!(row instanceof EmptyRow)) {
                rowDataAdapter.add(row);
            }
        }
        if (rowDataAdapter.size() >= LEN) {
            rowDataAdapter.add(new FooterRow());
        }
        updataAdapter(rowDataAdapter);
    }


    /**
     * On each row attach, reports an area exposure whose spm id uses the adapter position plus
     * 7000, e.g. position 2 gives 7002. For movies, positions above 1 report "600000_3_" plus
     * (position - 1), so position 2 gives "600000_3_1"; for other categories, positions above 2
     * report "600000_" plus (position + 2), so position 3 gives "600000_5".
     */
    protected final RowAdapterListener rowAdapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
            String spmId = HomeReportTools.buildAreaExposeSpmId("600000", holder.getAdapterPosition() + 7000);
            HomeDataProvider.get().getHomeReportTools().onAreaExpose(spmId);
            Logger.i(TAG, "onAttachedToWindow" + holder.getAdapterPosition() + " spmID:" + spmId);
            if (TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
                if (holder.getAdapterPosition() > LEN - 2) {
                    reportHttpPgv("600000_3_" + String.valueOf(holder.getAdapterPosition() - LEN + 2), "");
                }
            } else {
                if (holder.getAdapterPosition() > LEN - 1) {
                    reportHttpPgv("600000_" + String.valueOf(holder.getAdapterPosition() - LEN + 1 + 4), "");
                }
            }
        }


    };

    /**
     * The RecyclerView adapter is created and bound only once; each later call just replaces its
     * data adapter.
     */
    private void updataAdapter(ArrayListDataAdapter recommendArr) {
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(rowAdapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }
        mRowRVAdapter.setDataAdapter(recommendArr);
    }

    private void reportHttpPgv(String pageId, String payType) {
        PvDataModel dataModel = PvDataModel.getBuilder().paytype(payType).cur_url(pageId).build();
        ReportTools.reportPv(dataModel);
    }


    /**
     * True shows the loading state in mErrorView; false hides mErrorView whether it was loading or
     * showing an error.
     */
    private void setLoadingState(boolean status) {
        if (status) {
            mErrorView.showLoading();
        } else {
            mErrorView.hide();
        }
    }


    /**
     * 处理消息事件handle静态内存泄露
     */
    private static class DetailHandler extends Handler {
        /**
         * Created on the UI thread in onCreate, so its messages run there; the activity is held
         * weakly, and messages arriving after it has been collected are dropped.
         */
        private final WeakReference<DetailNewActivity> actWeakReference;

        public DetailHandler(DetailNewActivity act) {
            actWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailNewActivity activity = actWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_PAGE_MORE_DATA://更新页面更多数据
                        // The head rows are built from both the detail model and the
                        // recommendation result; this message is sent only from initMoreData's
                        // success, after both have been stored.
                        activity.parsePresenterHead(DataUtils.convertHeader(activity.mDetailModel, activity.mVerticalDetailRecommendResult));
                        // When homeInfo is null, only the head rows are shown.
                        if (activity.homeInfo != null) {
                            Logger.i(TAG, "handler--more");
                            activity.parsePresenterMore(activity.homeInfo.getData());

                        }
                        break;
                    case MSG_InitPlayerSdk://初始化播放器Sdk
                        activity.doInitPlayerSdk();
                        break;
                    case MSG_InitPlayerView://初始化播放器视图与控制参数
                        activity.doInitPlayerView();
                        break;
                    case MSG_TryInitPlayerData://尝试初始化播放器数据
                        activity.doTryInitPlayerData(activity.mDetailModel);
                        break;
                }
            }
        }
    }

    /**
     * 登录监听，登录状态变化时刷新头部数据
     */
    private final LoginObserver loginObserver = new LoginObserver();

    /**
     * Registered in onCreate and removed in onDestroy; as a static nested class it holds no
     * activity reference and refreshes the head through the detail event dispatcher 200 ms after
     * each login change.
     */
    private static final class LoginObserver implements Observer {
        @Override
        public void update(final Observable observable, final Object data) {
            Logger.i(TAG, "LoginObserver");
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetailDataProvider.get().getDetailEventDispatch().refreshHead(0, null);
                }
            }, 200);
        }
    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * A variety-show flag of "1" overrides the category, whatever the category id is; requires
     * mDetailModel to be loaded.
     */
    public Category getAlbumType() {
        return "1".equals(mDetailModel.getVarietyShow()) ? Category.VARIETY_SHOW : mAlbumType;
    }

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    @Override
    public String getPageId() {
        return "600000";
    }

    /**
     * 获取srcType
     */
    public String getSrcType() {
        // A non-empty srcType from the loaded model takes precedence; before loading, or when it
        // is empty, the intent value is returned.
        if (mDetailModel != null && !TextUtils.isEmpty(mDetailModel.getSrcType())) {
            return mDetailModel.getSrcType();
        } else {
            return mSrcType;
        }
    }
    /**
     * 记录切换全屏前的焦点View
     */

    private void updateFullBackSmallFocusView(View currentFocusView) {
        // Only views tagged with the String "toFullWindow" under R.id.view_item_type_id are
        // remembered; any other view leaves the last remembered one in place, and null input
        // changes nothing.
        if (currentFocusView == null) {
            return;
        }
        Object value = currentFocusView.getTag(R.id.view_item_type_id);
        if (value instanceof String && "toFullWindow".equals(value)) {
            lastToFullWindowFocusView = currentFocusView;
        }
    }

    /**
     * 初始化播放器Sdk
     */
    private void doInitPlayerSdk() {
        // First step of the player chain; success continues with MSG_InitPlayerView through the
        // handler, and failure shows a toast and calls finishPlayback.
        Logger.i(TAG, "doInitPlayerSdk  mSrcType :" + mSrcType);
        mPlayerViewHelper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            @Override
            public void onInitStart() {
                Logger.i(TAG, "sdk onInitStart");
            }

            @Override
            public void onInitSucceed() {
                Logger.i(TAG, "sdk onInitSucceed");
                mHandler.sendEmptyMessage(MSG_InitPlayerView);
            }

            @Override
            public void onInitError() {
                Logger.i(TAG, "sdk onInitError");
                LetvToast.showToast("SDK 初始化失败");
                finishPlayback();
            }
        });
    }

    /**
     * 初始化视图与播放器控制器
     */
    private void doInitPlayerView() {
        // Gives the player root and focus-layer views to the helper, keeps its list manager,
        // installs the player callbacks and initialises the controller before trying to load
        // player data.
        Logger.i(TAG, "doInitPlayerSdk  mSrcType :" + mSrcType);
        View playerRootView = findViewById(R.id.player_root_view);
        mPlayerViewHelper.setPlayerRootOrderedView(playerRootView);

        View playerRootViewFocusLayer = findViewById(R.id.player_root_view_focus_layer);
        mPlayerViewHelper.setVideoSmallFocusLayerView(playerRootViewFocusLayer);

        // The cast requires the helper to return a DetailPlayerVideoListManager.
        mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();

        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {
            @Override
            public void onEpisodeUpdate(@NotNull final String vid) {
                Logger.i(TAG, "vid：" + vid);
                // The lookup runs on a new thread, so notifySeriesUpdate is called off the UI
                // thread with the index of the first positive episode whose id matches, e.g. a vid
                // matching the third entry gives 2; no match sends nothing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailModel == null || vid == null || mDetailModel.getPositiveSeries() == null) {
                            return;
                        }
                        for (int i = 0; i < mDetailModel.getPositiveSeries().size(); i++) {
                            if (vid.equals(mDetailModel.getPositiveSeries().get(i).getVideoId())) {
                                Logger.i(TAG, "pos:" + i);
                                DetailDataProvider.get().getDetailEventDispatch().notifySeriesUpdate(i);
                                return;
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType lastType, @NotNull PlayerEnum.PlayerScreenType currentType) {
                // Changes out of SUSPEND are ignored; on returning to SMALL, focus goes back to
                // the remembered full-window trigger view, if any, and the small-window focus
                // layer is refreshed.
                if (PlayerEnum.PlayerScreenType.SUSPEND == lastType) {
                    return;
                }
                if (PlayerEnum.PlayerScreenType.SMALL == currentType) {
                    if (mPlayerViewHelper != null) {
                        if (lastToFullWindowFocusView != null) {
                            lastToFullWindowFocusView.requestFocus();
                        }
                        mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                    }
                }
            }

            @Override
            public void onExitPlayer(@NotNull PlayerEnum.ExitPlayerType exitPlayerType) {
                Logger.i(TAG, "onExitPlayer " + exitPlayerType);
                // Each of the three listed exit types ends playback the same way; any other exit
                // type does nothing here.
                switch (exitPlayerType) {
                    case HOME_KEY:
                        finishPlayback();
                        break;
                    case EXIT_BY_USER:
                        finishPlayback();
                        break;
                    case EXIT_BY_ERROR:
                        finishPlayback();
                        break;
                }
            }

            @Override
            public void onGetTvodInfo(TvodInfo info) {
                if (info != null) {
                    Logger.i(TAG, "---tvodInfo：" + info.toString());
                    // The price refresh is sent with mVideoId from the intent, not with
                    // mDetailHistoryVideoId.
                    DetailDataProvider.get().getDetailEventDispatch().refreshPrice(info, mVideoId);
                } else {
                    Logger.i(TAG, "---tvodInfo is null");
                }
            }
        });

        // The controller must be initialised before this message is handled, because
        // doTryInitPlayerData returns early until hasControllerInit is true.
        mPlayerViewHelper.doControllerInit();
        mHandler.sendEmptyMessage(MSG_TryInitPlayerData);
    }

    /**
     * 尝试初始化播放器数据
     */
    private void doTryInitPlayerData(DetailModel model) {

        // Does nothing until both the controller is initialised and a model exists; it can run
        // once from each of its two callers, which is why doControllerStart is guarded by
        // hasControllerStart.
        if (!mPlayerViewHelper.hasControllerInit()) {
            Logger.i(TAG, "delay initPlayerData with player not init");
            return;
        }
        if (model == null) {
            Logger.i(TAG, "delay initPlayerData with detailModel is null");
            return;
        }
        if (mPlayerVideoListManager != null) {
            // For movies with no positive episodes but a non-empty getPreSeries list, that list is
            // played, e.g. positive empty and pre [p1] gives [p1]; every other case passes the
            // positive list, which may be null or empty.
            if (model.getCategoryId().equals(Category.MOVIE.getCategoryId())) {
                if ((model.getPositiveSeries() == null || model.getPositiveSeries().size() == 0) && model.getPreSeries() != null && model.getPreSeries().size() > 0) {
                    mPlayerVideoListManager.setDetailVideoList(model.getPreSeries());
                } else {
                    mPlayerVideoListManager.setDetailVideoList(model.getPositiveSeries());
                }
            } else {
                mPlayerVideoListManager.setDetailVideoList(model.getPositiveSeries());
            }
        }
        PlayerJumpInfo jumpInfo = new PlayerJumpInfo();
        jumpInfo.albumId = model.getAlbumId();
        jumpInfo.albumImg = model.getBigImg();
        jumpInfo.videoName = model.getName();
        // The player starts from the history video id chosen in initHeadData.
        jumpInfo.videoId = mDetailHistoryVideoId;
        Logger.i(TAG, "doTryInitPlayerData  mSrcType :" + mSrcType);
        // getEpisodes must be a decimal integer string when non-null; Integer.parseInt throws
        // NumberFormatException otherwise.
        if (model.getEpisodes() != null)
            jumpInfo.totalCount = Integer.parseInt(model.getEpisodes());
        mPlayerViewHelper.setPlayerViewJumpInfo(jumpInfo);
        if (!mPlayerViewHelper.hasControllerStart()) {
            mPlayerViewHelper.doControllerStart();
        }
    }

    private final DetailViewClickListener mDetailViewClickListener = new DetailViewClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            switch (position) {
                case 10://头部
                    if (view.getTag() != null) {
                        // The head button's tag string picks the action: switch-screen goes full
                        // window, and more pauses a playing video before showing
                        // DetailPlayBriefFragment as a dialog.
                        String action = view.getTag().toString();
                        if (BTN_SWITCH_SCREEN.equals(action)) {
                            Logger.i(TAG, "点击全屏了！！！！！");
                            if (mPlayerViewHelper != null) {
                                mPlayerViewHelper.showFullWindow();
                            }
                        } else if (BTN_STARGAZER_MEMBER.equals(action)) {
                            Logger.i(TAG, "点击开通会员了！！！！！");
                        } else if (BTN_STARGAZER_MEMBER_DISCOUNT.equals(action)) {
                            Logger.i(TAG, "点击会员优惠享3折了！！！！！");
                        } else if (BTN_MORE.equals(action)) {
                            Logger.i(TAG, "点击更多了！！！！！");
                            if (mPlayerViewHelper != null && mPlayerViewHelper.getPlayerControl() != null
                                    && mPlayerViewHelper.getPlayerControl().isPlaying()) {
                                mPlayerViewHelper.getPlayerControl().pausePlay(false);
                            }
                            mDetailPlayBriefFragment = new DetailPlayBriefFragment();
                            mDetailPlayBriefFragment.show(getFragmentManager(), "dialog_fragment");
                        } else if (BTN_COLLECT.equals(action)) {
                            Logger.i(TAG, "点击收藏了！！！！！");
                        }
                    }
                    break;
                case 11://剧集
                    if (view.getTag() != null) {
                        // Episode views must carry a SeriesModel tag, or the cast throws
                        // ClassCastException; the chosen vid goes to the list manager once the
                        // player view has been set up.
                        SeriesModel seriesModel = (SeriesModel) view.getTag();
                        Logger.i(TAG, "点击剧集videoId:" + seriesModel.getVideoId());
                        if (mPlayerVideoListManager != null) {
                            mPlayerVideoListManager.onVideoListItemOutClick(seriesModel.getVideoId());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position, int action) {
            // Every focus change passes through here first, so the full-window return target stays
            // current.
            updateFullBackSmallFocusView(view);
            switch (position) {
                case 10://头部
                    Logger.i(TAG, "---------头部获取焦点");
                    // In full-window mode head focus leaves the player as it is; otherwise the
                    // small window is shown 200 ms later. Episode-list focus instead switches to
                    // the float window unless it is already floating.
                    if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
                        return;
                    }
                    if (view.getTag() != null) {
                        Logger.i(TAG, "---------头部View:" + (ConstraintLayout) view.getTag());
                    }
                    HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayerViewHelper != null) {
                                mPlayerViewHelper.showSmallWindow();
                            }
                        }
                    }, 200);
                    break;
                case 11://剧集
                    HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayerViewHelper != null && !mPlayerViewHelper.isFloatWindow()) {
                                mPlayerViewHelper.showFloatWindow();
                            }
                        }
                    }, 200);
                    break;
            }
        }

        @Override
        public void onSelect(int position) {

        }

        @Override
        public void onVideoSmallWindowFocusChanged(boolean hasFocus, View smallFocusView) {
            if (hasFocus) {
                updateFullBackSmallFocusView(smallFocusView);
                HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {//延时处理，需要确保界面更新后都location之后执行
                        if (mPlayerViewHelper != null) {
                            Logger.i(TAG, "----0000-----");
                            mPlayerViewHelper.showSmallWindow();
                            mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                        }
                    }
                }, 200);
            } else {
                if (mPlayerViewHelper != null) {
                    Logger.i(TAG, "----1111-----");
                    mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
                }
            }
        }

        @Override
        public void onVideoSmallWindowClick(View smallContainerView) {
            // The helper handles the click first; if it does not, the player goes full window. The
            // focus layer is cleared either way.
            if (mPlayerViewHelper != null) {
                if (!mPlayerViewHelper.dealVideoSmallWindowClick(smallContainerView)) {
                    mPlayerViewHelper.showFullWindow();
                    Logger.i(TAG, "----3333-----");
                }
                mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
            }
        }

        @Override
        public void callbackView(View headView, View view) {
            Logger.i(TAG, "headview:" + headView + "--imageView:" + view);
            if (mPlayerViewHelper != null) {
                // The view passed back from the head row becomes the background of the
                // small-window focus layer.
                mPlayerViewHelper.setVideoSmallFocusBgView(view);
            }
        }
    };

    /**
     * While the player floats, Back scrolls the list to the top and stays on the page; otherwise
     * the helper may consume it, and only if it does not does the default handling run.
     */
    @Override
    public void onBackPressed() {
        if (mRecyclerView != null && mPlayerViewHelper != null && mPlayerViewHelper.isFloatWindow()) {
            mRecyclerView.back2Top();
        } else if (mPlayerViewHelper == null || !mPlayerViewHelper.onActivityBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-window mode the helper sees key events first; events it does not handle fall
        // through to normal dispatch.
        if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
            if (mPlayerViewHelper.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // finish releases the player right away, and onDestroy calls onReleasePlayer again, so the
        // helper gets the release twice in one teardown.
        super.finish();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // Notifies the detail event dispatcher, unregisters the login observer and the pay
        // receiver, and releases the player.
        super.onDestroy();
        Logger.write(TAG, "onDestroy");
        DetailDataProvider.get().getDetailEventDispatch().detailDestory();
        if (loginObserver != null) {
            LeLoginUtils.deleteLoginObserver(loginObserver);
        }
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
        destoryReceiver();
    }

    /**
     * Resumes playback only when isVideoPause is true; in every other state the player is left
     * alone.
     */
    public void startPlayer() {
        if (mPlayerViewHelper != null && mPlayerViewHelper.getPlayerControl() != null
                && mPlayerViewHelper.getPlayerControl().isVideoPause()) {
            mPlayerViewHelper.getPlayerControl().startPlay(false);
        }
    }

    /**
     * The pay receiver listens on the local broadcast action "com.letv.tv.pay.callback"; it is
     * registered in onCreate only, not again in onNewIntent.
     */
    private void createReceiverCallback() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.letv.tv.pay.callback");
        mPayCallbackResultReceiver = new PayCallbackResultReceiver(2);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPayCallbackResultReceiver, intentFilter);
    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    private void destoryReceiver() {
        if (mPayCallbackResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPayCallbackResultReceiver);
            mPayCallbackResultReceiver = null;
        }
    }

}
