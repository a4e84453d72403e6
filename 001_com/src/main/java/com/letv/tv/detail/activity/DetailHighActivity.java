/*
 * Shows a video detail page: it reads album, channel and video ids plus a source type from the
 * launching intent, loads the album's detail model and then its recommendation rows, and drives an
 * embedded player through a helper. Loading runs as a chain of messages on a Handler that only
 * weakly references the activity. A successful detail load sends 200 to start the player SDK, SDK
 * success sends 201 to wire views and callbacks, and that step sends 202 to hand the player its
 * start info. The row list is built only on message 1002, which needs both the recommendation
 * result and the player's first episode callback. Pay broadcasts, login changes, key events and
 * focus moves are routed to the player helper, whose window state (small, float, full) steers back
 * and focus handling.
 */
package com.letv.tv.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.ActivityLifeManager;
import com.letv.core.constants.Category;
import com.letv.core.fresco.BackgroundColorUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.fresco.LoadingImageUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.jump.DetailJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.BaseVerticalDetailModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.model.LeDetailPo;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.model.VerticalDetailRecommendResult;
import com.letv.core.receiver.PayCallbackResultReceiver;
import com.letv.core.report.HomeReportTools;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.tvod.LeTvodManager;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.helper.callback.LePlayerHelperCallbackImpl;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.fullscreen.PlayFullScreenActivity;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.fragment.DetailPlayBriefFragment;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;
import com.letv.tv.detail.helper.DetailPlayerViewHelper;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.tv.detail.template.RowFactory;
import com.letv.tv.detail.template.row.DFooterRow;
import com.letv.tv.detail.template.row.DetailHeadRow;
import com.letv.tv.detail.template.row.DetailSelectionListRow;
import com.letv.tv.detail.util.DataUtils;
import com.letv.tv.detail.verticaldetail.DetailVerticalRecyclerView;
import com.letv.tv.detail.verticaldetail.LetvErrorLayout;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RVAdapterListenerImpl;
import com.letv.tv.uidesign.adapter.RowAdapterListener;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.TemplatePresenterSelector;
import com.letv.tv.uidesign.template.row.EmptyRow;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;
import com.letv.tv.uidesign.widget.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * Implements DataErrorListener so the error view's retry reaches retry(), which reruns the whole
 * load chain from the detail request.
 */
@Route(path = "/detail/newactivity")
public class DetailHighActivity extends DetailCompatActivity implements DataErrorView.DataErrorListener {
    private static final String TAG = "DetailHighActivity";


    /**
     * Start offset for playback, filled only from route jump params and passed on as
     * PlayerJumpInfo.startPosition; the "switchpo" path leaves its previous value.
     */
    private int mStartPos;

    /**
     * Poster image view received through callbackView; the header's full-screen button (tag "1")
     * forwards its click here, so that button does nothing until the header row has reported its
     * views.
     */
    private View mLeFrescoImageView;

    /**
     * Static, so it holds no reference to the activity; whenever LoginUtils notifies its observers
     * it waits 200 ms on the main thread and asks the detail event dispatcher to refresh the
     * header with first 0 and no json.
     */
    private final static class LoginObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            Logger.i("DetailHighActivity", "LoginObserver");
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetailDataProvider.get().getDetailEventDispatch().refreshHead(0, null);
                }
            }, 200);
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy; onNewIntent does not register it again, so
     * one registration covers the activity's whole life.
     */
    private final LoginObserver loginObserver = new LoginObserver();
    /**
     * Listens for the local pay callback action. A status of "OK" takes one of two paths: with a
     * buying album id set, the bought list is refreshed; with none, account info is reloaded and
     * listeners are told the bought list changed. Either way the player gets a timeline update and
     * a positive pay result. Any other status gives a negative result and asks the controller to
     * skip. onCreate and onNewIntent clear the buying album id so an id left from an earlier
     * purchase does not select the first path.
     */
    private PayCallbackResultReceiver mPayCallbackResultReceiver = new PayCallbackResultReceiver(2) {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("OK".equals(intent.getStringExtra("ePayStatus"))) {
                if (LeTvodManager.getInstance().getBuyingAlbumId() != null) {
                    Logger.d("------单片付费购买成功-----" + LeTvodManager.getInstance().getBuyingAlbumId());
                    LeTvodManager.getInstance().updateBuyList();
                } else {
                    LoginUtils.getInstance().updateAccountInfo();
                    Logger.d("------观影会员购买成功-----" + "updateAccountInfo");
                    LeTvodManager.getInstance().notifyBuyListUpdate();
                }
                mPlayerViewHelper.addTimeLine(true);
                mPlayerViewHelper.payResultCallBack(true);
            } else {
                if (mPlayerViewHelper != null) {
                    Logger.d("------支付失败-----");
                    mPlayerViewHelper.addTimeLine(true);
                    mPlayerViewHelper.payResultCallBack(false);
                    mPlayerViewHelper.doControllerSkip();
                }
            }
        }
    };

    /**
     * Owns the player and its window states; created in onCreate and recreated in onNewIntent
     * after clearFoNewIntent has released the previous helper's player.
     */
    private ILePlayerHelper mPlayerViewHelper;

    /**
     * 初始化处理
     */
    private DetailHandler mHandler;

    /**
     * Runs the load chain on the main thread. Only a weak reference to the activity is kept, so a
     * message still queued after the activity is collected is dropped instead of keeping the
     * activity alive.
     */
    private static class DetailHandler extends Handler {

        private final WeakReference<DetailHighActivity> actWeakReference;

        public DetailHandler(DetailHighActivity detailActivity) {
            actWeakReference = new WeakReference<DetailHighActivity>(detailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DetailHighActivity activity = actWeakReference.get();
            if (activity != null) {
                // 200, 201 and 202 are the three player start steps in order, each sent by the
                // step before it; 1002 builds the rows, the header row first and then, if the
                // recommendation data has been converted, the template rows.
                switch (msg.what) {
                    case 200:
                        activity.doInitPlayerSdk();
                        break;
                    case 201:
                        activity.doInitPlayerView();
                        break;
                    case 202:
                        activity.doTryInitPlayerData(activity.mDetailModel);
                        break;
                    case 1002: {
                        activity.parsePresenterHead(DataUtils.convertHeader(activity.mDetailModel, activity.mVerticalDetailRecommendResult));
                        if (activity.homeInfo != null) {
                            Logger.i("DetailHighActivity", "handler--more");
                            activity.parsePresenterMore(activity.homeInfo.getData());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Created lazily by updateBackgroundColor and reused for later images.
     */
    private BackgroundColorUtils mBackgroundColorUtils;
    /**
     * Episode list manager taken from the helper in doInitPlayerView; it is null before that step,
     * so episode clicks arriving earlier are ignored.
     */
    private DetailPlayerVideoListManager mPlayerVideoListManager;

    //加载失败操作
    @Override
    public void retry() {
        Logger.d("retry");
        // Starts again from the detail request, which switches the error view back to its loading
        // state.
        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: intent data must be read before initData because the requests use the
        // album and channel ids, and the helper and handler must exist before it because the
        // detail success callback sends 200 through mHandler and the chain then calls into the
        // helper.
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        setContentView(R.layout.activity_detail_high);
        // Closes any full-screen player activity and every other DetailHighActivity instance,
        // leaving this page as the only detail page.
        ActivityLifeManager.finishActivity(PlayFullScreenActivity.class);
        ActivityLifeManager.finishActivityOutsideOwn(DetailHighActivity.class, this);
        acquireIntentData(getIntent());
        mPlayerViewHelper = new DetailPlayerViewHelper(this);
        mHandler = new DetailHandler(this);
        LoginUtils.getInstance().addLoginObserver(loginObserver);
        initview();
        initData();
        // Registers the pay receiver once; destoryReceiver in onDestroy undoes it.
        createReceiverCallback();
        LeTvodManager.getInstance().setBuyingAlbumId(null);
        reportPgv(getPageId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this activity for a new album: the layout is inflated again, old state and player
        // are cleared, the new intent is read and the whole load chain restarts. The handler is
        // kept, and the login observer and pay receiver stay registered from onCreate.
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        if (intent != null) {
            setIntent(intent);
            setContentView(R.layout.activity_detail_high);
            // Must run before acquireIntentData, since it nulls the ids the new intent then fills
            // in, and before the new helper replaces the old one, whose player it releases.
            clearFoNewIntent();
            acquireIntentData(getIntent());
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

    private void clearFoNewIntent(){
        // Resets the per-album state, including both row adapters so the next 1002 builds a fresh
        // list, and the authentication flag so the row build waits again for the first episode
        // callback.
        setContentView(R.layout.activity_detail_high);
        mAlbumType = null;
        mDetailModel = null;
        mAlbumId = null;
        mChannelId = null;
        dataAdapter = null;
        mRowRVAdapter = null;
        theVideoAuthenticated = false;
        is4kFilm = false;
        mVerticalDetailRecommendResult = null;
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    /**
     * UI初始化
     */
    private void initview() {
        Logger.i(TAG, "initview");
        // Looks up views in the current layout, so it must run after every setContentView;
        // listeners on the replaced views go away with them.
        mRootTreeView = (ConstraintLayout) findViewById(R.id.detail_layout);
        mRecyclerView = (DetailVerticalRecyclerView) findViewById(R.id.vertical_list);
        mRecyclerView.setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        // Scrolling down (positive dy) moves the player into its float window if it is not there
        // already; scrolling up does nothing here, and the return to the small window is handled
        // in onVideoWindowChanged.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (mPlayerViewHelper != null && !mPlayerViewHelper.isFloatWindow()) {
                        mPlayerViewHelper.showFloatWindow();
                        Logger.d("=========展示悬浮窗=======");
                    }
                }
            }
        });
        mErrorView = (DataErrorView) findViewById(R.id.view_error_loading);
        mErrorView.setErrorListener(this);
        mErrorView.setBackgroundColor(0xFF000000);//默认系统黑色背景

        // Only a focus move onto a card whose parent is an XRecyclerView acts, and only for the
        // movie category: 200 ms later the player moves to the float window unless it is already
        // floating. The other branches only log.
        mRootTreeView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null && newFocus != oldFocus) {
                    if (newFocus instanceof LeFrescoImageView) {
                        Logger.d(TAG, "大图:" + newFocus);
                    } else if (newFocus.getParent() instanceof LinearLayout) {
                        Logger.d(TAG, "全屏3个：" + newFocus.getParent());
                    } else if (newFocus.getParent() instanceof VerticalDetailBaseRecyclerView && newFocus instanceof FrameLayout) {
                        Logger.d(TAG, "选集");
                    } else if (newFocus.getParent() instanceof XRecyclerView) {
                        if (mDetailModel.getCategoryId() != null && mDetailModel.getCategoryId().equals(Category.MOVIE.getCategoryId())) {
                            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPlayerViewHelper != null && !mPlayerViewHelper.isFloatWindow()) {
                                        mPlayerViewHelper.showFloatWindow();
                                    }
                                }
                            }, 200);
                        }
                        Logger.d(TAG, "卡片");
                    }
                }
            }
        });
    }

    /**
     * Reports an area exposure for every row attached to the window, numbered 7000 plus the
     * adapter position, so position 3 gives area 7003. For movies, rows past position 1 also send
     * a page view: position 3 reports "600000_3_2". Positions 0 and 1 send no page view.
     */
    protected final RowAdapterListener rowAdapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
            String spmId = HomeReportTools.buildAreaExposeSpmId("600000", 7000 + holder.getAdapterPosition());
            HomeDataProvider.get().getHomeReportTools().onAreaExpose(spmId);
            Logger.i("DetailHighActivity", "onAttachedToWindow" + holder.getAdapterPosition() + " spmID:" + spmId);
            if (TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
                if (holder.getAdapterPosition() > 1) {
                    reportHttpPgv("600000_3_" + (holder.getAdapterPosition() - 1), "");
                }
            }

        }

    };


    /**
     * First request of the chain. On success it stores the model, preloads its loading pictures,
     * starts the background tint, copies the intent video id as the history video, resolves the
     * category, fires the recommendation request and sends 200; a null model closes the page.
     */
    private void initHeadData() {
        setLoadingState(true);
        DetailDataProvider.get().getDetailHeadData(this, mAlbumId, mChannelId, new HomeTaskCallBack<DetailModel>() {
            @Override
            public void onSuccess(DetailModel detailModel) {
                setLoadingState(false);
                if (detailModel != null) {
                    mDetailModel = detailModel;
                    LoadingImageUtils.getPictures(mDetailModel.getLoadingPic());
                    if (!TextUtils.isEmpty(mDetailModel.getImg())) {
                        updateBackgroundColor(mDetailModel.getImg());
                    }
                    mDetailHistoryVideoId = mVideoId;
                    Logger.i(TAG, "categoryId:" + mDetailModel.getCategoryId() + "vid:" + mDetailHistoryVideoId);//测试查看
                    mAlbumType = Category.getCategoryById(mDetailModel.getCategoryId());
                    initMoreData();
                    // The loop runs only for movies with exactly two streams and marks the film as
                    // 4K if either stream code is "4k"; with streams 1080p and 4k it stops at
                    // index 1. Any other stream count skips the check and is4kFilm keeps its
                    // value.
                    for (int i = 0; Category.MOVIE.getCategoryId().equals(mDetailModel.getCategoryId()) && mDetailModel.getStreams().size() == 2 && i < mDetailModel.getStreams().size(); i++) {
                        if ("4k".equals(mDetailModel.getStreams().get(i).getCode())) {
                            is4kFilm = true;
                            break;
                        }
                    }
                    mHandler.sendEmptyMessage(200);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                Logger.i(TAG, "error:" + errorCode + "--msg:" + msg);
                // Error code "STV001" replaces the whole page with a LetvErrorLayout built from
                // the message and ids, so neither the error view nor the list is shown afterwards;
                // any other code shows the error view with its retry.
                if (errorCode != null && errorCode.equals("STV001")) {
                    setLoadingState(false);
                    LetvErrorLayout letvErrorLayout = new LetvErrorLayout(DetailHighActivity.this, msg, mAlbumId, mChannelId);
                    setContentView(letvErrorLayout.show());
                } else {
                    mErrorView.setErrorCode(errorCode);
                    mErrorView.show();
                }
            }
        });

    }

    private void attemptToUpdateTheSelectionStatus() {
        // Two independent events must both have happened before the rows are built: the
        // recommendation result arriving and the player's first episode update. Each event calls
        // this method, so whichever arrives second sends 1002.
        if (mVerticalDetailRecommendResult != null && theVideoAuthenticated) {
            mHandler.sendEmptyMessage(1002);
        }
    }

    private void initMoreData() {
        // Runs after the detail model is stored. A null result is ignored and leaves the list
        // unbuilt; an error shows the same error view as a failed detail request.
        DetailDataProvider.get().getDetailMoreData(this, mAlbumId, mChannelId, new HomeTaskCallBack<VerticalDetailRecommendResult>() {
            @Override
            public void onSuccess(VerticalDetailRecommendResult result) {
                if (result != null) {
                    mVerticalDetailRecommendResult = result;
                    // The converted result is kept in homeInfo, which message 1002 reads to append
                    // the template rows.
                    homeInfo = DetailModelTools.DetailToHomeTemplate(result);
                    attemptToUpdateTheSelectionStatus();
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                mErrorView.setErrorCode(errorCode);
                mErrorView.show();
            }
        });
    }

    private void initData() {
        initHeadData();
    }


    private void updateBackgroundColor(final String url) {
        if (mBackgroundColorUtils == null) {
            mBackgroundColorUtils = new BackgroundColorUtils();
        }
        // The bitmap and color work runs on a single background thread and only the final
        // background update is posted to the main thread. isExit lets the color utility stop once
        // the activity is finishing, and the posted step checks that the utility still exists.
        ThreadUtils.startRunInSingleThread(() -> mBackgroundColorUtils
                .getBackgroundBitmapWithFresco(url, new BackgroundColorUtils.IBackgroundColorCallback() {
                    @Override
                    public void onGetColor(final int[] colors) {
                        HandlerUtils.getMainHandler().post(() -> {
                            if (mBackgroundColorUtils != null) {
                                mBackgroundColorUtils.updateBackground(mRootTreeView, colors);
                            }
                        });
                    }

                    @Override
                    public boolean isExit() {
                        Logger.i(TAG, "isExit:" + isFinishing());
                        return isFinishing();
                    }
                }));

    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityResume();
        }
    }


    @Override
    protected void onRestart() {
        // Android calls onRestart right before onStart when returning from the stopped state, so
        // the helper sees onActivityStart(true) followed by onActivityStart(false); on a first
        // start it sees only false.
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

    private void reportPgv(String pageId) {
        // Reports a page view with the given page id and the album id as pid.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(pageId).pid(mAlbumId).build());
    }

    private void acquireIntentData(Intent intent) {
        // Route params win: when jump_value parses, the switchpo extra is never read. A missing or
        // unparsable jump_value falls through to the switchpo path.
        if (acquireIntentDataRoute(intent)) {//从路由里取值
            return;
        }
        if (intent.getExtras() != null) {
            // Expects the "switchpo" extra whenever the extras are non-null; without one nothing
            // is read.
            LeDetailPo bundlePo = (LeDetailPo) intent.getExtras().get("switchpo");
            if (bundlePo == null) {
                return;
            }
            mAlbumId = bundlePo.getId();
            mVideoId = bundlePo.getVideoid();

            mChannelId = bundlePo.getCid();
            mSrcType = bundlePo.getSrcType();
            // Only this path reads the select_set_tab flag; the route path always sets isGotoMore
            // to false.
            isGotoMore = intent.getBooleanExtra("select_set_tab", false);
            Logger.i(TAG, "albumId = " + mAlbumId + ",mChannelId = " + mChannelId + ",mVideoId=" + mVideoId + ",mSrcType = " + mSrcType);
        }
    }

    private boolean acquireIntentDataRoute(Intent intent) {
        // Returns true only when jump_value is non-empty and LeJsonUtil turns it into
        // DetailJumpParams; when it returns false, no field has been changed.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        String jumpValue = extras.getString("jump_value");
        if (TextUtils.isEmpty(jumpValue)) {
            return false;
        }
        DetailJumpParams jumpParams = LeJsonUtil.getBean(jumpValue, DetailJumpParams.class);
        if (jumpParams != null) {

            mAlbumId = jumpParams.getAlbumId();
            mChannelId = jumpParams.getCategoryId();
            mVideoId = jumpParams.getVideoid();
            mSrcType = jumpParams.getSrcType();
            mStartPos = (int) jumpParams.getStartPos();
            isGotoMore = false;
            Logger.i(TAG, "albumId = " + mAlbumId + ",mChannelId = " + mChannelId + ",mVideoId=" + mVideoId + "mSrcType = " + mSrcType);
            return true;
        }
        return false;
    }


    private void updateFullBackSmallFocusView(View v) {
        // Remembers the last focused header item or poster, ignoring null, so onVideoWindowChanged
        // can give focus back to it when the player returns to the small window.
        if (v == null) {
            return;
        }
        lastToFullWindowFocusView = v;
    }

    /**
     * Handles clicks and focus from the header and selection rows; as the switches below treat
     * them, type 11 is an episode item and type 10 a header item.
     */
    private final DetailViewClickListener mDetailViewClickListener = new DetailViewClickListener() {

        @Override
        public void onItemClick(View view, int type) {
            View item;
            switch (type) {
                // Episode items carry their SeriesModel as tag; the list manager plays that video
                // id, and the click is dropped until doInitPlayerView has set the manager.
                case 11:
                    item = view;
                    if (item.getTag() != null) {
                        SeriesModel model = (SeriesModel) view.getTag();
                        Logger.d(TAG, "点击剧集videoId:" + model.getVideoId());
                        if (mPlayerVideoListManager != null) {
                            mPlayerVideoListManager.onVideoListItemOutClick(model.getVideoId());
                        }
                    }
                    break;
                case 10:
                    item = view;
                    if (item.getTag() != null) {
                        String index = item.getTag().toString();
                        // Header buttons are told apart by tag text: "1" acts like a click on the
                        // poster, "4" pauses any playing video and opens the brief dialog, and
                        // "2", "3" and "5" only log.
                        switch (index) {
                            case "1":
                                Logger.d(TAG, "点击全屏了！！！！！");
                                if (mPlayerViewHelper != null && mLeFrescoImageView != null) {
                                    mLeFrescoImageView.callOnClick();
                                }
                                break;
                            case "2":
                                Logger.d(TAG, "点击开通会员了！！！！！");
                                break;
                            case "3":
                                Logger.d(TAG, "点击会员优惠享3折了！！！！！");
                                break;
                            case "4":
                                Logger.d(TAG, "点击更多了！！！！！");
                                if (mPlayerViewHelper != null && mPlayerViewHelper.getPlayerControl() != null && mPlayerViewHelper.getPlayerControl().isPlaying()) {
                                    mPlayerViewHelper.getPlayerControl().pausePlay(false);
                                }
                                mDetailPlayBriefFragment = new DetailPlayBriefFragment();
                                mDetailPlayBriefFragment.show(getFragmentManager(), "dialog_fragment");
                                break;
                            case "5":
                                Logger.d(TAG, "点击收藏了！！！！！");
                                break;
                        }
                    }
                    break;

            }
        }


        @Override
        public void onItemHasFocus(boolean hasfocus, View view, int type, int pos) {
            // Every focus callback, gained or lost, updates the return-focus view. For a header
            // item the player goes back to the small window 200 ms later, unless it is full
            // screen.
            updateFullBackSmallFocusView(view);
            switch (type) {
                case 10:
                    Logger.d(TAG, "---------头部获取焦点");
                    if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
                        return;
                    }
                    if (view.getTag() != null) {
                        Logger.d(TAG, "---------头部View:" + (ConstraintLayout) view.getTag());

                    }
                    HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayerViewHelper != null) {
                                mPlayerViewHelper.showSmallWindow();
                            }
                        }
                    }, 200);
            }


        }

        @Override
        public void onVideoSmallWindowFocusChanged(boolean hasFocus, View v) {
            // Gaining focus records the poster and, 200 ms later, shows the small window and its
            // focus layer; losing focus only hides the focus layer.
            if (hasFocus) {
                // While the player is full screen, the poster taking the focus back (when a menu row
                // hides the focused item) must not shrink or close it.
                if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
                    return;
                }
                updateFullBackSmallFocusView(v);
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerViewHelper != null) {
                            Logger.d("----0000-----");
                            mPlayerViewHelper.showSmallWindow();
                            mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                        }
                    }
                }, 200);

            } else if (mPlayerViewHelper != null) {
                Logger.d("----1111-----");
                mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
            }
        }

        @Override
        public void onVideoSmallWindowClick(View v) {
            // The helper decides first; when it handles the click itself the focus layer stays
            // shown, otherwise the player goes full screen and the focus layer is hidden.
            if (mPlayerViewHelper != null) {
                if (mPlayerViewHelper.dealVideoSmallWindowClick(v)) {
                    Logger.d("----2222-----");
                    mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                } else {
                    mPlayerViewHelper.showFullWindow();
                    Logger.d("----3333-----");
                    mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
                }
            }

        }

        @Override
        public void onSelect(int seriesModelIndex) {

        }

        @Override
        public void callbackView(View headView, View imageView) {
            // Called by the header row with its views; the image view becomes the target of the
            // full-screen button and the helper's focus background.
            mLeFrescoImageView = imageView;
            Logger.i(TAG, "headview:" + headView + "--imageView:" + imageView);
            if (mPlayerViewHelper != null) {
                mPlayerViewHelper.setVideoSmallFocusBgView(imageView);
            }
        }
    };


    private void parsePresenterHead(BaseVerticalDetailModel info) {
        // Inserts the header at index 0 and, only when the model has at least one main episode or
        // one extra, the selection row at index 1, then hands the data adapter to the list. On the
        // 1002 path the data adapter is created here, with the page id used for reports.
        if (dataAdapter == null) {
            TemplatePresenterSelector mDetailSelectionPresenterSelector = new DetailSelectionPresenterSelector();
            mDetailSelectionPresenterSelector.setReportPageId("600000");
            dataAdapter = new ArrayListDataAdapter(mDetailSelectionPresenterSelector);
        }
        Logger.i(TAG, "head---：");
        dataAdapter.add(0, new DetailHeadRow((ItemHeaderModel) info, mDetailViewClickListener));
        if (mDetailModel != null) {
            List<SeriesModel> positiveSeries = mDetailModel.getPositiveSeries();
            List<SeriesModel> huaXus = mDetailModel.getHuaXus();
            if ((positiveSeries != null && positiveSeries.size() >= 1) || (huaXus != null && huaXus.size() >= 1)) {
                dataAdapter.add(1, new DetailSelectionListRow((ItemHeaderModel) info, mDetailViewClickListener));
            }
        }
        updataAdapter(dataAdapter);
    }


    private void parsePresenterMore(List<TemplateContentResult> moreData) {
        if (dataAdapter == null) {
            DetailSelectionPresenterSelector mDetailSelectionPresenterSelector = new DetailSelectionPresenterSelector();
            dataAdapter = new ArrayListDataAdapter(mDetailSelectionPresenterSelector);
        }
        Logger.d(TAG, "more---");
        // Appends one row per non-null template, skipping those RowFactory turns into an EmptyRow;
        // moreData itself must not be null.
        for (int i = 0; i < moreData.size(); i++) {
            TemplateContentResult tc = moreData.get(i);
            if (tc != null) {
                Row row = RowFactory.buildTemplateRow(ContextProvider.getApplication(), tc);
                if (!(row instanceof EmptyRow)) {
                    dataAdapter.add(row);

                }
            }

        }
        // A footer is added once the list has three or more rows: header, selection row and one
        // template row give exactly three.
        if (dataAdapter.size() >= 3) {
            dataAdapter.add(new DFooterRow());
        }
        updataAdapter(dataAdapter);

    }

    private void updataAdapter(ArrayListDataAdapter mDetailSelectionPresenterSelector) {
        // The RecyclerView adapter is created and bound only once; later calls just hand it the
        // same or a new data adapter.
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(rowAdapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }
        mRowRVAdapter.setDataAdapter(mDetailSelectionPresenterSelector);
    }

    /**
     * 上报pgv
     */
    private void reportHttpPgv(String cur_url, String paytype) {
        ReportTools.reportPv(PvDataModel.getBuilder().paytype(paytype).cur_url(cur_url).build());
    }

    private void setLoadingState(boolean show) {
        // true shows the loading state in the error view, false hides the view entirely.
        if (show) {
            mErrorView.showLoading();
        } else {
            mErrorView.hide();
        }
    }

    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getPageId() {
        return "600000";
    }

    public Category getAlbumType() {
        // A variety-show flag of "1" overrides the category; otherwise the category resolved from
        // the detail model is returned. Needs mDetailModel to be set.
        return "1".equals(mDetailModel.getVarietyShow()) ? Category.VARIETY_SHOW : mAlbumType;
    }

    @Override
    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public String getSrcType() {
        // The model's source type wins when it is non-empty; before the model loads, or when it
        // has none, the intent's value is used.
        return mDetailModel != null && !TextUtils.isEmpty(mDetailModel.getSrcType()) ? mDetailModel.getSrcType() : mSrcType;
    }


    /**
     * 初始化基建数据
     */
    private void doInitPlayerSdk() {
        // Step 200. SDK success sends 201; failure shows a toast and leaves the page, so no later
        // step runs.
        Logger.d(TAG, "doInitPlayerSdk " + " mSrcType :" + mSrcType);
        mPlayerViewHelper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            @Override
            public void onInitStart() {
                Logger.i(TAG, "sdk onInitStart");
            }

            @Override
            public void onInitSucceed() {
                Logger.i(TAG, "sdk onInitSucceed");
                mHandler.sendEmptyMessage(201);
            }

            @Override
            public void onInitError() {
                Logger.i(TAG, "sdk onInitError");
                LetvToast.makeText(DetailHighActivity.this, "SDK 初始化失败", Toast.LENGTH_SHORT).show();
                exitDetailPage();
            }
        });
    }

    /**
     * 初始化Controller和Logic层级的数据
     */
    private void doInitPlayerView() {
        // Step 201. The root and focus layer views must be set before doControllerInit, and the
        // callback before the controller starts; sending 202 last makes the data step run on a
        // later message, after this setup is complete.
        Logger.i(TAG, "doInitPlayerSdk " + " mSrcType :" + mSrcType);
        //要求：每个视图(View),和播放器相关的参数设置均在此处设置
        //设置RootView
        View rootView = findViewById(R.id.player_root_view);
        mPlayerViewHelper.setPlayerRootOrderedView(rootView);
        View focusLayerPlayerRootView = findViewById(R.id.player_root_view_focus_layer);
        mPlayerViewHelper.setVideoSmallFocusLayerView(focusLayerPlayerRootView);
        // The cast assumes the helper's list manager is the detail implementation.
        mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();
        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {

            @Override
            public void onEpisodeUpdate(@NotNull String videoId) {
                // The first update after load only marks the video as authenticated and may
                // trigger the row build. Later updates sync the selection highlight off the main
                // thread: with extras present, isHuaXuIndex returns -1 for a main episode or else
                // the extra's index; without extras the main list is updated. A model with neither
                // list updates nothing.
                mDetailHistoryVideoId = videoId;
                if (!theVideoAuthenticated) {
                    theVideoAuthenticated = true;
                    attemptToUpdateTheSelectionStatus();
                } else {
                    Logger.i(TAG, "vid：" + videoId);
                    ThreadUtils.startRunInSingleThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mDetailModel != null && videoId != null) {
                                if (mDetailModel.getPositiveSeries() != null || mDetailModel.getHuaXus() != null) {//判断是否有选集
                                    if (mDetailModel.getHuaXus() != null) {//判断是否有花絮
                                        int huaXuIndex = mPlayerVideoListManager.isHuaXuIndex();
                                        if (huaXuIndex == -1) {
                                            notifySeriesUpdateByVideoId(videoId);
                                        } else {
                                            //是花絮
                                            DetailDataProvider.get().getDetailEventDispatch().notifySidelightsUpdate(huaXuIndex);
                                        }
                                    } else {
                                        notifySeriesUpdateByVideoId(videoId);
                                    }
                                }

                            }
                        }
                    });

                }
            }

            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType oldType, @NotNull PlayerEnum.PlayerScreenType newType) {
                // Coming back from the float window to the small window scrolls the list to the
                // top; reaching the small window from any other type, such as full screen, returns
                // focus to the last recorded header item or poster and shows the focus layer.
                if (PlayerEnum.PlayerScreenType.SUSPEND == oldType && PlayerEnum.PlayerScreenType.SMALL == newType) {
                    if (mRecyclerView != null) {
                        if (mPlayerViewHelper != null) {
                            mRecyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                } else if (PlayerEnum.PlayerScreenType.SUSPEND != oldType && PlayerEnum.PlayerScreenType.SMALL == newType) {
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
                // Only home key, user exit and error exit close the page; other exit types leave
                // it open.
                switch (exitPlayerType) {
                    case HOME_KEY:
                    case EXIT_BY_USER:
                    case EXIT_BY_ERROR://退出播放器
                        exitDetailPage();
                        break;
                }
            }

            @Override
            public void onGetTvodInfo(TvodInfo tvodInfo) {
                if (tvodInfo != null) {
                    Logger.i(TAG, "---tvodInfo：" + tvodInfo.toString());
                    //购买弹框,重新请求价格
                    if (is4kFilm && !DevicesUtils.isSupport4K()) {
                        LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.not_suport_4K), Toast.LENGTH_LONG).show();
                    }
                    DetailDataProvider.get().getDetailEventDispatch().refreshPrice(tvodInfo, mVideoId);
                } else {
                    Logger.i(TAG, "---tvodInfo is null");

                }
            }

            @Override
            public void onGetTicketInfo(int first, String msg, String json) {
                super.onGetTicketInfo(first, msg, json);
                // first == 1 shows the message as a toast; the header refresh gets first and json
                // in every case.
                if (first == 1) {
                    LetvToast.makeText(DetailHighActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                DetailDataProvider.get().getDetailEventDispatch().refreshHead(first, json);
            }

        });
        // Controller init must come before 202, because doTryInitPlayerData returns early while
        // hasControllerInit is false.
        mPlayerViewHelper.doControllerInit();

        mHandler.sendEmptyMessage(202);
    }

    /**
     * 初始化控制器和逻辑层级的数据
     *
     * @param detailModel
     */
    private void doTryInitPlayerData(DetailModel detailModel) {
        // Step 202. Both guards return without retrying; in the chain the controller and model are
        // already set. Episode ids go to the list manager before the jump info is built, the jump
        // info uses the history video id, and the controller is started only once.
        if (!mPlayerViewHelper.hasControllerInit()) {
            Logger.i(TAG, "delay initPlayerData with player not init");
            return;
        }
        if (detailModel == null) {
            Logger.i(TAG, "delay initPlayerData with detailModel is null");
            return;
        }
        if (mPlayerVideoListManager != null) {//添加剧集 当中的vid
            mPlayerVideoListManager.setDetailVideoList(detailModel);
        }
        PlayerJumpInfo playerJumpInfo = new PlayerJumpInfo();
        playerJumpInfo.albumId = detailModel.getAlbumId();
        playerJumpInfo.albumImg = detailModel.getBigImg();
        playerJumpInfo.videoName = detailModel.getName();
        playerJumpInfo.smallImg = detailModel.getImg();
        playerJumpInfo.videoId = mDetailHistoryVideoId;
        Logger.d(TAG, "doTryInitPlayerData" + " mSrcType :" + mSrcType);
        if (detailModel.getEpisodes() != null) {
            // getEpisodes must hold a decimal integer such as "24", which gives a total count of
            // 24; null leaves totalCount at its default.
            playerJumpInfo.totalCount = Integer.parseInt(detailModel.getEpisodes());
        }
        playerJumpInfo.startPosition = mStartPos;
        mPlayerViewHelper.setPlayerViewJumpInfo(playerJumpInfo);
        if (!mPlayerViewHelper.hasControllerStart()) {
            mPlayerViewHelper.doControllerStart();
        }
    }

    @Override
    public void onBackPressed() {
        // In the float window, back scrolls the list to the top instead of leaving; otherwise the
        // player may consume it, and only an unconsumed back falls to the default handling, which
        // finishes the page.
        if (mRecyclerView != null && mPlayerViewHelper != null && mPlayerViewHelper.isFloatWindow()) {
            mRecyclerView.back2Top();
        } else if (mPlayerViewHelper == null || !mPlayerViewHelper.onActivityBackPressed()) {
            //若播放器不eat该事件,则本地进行处理
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Full screen gives the player first pick of every key; if it returns false, normal
        // dispatch still runs.
        if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {//全屏时播放器view拦截事件
            handled = mPlayerViewHelper.dispatchKeyEvent(event);
        }
        return handled || super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // The player is released as soon as the page finishes, before onDestroy, which calls
        // onReleasePlayer again.
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Tells the event dispatcher the detail page is gone, then detaches the login observer,
        // the player and the pay receiver.
        DetailDataProvider.get().getDetailEventDispatch().detailDestory();
        if (loginObserver != null) {
            LoginUtils.getInstance().deleteLoginObserver(loginObserver);
        }
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
        destoryReceiver();
    }

    @Override
    public void startPlayer() {
        // Resumes only a paused video; a playing or stopped one is left as it is.
        if (mPlayerViewHelper != null && mPlayerViewHelper.getPlayerControl() != null && mPlayerViewHelper.getPlayerControl().isVideoPause()) {
            mPlayerViewHelper.getPlayerControl().startPlay(false);
        }
    }

    private void createReceiverCallback() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.tv.pay.callback");
        // Registered with LocalBroadcastManager, so only broadcasts sent locally within this app
        // reach the pay receiver.
        LocalBroadcastManager.getInstance(DetailHighActivity.this).registerReceiver(mPayCallbackResultReceiver, filter);
    }

    private void destoryReceiver() {
        if (mPayCallbackResultReceiver != null) {
            LocalBroadcastManager.getInstance(DetailHighActivity.this).unregisterReceiver(mPayCallbackResultReceiver);
            // Nulling the field makes any later call a no-op.
            mPayCallbackResultReceiver = null;
        }
    }

}
