/*
 * Shows videos related to a given video in a paged grid. The id, title, source and category come
 * from the launching intent's extras. If the id is non-empty, a loading dialog is shown and the
 * list is requested once; success fills the grid's adapter, and failure goes to ErrorCodeUtils,
 * whose listener finishes the activity. Page callbacks from the grid update the index and total
 * labels, a voice wrapper binds voice commands to the grid, and a page-view report is sent on each
 * resume.
 */
package com.letv.leso.common.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.SearchVideoByVideoAdapter;
import com.letv.leso.common.detail.http.parameter.SearchVideoByVideoParameter;
import com.letv.leso.common.detail.http.request.SearchVideoByVideoRequest;
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.leso.common.listener.OnErrorCodeListener;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.utils.ErrorCodeUtils;
import com.letv.leso.common.utils.ProgressDialogUtils;
import com.letv.leso.common.voice.PageGridViewVoiceWrap;
import com.letv.leso.common.voice.SceneVoiceActivity;

import java.util.ArrayList;

/**
 * 视频详情页获取相关视频列表页
 */
public class SearchVideoByVideoActivity extends SceneVoiceActivity implements PageGridView.IListener {

    /**
     * Sent as a string in the second argument of every related-video request.
     */
    private final String MAX_ITEM = "50";
    
    private PageGridView mPageGridView;
    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;
    private String mRelatedText;
    private TextView mTotalPageView;
    private String mTotalPageText;
    private TextView mCurrentPageView;
    private String mCurrentPageIndexText;
    private TextView mRelatedTitle;
    private String mLoadingText;
    private ArrayList<SearchVideoByVideoModel> mAdapterData;
    private SearchVideoByVideoAdapter mVideoAdapter;

    /**
     * The empty defaults apply only when the activity has no extras; otherwise Bundle.getString
     * returns null for any missing key, replacing the default.
     */
    private String mVideoNameText = "";
    private String mAlbumId = "";
    private String mSrc = "";
    private String mCategoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_search_video);

        initViews();
        initData();
    }

    private void initViews() {
        mCurrentPageView = (TextView) findViewById(R.id.search_video_page_index);
        mTotalPageView = (TextView) findViewById(R.id.search_video_page_total);
        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mRelatedTitle = (TextView) findViewById(R.id.related_title);

        // 指定PageGridView的监听
        mPageGridView.setListener(this);

        // The wrapper binds the shared voice manager to this grid; initSceneCommands configures it
        // later.
        mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(voiceManager, mPageGridView);
        mPageGridViewVoiceWrap.setupPageGridView();
    }

    private void initData() {
        getBundleData();
        mLoadingText = getResources().getString(R.string.loading);
        mRelatedText = getResources().getString(R.string.detail_related_video);
        // These two strings are format templates; onPageSelected fills them with String.format.
        mCurrentPageIndexText = getResources().getString(R.string.page_index);
        mTotalPageText = getResources().getString(R.string.total_page);
        mRelatedTitle.setText(mVideoNameText + " " + mRelatedText);

        // Without an id, no request is made and no dialog is shown, so the grid stays empty.
        if (!StringUtils.equalsNull(mAlbumId)) {
            ProgressDialogUtils.showProgressDialog(this, mLoadingText);
            SearchVideoByVideoRequest videoRequest = new SearchVideoByVideoRequest(this, new TaskCallBack() {

                @Override
                public void callback(int code, String msg, String url, Object result) {
                    // Only code 0 counts as success here.
                    if (code == 0 && result != null) {
                        CommonResponse response = (CommonResponse) result;
                        mAdapterData = (ArrayList<SearchVideoByVideoModel>) response.getData();
                        setAdapter();
                    } else {
                        ErrorCodeUtils.handleErrorCodeForCommon(SearchVideoByVideoActivity.this, code, msg, new OnErrorCodeListener() {
                            @Override
                            public void onHandleErrorCode(int code) {
                                // The error utility calls back here after handling the code, and
                                // the page closes.
                                finish();
                            }
                        });
                    }
                    // Runs after either branch, so the dialog closes on both success and failure.
                    ProgressDialogUtils.dismissDialog();
                }
            });
            SearchVideoByVideoParameter parameter = new SearchVideoByVideoParameter(mAlbumId, MAX_ITEM, mSrc, mCategoryId);
            videoRequest.execute(parameter.combineParams(), false);
        }

    }

    private void setAdapter() {
        // The adapter is created once; a later call keeps the existing adapter and its data.
        if (mVideoAdapter == null) {
            mVideoAdapter = new SearchVideoByVideoAdapter(this, mAdapterData);
            mPageGridView.setAdapter(mVideoAdapter);
            // Starts the grid on its first item.
            mPageGridView.setSelection(0);
        }
    }

    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mAlbumId = bundle.getString("detail_id");
                mVideoNameText = bundle.getString("detail_title");
                mSrc = bundle.getString("detail_src");
                mCategoryId = bundle.getString("detail_category_id");
            }
        }
    }

    @Override
    public void onPageSelected(int currentPageIndex, int pageCount) {
        // currentPageIndex starts at 0, so it is shown plus one, while pageCount is shown as it
        // is; for example, index 0 of 3 shows page 1 of 3.
        mCurrentPageView.setText(String.format(mCurrentPageIndexText, currentPageIndex + 1));
        mTotalPageView.setText(String.format(mTotalPageText, pageCount));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }

    @Override
    protected void initSceneCommands() {
        // Turns off page-turn, grid and page scenes on the wrapper; the null check skips this when
        // the wrapper hasn't been built yet.
        if (mPageGridViewVoiceWrap != null) {
            mPageGridViewVoiceWrap.setPageTurnCommand(false);
            mPageGridViewVoiceWrap.setGridScene(false);
            mPageGridViewVoiceWrap.setPageScene(false);
        }
    }
    
    /**
     * Sends one page-view report with this page's code on each resume.
     */
    private void sendPv(){
        //PVPI ID 6640006
        PvReportModel pv = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), "6640006_7", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pv);
    }
}
