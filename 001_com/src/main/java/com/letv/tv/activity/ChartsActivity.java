/*
 * Shows ranking charts in a paged grid. onCreate builds the views, attaches the adapter, registers
 * a local pay-callback receiver, reports a page view and then requests data. While the request
 * runs, DataErrorView shows a loading state. On success it hides and the adapter gets the new
 * list; on failure it shows the biz code, and its retry sends the request again. The receiver is
 * unregistered in onDestroy.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.http.parameter.ChartsPageParameter;
import com.letv.core.http.request.ChartsRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.core.model.ChartsModel;
import com.letv.core.receiver.PayCallbackResultReceiver;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.R;
import com.letv.tv.adapter.ChartsPageGridAdapter;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.NavigationBarView;
import com.letv.tv.uidesign.view.PageGridView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "/app/rank_charts")
public class ChartsActivity extends BaseAppCompatActivity implements DataErrorView.DataErrorListener {

    public static final String NEW_CHARTS_AMOUNT = "new_charts_amout";

    private PageGridView mPageGridView;
    private ChartsPageGridAdapter mAdapeter;
    private List<ChartsModel> mChartsData;
    private DataErrorView mDataErrorView;
    private PayCallbackResultReceiver mPayCallbackResultReceiver;

    @Override
    @Nullable
    public String getPageId() {
        // Passed to the navigation bar together with getRefPageSpmId.
        return "301010";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        setRootLayout(findViewById(R.id.root_layout));
        initView();
        initData();
        // Listens for the "com.letv.tv.pay.callback" action for as long as the activity lives; the
        // receiver is built with 2.
        createReceiverCallback();
        reportPageView();
        requestData();
    }

    private void initView() {
        NavigationBarView nbvBar = (NavigationBarView) findViewById(R.id.nbv_bar);
        nbvBar.setPageSpmId(getPageId(), getRefPageSpmId());
        nbvBar.setNavigationBarClickListener(new NavigationBarView.OnNavigationBarClickListener() {
            @Override
            public void onSearchLayoutClick() {
                LesoPluginStartUtils.startLesoPlugin(ChartsActivity.this, null);
            }
        });

        mPageGridView = (PageGridView) findViewById(R.id.charts_gridview);
        mDataErrorView = (DataErrorView) findViewById(R.id.charts_data_error);
        mDataErrorView.setErrorListener(this);
    }

    private void initData() {
        mAdapeter = new ChartsPageGridAdapter(this, mPageGridView);
        mPageGridView.setAdapter(mAdapeter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryReceiver();
    }

    private void createReceiverCallback() {
        IntentFilter lIntentFilter = new IntentFilter();
        lIntentFilter.addAction("com.letv.tv.pay.callback");
        mPayCallbackResultReceiver = new PayCallbackResultReceiver(2);
        // Through LocalBroadcastManager, only broadcasts sent inside this process reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mPayCallbackResultReceiver, lIntentFilter);

    }

    private void destoryReceiver() {
        // The null check and the reset to null keep a second call from unregistering twice.
        if (mPayCallbackResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPayCallbackResultReceiver);
            mPayCallbackResultReceiver = null;
        }
    }

    private void requestData() {
        mDataErrorView.showLoading();

        new ChartsRequest(this, (id, netState, bizCode, result) -> {
            // Success needs id 0 and a non-null result; the result is cast to CommonListResponse,
            // and its list replaces the adapter data as a whole.
            if (id == 0 && result != null) {
                mDataErrorView.hide();
                mChartsData = ((CommonListResponse) result).getData();

                mAdapeter.setData(mChartsData);
                mAdapeter.notifyDataSetChanged();

                // Selecting position 0 puts the grid back at the first chart after each load,
                // retries included.
                mPageGridView.setSelection(0);

            } else {
                // Every other case, including id 0 with a null result, shows the error view with
                // bizCode.
                mDataErrorView.setErrorCode(bizCode);
                mDataErrorView.show();
            }

        }).execute(new ChartsPageParameter().combineParams());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void reportPageView() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).tcur_url("800").cur_url("1001001").build());
    }

    @Override
    public void retry() {
        // Runs the whole request again, which shows the loading state first.
        requestData();
    }
}
