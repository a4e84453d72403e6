/*
 * Shows a recommendation prompt built from a DeskRecommendMode passed in the "content" extra: a
 * title, a button label, the user's display name and a grid of show items. The first show item
 * decides what the renew button does: open the cashier activity or open an H5 page at its jump
 * URL. The skip button only closes the page. Both buttons report an action with a rank and then
 * finish. A page view is reported on creation.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.utils.PathTrack;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.DeskRecommendAdapter;
import com.letv.tv.http.model.DeskRecommendContentMode;
import com.letv.tv.http.model.DeskRecommendMode;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

public class DeskRecommendActivity extends LetvBackActvity implements View.OnClickListener {

    private static final String URL = "url";

    /**
     * openType starts at the cashier value 1 and is replaced only when the first show item carries
     * an open type.
     */
    private static final int OPEN_TYPE_CASHIER = 1;
    private static final int OPEN_TYPE_H5 = 2;

    public static final String CONTENT = "content";

    private TextView mAccountTips;
    private TextView mAccountName;
    private Button mRenewBtn;
    private Button mActiveBtn;

    private PageGridView mPageGridView;

    private DeskRecommendAdapter mAdapter;

    private DeskRecommendMode mDeskRecommendMode;

    private int openType = 1;

    /**
     * These values are filled from the first show item in initData and read later by onClick and
     * gotoEventListPage.
     */
    private String jumpUrl, productId, paymentChannel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desk_recommend_layout);
        // The current page id must be set before any click, because onClick and gotoEventListPage
        // read it back through getCurPageId.
        setCurPageId("1000518");
        initView();
        initData();
        reportPv();
    }

    private void initView() {
        mAccountTips = (TextView) findViewById(R.id.recommend_account_tips);
        mAccountName = (TextView) findViewById(R.id.recommend_account_name);
        mRenewBtn = (Button) findViewById(R.id.immediate_renew_btn);
        mActiveBtn = (Button) findViewById(R.id.skip_active_btn);
        mPageGridView = (PageGridView) findViewById(R.id.recommend_imgs);
        mRenewBtn.setOnClickListener(this);
        mActiveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rank is 1 for renew and 2 for skip. Any other view reports rank 0 with an empty target.
        String targetUrl = "";
        int rank = 0;
        switch (v.getId()) {
            case R.id.immediate_renew_btn:
                PathTrack.getInstance(PathTrack.Path.PAY).onStart(getCurPageId());
                rank = 1;
                if (OPEN_TYPE_CASHIER == openType) {
                    // 收银台
                    Intent intent = new Intent();
                    intent.setClass(this, CashierDeskActivity.class);
                    intent.putExtra("pay_channel", paymentChannel);
                    intent.putExtra("order_type", productId);
                    PageSwitchUtils.goToActionPage("checkout",
                            getCurPageId(), BaseExternalPo.ResourceEnum.RESOURCE_LAUNCH, null, DeskRecommendActivity.this, intent);
                    // For the cashier case, the reported target is a fixed page id string rather
                    // than a URL.
                    targetUrl = "1000601";
                } else if (OPEN_TYPE_H5 == openType) {
                    // H5
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // The page is opened with the URL rebuilt by PlayUtil, but the action
                        // report uses the raw jumpUrl.
                        gotoEventListPage(PlayUtil.buildNewUrl(jumpUrl), productId);
                        targetUrl = jumpUrl;
                    } else {
                        // An H5 item without a jump URL returns early. In that case no action is
                        // reported and the activity stays open.
                        return;
                    }
                }
                break;
            case R.id.skip_active_btn:
                rank = 2;
                break;
        }
        // This is reached for every other case, including an openType that matches neither known
        // value. The page is then closed.
        reportAction(targetUrl, rank);
        finish();
    }

    /**
     * 跳转到h5页面
     * 
     * @param url
     */
    public void gotoEventListPage(String url, String orderType) {
        Intent intent = new Intent();
        intent.setClass(DeskRecommendActivity.this, EventlistActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra("order_type", orderType);
        intent.putExtra("pay_channel", paymentChannel);
        intent.putExtra("report_pre_page_id_key", getCurPageId());
        startActivity(intent);
    }

    private void initData() {
        // If the extra is missing, every view keeps its layout defaults and no adapter is set.
        mDeskRecommendMode = (DeskRecommendMode) getIntent().getSerializableExtra(CONTENT);
        if (null != mDeskRecommendMode) {
            if (!StringUtils.equalsNull(mDeskRecommendMode.getButtonName())) {
                mRenewBtn.setText(mDeskRecommendMode.getButtonName());
            }

            if (null != mDeskRecommendMode.getShowInfo() && mDeskRecommendMode.getShowInfo().size() > 0) {
                // Only the first show item fills the title and the button's target. The adapter
                // still receives the whole list.
                DeskRecommendContentMode deskRecommend = mDeskRecommendMode.getShowInfo().get(0);
                if (null != deskRecommend) {
                    mAccountTips.setText(deskRecommend.getTitle());
                    if (null != deskRecommend.getOpenType()) {
                        // The null check avoids unboxing a missing open type, so the default stays
                        // in place.
                        openType = deskRecommend.getOpenType();
                    }
                    jumpUrl = deskRecommend.getJumpUrl();
                    productId = deskRecommend.getProductId();
                    paymentChannel = deskRecommend.getPaymentChannel();
                }
            }
            String userName = LoginUtils.getShowName();

            if (!StringUtils.equalsNull(userName)) {
                // The account line is filled only when a display name exists. The name is inserted
                // into a formatted string resource.
                mAccountName.setText(getResources().getString(R.string.desk_recommend_account_info,userName));
            }
            mAdapter = new DeskRecommendAdapter(this, mDeskRecommendMode.getShowInfo());
            mPageGridView.setAdapter(mAdapter);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        // Back closes the page without reporting any action.
        finish();
    }

    private void reportPv() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(4).cur_url("1000518").build());
    }

    private void reportAction(String targetUrl, int rank) {
        // The rank is sent as a string, for example "1" for renew.
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cur_url("1000518").targetUrl(targetUrl).rank("" + rank).build());
    }
}
