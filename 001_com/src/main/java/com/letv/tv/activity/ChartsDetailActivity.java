/*
 * Shows the detail screen of one chart and reports a page view for it. onCreate binds the views,
 * reads the chart id and chart type from the launching intent, starts the detail request and then
 * reports the page view. A successful response fills the picker's adapter. The adapter calls
 * OnEventBack with the item in focus, and that method fills the side panel using fields that
 * depend on the chart's type. Pressing back returns the chart type as the result code and the item
 * count as an extra, and DataErrorView's retry sends the request again.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.constants.Category;
import com.letv.core.http.parameter.ChartsDetailParameter;
import com.letv.core.http.request.ChartsDetailRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.jump.ChartsJumpParams;
import com.letv.core.model.ChartsDetailInfo;
import com.letv.core.model.ChartsDetailMode;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.ChartsDetailAdapter;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.PickerView;

@Route(path = "/app/chart")
public class ChartsDetailActivity extends BaseAppCompatActivity implements ChartsDetailAdapter.EventBack,
        DataErrorView.DataErrorListener {

    /**
     * Side-panel views rewritten by OnEventBack each time the adapter reports an item; which of
     * the rank badge views are touched depends on the chart type.
     */
    private TextView mChartsTitle, mVideoTitle, mVideoChannel, mVideoIntro, mVideoCategory, mVideoPerformers, mVideoRegion, mCommLableText, mCommContentText, mNewText, mSurgeText, mMusicDescription;
    private LeImageView mSurgeGb;
    private PickerView mPickerView;
    private ChartsDetailAdapter mAdapeter;

    private DataErrorView mDataErrorView;

    /**
     * Stays null until a successful response carries data; OnEventBack and onKeyDown both read it.
     */
    private ChartsDetailInfo mChartsDetailData;
    private String mChartId;

    /**
     * Extra keys read only when the intent carries no usable "jump_value" JSON.
     */
    public static final String CHARTSID = "charts_id";
    public static final String CHARTSTYPE = "charts_type";

    /**
     * Chart type codes, matched against the response's getChartsType() in OnEventBack and against
     * the requested type in getPgIdByType.
     */
    public static final int CHARTS_NEW = 1;//新片榜
    public final int CHARTS_SURGE = 2;//飙升榜
    public final int CHARTS_MOVIE = 3;//电影榜
    public final int CHARTS_TELEPLAY = 4;//电视剧榜
    public final int CHARTS_VARIETY = 5;//综艺榜
    public final int CHARTS_ANIME = 6;//动画榜
    public final int CHARTS_MUSIC = 7;//音乐榜

    /**
     * Page-view ids; mRefPgId is overwritten by getStringExtra in initData and becomes null when
     * that extra is absent.
     */
    private String mPgId = "";
    private String mRefPgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts_detail);
        // initView must run before initData, which uses mDataErrorView and mPickerView, and
        // reportPv must run after initData, which sets mPgId.
        setRootLayout(findViewById(R.id.root_layout));
        initView();
        initData();
        requestData();
        reportPv();
    }

    private void initView() {
        mChartsTitle = (TextView) findViewById(R.id.charts_detail_title);
        mPickerView = (PickerView) findViewById(R.id.charts_datail_gridview);
        mVideoTitle = (TextView) findViewById(R.id.video_title);
        mVideoChannel = (TextView) findViewById(R.id.video_channel);
        mVideoIntro = (TextView) findViewById(R.id.video_intro);
        mVideoCategory = (TextView) findViewById(R.id.video_category);
        mVideoPerformers = (TextView) findViewById(R.id.video_performers);
        mVideoRegion = (TextView) findViewById(R.id.video_Region);
        mNewText = (TextView) findViewById(R.id.video_rank_new_content);//新片榜
        mSurgeText = (TextView) findViewById(R.id.video_rank_surge_content);//飙升榜
        mSurgeGb = (LeImageView) findViewById(R.id.video_rank_surge_bg);
        mCommLableText = (TextView) findViewById(R.id.video_rank_comm_text);//电影、电视剧、综艺、动画榜
        mCommContentText = (TextView) findViewById(R.id.video_rank_comm_content);
        mMusicDescription = (TextView) findViewById(R.id.music_description);//音乐榜
        mDataErrorView = (DataErrorView) findViewById(R.id.charts_detail_data_error);
    }

    /**
     * Returns null when there are no extras, when "jump_value" is empty, or when LeJsonUtil gives
     * no bean; initData then falls back to plain extras.
     */
    private ChartsJumpParams buildParamByJumpValue(Intent intent) {
        ChartsJumpParams chartsParams = null;
        Bundle buddle = intent.getExtras();
        if (buddle != null) {
            String jsonStr = buddle.getString("jump_value");
            if (!TextUtils.isEmpty(jsonStr)) {
                chartsParams = LeJsonUtil.getBean(jsonStr, ChartsJumpParams.class);
            }
        }
        return chartsParams;
    }

    private void initData() {
        Intent intent = getIntent();
        mRefPgId = intent.getStringExtra("report_pre_page_id_key");
        // A parsed jump_value wins over the plain extras; in the fallback a missing type becomes
        // -1, which getPgIdByType maps to an empty page id.
        ChartsJumpParams params = buildParamByJumpValue(intent);
        if (params != null) {
            mChartId = params.getChartsId();
            mPgId = getPgIdByType(params.getChartsType());
        } else {
            mChartId = intent.getStringExtra(CHARTSID);
            mPgId = getPgIdByType(intent.getIntExtra(CHARTSTYPE, -1));
        }
        mDataErrorView.setErrorListener(this);
        // The activity is both the adapter's EventBack and the error view's listener, so item
        // focus and retry both come back here.
        mAdapeter = new ChartsDetailAdapter(this, this);
        mPickerView.setAdapter(mAdapeter);
    }

    private void requestData() {
        // The focus view is hidden and the loading state shown before the request goes out; the
        // callback undoes one or the other.
        hideFocusView();
        mDataErrorView.showLoading();
        new ChartsDetailRequest(this, (statusCode, dataId, errorCode, response) -> {
            // A response that arrives after the activity starts finishing is dropped, so views
            // being torn down are not touched.
            if (isFinishing()) {
                return;
            }

            if (statusCode == 0 && response != null) {
                // With status 0 the error view is hidden even if getData() is null; in that case
                // nothing is drawn and the screen stays empty.
                mDataErrorView.hide();
                mChartsDetailData = ((CommonResponse<ChartsDetailInfo>) response).getData();
                if (mChartsDetailData != null) {
                    updateView();
                }
            } else {
                mDataErrorView.setErrorCode(errorCode);
                // On failure the base focus view is shown through superShowFocusView, because this
                // class's own showFocusView override does nothing.
                superShowFocusView();
                mDataErrorView.show();
            }
        }).execute((new ChartsDetailParameter(mChartId)).combineParams());
    }

    /**
     * Left empty so that base-class calls to showFocusView have no effect here; only the error
     * path in requestData shows the focus view.
     */
    @Override
    public void showFocusView() {

    }

    private void superShowFocusView() {
        super.showFocusView();
    }

    private void updateView() {
        // Name and amount are joined with no separator.
        mChartsTitle.setText(mChartsDetailData.getChartsName() + mChartsDetailData.getContentAmount());
        // A null or empty list leaves the adapter as it was; otherwise the first item is selected
        // in both the adapter and the picker before the refresh.
        if (mChartsDetailData.getDataList() != null && mChartsDetailData.getDataList().size() > 0) {
            mAdapeter.setData(mChartsDetailData.getDataList());
            mAdapeter.setSelect(0);
            mPickerView.setSelection(0);
            mAdapeter.notifyDataSetChanged();
        }
    }

    /**
     * 上报页面PV。
     */
    private void reportPv() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2)
                .cur_url(mPgId).ref(mRefPgId)
                .build());
    }

    @Override
    public void OnEventBack(ChartsDetailMode data) {
        if (!TextUtils.isEmpty(data.getRankTitle()) || !TextUtils.isEmpty(data.getName())) {
            mVideoTitle.setVisibility(View.VISIBLE);
            mVideoTitle.setText(data.getRankTitle() + "  " + data.getName());
        }
        if (!TextUtils.isEmpty(data.getSubName())) {
            mVideoIntro.setVisibility(View.VISIBLE);
            mVideoIntro.setText(data.getSubName());
        } else {
            mVideoIntro.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.getContentCategory())) {
            mVideoCategory.setVisibility(View.VISIBLE);
            mVideoCategory.setText(data.getContentCategory());
        } else {
            mVideoCategory.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.getPerformers())) {
            mVideoPerformers.setVisibility(View.VISIBLE);
            mVideoPerformers.setText(data.getPerformers());
        } else {
            mVideoPerformers.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.getAreaContent())) {
            mVideoRegion.setVisibility(View.VISIBLE);
            mVideoRegion.setText(data.getAreaContent());
        } else {
            mVideoRegion.setVisibility(View.INVISIBLE);
        }

        switch (mChartsDetailData.getChartsType()) {
            case CHARTS_NEW://new榜
                // Publish time is shown only when it is present and below 10; for example 3 shows
                // "3", while 12 or null hides the text.
                if (data.getPublishTime() != null && data.getPublishTime() < 10) {//小于10时显示，其余保持隐藏
                    mNewText.setVisibility(View.VISIBLE);
                    mNewText.setText(data.getPublishTime() + "");
                } else {
                    mNewText.setVisibility(View.INVISIBLE);
                }
                mVideoChannel.setVisibility(View.VISIBLE);
                // The category id is turned into a string and looked up as a channel name; only
                // the new and surge charts set the channel view.
                mVideoChannel.setText(Category.getCategoryNameById(data.getCategoryId() + ""));
                break;
            case CHARTS_SURGE://飙升榜
                // The surge mark and its background appear only when the mark has one or two
                // characters; a longer or empty mark hides both.
                if (!StringUtils.isStringEmpty(data.getMarkContent()) && data.getMarkContent().length() <= 2) {
                    mSurgeGb.setVisibility(View.VISIBLE);
                    mSurgeText.setVisibility(View.VISIBLE);
                    mSurgeText.setText(data.getMarkContent());
                } else {
                    mSurgeGb.setVisibility(View.INVISIBLE);
                    mSurgeText.setVisibility(View.INVISIBLE);
                }
                mVideoChannel.setVisibility(View.VISIBLE);
                mVideoChannel.setText(Category.getCategoryNameById(data.getCategoryId() + ""));
                break;
            case CHARTS_MOVIE://电影榜
            case CHARTS_TELEPLAY://电视剧
            case CHARTS_VARIETY://综艺
            case CHARTS_ANIME://动画
                // These four types share one label/content pair, shown only when the content is
                // non-empty; the label text itself is not checked.
                if (StringUtils.isStringEmpty(data.getVvContent())) {
                    mCommLableText.setVisibility(View.INVISIBLE);
                    mCommContentText.setVisibility(View.INVISIBLE);
                } else {
                    mCommLableText.setVisibility(View.VISIBLE);
                    mCommContentText.setVisibility(View.VISIBLE);
                    mCommLableText.setText(data.getVvLabel());
                    mCommContentText.setText(data.getVvContent());
                }
                break;
            case CHARTS_MUSIC://音乐
                // Music items show only a description; the rank and channel views are left as they
                // were.
                if (!TextUtils.isEmpty(data.getDescription())) {
                    mMusicDescription.setVisibility(View.VISIBLE);
                    mMusicDescription.setText(data.getDescription());
                } else {
                    mMusicDescription.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 根据榜单类型，获取pgId
     *
     * @param type 榜单类型
     * @return pgId PV上报字段
     */
    private String getPgIdByType(int type) {
        // Any type outside 1 to 7, including the -1 fallback, returns the empty string.
        String pgId = "";
        switch (type) {
            case CHARTS_NEW://新片榜
                pgId = "1001002";
                break;
            case CHARTS_SURGE://飙升榜
                pgId = "352004";
                break;
            case CHARTS_MOVIE://电影榜
                pgId = "352005_1";
                break;
            case CHARTS_TELEPLAY://电视剧榜
                pgId = "352005_2";
                break;
            case CHARTS_VARIETY://综艺榜
                pgId = "352005_3";
                break;
            case CHARTS_ANIME://动画榜
                pgId = "352005_4";
                break;
            case CHARTS_MUSIC://音乐榜
                pgId = "1001008";
                break;
            default:
                break;
        }
        return pgId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On back, the chart type becomes the result code and the list size the
                // "new_charts_amout" extra; both stay 0 when no data has loaded.
                Intent intent = new Intent();
                int currType = 0;
                int newCharts = 0;
                if (mChartsDetailData != null && mChartsDetailData.getDataList() != null) {
                    newCharts = mChartsDetailData.getDataList().size();
                    currType = mChartsDetailData.getChartsType();
                }
                intent.putExtra("new_charts_amout", newCharts);
                setResult(currType, intent);
                break;
        }
        // super is still called for every key, so back goes on to the default handling after the
        // result is set.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void retry() {
        // Called by DataErrorView; it repeats the whole request, including hiding the focus view
        // and showing loading.
        requestData();
    }

    /**
     * Exposes the page id worked out in initData; it is empty until initData has run.
     */
    public String getmPgId() {
        return mPgId;
    }

    @Override
    protected boolean isFullscreenMode() {
        return true;
    }
}
