/*
 * Shows the logged-in user's recharge records in a paged grid with a page counter, loading them
 * from the server and reloading when the login state changes. onCreate binds the views, registers
 * the grid, error-view and login listeners, loads data only if already logged in, then reports a
 * page view. getDataFromServer shows the loading state, requests the records and, on a non-empty
 * list, rebuilds the grid through refreshView. Error codes go to a kick-out dialog, the no-data
 * text or the error view, whose retry runs the same request again. The login observer added in
 * initData is removed in onDestroy.
 */
package com.letv.tv.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.RechargeRecordGridAdapter;
import com.letv.tv.http.model.RechargeRecordModel;
import com.letv.tv.http.parameter.GetRechargeRecordParameter;
import com.letv.tv.http.request.GetRechargeRecordRequest;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.utils.ErrorCodeUtils;
import com.letv.tv.uidesign.view.DataErrorView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RechargeRecordActivity extends LetvBackActvity implements PageGridView.IListener, DataErrorView.DataErrorListener, Observer {
    private TextView mTvNoData; // 暂无数据
    private PageGridView mPgvRechargeRecordGrid; // 网格控件
    private RelativeLayout mLayoutPageCount;// 页码布局
    private TextView mTvTotalPage; // 总共N页
    private TextView mTvPageSeparator; // 分隔符
    private TextView mTvPageIndex; // 第N页
    private DataErrorView mDataErrorView;// 错误页

    /**
     * Replaced on each successful response and handed to the adapter in refreshView; it stays null
     * until the first success.
     */
    private List<RechargeRecordModel> mRechargeRecordList; // 所有交易记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        reportPv();
    }

    private void initView() {
        setContentView(R.layout.activity_recharge_record);
        mTvNoData = (TextView) this.findViewById(R.id.tv_recharge_nodata);
        mPgvRechargeRecordGrid = (PageGridView) this.findViewById(R.id.pgv_recharge_record_grid);
        mLayoutPageCount = (RelativeLayout) this.findViewById(R.id.page_count_layout);
        mTvTotalPage = (TextView) this.findViewById(R.id.tv_total_page);
        mTvPageSeparator = (TextView) this.findViewById(R.id.tv_page_separator);
        mTvPageIndex = (TextView) this.findViewById(R.id.tv_page_index);
        mDataErrorView = (DataErrorView) findViewById(R.id.data_error_view);
    }

    private void initListener() {
        mPgvRechargeRecordGrid.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    private void initData() {
        // Registered even when logged out, so that a later login reaches update and triggers the
        // first load.
        LeLoginUtils.addLoginObserver(this);
        if (LeLoginUtils.isLogin()) {
            getDataFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeLoginUtils.deleteLoginObserver(this);
    }

    /**
     * 获取服务器数据
     */
    private void getDataFromServer() {
        mDataErrorView.showLoading();
        new GetRechargeRecordRequest(this, new TaskCallBack() {
            @Override
            public void callback(int stateCode, final String url, String resultString, Object result) {
                // The loading state is hidden before any branch runs, so after a failure the error
                // view only appears if the error code handler below shows it.
                mDataErrorView.hide();
                // Only a zero state code with a CommonListResponse replaces the list; any other
                // result leaves the previous list and grid as they were.
                if (stateCode == 0 && result != null && result instanceof CommonListResponse) {
                    @SuppressWarnings("unchecked")
                    CommonListResponse<RechargeRecordModel> response = (CommonListResponse<RechargeRecordModel>) result;
                    mRechargeRecordList = response.getData();
                    // A null or empty list shows the no-data text and leaves the grid and page
                    // counter untouched.
                    if (mRechargeRecordList != null && mRechargeRecordList.size() > 0) {
                        mTvNoData.setVisibility(View.GONE);
                        refreshView();
                    } else {
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                }
                // Called after every response, whatever its state code; which codes reach
                // OnErrorCode is decided inside ErrorCodeUtils. SUC009 shows a kick-out dialog
                // whose click closes this screen, SPC011 shows the no-data text, and any other
                // code shows the error view with that code.
                ErrorCodeUtils.handlerErrorCodeForSelf(RechargeRecordActivity.this, stateCode, resultString, url, new ErrorCodeListener() {

                    @Override
                    public void OnErrorCode(String resultCode, String reason) {
                        if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(resultCode)) {
                            ErrorCodeUtils.handleUserKickOut(url, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        } else if (ErrorCodeUtils.ErrorCodeEnum.SPC011.getResource().equals(resultCode)) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        } else {
                            mDataErrorView.setErrorCode(resultCode);
                            mDataErrorView.show();
                        }
                    }

                }, 1);
            }
        }).execute(new GetRechargeRecordParameter(LeLoginUtils.getUserName(), LeLoginUtils.getLoginTime(), 365).combineParams());
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        RechargeRecordGridAdapter adapter = new RechargeRecordGridAdapter(this, mRechargeRecordList);
        mPgvRechargeRecordGrid.setAdapter(adapter);
        // Selection goes back to the first item so each reload starts on page one.
        mPgvRechargeRecordGrid.setSelection(0);

        // 刷新页码
        mLayoutPageCount.setVisibility(View.VISIBLE);
        // Read after setAdapter so the count matches the new list. With a count of 1, the
        // separator and page index are hidden and only the total text shows 1; with 3, all three
        // are shown.
        int pageCount = mPgvRechargeRecordGrid.getPageCount();
        if (pageCount <= 1) {
            mTvPageSeparator.setVisibility(View.GONE);
            mTvPageIndex.setVisibility(View.GONE);
        } else {
            mTvPageIndex.setVisibility(View.VISIBLE);
            mTvPageSeparator.setVisibility(View.VISIBLE);
        }
        mTvTotalPage.setText(getString(R.string.total_n_page, pageCount));
    }

    @Override
    public void onPageSelected(int position, int adapterCount) {
        // position is zero-based, so position 0 is shown as page 1.
        mTvPageIndex.setText(getString(R.string.the_n_page, position + 1));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only login changes react here; on logout the no-data text is shown while the grid keeps
        // what it already had.
        if (observable instanceof LeLoginUtils) {
            if (LeLoginUtils.isLogin()) {
                mTvNoData.setVisibility(View.GONE);
                getDataFromServer();
            } else {
                mTvNoData.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void retry() {
        // Called from the error view; sends the same request again with the current login data.
        getDataFromServer();
    }
    
    /**
     * 上报页面PV
     */
    private void reportPv() {
        String pre_page_id = getIntent().getStringExtra("report_pre_page_id_key");
        // getStringExtra gives null when the caller set no previous page id, and that null is
        // passed as ref unchanged.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000503").ref(pre_page_id).build());
    }

}
