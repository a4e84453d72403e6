package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.parameter.TopicDataParameter;
import com.letv.core.http.request.TopicDataRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.jump.SubjectJumpParams;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.adapter.AlbumPackageDetailAdapter;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.PageGridView;
import com.letv.tv.utils.ISubjectCollect;
import com.letv.tv.utils.SubjectCollectManager;

/**
 * The album topic (topic type 1): the albums of the topic's package in a page grid, with the
 * topic's collect button. Opened by PageSwitchUtils and the route "/topic/album".
 */
@Route(path = "/topic/album")
public class SpecialTopicDetailActivity extends BaseAppCompatActivity implements ISubjectCollect {

    private static final String TOPIC_TYPE = "1";

    private String mTopicId;
    private SubjectCollectManager mCollectManager;
    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private boolean isShowSubjectCollectGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String jumpValue = bundle == null ? null : bundle.getString("jump_value");
        SubjectJumpParams params = TextUtils.isEmpty(jumpValue) ? null : LeJsonUtil.getBean(jumpValue, SubjectJumpParams.class);
        if (params != null) {
            mTopicId = params.getSubjectId();
        } else {
            BaseExternalPo po = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
            if (po != null) {
                mTopicId = po.getId();
            }
        }
        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.SPECIAL_TOPIC_DETAIL);
        setContentView(R.layout.activity_special_topic_detail);
        mPageGridView = (PageGridView) findViewById(R.id.special_topic_detail_grid);
        mPageGridView.setGridAttrs(getResources().getDimensionPixelSize(R.dimen.dimen_200dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_300dp), 5);
        mDataErrorView = (DataErrorView) findViewById(R.id.special_topic_detail_data_error);
        initCollectManager();
        requestTopic();
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352001_1").zid(mTopicId).build());
    }

    private void requestTopic() {
        mDataErrorView.showLoading();
        new TopicDataRequest(this, new TaskCallBack() {
            @Override
            public void callback(int stateCode, String msg, String jsonData, Object object) {
                TopicDataModel topic = stateCode == 0 ? ((CommonResponse<TopicDataModel>) object).getData() : null;
                if (topic == null || topic.getPackageList() == null || topic.getPackageList().isEmpty()
                        || topic.getPackageList().get(0).getDataList() == null) {
                    showError(getString(stateCode == 0 ? R.string.muti_album_package_no_data
                            : R.string.play_video_topic_net_error));
                    return;
                }
                mDataErrorView.hide();
                TopicDataPackage albums = topic.getPackageList().get(0);
                ((TextView) findViewById(R.id.special_topic_detail_title)).setText(albums.getName());
                FrescoUtils.loadImageUrl(TextUtils.isEmpty(topic.getTvPic()) ? albums.getPackagePic() : topic.getTvPic(),
                        (LeFrescoImageView) findViewById(R.id.special_topic_detail_bg), true, true);
                mPageGridView.setAdapter(new AlbumPackageDetailAdapter(albums.getDataList(), SpecialTopicDetailActivity.this, mTopicId));
                mPageGridView.setSelection(0);
                initSubjectId(topic.getId());
                showSubjectCollectGuide();
            }
        }).execute(new TopicDataParameter(mTopicId, TOPIC_TYPE).combineParams());
    }

    /** Like the other topic pages, a topic that can't be shown closes with a toast. */
    private void showError(String message) {
        LetvToast.makeText(this, message, Toast.LENGTH_SHORT).show();
        mDataErrorView.hide();
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && isShowSubjectCollectGuide) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                handleUpKeyOrCenterKey(keyCode == KeyEvent.KEYCODE_DPAD_UP);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKeyIsClicked();
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && mPageGridView.hasFocus() && mPageGridView.getSelectedItemPosition() < 5) {
            return collectButtonRequestFocus() || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        onManagerDestory();
        super.onDestroy();
    }

    @Override
    public void initCollectManager() {
        mCollectManager.initCollectManager();
    }

    @Override
    public void initSubjectId(String subjectId) {
        mCollectManager.initSubjectId(subjectId);
    }

    @Override
    public boolean hasCollectGuideShown() {
        return mCollectManager.hasCollectGuideShown();
    }

    @Override
    public boolean showSubjectCollectGuide() {
        isShowSubjectCollectGuide = mCollectManager.showSubjectCollectGuide();
        return isShowSubjectCollectGuide;
    }

    @Override
    public boolean collectButtonRequestFocus() {
        return mCollectManager.collectButtonRequestFocus();
    }

    @Override
    public boolean collectButtonHasFocus() {
        return mCollectManager.collectButtonHasFocus();
    }

    @Override
    public void handleUpKeyOrCenterKey(boolean isUpKey) {
        mCollectManager.handleUpKeyOrCenterKey(isUpKey);
    }

    @Override
    public void onBackKeyIsClicked() {
        mCollectManager.onBackKeyIsClicked();
    }

    @Override
    public void onManagerDestory() {
        mCollectManager.onManagerDestory();
    }

    /** Public: SubjectCollectManager hands the collect guide's result back through it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isShowSubjectCollectGuide = false;
        mCollectManager.onActivityResult(requestCode, resultCode);
    }
}
