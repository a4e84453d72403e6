/*
 * Shows the home page topic tab as a paged grid filled from a network request. onCreateView binds
 * the views and starts the request with the loading state shown. The callback hides the loading
 * state on success and builds the adapter from the first channel's program list, and error codes
 * are routed to DataErrorView. After each callback that gets past the attach checks, a second
 * request runs whose result is only logged. The error view's retry repeats the full request, and
 * every onResume sends a page-view report.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.SpecialTopicHomepageAdapter;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.http.model.HomePageChannelModel;
import com.letv.tv.http.model.HomePageProgramModel;
import com.letv.tv.http.parameter.SpecialTopicHomepageParameter;
import com.letv.tv.http.request.SpecialTopicHomepageRequest;

import java.util.List;

/**
 * 首页专题Fragment
 */
public class SpecialTopicHomepageFragment extends MainBaseFragment implements
        ContentPageInterface, DataErrorView.DataErrorListener {

    /**
     * Hidden while loading and shown again once loading ends.
     */
    private PageGridView mSpecialTopicHomepageGridview;

    /**
     * Shows loading, hides on success, and displays error codes; it also calls back into retry().
     */
    private DataErrorView mDataErrorView;

    /**
     * Sends a page-view report built from fixed parameters, and is reached through reportPv on
     * every onResume.
     */
    private void startSpecialTopicPvReport() {
        Logger.print("SpecialTopicHomepageFragment", "reportPv");
        ReportTools.reportPv(PvDataModel.getBuilder().tid("z").ct(2).tcur_url("800").cur_url("796").build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.print("SpecialTopicHomepageFragment", "SpecialTopicHomepageFragment onCreateView");
        View rootView = inflater.inflate(R.layout.layout_special_topic_homepage, container, false);
        initView(rootView);
        // The request starts here, so each time the view is recreated it is fetched again.
        getSpecicalTopicHomepageData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPv();
    }

    /**
     * 获取专题首页数据
     */
    private void getSpecicalTopicHomepageData() {
        setLoadingShown(true);
        SpecialTopicHomepageRequest homepageRequest = new SpecialTopicHomepageRequest(getActivity(), new TaskCallBack() {

            @Override
            public void callback(int what, String url, String key,
                                 Object obj) {
                // The callback can arrive after the fragment has left its activity. Touching views
                // or getActivity() then would act on a fragment that is no longer shown.
                if (!isAdded()) {
                    return;
                }
                Logger.print("SpecialTopicHomepageFragment", "getData callback: code = " + what + "; errorCode = " + key);
                if (!isAdded() || isDetached()) {
                    return;
                }
                // A what of 0 is treated as success, and only then is the loading state cleared
                // and the grid filled.
                if (what == 0) {
                    setLoadingShown(false);
                    @SuppressWarnings("unchecked")
                    CommonListResponse<HomePageChannelModel> response = (CommonListResponse<HomePageChannelModel>) obj;
                    initViewData(response);
                }
                // Runs for every result. Whenever the handler reports a code, the listener puts
                // that code on the error view and shows it.
                ErrorCodeUtils.handlerErrorCodeForSelf(getActivity(), what, key, url,
                        new ErrorCodeListener() {
                            @Override
                            public void OnErrorCode(String code, String msg) {
                                mDataErrorView.setErrorCode(code);
                                mDataErrorView.show();
                            }
                        }, 1);
                // A background refresh follows each callback that passes the checks above, whether
                // it succeeded or not.
                getDataQuietly();
            }
        });
        homepageRequest.execute(new SpecialTopicHomepageParameter().combineParams(), true);
    }

    private void initViewData(CommonListResponse<HomePageChannelModel> response) {
        // Only the first channel is used. Empty or missing data leaves the grid without a new
        // adapter.
        if (response.getData() != null && response.getData().size() > 0) {
            HomePageChannelModel homePageChannelModel = response.getData().get(0);
            if (homePageChannelModel != null) {
                List<HomePageProgramModel> datas = homePageChannelModel.getDataList();
                if (datas != null && datas.size() > 0) {
                    SpecialTopicHomepageAdapter specialTopicHomepageAdapter = new SpecialTopicHomepageAdapter(datas, getActivity());
                    mSpecialTopicHomepageGridview.setAdapter(specialTopicHomepageAdapter);
                    // 切换专题Tab后，初始化焦点至第一个view
                    if (isFirstTab() && isVisible()) {
                        mSpecialTopicHomepageGridview.setSelection(0);
                    }
                }
            }
        }
    }

    private void initView(View rootView) {
        mSpecialTopicHomepageGridview = (PageGridView) rootView.findViewById(R.id.specical_topic_homepage_gridview);
        mDataErrorView = (DataErrorView) rootView.findViewById(R.id.topic_data_error);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onBringToFront() {
        // Coming back to the front always returns the grid to its first page.
        super.onBringToFront();
        // 切换到第一页
        mSpecialTopicHomepageGridview.moveToPage(0, false);
    }

    @Override
    public void moveToNextPage(PageDirect direct) {
        // Page movement is delegated to the grid.
        mSpecialTopicHomepageGridview.focusToNextPage(direct);
    }

    @Override
    public void reportPv() {
        startSpecialTopicPvReport();
    }

    @Override
    public void retry() {
        Logger.print("SpecialTopicHomepageFragment", "click retry btn");
        // Repeats the full request, including the loading state and the follow-up quiet refresh.
        getSpecicalTopicHomepageData();
    }

    private void setLoadingShown(boolean status) {
        // INVISIBLE hides the grid but keeps its layout space. Leaving the loading state also
        // hides the error view, which the error listener can show again.
        if (status) {
            mDataErrorView.showLoading(isVisible());
            mSpecialTopicHomepageGridview.setVisibility(View.INVISIBLE);
        } else {
            mDataErrorView.hide();
            mSpecialTopicHomepageGridview.setVisibility(View.VISIBLE);
        }
        mDataErrorView.invalidate();
    }

    /**
     * 只做数据的悄然更新，不做UI相应
     */
    private void getDataQuietly() {
        // A null activity means the fragment is no longer attached, so no request is made.
        Activity activity = getActivity();
        if (activity != null) {
            SpecialTopicHomepageRequest homepageRequest = new SpecialTopicHomepageRequest(activity, new TaskCallBack() {

                @Override
                public void callback(int code, String msg, String errorCode, Object obj) {
                    Logger.print("SpecialTopicHomepageFragment", "quietly download data callback: code = " + code + "; errorCode = " + errorCode);
                }
            });
            homepageRequest.execute(new SpecialTopicHomepageParameter().combineParams());
        }
    }
}
