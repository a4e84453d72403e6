/*
 * Shows an album detail page for the low-memory setup, with a player helper that appears only as
 * small, float or full-screen windows. The launch intent supplies the album, channel and video
 * ids. The head request then stores the DetailModel, starts the recommendation request and sends
 * message 200, which drives SDK init (200), player view setup (201) and player data (202) through
 * DetailHandler on the main looper. The list rows are built by message 1002 only after two things
 * have happened: the recommendation result is stored and the player has reported authentication.
 * Both arrive asynchronously and share activity fields. onNewIntent clears that state and repeats
 * the same sequence on a freshly inflated layout.
 */
package com.letv.tv.detail.activity;

import android.content.Context;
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
import com.letv.tv.detail.helper.DetailPlayerViewHelperForLowMemory;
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
 * A route-launched detail activity that also serves as the DataErrorView listener, so the error
 * view's retry button re-runs the head request through retry().
 */
@Route(path = "/detail/newactivityforlow")
public class DetailLowActivity extends DetailCompatActivity implements DataErrorView.DataErrorListener {

    /**
     * Static so the static nested DetailHandler and LoginObserver can log with it without holding
     * the activity.
     */
    private static final String TAG = "DetailLowActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.i(TAG,"onCreate");
        setContentView(R.layout.activity_detail_high);
        ActivityLifeManager.finishActivity(PlayFullScreenActivity.class);
        ActivityLifeManager.finishActivityOutsideOwn(DetailLowActivity.class, this);
        // Intent data must be read before initData, because the head and recommendation requests
        // take mAlbumId and mChannelId from it.
        acquireIntentData(getIntent());
        // The helper is created before any request starts, because doInitPlayerSdk and the later
        // handler steps call it without a null check.
        mPlayerViewHelper = new DetailPlayerViewHelperForLowMemory(this);
        // Created on the main thread, so the Handler binds to the main looper and every step it
        // runs happens there, whatever thread a callback came from.
        mHandler = new DetailHandler(this);


        // Paired with deleteLoginObserver in onDestroy; onNewIntent does not register it again, so
        // there is one registration for the activity's whole life.
        LoginUtils.getInstance().addLoginObserver(loginObserver);

        initview();
        initData();
        // Registered only here, not in onNewIntent, and unregistered once in onDestroy.
        createReceiverCallback();

        // The pay receiver picks its branch on whether a buying album id is set, so clearing it
        // here sends a later "OK" result down the account-refresh branch unless something sets an
        // id first.
        LeTvodManager.getInstance().setBuyingAlbumId(null);

        // getPageId always returns "600000", so every page view is reported with that id.
        reportPgv(getPageId());
    }
    /**
     * Reuses the running activity for a new album. Page state is reset, the layout is inflated
     * again and the whole load sequence repeats. The handler, login observer and pay receiver from
     * onCreate are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        if(intent != null){
            // getIntent() has to return the new intent before acquireIntentData reads it.
            setIntent(intent);
            setContentView(R.layout.activity_detail_high);
            // This must run before the next assignment, because it releases the player of the
            // helper that mPlayerViewHelper still points to; after the replacement that helper can
            // no longer be reached.
            clearFoNewIntent();
            acquireIntentData(getIntent());
            mPlayerViewHelper = new DetailPlayerViewHelperForLowMemory(this);

            if(mHandler == null){
                mHandler = new DetailHandler(this);
            }

            initview();
            initData();
            LeTvodManager.getInstance().setBuyingAlbumId(null);
            reportPgv(getPageId());
        }

    }

    /**
     * Puts the fields back to their initial values, so the 1002 gate waits for a new
     * recommendation result and a new authentication. Nulling dataAdapter and mRowRVAdapter makes
     * parsePresenterHead and updataAdapter build fresh adapters bound to the newly inflated
     * recycler view.
     */
    private void clearFoNewIntent(){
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
     * Looks up views in the current layout. It must run after every setContentView, because
     * references from an earlier inflation point at views that are no longer shown.
     */
    private void initview() {
        Logger.i(TAG, "initview");
        mRootTreeView = (ConstraintLayout) findViewById(R.id.detail_layout);
        mRecyclerView = (DetailVerticalRecyclerView) findViewById(R.id.vertical_list);
        mRecyclerView.setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));

        mErrorView = (DataErrorView) findViewById(R.id.view_error_loading);
        mErrorView.setErrorListener(this);
        mErrorView.setBackgroundColor(Color.BLACK);

        // Watches focus across the whole page. Only a newly focused child of an XRecyclerView on a
        // movie album leads to an action, which opens the float window. The other matched cases
        // only log and return.
        mRootTreeView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Focus that did not actually move is ignored.
                if(newFocus != null && newFocus == oldFocus){
                    return;
                }

                if(newFocus == null){
                    return;
                }
                // The poster image, buttons whose parent is a LinearLayout, and FrameLayout
                // episode items inside the vertical list each return here, so they never reach the
                // card check below.
                if(newFocus instanceof LeFrescoImageView){
                    Logger.d("大图:"+newFocus);
                    return;
                }else if(newFocus.getParent() instanceof LinearLayout) {
                    Logger.d("全屏3个：" + newFocus.getParent());
                    return;
                } else if(newFocus.getParent() instanceof VerticalDetailBaseRecyclerView && newFocus instanceof FrameLayout){
                    Logger.d("选集");
                    return;
                }

                if(newFocus.getParent() instanceof XRecyclerView){
                    // Only albums whose category id equals the movie category open the float
                    // window when a card row takes focus; for other categories card focus just
                    // logs.
                    if((mDetailModel.getCategoryId() != null) && mDetailModel.getCategoryId().equals(Category.MOVIE.getCategoryId())){
                        // Each posted runnable checks isFloatWindow again when it runs. If several
                        // focus moves happen inside the 200 ms, only the first one that finds no
                        // float window shows it.
                        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayerViewHelper != null && !mPlayerViewHelper.isFloatWindow()) {
                                    mPlayerViewHelper.showFloatWindow();
                                }
                            }
                        }, 200);
                    }
                    Logger.d("卡片");
                    return;
                }
            }
        });
    }

    /**
     * Fetches the album head. On success it stores the model and sends message 200. If success
     * returns no model, the activity finishes. On error it shows either a full error layout or the
     * retry view.
     */
    private void initHeadData(){
        setLoadingState(true);
        DetailDataProvider.get().getDetailHeadData(this, mAlbumId, mChannelId, new HomeTaskCallBack<DetailModel>() {

                @Override
                public void onSuccess(DetailModel mDetailModel) {
                    setLoadingState(false);
                    if (mDetailModel != null) {
                        DetailLowActivity.this.mDetailModel = mDetailModel;
                        LoadingImageUtils.getPictures(DetailLowActivity.this.mDetailModel.getLoadingPic());
                        // The background colour is taken from the album image only when the device
                        // image scale is above 0.8 and the image URL is non-empty; a scale of
                        // 0.75, for example, keeps the default background.
                        if (DevicesUtils.getImageScale() > 0.8f && !TextUtils.isEmpty(DetailLowActivity.this.mDetailModel.getImg())){
                            updateBackgroundColor(DetailLowActivity.this.mDetailModel.getImg());
                        }
                        // Starts as the intent's video id, which may be empty. In that case
                        // anthologyForDisplayForLow later fills it from the player or from the
                        // series lists.
                        mDetailHistoryVideoId = mVideoId;
                        Logger.i(TAG, "categoryId:" + DetailLowActivity.this.mDetailModel.getCategoryId() + "vid:" + mDetailHistoryVideoId);
                        mAlbumType = Category.getCategoryById(DetailLowActivity.this.mDetailModel.getCategoryId());
                        // The recommendation request starts only after the head succeeds, so it
                        // runs while the player SDK initialises after message 200.
                        initMoreData();

                        // The loop runs only for movies with exactly two streams. Streams whose
                        // codes are "4k" and another value set is4kFilm; a movie with three
                        // streams, one of them "4k", leaves it false because the loop never
                        // starts.
                        for (int i = 0; (Category.MOVIE.getCategoryId().equals(DetailLowActivity.this.mDetailModel.getCategoryId()))
                                && DetailLowActivity.this.mDetailModel.getStreams().size() == 2 && (i < DetailLowActivity.this.mDetailModel.getStreams().size()); i++) {
                            if ("4k".equals(DetailLowActivity.this.mDetailModel.getStreams().get(i).getCode())) {
                                is4kFilm = true;
                                break;
                            }
                        }
                        // Starts the player chain: 200 → doInitPlayerSdk → 201 → doInitPlayerView
                        // → 202 → doTryInitPlayerData.
                        mHandler.sendEmptyMessage(200);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(String msg, String error) {
                    Logger.i(TAG,"error:" + error + "--msg:" + msg );
                    // For this error code the entire content view is replaced by LetvErrorLayout.
                    // The recycler view and error view found by initview are then no longer shown.
                    if(error != null && error.equals("STV001")){
                        setLoadingState(false);
                        LetvErrorLayout errorLayout = new LetvErrorLayout(DetailLowActivity.this, msg,mAlbumId,mChannelId);
                        setContentView(errorLayout.show());
                    }else{
                        // Any other error, or a null code, shows the retry view with that code;
                        // its retry calls retry(), which repeats the head request.
                        mErrorView.setErrorCode(error);
                        mErrorView.show();
                    }
                }
            });

    }

    /**  推荐数据和鉴权结果都到达后才刷新列表 */
    private void attemptToUpdateTheSelectionStatus() {
        Logger.d("------------------------REFRESH_PAGE_MORE_DATA-----------" + mVerticalDetailRecommendResult);
        Logger.d("------------------------REFRESH_PAGE_MORE_DATA-----------" + theVideoAuthenticated);
        // Both inputs arrive asynchronously, from the recommendation callback and from
        // anthologyForDisplayForLow. Whichever comes second passes this check and triggers the row
        // build.
        if (mVerticalDetailRecommendResult != null && theVideoAuthenticated) {
            // The rows are built through the handler, so parsePresenterHead and parsePresenterMore
            // run on the main looper.
            mHandler.sendEmptyMessage(1002);
            Logger.d("------------------------REFRESH_PAGE_MORE_DATA-----------" + mDetailHistoryVideoId);
        }
    }

    private void initMoreData(){
        // A null recommendation response leaves mVerticalDetailRecommendResult null, so message
        // 1002 is never sent and the list rows are not built. A failed one shows the retry view.
        DetailDataProvider.get().getDetailMoreData(this, mAlbumId, mChannelId, new HomeTaskCallBack<VerticalDetailRecommendResult>() {
            @Override
            public void onSuccess(VerticalDetailRecommendResult mVerticalDetailRecommendResult) {
                if (mVerticalDetailRecommendResult != null) {
                    DetailLowActivity.this.mVerticalDetailRecommendResult = mVerticalDetailRecommendResult;
                    // homeInfo must be set before the gate check, because the 1002 handler reads
                    // it to add the recommendation rows after the head rows.
                    homeInfo = DetailModelTools.DetailToHomeTemplate(mVerticalDetailRecommendResult);
                    attemptToUpdateTheSelectionStatus();
                }
            }

            @Override
            public void onError(String msg, String error) {
                Logger.i(TAG,"more error:" + error + "--msg:" + msg );
                // A failed recommendation request shows the same retry view as a failed head
                // request, and retry restarts from the head request.
                mErrorView.setErrorCode(error);
                mErrorView.show();
            }

        });
    }

    /**
     * Only the head request starts here; the recommendation request follows from its success.
     */
    private void initData() {
        initHeadData();
    }
    /**
     * Created lazily on the first background update and then reused.
     */
    private BackgroundColorUtils mBackgroundColorUtils;
    private void updateBackgroundColor(final String imgUrl) {
        if (mBackgroundColorUtils == null) {
            mBackgroundColorUtils = new BackgroundColorUtils();
        }
        // The bitmap work runs on a single background thread. The colour result is posted to the
        // main handler because updateBackground changes mRootTreeView.
        ThreadUtils.startRunInSingleThread(()->mBackgroundColorUtils.getBackgroundBitmapWithFresco(imgUrl, new BackgroundColorUtils.IBackgroundColorCallback() {
            @Override
            public void onGetColor(int[] colors) {
                HandlerUtils.getMainHandler().post(()->{
                    if (mBackgroundColorUtils != null){
                        mBackgroundColorUtils.updateBackground(mRootTreeView,colors);
                    }
                });
            }
            @Override
            public boolean isExit() {
                Logger.i(TAG,"isExit:" + isFinishing());
                return DetailLowActivity.this.isFinishing();
            }
        }));
    }

    /**
     * Each lifecycle callback below forwards to the player helper, when one exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG,"onResume");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityResume();
        }
    }

    @Override
    protected void onRestart() {
        // On a restart Android calls onRestart and then onStart, so the helper receives
        // onActivityStart(true) followed by onActivityStart(false).
        super.onRestart();
        Logger.i(TAG,"onRestart");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStart(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(TAG,"onStart");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStart(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG,"onPause");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG,"onStop");
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStop();
        }
    }

    private void reportPgv(String curUrl) {
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(curUrl).build());
    }

    private void acquireIntentData(Intent launchedIntent) {
        // A parsable route JSON takes priority; when it is used, "switchpo" is never read.
        if (acquireIntentDataRoute(launchedIntent)) {
            return;
        }
        Bundle bundle = launchedIntent.getExtras();
        if (bundle == null) {
            return;
        }
        Object po = bundle.get("switchpo");
        // The cast expects "switchpo" to hold a LeDetailPo whenever the extras exist without a
        // route JSON; without one nothing is read.
        if (po == null) {
            return;
        }
        LeDetailPo leDetailPo = (LeDetailPo) po;
        mAlbumId = leDetailPo.getId();
        mVideoId = leDetailPo.getVideoid();
        mChannelId = leDetailPo.getCid();
        mSrcType = leDetailPo.getSrcType();
        // Defaults to false when the extra is absent. The route path always sets it to false.
        isGotoMore = launchedIntent.getBooleanExtra("select_set_tab", false);
        Logger.i(TAG, "albumId = " + mAlbumId + "mChannelId = " + mChannelId + "mVideoId" + mVideoId + "mSrcType = " + mSrcType);
    }

    /**
     * Returns true only when the extras carry a non-empty "jump_value" that LeJsonUtil parses into
     * DetailJumpParams. Only this path sets mStartPos, which later becomes the player's start
     * position.
     */
    private boolean acquireIntentDataRoute(Intent launchedIntent) {
        Bundle bundle = launchedIntent.getExtras();
        if (bundle == null) {
            return false;
        }
        String routeJson = bundle.getString("jump_value");
        if (TextUtils.isEmpty(routeJson)) {
            return false;
        }
        DetailJumpParams detail = LeJsonUtil.getBean(routeJson, DetailJumpParams.class);
        if (detail == null) {
            return false;
        }
        mAlbumId = detail.getAlbumId();
        mChannelId = detail.getCategoryId();
        mVideoId = detail.getVideoid();
        mSrcType = detail.getSrcType();
        mStartPos = (int) detail.getStartPos();
        isGotoMore = false;
        Logger.i(TAG, "albumId = " + mAlbumId + "mChannelId = " + mChannelId
                + "mVideoId" + mVideoId + "mSrcType = " + mSrcType);
        return true;
    }

    /**
     * 数据填充
     */
    private void parsePresenterHead(BaseVerticalDetailModel detailModels) {
        // On first use this creates the row data adapter with report page id "600000". In the 1002
        // path this method always runs before parsePresenterMore, so that method finds this
        // adapter already built.
        if (dataAdapter == null) {
            TemplatePresenterSelector detailPresenterSelector = new DetailSelectionPresenterSelector();
            detailPresenterSelector.setReportPageId("600000");
            dataAdapter = new ArrayListDataAdapter(detailPresenterSelector);
        }
        Logger.i(TAG, "head---：");
        //数据的填充
        dataAdapter.add(0, new DetailHeadRow((ItemHeaderModel) detailModels, mDetailViewClickListener));
        //有正片或花絮时添加选集行
        if (mDetailModel != null) {
            List<SeriesModel> lstpositiveSeries = mDetailModel.getPositiveSeries();
            List<SeriesModel> lstHuaXus = mDetailModel.getHuaXus();
            // The selection row goes at index 1 when either list has at least one entry; for
            // example, an empty positive list with one extra clip still adds it. Otherwise the
            // recommendation rows follow the head row directly.
            if ((lstpositiveSeries != null && lstpositiveSeries.size() >= 1) || (lstHuaXus != null && lstHuaXus.size() >= 1)) {
                dataAdapter.add(1, new DetailSelectionListRow((ItemHeaderModel) detailModels, mDetailViewClickListener));
            }
        }
        //Row填充监听
        updataAdapter(dataAdapter);
    }

    /**
     * 数据填充
     */
    private void parsePresenterMore(List<TemplateContentResult> lstResult) {
        // Adds the recommendation rows in order after the head rows, skipping null entries and
        // templates that RowFactory turns into EmptyRow. Row positions therefore need not match
        // lstResult indices.
        if (dataAdapter == null) {
            TemplatePresenterSelector presenterSelector = new DetailSelectionPresenterSelector();
            dataAdapter = new ArrayListDataAdapter(presenterSelector);
        }
        Logger.i(TAG, "more---");
        for (int i = 0; i < lstResult.size(); i++) {
            TemplateContentResult tmp = lstResult.get(i);
            if (tmp != null) {
                Row row = RowFactory.buildTemplateRow(ContextProvider.getApplication(), tmp);
                if (!(row instanceof EmptyRow)) {
                    dataAdapter.add(row);
                }
            }
        }
        //footerRow
        if (dataAdapter.size() >= 3) {
            // The count includes the head and selection rows. For example, head, selection and one
            // template row make 3, so the footer is added; head plus one template row gets no
            // footer.
            dataAdapter.add(new DFooterRow());
        }
        //Row填充监听
        updataAdapter(dataAdapter);
    }

    /**
     * The RV adapter is created and bound to mRecyclerView only once per load. Later calls just
     * hand it the data adapter again; parsePresenterHead and parsePresenterMore pass the same
     * object.
     */
    private void updataAdapter(ArrayListDataAdapter dataAdapter) {
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(rowAdapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }

        mRowRVAdapter.setDataAdapter(dataAdapter);
    }

    /**
     * Reports exposure for each row attached to the window, with the area index being the adapter
     * position plus 7000; position 2 gives 7002. For movies, rows after position 1 also send a
     * page view: position 3 sends "600000_3_2".
     */
    protected final RowAdapterListener rowAdapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
            String spmId = HomeReportTools.buildAreaExposeSpmId("600000", viewHolder.getAdapterPosition() + 7000);
            HomeDataProvider.get().getHomeReportTools().onAreaExpose(spmId);
            Logger.i(TAG, "onAttachedToWindow" + viewHolder.getAdapterPosition() + " spmID:" + spmId);
            if (TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId()) && viewHolder.getAdapterPosition() > 1) {
                reportHttpPgv("600000_3_" + String.valueOf(viewHolder.getAdapterPosition() - 1), "");
            }
        }
    };

    /**
     * Same page-view report as reportPgv, plus a paytype; the only caller here passes an empty
     * string.
     */
    private void reportHttpPgv(String curUrl, String paytype) {
        ReportTools.reportPv(PvDataModel.getBuilder().paytype(paytype).cur_url(curUrl).build());
    }

    /**
     * Loading shows the error view's spinner, and any other state hides the view. The error
     * branches call show() on their own afterwards.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            mErrorView.showLoading();
        } else {
            mErrorView.hide();
        }
    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * A variety-show flag of "1" overrides the type mapped from the category id.
     */
    public Category getAlbumType() {
        if ("1".equals(mDetailModel.getVarietyShow())) {
            return Category.VARIETY_SHOW;
        }
        return mAlbumType;
    }

    @Override
    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public String getSrcType() {
        // A non-empty source type from the loaded model takes priority over the one read from the
        // intent.
        return mDetailModel != null && !TextUtils.isEmpty(mDetailModel.getSrcType()) ? mDetailModel.getSrcType() : mSrcType;
    }

    /**
     * Receives focus and click events from the head and selection rows and turns them into player
     * window changes.
     */
    private final DetailViewClickListener mDetailViewClickListener = new DetailViewClickListener() {

        @Override
        public void onSelect(int position) {

        }

        @Override
        public void callbackView(final View headView, View imgView) {
            Logger.i(TAG, "headview:" + headView + "--imageView:" + imgView);
            if (mPlayerViewHelper != null) {
                // The poster image view becomes the background of the small window's focus state.
                mPlayerViewHelper.setVideoSmallFocusBgView(imgView);
            }
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int type, int pos) {
            // Every focused item, of any type, is remembered so focus can return to it when the
            // player leaves the DISABLE screen state.
            updateFullBackSmallFocusView(view);

            switch (type) {
                case 10://大图区域

                    Logger.d(TAG, "---------头部获取焦点");

                    // The head area opens the small window after 200 ms, but only when the helper
                    // is missing or not in full screen; in full screen nothing is scheduled.
                    if (mPlayerViewHelper == null || !mPlayerViewHelper.isFullWindow()){
                        if(view.getTag() != null){
                            Logger.d(TAG, "---------头部View:" + ((ConstraintLayout)view.getTag()));
                        }
                        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayerViewHelper != null) {
                                    //显示小窗
                                    mPlayerViewHelper.showSmallWindow();
                                }
                            }
                        }, 200);
                    }
                    break;
                case 11://剧集区域（正片）
                    HandlerUtils.getMainHandler().postDelayed(new Runnable() {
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

        // Dispatches on the row type: 10 is the head area, where the view tag selects the button,
        // and 11 is an episode item, whose tag holds its SeriesModel.
        @Override
        public void onItemClick(View view, int type) {
            switch (type) {
                case 10://大图区域
                    if (view.getTag() != null) {
                        switch (view.getTag().toString()) {
                            case "1":
                                //-----------------全屏事件触发---------------
                                Logger.d("点击全屏了！！！！！");
                                if (mPlayerViewHelper != null) {
                                    Logger.d("--------点击全屏  ----  完全初始化---  再次鉴权启播 -----");
                                    // A player that is already fully initialised is restarted with
                                    // doControllerAgain. Otherwise it is fully initialised first
                                    // and then started, and the full window is shown in both
                                    // cases.
                                    if (mPlayerViewHelper.isFullInitialization()) {
                                        mPlayerViewHelper.doControllerAgain();
                                    } else {
                                        mPlayerViewHelper.fullInitialization();
                                        mPlayerViewHelper.doControllerStart();
                                    }
                                    mPlayerViewHelper.showFullWindow();
                                }
                                break;
                            case "5":
                                //-----------------收藏事件触发---------------
                                Logger.d("点击收藏了onDestroy！！！！！");
                                break;
                            case "4":
                                //-----------------更多事件触发---------------
                                Logger.d("点击更多了！！！！！");
                                // Playback is paused before the brief dialog opens; startPlayer
                                // resumes a paused video.
                                if (mPlayerViewHelper != null
                                        && mPlayerViewHelper.getPlayerControl() != null
                                        && mPlayerViewHelper.getPlayerControl().isPlaying()) {
                                    mPlayerViewHelper.getPlayerControl().pausePlay(false);
                                }
                                mDetailPlayBriefFragment = new DetailPlayBriefFragment();
                                mDetailPlayBriefFragment.show(getFragmentManager(), "dialog_fragment");
                                break;
                            case "2":
                                //-----------------开通会员事件触发---------------
                                Logger.d("点击开通会员了！！！！！");
                                break;
                            case "3":
                                //-----------------会员优惠享3折事件触发---------------
                                Logger.d("点击会员优惠享3折了！！！！！");
                                break;
                        }
                    }
                    break;
                case 11:
                    if (view.getTag() != null) {
                        // The tag must hold a SeriesModel for type 11, because the cast fails on
                        // any other object.
                        SeriesModel seriesModel = (SeriesModel) view.getTag();
                        Logger.d(TAG, "点击剧集videoId:" + seriesModel.getVideoId());
                        if (mPlayerViewHelper != null) {
                            // Before full initialisation, the clicked episode becomes the history
                            // id, and initPlayerJumpInfo starts the player on it. After full
                            // initialisation, the video list manager switches episodes.
                            if (!mPlayerViewHelper.isFullInitialization()) {
                                mPlayerViewHelper.fullInitialization();
                                mDetailHistoryVideoId = seriesModel.getVideoId();
                                initPlayerJumpInfo();
                            } else {
                                if (mPlayerVideoListManager != null) {
                                    mPlayerVideoListManager.onVideoListItemOutClick(seriesModel.getVideoId());
                                }
                            }
                            mPlayerViewHelper.showFullWindow();
                        }
                        // Cleared so the next restore in onVideoWindowChanged has no stored view,
                        // unless a later focus event stores a new one.
                        lastToFullWindowFocusView = null;
                    }
                    break;
            }
        }

        @Override
        public void onVideoSmallWindowFocusChanged(boolean isHasFocus, View focuseView) {
            if (isHasFocus) {
                // While the player is full screen, the poster taking the focus back (when a menu row
                // hides the focused item) must not shrink or close it.
                if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
                    return;
                }
                updateFullBackSmallFocusView(focuseView);
                // After 200 ms the small window opens and its focus layer is shown.
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerViewHelper != null) {
                            Logger.d(TAG,"----0000-----");
                            mPlayerViewHelper.showSmallWindow();
                            mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                        }
                    }
                }, 200);
            } else {
                //隐藏小窗口上的视频焦点view
                if (mPlayerViewHelper != null) {
                    Logger.d(TAG,"----1111-----");
                    mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
                }
            }
        }

        @Override
        public void onVideoSmallWindowClick(View focuseView) {
            // Uses the same start-or-restart order as tag "1" before showing the full window.
            if (mPlayerViewHelper != null) {
                if (mPlayerViewHelper != null) {
                    if (mPlayerViewHelper.isFullInitialization()) {
                        mPlayerViewHelper.doControllerAgain();
                    } else {
                        mPlayerViewHelper.fullInitialization();
                        mPlayerViewHelper.doControllerStart();
                    }
                    mPlayerViewHelper.showFullWindow();
                }
                updateFullBackSmallFocusView(focuseView);
                //隐藏小窗口上的视频焦点view
                mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(false);
            }
        }
    };

    /**
     * A null view never overwrites the stored one, so the last real focus target survives.
     */
    private void updateFullBackSmallFocusView(View newFocusView){
        if(newFocusView != null){
            lastToFullWindowFocusView = newFocusView;
        }
    }

    private DetailHandler mHandler;

    /**
     * Holds the activity weakly, so a pending message does not keep it reachable; once the
     * activity has been collected, messages are dropped. The what codes follow the chain set up in
     * the head callback.
     */
    private static class DetailHandler extends Handler {
        final private WeakReference<DetailLowActivity> actWeakReference;

        public DetailHandler(DetailLowActivity activity) {
            this.actWeakReference = new WeakReference<DetailLowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailLowActivity activity = actWeakReference.get();
            if (activity != null) {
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
                    case 1002:
                        // The head rows come from the detail model merged with the recommendation
                        // result. Recommendation rows are added only when homeInfo was converted.
                        activity.parsePresenterHead(DataUtils.convertHeader(activity.mDetailModel, activity.mVerticalDetailRecommendResult));
                        if (activity.homeInfo != null) {
                            Logger.i(TAG, "handler--more");
                            activity.parsePresenterMore(activity.homeInfo.getData());
                        }
                        break;
                }
            }
        }
    }


    /**
     * Set in doInitPlayerView and null until then, which is why the callbacks check it.
     */
    private DetailPlayerVideoListManager mPlayerVideoListManager;

    private ILePlayerHelper mPlayerViewHelper;

    private int mStartPos;

    /**
     * On success the next step runs through message 201, back on the main looper. On failure a
     * toast is shown and the player activity exits.
     */
    private void doInitPlayerSdk() {
        Logger.i(TAG, "doInitPlayerSdk  mSrcType :" + mSrcType);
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
                LetvToast.makeText(DetailLowActivity.this, "SDK 初始化失败", Toast.LENGTH_SHORT).show();
                exitPlayerActivity();
            }
        });
    }

    private void doInitPlayerView() {
        Logger.i(TAG, "doInitPlayerSdk  mSrcType :" + mSrcType);

        View playerRootView = findViewById(R.id.player_root_view);
        // The page shares the full page's layout; here the player shows only in full screen.
        playerRootView.setVisibility(View.GONE);

        // The root view and the focus layer must be given to the helper before doControllerInit
        // below.
        mPlayerViewHelper.setPlayerRootOrderedView(playerRootView);

        View videoSmallFocusLayerView = findViewById(R.id.player_root_view_focus_layer);

        mPlayerViewHelper.setVideoSmallFocusLayerView(videoSmallFocusLayerView);

        // The cast expects the helper's list manager to be a DetailPlayerVideoListManager.
        mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();

        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {
            @Override
            public void anthologyForDisplayForLow(String mDisplayVideoId) {
                super.anthologyForDisplayForLow(mDisplayVideoId);
                if (TextUtils.isEmpty(mDetailHistoryVideoId)) {
                    if (!TextUtils.isEmpty(mDisplayVideoId)) {
                        mDetailHistoryVideoId = mDisplayVideoId;
                    } else {
                        if (mDetailModel != null) {
                            if (mDetailModel.getCategoryId().equals(Category.MOVIE.getCategoryId())
                                    || mDetailModel.getCategoryId().equals(Category.VARIETY_SHOW.getCategoryId())) {
                                if (mDetailModel.getPreSeries() != null && mDetailModel.getPreSeries().size() > 0) {
                                    mDetailHistoryVideoId = mDetailModel.getPreSeries().get(0).getVideoId();
                                }
                            } else {
                                if (mDetailModel.getPositiveSeries() != null && mDetailModel.getPositiveSeries().size() > 0) {
                                    mDetailHistoryVideoId = mDetailModel.getPositiveSeries().get(0).getVideoId();
                                }
                            }
                        }
                    }
                }

                theVideoAuthenticated = true;

                Logger.d("-----------鉴权的vid-------------" +mDetailHistoryVideoId);
                attemptToUpdateTheSelectionStatus();
            }
            @Override
            public void onEpisodeUpdate(@NotNull String newVideoId) {
                if(!TextUtils.isEmpty(newVideoId)) {
                    mDetailHistoryVideoId = newVideoId;
                    Logger.i(TAG, "onEpisodeUpdate vid：" + mDetailHistoryVideoId);
                    if (mDetailModel != null && (mDetailModel.getPositiveSeries() != null || mDetailModel.getHuaXus() != null)) {
                        if (mDetailModel.getHuaXus() != null) {
                            int isHuaXuIndex = mPlayerVideoListManager.isHuaXuIndex();
                            if (isHuaXuIndex == -1) {
                                notifySeriesUpdateByVideoId(newVideoId);
                            } else {
                                DetailDataProvider.get().getDetailEventDispatch().notifySidelightsUpdate(isHuaXuIndex);
                            }
                        } else
                            notifySeriesUpdateByVideoId(newVideoId);
                    }
                }
            }

            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType newPlayerScreenType, @NotNull PlayerEnum.PlayerScreenType oldPlayerScreenType) {
                // Only a change away from DISABLE restores focus to the last stored view and shows
                // the small-window focus layer.
                if (PlayerEnum.PlayerScreenType.DISABLE == oldPlayerScreenType) {
                    if(mPlayerViewHelper != null){
                        if(lastToFullWindowFocusView != null){
                            lastToFullWindowFocusView.requestFocus();
                        }
                        mPlayerViewHelper.tryUpdateVideoSmallFocusLayerView(true);
                    }
                }
            }
            @Override
            public void onExitPlayer(@NotNull PlayerEnum.ExitPlayerType exitPlayerType) {
                Logger.i(TAG, "onExitPlayer " + exitPlayerType);
                // The home key, a user exit and an error exit close the page; any other exit type
                // is ignored.
                switch (exitPlayerType) {
                    case HOME_KEY:
                    case EXIT_BY_USER:
                    case EXIT_BY_ERROR:
                        exitPlayerActivity();
                        break;
                }
            }

            @Override
            public void onGetTvodInfo(TvodInfo tvodInfo) {
                if (tvodInfo != null) {
                    Logger.i(TAG, "---tvodInfo：" + tvodInfo.toString());
                    // The unsupported-4K toast appears only for a 4K movie that is fully
                    // initialised on a device without 4K support. The price refresh runs whenever
                    // tvodInfo is non-null.
                    if (is4kFilm && mPlayerViewHelper.isFullInitialization()) {
                        if (!DevicesUtils.isSupport4K()) {
                            LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.not_suport_4K), 1).show();
                        }
                    }
                    DetailDataProvider.get().getDetailEventDispatch().refreshPrice(tvodInfo, mVideoId);
                } else
                    Logger.i(TAG, "---tvodInfo is null");
            }

            @Override
            public void onGetTicketInfo(int code, String desc, String albumId) {
                super.onGetTicketInfo(code, desc, albumId);
                // A code of 1 shows the description as a toast. Every code refreshes the head with
                // the album id.
                if (code == 1) {
                    LetvToast.makeText(DetailLowActivity.this, desc, Toast.LENGTH_SHORT).show();
                }
                DetailDataProvider.get().getDetailEventDispatch().refreshHead(code, albumId);
            }
        });
        mPlayerViewHelper.doControllerInit();

        // Player data is requested only after doControllerInit has run.
        mHandler.sendEmptyMessage(202);
    }

    /**
     * Does nothing but log when the controller is not initialised or the model is null. Otherwise
     * it loads the video list before building the jump info, so the list is in place before the
     * controller starts.
     */
    private void doTryInitPlayerData(DetailModel detailModel) {
        if (mPlayerViewHelper.hasControllerInit()) {
            if (detailModel != null) {
                if (mPlayerVideoListManager != null) {
                    mPlayerVideoListManager.setDetailVideoList(detailModel);
                }
                initPlayerJumpInfo();
            } else {
                Logger.i(TAG, "delay initPlayerData with detailModel is null");
            }
        } else {
            Logger.i(TAG, "delay initPlayerData with player not init");
        }
    }

    /**
     * Builds the start request from the loaded model, the current history video id and the route
     * start position, then starts the controller. It is called from message 202 and from the first
     * episode click.
     */
    private void initPlayerJumpInfo() {
        PlayerJumpInfo playerJumpInfo = new PlayerJumpInfo();
        playerJumpInfo.albumId = mDetailModel.getAlbumId();
        playerJumpInfo.albumImg = mDetailModel.getBigImg();
        playerJumpInfo.videoName = mDetailModel.getName();
        playerJumpInfo.smallImg = mDetailModel.getImg();
        playerJumpInfo.videoId = mDetailHistoryVideoId;
        Logger.i(TAG, "doTryInitPlayerData  mSrcType :" + mSrcType);
        if (mDetailModel.getEpisodes() != null) {
            // getEpisodes must hold a decimal integer here, since parseInt throws on anything
            // else; for example, "24" gives a total count of 24.
            playerJumpInfo.totalCount = Integer.parseInt(mDetailModel.getEpisodes());
        }
        playerJumpInfo.startPosition = mStartPos;
        mPlayerViewHelper.setPlayerViewJumpInfo(playerJumpInfo);
        mPlayerViewHelper.doControllerStart();
    }

    @Override
    public void onBackPressed() {
        //浮窗状态下先回到顶部
        if(mRecyclerView != null && mPlayerViewHelper != null && mPlayerViewHelper.isFloatWindow()){
            // While the float window is shown, back first scrolls the list to the top.
            mRecyclerView.back2Top();
            return;
        }
        if (mPlayerViewHelper != null) {
            // The helper may use the back press for its own windows; if it does not, the default
            // back behaviour finishes the activity.
            if (mPlayerViewHelper.onActivityBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isHandled = false;
        // Key events go to the helper only in full screen. Unhandled ones still reach the normal
        // dispatch.
        if (mPlayerViewHelper != null && mPlayerViewHelper.isFullWindow()) {
            isHandled = mPlayerViewHelper.dispatchKeyEvent(event);
        }
        return isHandled || super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        if (mPlayerViewHelper != null) {
            // The player is released as soon as finishing is requested, before onDestroy runs.
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Tells the detail event dispatcher that this page is closing, then removes the
        // registrations made in onCreate.
        DetailDataProvider.get().getDetailEventDispatch().detailDestory();
        if(loginObserver != null){
            LoginUtils.getInstance().deleteLoginObserver(loginObserver);
        }
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
        destoryReceiver();
    }

    @Override
    public String getPageId() {
        // The same id is used as the row adapter's report page id and in the exposure and
        // page-view reports.
        return "600000";
    }

    /**
     * Static, so it keeps no reference to the activity. After 200 ms it refreshes the head on the
     * main thread, whatever thread the update arrived on.
     */
    private static final class LoginObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            Logger.i(TAG,"LoginObserver");
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                DetailDataProvider.get().getDetailEventDispatch().refreshHead(0, null);
                }
            },200);
        }
    }

    private final LoginObserver loginObserver = new LoginObserver();

    /**
     * "OK" refreshes the purchase list when a buying album id is set, and otherwise the account
     * and buy-list listeners. Any other status, including a missing extra, reports failure to the
     * player.
     */
    private PayCallbackResultReceiver mPayCallbackResultReceiver = new PayCallbackResultReceiver(2) {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("ePayStatus");
            if ("OK".equals(str)) {
                if (LeTvodManager.getInstance().getBuyingAlbumId() != null) {
                    LeTvodManager.getInstance().updateBuyList();
                } else {
                    LoginUtils.getInstance().updateAccountInfo();
                    LeTvodManager.getInstance().notifyBuyListUpdate();
                }
            } else {
                if (mPlayerViewHelper != null) {
                    mPlayerViewHelper.payResultCallBack(false);
                }
            }
        }
    };

    private void createReceiverCallback() {
        IntentFilter filter = new IntentFilter();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it.
        filter.addAction("com.letv.tv.pay.callback");
        LocalBroadcastManager.getInstance(this).registerReceiver(mPayCallbackResultReceiver, filter);
    }

    private void destoryReceiver(){
        if(mPayCallbackResultReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPayCallbackResultReceiver);
            // Nulling the field makes a second call a no-op.
            mPayCallbackResultReceiver = null;
        }
    }

    @Override
    public void startPlayer() {
        // Resumes playback only when the video is paused.
        if (mPlayerViewHelper != null && mPlayerViewHelper.getPlayerControl() != null && mPlayerViewHelper.getPlayerControl().isVideoPause()) {
            mPlayerViewHelper.getPlayerControl().startPlay(false);
        }
    }

    @Override
    public void retry() {
        // Starts the load sequence again from the head request, including a new message 200 once
        // the head succeeds.
        initData();
    }
}
