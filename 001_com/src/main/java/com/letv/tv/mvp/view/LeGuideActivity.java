/*
 * Loads the column list for one fixed channel and shows it in a paged grid, with a background
 * image and a logo taken from the same response. Page state moves through a Handler. onCreate and
 * retry post GET_DATA, getData posts SHOW_LOADING and starts the request, and a successful
 * callback posts SHOW_NORMAL. handleMessage records each code in mState before the matching
 * IPageStatus method runs, and onResume reads that record. A failed request goes to ErrorCodeUtils
 * with this activity as the listener, and OnErrorCode shows the error view. A successful response
 * with no columns shows a toast and closes the screen.
 */
package com.letv.tv.mvp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.core.utils.ViewUtil;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.adapter.LeguideAdapter;
import com.letv.tv.http.model.LeguideColumn;
import com.letv.tv.http.model.LeguideContainer;
import com.letv.tv.http.model.LeguideItem;
import com.letv.tv.http.parameter.LeguideParameter;
import com.letv.tv.http.request.LeguideRequest;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.ErrorCodeUtils;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.view.LetvToast;

import java.util.List;
import java.util.Map;

public class LeGuideActivity extends LetvBackActvity implements TaskCallBack, ErrorCodeListener,
        IHandler, IPageStatus, DataErrorView.DataErrorListener {
    /**
     * Channel id for LeguideParameter; getData builds the parameter once and reuses it on every
     * retry.
     */
    private static final String CHANNEL_ID_LEGUIDE = "1086";
    /**
     * Key in the response's plus map whose item supplies the background image URL and the logo
     * URL.
     */
    private static final String KEY_CONTNET = "content";
    /**
     * Page id returned by getPageId and sent as cur_url in the page-view report.
     */
    private static final String sPageId = "1000946";
    public PageGridView mPgv;
    public DataErrorView mErrorView;
    public ImageView mBg;

    private LeguideAdapter mAdapter;
    private LeguideRequest mRequest;
    private LeguideParameter mParameter;
    /**
     * Taken from the last successful callback; when it is null, showNormal loads no background and
     * no logo.
     */
    private LeguideItem mBackgroundItem;
    /**
     * Columns from the last successful response; callback posts SHOW_NORMAL only when this list is
     * non-empty, so showNormal and getSelectColumn can index it.
     */
    private List<LeguideColumn> mLeguideColumnList;
    public ImageView mLogo;
    /**
     * Last message code handled: 0 until the first message arrives, then 1, 2 or 3.
     */
    private int mState;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so every posted state
     * change runs later on that thread, not inside the caller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            LeGuideActivity.this.handleMessage(msg);
        }
    };

    @Override
    public void handleMessage(android.os.Message msg) {
        // mState is written before the action runs, so onResume sees the newest state; unknown
        // codes are ignored and leave mState unchanged.
        switch (msg.what) {
            case SHOW_LOADING:
                mState = SHOW_LOADING;
                showLoading();
                break;
            case GET_DATA:
                mState = GET_DATA;
                getData();
                break;
            case SHOW_NORMAL:
                mState = SHOW_NORMAL;
                showNormal();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leguide);
        initView();
        mErrorView.setErrorListener(this);
        // Posting instead of calling getData directly runs the first load after onCreate returns;
        // retry re-enters through the same message.
        mHandler.sendEmptyMessage(GET_DATA);
        reportPv();
    }

    private void initView() {
        mPgv = (PageGridView) findViewById(R.id.leguide_pgv);
        mErrorView = (DataErrorView) findViewById(R.id.leguide_error_view);
        mBg = (ImageView) findViewById(R.id.leguide_bg);
        mLogo = (ImageView) findViewById(R.id.leguide_logo);
    }

    private void reportPv() {
        // Id of the page that opened this one, passed as an Intent extra; it is null when the
        // extra is absent.
        String ref = getIntent().getStringExtra("report_pre_page_id_key");
        // 外部资源启动为 4，内置为 2
        int ct = switchPo != null
                            && switchPo.getResource() != BaseExternalPo.ResourceEnum.RESOURCE_TV ? 4
                : 2;
        // Reports one page view, with this page's id as the current URL and the caller's page as
        // the referrer.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(ct)
                .cur_url(getPageId()).ref(ref).build());
    }

    /**
     *
     * showLoading.
     *
     * @see com.letv.tv.mvp.view.IPageStatus#showLoading()
     */
    @Override
    public void showLoading() {
        if (mErrorView != null) {
            mErrorView.showLoading();
        }
    }

    @Override
    public void callback(int statusCode, String from, String errorCode, Object result) {
        // A response that arrives while the screen is finishing or destroyed is dropped, so no
        // view or Handler work runs on a closing activity.
        if (isFinishing() || isDestroyed) {
            return;
        }
        LeguideContainer container = null;
        // A result of any other type leaves container null, and it is then handled as a failure
        // even when the status is 0.
        if (result instanceof LeguideContainer) {
            container = (LeguideContainer) result;
        }
        // Success needs both status 0 and a container; any other case goes to the shared error
        // handling below.
        if (statusCode == 0 && container != null) {
            Map<String, LeguideItem> plusMap = container.getPlus();
            // A missing plus map keeps the previously stored background item. A map that lacks the
            // content key sets the item to null.
            if (plusMap != null) {
                mBackgroundItem = plusMap.get(KEY_CONTNET);
            }
            mLeguideColumnList = container.getData();
            // A null or empty column list counts as no data: a toast is shown and the activity
            // finishes instead of showing an empty grid.
            if (mLeguideColumnList != null && mLeguideColumnList.size() > 0) {
                mHandler.sendEmptyMessage(SHOW_NORMAL);
            } else {
                LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.leguide_no_data, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Hands the status, error code and source to the shared error handling, with this
            // activity passed as the error-code listener.
            ErrorCodeUtils.handlerErrorCodeForSelf(this, statusCode, errorCode, from, this, 1);
        }
    }

    @Override
    public void OnErrorCode(String errorCode, String message) {
        // Puts the received code on the error view and shows it; the retry that follows comes back
        // through retry().
        if (mErrorView != null) {
            mErrorView.setErrorCode(errorCode);
            mErrorView.show();
        }
    }

    @Override
    public void getData() {
        // The loading message runs on a later loop pass, after execute below has already started
        // the request.
        mHandler.sendEmptyMessage(SHOW_LOADING);
        // The request and its parameter are created once and reused by every later getData,
        // including retries.
        if (mRequest == null) {
            mRequest = new LeguideRequest(this, this);
        }
        if (mParameter == null) {
            mParameter = new LeguideParameter(CHANNEL_ID_LEGUIDE);
        }
        mRequest.execute(mParameter.combineParams(), false);
    }

    @Override
    public void showNormal() {
        hideFocusView();
        // The error view drops focus before it is hidden, so focus is not left on an invisible
        // view.
        if (mErrorView != null) {
            mErrorView.clearFocus();
            mErrorView.hide();
        }
        // Each image loads only when its URL is non-empty. The logo is made visible only when pic1
        // is present; otherwise it keeps its layout visibility.
        if (mBackgroundItem != null) {
            if (!StringUtils.equalsNull(mBackgroundItem.getImg())) {
                ImageCacheUtils.showImageForSingleView(mBackgroundItem.getImg(), mBg, null);
            }
            if (!StringUtils.equalsNull(mBackgroundItem.getPic1())) {
                mLogo.setVisibility(View.VISIBLE);
                ImageCacheUtils.showImageForSingleView(mBackgroundItem.getPic1(), mLogo, null);
            }
        }

        // Each SHOW_NORMAL builds a new adapter. The selected column is set before the adapter is
        // attached, so setSelection can read it back from the adapter.
        mAdapter = new LeguideAdapter(this, mLeguideColumnList);
        mAdapter.setSelectedColumnIndex(getSelectColumn());
        mPgv.setAdapter(mAdapter);
        mPgv.setSelection(mAdapter.getSlectedColumnIndex(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only once data has been shown: the listener runs once, after the next layout pass hides
        // the focus view, and then removes itself so later layouts do not repeat it.
        if (mState == SHOW_NORMAL) {
            mPgv.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hideFocusView();
                            ViewUtil.removeOnGlobalLayoutListener(mPgv, this);
                        }
                    });
        }
        // mAdapter stays null until data has been shown once, so resuming during loading or after
        // an error skips the refresh.
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's cache is cleared only if a grid was ever populated.
        if (mAdapter != null) {
            mAdapter.clearCache();
        }
    }

    /**
     * Returns the index of the first column whose gmt is at or after today's timestamp, skipping
     * null columns and null gmt values. For example, gmt values of yesterday, today and tomorrow
     * give 1; if every value is before today, the result falls back to 0.
     */
    private int getSelectColumn() {
        int selectPosition = 0;
        long todayTime = TimeUtils.getTodayTimeStamp();
        for (int i = 0; i < mLeguideColumnList.size(); i++) {
            LeguideColumn leguideColumn = mLeguideColumnList.get(i);
            if (leguideColumn != null && leguideColumn.getGmt() != null
                    && leguideColumn.getGmt() >= todayTime) {
                selectPosition = i;
                break;
            }
        }
        return selectPosition;
    }

    /**
     * Read by reportPv as the current URL of the page-view report.
     */
    public static String getPageId() {
        return sPageId;
    }

    @Override
    public void retry() {
        mHandler.sendEmptyMessage(GET_DATA);
    }
}
