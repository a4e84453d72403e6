/*
 * Shows a full-screen page with a background image and a grid of subjects that come from one
 * server request. onCreate sets the layout and calls loadPageFromIntent. That method shows a
 * progress dialog, reports a page view from the intent extras, binds the views and starts the
 * request. A successful reply with data fills the views and closes the dialog. An error code or an
 * empty reply goes to handlerDataError, which shows a toast, closes the dialog and ends the
 * activity. Back or Escape ends the activity on key release.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.adapter.AdPageAdapter;
import com.letv.tv.http.model.AdPageResponse;
import com.letv.tv.http.model.AdSubject;
import com.letv.tv.http.parameter.AdPageParameter;
import com.letv.tv.http.request.AdPageRequest;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.ProgressDialogUtils;
import com.letv.tv.view.LetvToast;

import java.util.List;

public class AdPageActivity extends LetvBackActvity {

    private ImageView mBgImg;

    private PageGridView mPageGridView;

    private AdPageResponse mAdPageDataModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("AdPageActivity", "onCreate");
        setContentView(R.layout.ad_page_layout);
        loadPageFromIntent();
    }

    protected void loadPageFromIntent() {
        // The dialog stays up until the request callback either fills the page or fails. Both of
        // those paths dismiss it.
        ProgressDialogUtils.showProgressDialog(this, getResources().getString(R.string.play_buffer_toast));
        Intent intent = getIntent();
        BaseExternalPo extendsPo = (BaseExternalPo) intent.getSerializableExtra("switchpo");
        String prePageId = intent.getStringExtra("report_pre_page_id_key");
        // When no "switchpo" extra is present, the resource argument falls back to 0. The other
        // empty strings leave those report fields blank.
        PlayReportUtil.reportPv("", "", "", extendsPo != null ? extendsPo.getResource().getResource() : 0, prePageId, "", "",
                "1000009");
        // initView must run before getData, because the request callback's initViewData writes
        // into mBgImg and mPageGridView.
        initView();
        getData();
    }

    private void initView() {
        Logger.i("AdPageActivity", "initView");
        mBgImg = (ImageView) findViewById(R.id.ad_page_bg);
        mPageGridView = (PageGridView) findViewById(R.id.ad_page_page_grid_view);
    }

    private void getData() {
        Logger.i("AdPageActivity", "getData");
        AdPageRequest adPageRequest = new AdPageRequest(this, new TaskCallBack() {

            @Override public void callback(int errorCode, String reasonCode, String msg, Object object) {
                Logger.i("AdPageActivity", "code:" + errorCode);
                // An errorCode of 0 means the request succeeded. Success still needs a non-null
                // payload before the page is filled.
                if (errorCode == 0) {
                    CommonResponse data = (CommonResponse) object;
                    if (data != null && data.getData() != null) {
                        Logger.i("AdPageActivity", "get data success");
                        // The response is kept in a field so that initViewData can read the
                        // background picture and the subject list from it.
                        mAdPageDataModel = (AdPageResponse) data.getData();
                        initViewData();
                        // The dialog is dismissed only after the adapter is set, so the loading
                        // indicator covers the grid until it has content.
                        ProgressDialogUtils.dismissDialog();
                    } else {
                        Logger.i("AdPageActivity", "数据为空");
                        handlerDataError(getResources().getString(R.string.ad_page_no_data));
                    }
                } else {
                    Logger.i("AdPageActivity", "请求服务器出错");
                    handlerDataError(getResources().getString(R.string.play_video_topic_net_error));
                }
            }
        });

        AdPageParameter parameter = new AdPageParameter();
        adPageRequest.execute(parameter.combineParams(), false);
    }

    private void initViewData() {
        Logger.i("AdPageActivity", "initViewData");
        ImageCacheUtils.showImageForSingleView(mAdPageDataModel.getBgpic(), mBgImg);
        List<AdSubject> adSubjectList = mAdPageDataModel.getSubjects();
        AdPageAdapter adapter = new AdPageAdapter(this, adSubjectList);
        mPageGridView.setAdapter(adapter);
        // Starts the selection on the first subject.
        mPageGridView.setSelection(0);
    }

    /**
     * Every failure path ends the activity, so the user returns to the previous screen after the
     * toast.
     */
    private void handlerDataError(String msg) {
        LetvToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        ProgressDialogUtils.dismissDialog();
        finish();
    }

    /**
     * Back and Escape are handled on key release and return true, so the parent class does not see
     * them. Every other key goes to the parent.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                finish();
                handled = true;
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
                break;
        }
        return handled;
    }
}
