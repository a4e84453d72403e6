/*
 * Lets the user pick which website a video is played from and returns the choice to the caller.
 * onCreate finds the views, then initData reads the album id, source, title and current site from
 * the extras, shows a progress dialog and requests the site list asynchronously. On success the
 * adapter is built with the current site preselected. A click on a site hands back its site, name
 * and album id through setResult and closes the screen.
 */
package com.letv.leso.common.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailVideoSourceAdapter;
import com.letv.leso.common.detail.http.parameter.DetailWebSiteParameter;
import com.letv.leso.common.detail.http.request.DetailWebSiteRequest;
import com.letv.leso.common.detail.model.DetailWebSiteModel;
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
 * 选择视频来源弹出框activity
 * 
 *
 */
public class DetailVideoSourceActivity extends SceneVoiceActivity implements View.OnClickListener {

    /**
     * These start as empty strings and are overwritten by getBundleData only when the intent
     * carries extras.
     */
    private String mVideoNameText = "";
    private String mALbumId = "";
    private String mSrc = "";
    private String mSubSrc = "";
    private TextView mVideoName;
    private PageGridView mPageGridView;
    private ArrayList<DetailWebSiteModel> mAdapterData;
    private DetailVideoSourceAdapter mVideoAdapter;
    private String mLoadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_video_source);
        // initViews must come first, since initData sets text on mVideoName and later attaches the
        // adapter to mPageGridView.
        initViews();
        initData();
    }

    private void initViews() {
        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mVideoName = (TextView) findViewById(R.id.video_name);
        mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(voiceManager, mPageGridView);
        mPageGridViewVoiceWrap.setupPageGridView();
    }

    private void initData() {
        getBundleData();
        mVideoName.setText(mVideoNameText);
        mLoadingText = getResources().getString(R.string.loading);
        // When StringUtils.equalsNull holds for the album id or the source, no request is sent and
        // no adapter is ever set.
        if (StringUtils.equalsNull(mALbumId) || StringUtils.equalsNull(mSrc)) {
            return;
        }
        ProgressDialogUtils.showProgressDialog(this, mLoadingText);

        new DetailWebSiteRequest(this, new TaskCallBack() {

            @Override
            public void callback(int status, String message, String tag, Object result) {
                // Status 0 with a result means the site list arrived. Any other outcome goes to
                // ErrorCodeUtils, whose listener closes this screen. The dialog is dismissed on
                // both paths.
                if (status == 0 && result != null) {
                    mAdapterData = ((CommonResponse<ArrayList<DetailWebSiteModel>>) result).getData();
                    setAdapter();
                } else {
                    ErrorCodeUtils.handleErrorCodeForCommon(DetailVideoSourceActivity.this, status, message,
                            new OnErrorCodeListener() {

                                @Override
                                public void onHandleErrorCode(int status) {
                                    finish();
                                }
                            });
                }
                ProgressDialogUtils.dismissDialog();
            }
        }).execute(new DetailWebSiteParameter(mALbumId, mSrc).combineParams(), false);
    }

    /**
     * Builds the adapter only once; later calls leave the existing one in place.
     */
    private void setAdapter() {
        if (mVideoAdapter == null) {
            int index = getSelectPosition();
            mVideoAdapter = new DetailVideoSourceAdapter(this, mAdapterData, this, index);
            mPageGridView.setAdapter(mVideoAdapter);
            mPageGridView.setSelection(index);
        }
    }

    /**
     * Returns the first position whose site equals the preselected site; for example, sites [a, b,
     * c] with b selected gives 1. An empty selection, no data or no match gives 0.
     */
    private int getSelectPosition() {
        if (StringUtils.equalsNull(mSubSrc) || mAdapterData == null) {
            return 0;
        }
        for (int i = 0; i < mAdapterData.size(); i++) {
            DetailWebSiteModel detailWebSiteModel = mAdapterData.get(i);
            if (mSubSrc.equals(detailWebSiteModel.getSite())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Leaves the defaults untouched when there is no intent or no extras; a key absent from the
     * extras becomes null.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mALbumId = bundle.getString("detail_id");
                mSrc = bundle.getString("detail_src");
                mVideoNameText = bundle.getString("detail_title");
                mSubSrc = bundle.getString("selected_site");
            }
        }
    }

    /**
     * The clicked view carries its DetailWebSiteModel under the video_source_select tag. If the
     * tag holds one, the site, its name and the aid as a string are returned with RESULT_OK.
     * Otherwise the screen finishes without setting a result, so the caller sees the default
     * cancelled result.
     */
    @Override
    public void onClick(View v) {
        Object obj = v.getTag(R.id.video_source_select);
        if (obj instanceof DetailWebSiteModel) {
            DetailWebSiteModel detailWebSiteModel = (DetailWebSiteModel) obj;
            Intent intent = new Intent();
            intent.putExtra("selected_site", detailWebSiteModel.getSite());
            intent.putExtra("selected_sitename", detailWebSiteModel.getSiteName());
            intent.putExtra("selected_aid", String.valueOf(detailWebSiteModel.getAid()));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }

    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;

    @Override
    protected void initSceneCommands() {
        if (mPageGridViewVoiceWrap != null) {
            mPageGridViewVoiceWrap.setPageTurnCommand(false);
            mPageGridViewVoiceWrap.setGridScene(false);
            mPageGridViewVoiceWrap.setPageScene(false);
        }
    }

    private void sendPv() {
        PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(),
                "6640006_6", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pvModel);
    }
}
