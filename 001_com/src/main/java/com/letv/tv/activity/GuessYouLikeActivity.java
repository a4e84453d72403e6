/*
 * Shows recommended albums in a paged grid with a page indicator. load reads local play history on
 * a background thread and passes the history ids to mHandler, whose handler calls
 * loadMayLikePrograms to request up to PAGE_SIZE * PAGE_COUNT albums using that history and the
 * user's ids. On success each item is stamped with a page and a rank, the adapter is filled and
 * the indicator set up; every page change then updates the indicator and reports exposure and a
 * page view. Error codes go to the error view, whose retry runs load again.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.GuessYouLikeAdapter;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.http.parameter.UserLikeAlbumParameter;
import com.letv.tv.http.request.UserLikeAlbumRequest;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.playhistory.PlayHistoryThread;
import com.letv.tv.utils.ErrorCodeUtils;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.view.GlobalNavigationButtons;
import com.letv.tv.view.PageIndicatorView;

import java.util.List;

public class GuessYouLikeActivity extends LetvBackActvity implements ContentPageInterface, DataErrorView.DataErrorListener {

    private static final String TAG = "GuessYouLikeActivity";
    private static final int MSG_LOAD_MAY_LIKE = 1;
    /**
     * Items per grid page; with PAGE_COUNT pages a single request asks for 15 * 3 = 45 items.
     */
    private static final int PAGE_SIZE = 15;
    private static final int PAGE_COUNT = 3;

    private PageGridView mPageGridView;
    private GuessYouLikeAdapter mAdapter;
    private PageIndicatorView mPageIndicatorView;
    private DataErrorView mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
        setContentView(R.layout.activity_guess_you_like);
        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mPageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        GlobalNavigationButtons mGlobalNavigationButtons = (GlobalNavigationButtons) findViewById(R.id.globalNaviBtns);
        if (mGlobalNavigationButtons != null) {
            mGlobalNavigationButtons.disableLeftKey();
            mGlobalNavigationButtons.setCurChannelIndex("1000003");
        }
        mAdapter = new GuessYouLikeAdapter(this, mPageGridView);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setListener(new PageGridView.IListener() {
            @Override
            public void onPageSelected(int page, int index) {
                // Grid pages are 0-based while the indicator and page view reports count from 1.
                mPageIndicatorView.setCurrentPage(page + 1);
                Logger.i(TAG, "call reportActionExpose(), by onPageSelected()");
                reportActionExpose(page);
                reportPv(page + 1);
            }
        });
        mErrorView.setErrorListener(this);
        // The indicator stays hidden until the first data arrives.
        mPageIndicatorView.setVisibility(View.INVISIBLE);
        load();
    }

    private void load() {
        mErrorView.showLoading();
        new PlayHistoryThread(new PlayHistoryThread.PlayHistoryLocalDataCallBack() {
            @Override
            public void callBack(List<PlayHistoryModel> playHistoryList) {
                String rcHistory = PlayHistoryThread.getHistoryVids(playHistoryList);
                // This callback runs on the history thread; the message moves the request onto
                // mHandler's thread, where views may be updated.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_LOAD_MAY_LIKE, rcHistory));
            }
        }).start();
    }

    private void loadMayLikePrograms(String rcHistory) {
        // Paired with showFocusView in the callback, which runs for both success and failure.
        hideFocusView();
        String uid = LeLoginUtils.getUid();
        String lc = SystemUtil.getMacAddress() + "_" + LeLoginUtils.getUserName();
        UserLikeAlbumParameter parameter = new UserLikeAlbumParameter();
        parameter.setArea("rec_0002");
        parameter.setCid("0");
        parameter.setLc(lc);
        parameter.setPageSize(PAGE_SIZE * PAGE_COUNT);
        parameter.setUserId(uid);
        parameter.setRcHistory(rcHistory);
        UserLikeAlbumRequest request = new UserLikeAlbumRequest(this, new TaskCallBack() {
            @Override
            public void callback(int code, String message, String errordesc, Object result) {
                // Results that arrive after destroy are ignored; otherwise the loading view is
                // hidden for success and failure alike.
                if (!isDestroyed) {
                    mErrorView.hide();
                    if(code == 0) {
                        Logger.print(TAG, "load data ok");
                        CommonListResponse<UserLikeAlbumModel> response = (CommonListResponse<UserLikeAlbumModel>) result;
                        List<UserLikeAlbumModel> data = response.getData();
                        if (data != null) {
                            initModelPageAndRank(data);
                            mAdapter.getList().addAll(data);
                            mAdapter.notifyDataSetChanged();
                            mPageGridView.setSelection(0);
                            // Rounds up: 31 items give 31 / 15 = 2, plus 1 for the remainder, so 3
                            // pages.
                            int totalPage = data.size() / PAGE_SIZE + (data.size() % PAGE_SIZE != 0 ? 1 : 0);
                            mPageIndicatorView.setTotalPage(totalPage);
                            mPageIndicatorView.setCurrentPage(1);
                            mPageIndicatorView.setVisibility(View.VISIBLE);
                            // Exposure for the opening page is reported here because no page has
                            // been selected yet.
                            reportActionExpose(mPageGridView.getCurrentPageIndex());
                        }
                    } else {
                        Logger.print(TAG, "load data failed: code = " + code + ", msg = " + message);
                    }
                    showFocusView();
                    ErrorCodeUtils.handlerErrorCodeForSelf(GuessYouLikeActivity.this, code, errordesc, message, new ErrorCodeListener() {
                        @Override
                        public void OnErrorCode(String errorCode, String message) {
                            mErrorView.setErrorCode(errorCode);
                            mErrorView.show();
                        }
                    }, 1);
                }
            }
        });
        request.execute(parameter.combineParams());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page 1 is reported on each start; other pages are reported as they are selected in the
        // grid.
        reportPv(1);
    }

    private void reportPv(int page) {
        //上一页面
        String pPage = getIntent().getStringExtra("report_pre_page_id_key");
        PvDataModel pvDataModel = PvDataModel.getBuilder().tid("f").ct(2)
                .cur_url("1000003" + "_" + page).ref(pPage).build();
        ReportTools.reportPv(pvDataModel);
    }

    private void reportActionExpose(int page) {
        String reid = null;
        String bucket = null;
        String area = null;
        String type = null;
        List<UserLikeAlbumModel> list;
        // Tracking fields come from the first list item only; with an empty list they are all sent
        // as null.
        if (mAdapter != null && (list = mAdapter.getList()) != null && list.size() > 0) {
            reid = list.get(0).getReid();
            bucket = list.get(0).getBucket();
            area = list.get(0).getAreaRec();
            type = list.get(0).getBlockType();
        }
        // Like the page view report, the page number here is 1-based.
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().page(Integer.toString(page + 1)).cur_url("1000003")
                .ar("0").reid(reid).bucket(bucket).area(area).type(type).acode("19").build();
        ReportTools.reportAction(actionDataModel);
    }

    @Override
    public void moveToNextPage(PageDirect direction) {
        mPageGridView.focusToNextPage(direction);
    }

    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages that come after finishing or destroy are dropped, so no request starts for
            // a closing screen.
            if (isFinishing() || isDestroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_MAY_LIKE: {
                    loadMayLikePrograms((String) msg.obj);
                    break;
                }
                default: {
                    super.handleMessage(msg);
                    break;
                }
            }
        }
    };

    @Override
    public void retry() {
        // Hides the error view and reruns the whole chain, history read included.
        mErrorView.hide();
        load();
    }

    @Override
    protected void onDestroy() {
        Logger.print(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Gives each item its 1-based page and a 1-based rank inside that page, counting down each
     * column before moving to the next column instead of across rows.
     */
    private void initModelPageAndRank(List<UserLikeAlbumModel> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        int column = mPageGridView.getGridColumns();
        int row = mPageGridView.getGridRows();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            UserLikeAlbumModel multipleVideo = data.get(i);
            // For example, with 5 columns and 3 rows, i = 7 gives offset 7, rankColumn 1 and
            // rankRow 2, so rank = 2 * 3 + 1 + 1 = 8 on page 1.
            int offset = i % PAGE_SIZE;
            int rankColumn = offset / column;
            int rankRow = offset % column;
            int page = i / PAGE_SIZE + 1;
            multipleVideo.setRank(rankRow * row + rankColumn + 1);
            multipleVideo.setPage(page);
        }
    }
}
