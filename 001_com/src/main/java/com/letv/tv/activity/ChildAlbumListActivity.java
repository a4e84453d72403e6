/*
 * Shows a paged vertical grid of album items fetched from a URL carried in the intent. Each
 * request asks for 45 items, and the grid shows 15 per page. A new intent, or a retry, reloads
 * from page 1 through channelLabelDataCallBack, which builds the adapter and the page counter.
 * When the user pages near the end of what is loaded, labelPageListener posts a message to
 * MyHandler, which requests the next server page. channelLabelDataNewPageCallBack then appends
 * those items to the adapter. The fields mLabelLoadedPage, mHasMore and mIsLoadingMore are shared
 * between these callbacks and decide whether another load may start. Errors are shown in
 * DataErrorView, whose retry restarts the whole load.
 */
package com.letv.tv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.tv.R;
import com.letv.tv.adapter.ChildAlbumListAdapter;
import com.letv.tv.http.parameter.ChildAlbumParameter;
import com.letv.tv.http.request.ChildAlbumListRequest;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.statistic.model.external.ChildAlbumListPo;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.view.ChannelPageView;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.view.LetvToast;
import com.letv.tv.view.LogoImageView;

import java.util.List;

public class ChildAlbumListActivity extends LetvBackActvity implements ContentPageInterface, DataErrorView.DataErrorListener {

    /**
     * This is the grid page size used to compute the total page count. Because 45 items are
     * requested per call, one server page fills three grid pages.
     */
    private static final int PROGS_NUMBER_SHOW_PER_PAGE = 15;
    private static final int PROGS_NUMBER_LOAD_PER_PAGE = 45;
    private static final int MSG_FOCUS_FIRST_PAGE_FIRST_ITEM = 1;
    private static final int MSG_LOAD_NEW_PAGE_DATA = 3;


    private ChannelPageView mPageLayout;
    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private ScaleTextView mAlbumListTitle;

    private String mChannelId;
    private String mDataUrl;
    private String mTitle;
    private String mCurrentPageId;
    private String mPrePageId;

    /**
     * mHasMore is set by checkPageMore from the server's current page and page count.
     * mIsLoadingMore is true while a next-page request is outstanding.
     */
    private boolean mHasMore = false;
    private boolean mIsLoadingMore = false;
    /**
     * This stays true after each new intent, so the first successful load focuses the first item
     * instead of only showing the focus view.
     */
    private boolean mIsInitialLoadData = true;

    // current loaded page index, index start by 1
    private int mLabelLoadedPage;

    /**
     * Loads and focus changes are posted as messages, so they run after the current listener or
     * callback has returned.
     */
    private final Handler mMyHandler = new MyHandler();

    private final TaskCallBack channelLabelDataCallBack = new TaskCallBack() {

        @Override
        public void callback(final int errorStatus, String reasonCode, final String msg, Object object) {
            // This callback handles the first page of a full reload.
            SearchResultItemModel model;
            if (errorStatus == 0) {
                model = (SearchResultItemModel) object;
                List dataList = model.getItems();
                if (dataList == null || dataList.isEmpty()) {
                    // A successful reply with no items is treated as error SCM002.
                    handleErrorCode(ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
                } else {
                    int totalCnt = model.getCount();
                    // The page count rounds up. For example, a count of 47 gives 47 / 15 = 3 with
                    // a remainder of 2, so 4 pages.
                    int totalPageCnt = totalCnt / PROGS_NUMBER_SHOW_PER_PAGE;
                    if (totalCnt % PROGS_NUMBER_SHOW_PER_PAGE != 0) {
                        totalPageCnt++;
                    }
                    checkPageMore(model.getCurrentPage(), model.getPageCount());
                    mPageGridView.setHeaderView(null);
                    mPageLayout.setTotalPageText(totalPageCnt, true);
                    mPageGridView.setOrientation(PageGridView.ORIENTATION_VERTICAL);
                    // Replacing the adapter drops any items from an earlier load. This is why a
                    // reload starts again from page 1.
                    mPageGridView.setAdapter(new ChildAlbumListAdapter(ChildAlbumListActivity.this, dataList, mChannelId, mCurrentPageId,
                            mPageGridView));
                    showNormalContent(true);
                    dealLabelPageFocus();
                }
            }
            // This runs for every result, success included, with the raw status. Any error code it
            // reports through the listener is routed into handleErrorCode.
            ErrorCodeUtils.handlerErrorCodeForSelf(ChildAlbumListActivity.this, errorStatus, msg, reasonCode, new ErrorCodeListener() {

                @Override
                public void OnErrorCode(String errorCode, String message) {
                    handleErrorCode(errorCode, message);
                }
            }, 1);

        }
    };

    private final TaskCallBack channelLabelDataNewPageCallBack = new TaskCallBack() {

        @Override
        public void callback(final int errorStatus, String reasonCode, final String msg, Object object) {
            SearchResultItemModel model;
            if (errorStatus == 0) {
                model = (SearchResultItemModel) object;
                List dataList = model.getItems();
                if (dataList != null && !dataList.isEmpty()) {
                    checkPageMore(model.getCurrentPage(), model.getPageCount());
                    ListAdapter adapter = mPageGridView.getAdapter();
                    int totalCnt = model.getCount();
                    int dataCount = adapter.getCount();
                    // The reply is trimmed so the adapter never holds more items than the server's
                    // total count. For example, with a total of 100, 90 items already loaded and
                    // 45 returned, leftSize is 10, so items are removed from the end until 10
                    // remain.
                    if (dataList.size() + dataCount > totalCnt) {
                        int leftSize = totalCnt - dataCount;
                        while (dataList.size() > leftSize) {
                            dataList.remove(dataList.size() - 1);
                        }
                    }
                    // Items are appended only when the grid still holds this activity's adapter
                    // type.
                    if (adapter instanceof ChildAlbumListAdapter) {
                        ChildAlbumListAdapter letvChannelLabelAdapter = (ChildAlbumListAdapter) adapter;
                        letvChannelLabelAdapter.addData(dataList, false);
                        mPageGridView.notifyDataSetChanged(false);
                    }
                }
            } else {
                Logger.print("ChildAlbumListActivity", "load label more data error");
            }

            // This flag is cleared on failure as well. Otherwise a failed request would block
            // every later page load.
            mIsLoadingMore = false;
        }
    };

    private final PageGridView.IListener labelPageListener = new PageGridView.IListener() {

        @Override
        public void onPageSelected(int selectItemPosition, int pageSize) {
            // The index text is shown one higher than the position reported by the grid.
            mPageLayout.setPageIndexText(selectItemPosition + 1);
            // A load is posted only when the guard in isLabelNeedLoadNewPage allows it.
            if (isLabelNeedLoadNewPage(selectItemPosition, pageSize)) {
                sendMyHandlerMessage(MSG_LOAD_NEW_PAGE_DATA);
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resetPageParams and initView run before the intent is read, because getDataFromIntent
        // writes the title into mAlbumListTitle.
        setContentView(R.layout.activity_childalbumlist);
        resetPageParams();
        initView();
        boolean isGetDataFromIntent = getDataFromIntent(getIntent());
        if (isGetDataFromIntent) {
            loadChannelLabelData();
        } else {
            toastErrorAndFinish();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent is required because getDataFromIntent reads the previous page id through
            // getIntent(), not from the argument.
            setIntent(intent);
            boolean isDataValid = getDataFromIntent(intent);
            if (isDataValid) {
                loadChannelLabelData();
            } else {
                toastErrorAndFinish();
            }
        }
    }

    /**
     * Returns false when the intent has no extras, has no "switchpo" object, or has an empty URL
     * or title. It also hides focus and re-arms the first-item focus on every call.
     */
    private boolean getDataFromIntent(Intent intent) {
        mIsInitialLoadData = true;
        hideFocusView();
        boolean isSuccess = true;
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            isSuccess = false;
        } else {
            ChildAlbumListPo po = (ChildAlbumListPo) bundle.get("switchpo");
            // The channel id is fixed here and is also used as the current page id passed to the
            // adapter.
            mChannelId = "1000007";
            mDataUrl = po == null ? null : po.getmDataUrl();
            mTitle = po == null ? null : po.getmTitle();
            if (po == null || StringUtils.equalsNull(mDataUrl) || StringUtils.equalsNull(mTitle)) {
                isSuccess = false;
            } else {
                mAlbumListTitle.setText(mTitle);
                mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
                mCurrentPageId = mChannelId;
            }
        }
        return isSuccess;
    }

    private void initView() {
        LogoImageView mLogoImage = (LogoImageView) findViewById(R.id.channel_logo);
        mLogoImage.setImageResource(R.drawable.logo_child);
        mPageGridView = (PageGridView) findViewById(R.id.channel_pageGridView);
        mAlbumListTitle = (ScaleTextView) findViewById(R.id.albumlist_title);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mPageLayout = (ChannelPageView) findViewById(R.id.activity_channel_page_layout);
        mPageGridView.setListener(labelPageListener);
        mDataErrorView.setErrorListener(this);
    }

    /**
     * A full reload clears the loading flag and the page counter and shows the loading view. It
     * then requests page 1, with 45 items, through the first-page callback.
     */
    private void loadChannelLabelData() {
        mIsLoadingMore = false;
        resetPageParams();
        showDataLoading(false);
        String url = mDataUrl;
        reportPVData();
        if (!StringUtils.isStringEmpty(url)) {
            new ChildAlbumListRequest(this, channelLabelDataCallBack, url).execute(
                    new ChildAlbumParameter(mTitle, 1, PROGS_NUMBER_LOAD_PER_PAGE).combineParams(), true);
        } else {
            handleErrorCode(ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
        }
    }

    /**
     * This requests the page after the last one the server reported. For example, after page 1 it
     * asks for page 2.
     */
    private void loadChannelLabelDataNextPage() {
        mIsLoadingMore = true;
        String url = mDataUrl;
        new ChildAlbumListRequest(this, channelLabelDataNewPageCallBack, url).execute(
                new ChildAlbumParameter(mTitle, mLabelLoadedPage + 1, PROGS_NUMBER_LOAD_PER_PAGE).combineParams(), true);
    }

    private void toastErrorAndFinish() {
        LetvToast.makeText(this, R.string.letv_channel_activity_error_channel_id, Toast.LENGTH_SHORT).show();
        finish();
    }

    private boolean isLabelNeedLoadNewPage(int selectItemPosition, int pageSize) {
        // A load starts only at a position above 0, when the server has more pages, when no load
        // is running, and when the position is within two of pageSize. For example, with pageSize
        // 3, positions 1 and 2 trigger a load and position 0 never does.
        return selectItemPosition > 0 && mHasMore && !mIsLoadingMore && selectItemPosition >= pageSize - 2;
    }

    private void resetPageParams() {
        mLabelLoadedPage = 0;
    }

    private void dealLabelPageFocus() {
        // Only the first load after an intent posts the focus message. Later loads just show the
        // focus view again.
        if (mIsInitialLoadData) {
            mIsInitialLoadData = false;
            sendMyHandlerMessage(MSG_FOCUS_FIRST_PAGE_FIRST_ITEM);
        } else {
            showFocusView();
        }
    }

    private void reportPVData() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).cur_url("1000007").ref(mPrePageId).build());
    }

    private void handleErrorCode(String errorCode, String msg) {
        Logger.print("ChildAlbumListActivity", "errorCode: " + errorCode + " message: " + msg);
        // The error view shows the code, and the grid and page counter are hidden.
        mDataErrorView.setErrorCode(errorCode);
        showDataErrorView();
        showFocusView();
    }

    private void showNormalContent(boolean isAnimate) {
        mPageGridView.setVisibility(View.VISIBLE);
        mPageLayout.show(isAnimate);
        mDataErrorView.hideByHandler();
    }

    private void showDataLoading(boolean hasDelay) {
        if (hasDelay) {
            mDataErrorView.showLoadingDelay();
        } else {
            mDataErrorView.showLoading();
        }
        mPageGridView.setVisibility(View.INVISIBLE);
        mPageLayout.show(false);
    }

    private void showDataErrorView() {
        mDataErrorView.show();
        mPageGridView.setVisibility(View.INVISIBLE);
        mPageLayout.show(false);
    }

    private boolean focusFirstPageFirstItem() {
        boolean isSuccess = false;
        // getViewAt(0) can return null before the grid has laid out its children. In that case no
        // focus is requested and false is returned.
        View v = mPageGridView.getViewAt(0);
        if (v != null) {
            v.requestFocus();
            isSuccess = true;
        }
        return isSuccess;
    }

    private void sendMyHandlerMessage(int messageType) {
        Message message = mMyHandler.obtainMessage(messageType);
        // Only the two known message types are sent. Any other type is obtained and then dropped.
        switch (messageType) {
            case MSG_FOCUS_FIRST_PAGE_FIRST_ITEM:
            case MSG_LOAD_NEW_PAGE_DATA:
                mMyHandler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    private void checkPageMore(int currentPage, int totalPage) {
        // For example, a current page of 2 with a page count of 3 leaves mHasMore true. A current
        // page of 3 with a page count of 3 sets it false.
        mLabelLoadedPage = currentPage;
        this.mHasMore = currentPage < totalPage;
    }

    @Override
    public void moveToNextPage(PageDirect where) {
        mPageGridView.focusToNextPage(where);
    }

    @Override
    public void retry() {
        loadChannelLabelData();
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FOCUS_FIRST_PAGE_FIRST_ITEM:
                    focusFirstPageFirstItem();
                    showFocusView();
                    break;
                case MSG_LOAD_NEW_PAGE_DATA:
                    loadChannelLabelDataNextPage();
                    break;
                default:
                    break;
            }
        }
    }

    enum LoadDataType {
        MAIN_PAGE, CHANNEL_TAGS, LABEL_PAGE, LABEL_PAGE_MORE, USER_MAY_LIKE
    }
}
