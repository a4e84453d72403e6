/*
 * Shows a paged grid of chart entries on a main tab, with a DataErrorView for loading and error
 * states. onCreateView inflates the layout, wires the grid to its adapter, then requests data; the
 * callback fills the adapter and, on the first tab while visible, selects the first cell. The
 * error view calls retry, which repeats the request, and a result code of 1 updates the adapter's
 * new-chart count. A page view is reported on each resume.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.uidesign.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.ChartsPageGridAdapter;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.view.DataErrorView;
import com.letv.core.model.ChartsModel;
import com.letv.tv.http.parameter.ChartsPageParameter;
import com.letv.tv.http.request.ChartsRequest;

import java.util.List;

public class ChartsPageFragment extends MainBaseFragment implements DataErrorView.DataErrorListener{

    public static final String NEW_CHARTS_AMOUNT = "new_charts_amout";

    private RelativeLayout mContainer;
    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;

    private List<ChartsModel> mChartsData;
    private ChartsPageGridAdapter mAdapeter;

    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPv();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = (RelativeLayout) inflater.inflate(R.layout.fragment_charts_page, container, false);
        // initView must run first, because initData and requestData use the grid and error view it
        // looks up.
        initView();
        initData();
        requestData();
        return mContainer;
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // After the base class restarts its delayed page-view report, the grid goes back to its
        // first page.
        mPageGridView.moveToPage(0);
    }

    private void initView() {
        mPageGridView = (PageGridView) mContainer.findViewById(R.id.charts_gridview);
        mDataErrorView = (DataErrorView) mContainer.findViewById(R.id.charts_data_error);
        mDataErrorView.setErrorListener(this);

    }

    private void initData() {
        mAdapeter = new ChartsPageGridAdapter(this, mPageGridView);
        mPageGridView.setAdapter(mAdapeter);
    }

    private void requestData() {
        mDataErrorView.showLoading();
        new ChartsRequest(mActivity, new TaskCallBack() {
            @Override
            public void callback(int status, String url, String message, Object obj) {
                // The response may arrive after the fragment is detached; in that case the views
                // and mActivity are left untouched.
                if (!ChartsPageFragment.this.isAdded()) {
                    return;
                }
                if (status == 0 && obj != null) {
                    mDataErrorView.hide();
                    // The cast assumes ChartsRequest delivers a CommonListResponse of ChartsModel
                    // when the status is 0.
                    CommonListResponse<ChartsModel> response = (CommonListResponse<ChartsModel>) obj;
                    mChartsData = response.getData();
                    mAdapeter.setData(mChartsData);
                    mAdapeter.notifyDataSetChanged();
                    if (isFirstTab() && isVisible()) {
                        mPageGridView.setSelection(0);
                    }
                }
                // Every callback hands its status to the error-code helper; when the helper calls
                // the listener, the error view shows the code and is visible only if this fragment
                // is.
                ErrorCodeUtils.handlerErrorCodeForSelf(mActivity, status, message, url, new ErrorCodeListener() {
                    @Override
                    public void OnErrorCode(String data, String requestUrl) {
                        mDataErrorView.setErrorCode(data);
                        mDataErrorView.show(isVisible());
                    }
                }, 1);
            }
        }).execute(new ChartsPageParameter().combineParams());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled; data must then carry extras, and a missing count reads as
        // 0.
        switch (resultCode) {
            case 1:
                if (mAdapeter != null) {
                    mAdapeter.updateNewChartsText(data.getExtras().getInt(NEW_CHARTS_AMOUNT, 0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void reportPv() {
        // Uses fixed identifiers for this page; MainBaseFragment's delayed report also calls this.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).tcur_url("800").cur_url("1001001").build());
    }

    @Override
    public void retry() {
        // Shows the loading state again and sends a new request that fills the same adapter.
        requestData();
    }
}
