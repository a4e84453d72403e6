/*
 * Shows a short list of recommended videos or albums, loaded from the server, and auto-plays the
 * first one when a countdown ends. onCreate wires the views, reads the current PlayModel and
 * screen mode from the intent, sends a PlayExitRecommendRequest, and starts a home-key watcher.
 * The request callback either toasts and finishes (on error or an empty list) or fills the grid
 * and starts the countdown. The countdown runs on mHandler, which posts to itself once a second
 * until the count reaches zero. Pressing home or destroying the activity removes the pending tick.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ParseUtil;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.PlayExitRecommendVideoAdapter;
import com.letv.tv.adapter.PlayRecommendAlbumAdapter;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.http.parameter.PlayExitRecommendParameter;
import com.letv.tv.http.request.PlayExitRecommendRequest;
import com.letv.tv.listener.HomeWatcher;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.List;

public class RecomActivity extends LetvBackActvity implements HomeWatcher.OnHomePressedListener {

    private final String TAG = "RecomActivity";

    /**
     * Message code for the countdown tick; the tick is re-posted every FINAL_TIME_1 milliseconds
     * (one second).
     */
    private static final int LEFT_TOP_WHAT = 1000;

    private static final long FINAL_TIME_1 = 1000;

    private PageGridView mPageGridView;
    private BaseAdapter mAdapter;
    private List<PlayExitRecommendModel> mRecomData;
    private TextView mLeftTopView;
    private LinearLayout mLinearLayout;
    private View mLoadingView;
    private String mPrePageId;
    private boolean isPlayDetailScreen;
    private PlayModel mPlayModel;
    private HomeWatcher mHomeWatcher;
    /**
     * Both defaults are replaced in getData according to isPlayDetailScreen before the request is
     * built.
     */
    private String rc_type = "2"; // 请求接口的rcType参数，来源
    private String NUM = "3"; // 请求接口的num参数，数量，根据内容页，固定值

    /**
     * Seconds left before auto-play. The first tick runs at once, so the text goes 5, 4 right away
     * and then 3, 2, 1, 0 at one-second steps; play(0) fires about four seconds after the list
     * appears.
     */
    private int mAutoPlayCountdownTime = 5;
    /**
     * Each tick lowers the count and refreshes the label, which plays and finishes at zero. The
     * handler then posts the next tick again, so only removeMessages in onDestroy or onHomePressed
     * fully stops the loop.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LEFT_TOP_WHAT:
                    mAutoPlayCountdownTime--;
                    updateLeftTopTime();
                    // Clearing first keeps at most one tick pending, even when fillDataForView has
                    // already queued one.
                    mHandler.removeMessages(LEFT_TOP_WHAT);
                    mHandler.sendEmptyMessageDelayed(LEFT_TOP_WHAT, FINAL_TIME_1);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recom);
        initView();
        getData();
        startHomeWatcher();
        reportPVData();
    }

    private void initView() {
        mPageGridView = (PageGridView) findViewById(R.id.page_grid_view);
        mLoadingView = findViewById(R.id.loading);
        mLoadingView.setVisibility(View.VISIBLE);
        mLeftTopView = (TextView) findViewById(R.id.left_top_tips);
        mLinearLayout = (LinearLayout) findViewById(R.id.recom_ll_background);
        mLinearLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));

    }

    private void getData() {
        // All three extras come from the launching page; a missing playModel leaves mPlayModel
        // null.
        mPlayModel = (PlayModel) getIntent().getSerializableExtra("playModel");
        mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
        isPlayDetailScreen = getIntent().getBooleanExtra("playDetailScreen", false);
        // 获取参数
        String vid = "";
        String pid = "";
        int categoryId = 0;
        // A null mPlayModel throws here and is only logged, so the request is still sent with
        // empty vid and pid and categoryId 0.
        try {
            vid = mPlayModel.getVrsVideoInfoId();// 视频id
            pid = mPlayModel.getIptvAlbumId(); // 专辑id
            categoryId = ParseUtil.parseInt(mPlayModel.getCategoryId(), 0);// 频道ID
        } catch (Exception e) {
            Logger.print(TAG, "vid:" + vid + ";pid:" + pid + ";categoryId:" + categoryId);
            e.printStackTrace();
        }
        // The detail-screen mode asks for 4 items with rcType "1"; otherwise it asks for 3 items
        // with rcType "2", matching the 4-column or default grid in fillDataForView.
        rc_type = isPlayDetailScreen ? "1" : "2";
        NUM = isPlayDetailScreen ? "4" : "3";

        new PlayExitRecommendRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void callback(int what, String url, String msg, Object object) {
                if (what == 0 && object != null) {
                    // The response can arrive after the user has left, so views are touched only
                    // while the activity is still alive.
                    if (!RecomActivity.this.isFinishing() && !RecomActivity.this.isDestroyed) {
                        CommonListResponse response = (CommonListResponse) object;
                        // An empty or null list ends the page with a "no data" toast rather than
                        // showing an empty grid.
                        if (response.getData() == null || response.getData().isEmpty()) {
                            Logger.print(TAG, "no data");
                            showMessageAndFinish(getResources().getString(R.string.no_data));
                            return;
                        }
                        mRecomData = ((CommonListResponse) object).getData();
                        fillDataForView();
                    }
                } else {
                    Logger.print(TAG, "请求服务器出错");
                    showMessageAndFinish(getResources().getString(R.string.play_video_topic_net_error));
                    return;
                }
            }

        }).execute(new PlayExitRecommendParameter(pid, NUM, categoryId, vid, rc_type).combineParams());
    }

    /**
     * Shared exit path for both failures: the toast uses this activity, and the loading view is
     * hidden before finish.
     */
    protected void showMessageAndFinish(String msg) {
        LetvToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mLoadingView.setVisibility(View.GONE);
        finish();
    }

    private void fillDataForView() {
        Logger.print(TAG, "fillDataForView");
        mPageGridView.setVisibility(View.VISIBLE);

        // Detail-screen mode uses album cards sized from dimension resources in a 4-column grid;
        // the other mode keeps the grid's own layout and uses the video adapter.
        if (isPlayDetailScreen) {
            int width = (int) getResources().getDimension(R.dimen.dimen_208dp);
            int height = (int) getResources().getDimension(R.dimen.dimen_278dp);
            mPageGridView.setGridAttrs(width, height, 4);

            mAdapter = new PlayRecommendAlbumAdapter(this, mRecomData, mPlayModel);
        } else {
            mAdapter = new PlayExitRecommendVideoAdapter(this, mRecomData, mPlayModel);
            ((PlayExitRecommendVideoAdapter) mAdapter).setRcType("2");
        }

        mPageGridView.setAdapter(mAdapter);
        // Selecting position 0 puts focus on the item that auto-play will start.
        mPageGridView.setSelection(0, true);
        mLoadingView.setVisibility(View.GONE);

        mLeftTopView.setVisibility(View.VISIBLE);
        // Shows the starting count before the first tick lowers it.
        updateLeftTopTime();
        mHandler.removeMessages(LEFT_TOP_WHAT);
        mHandler.sendEmptyMessage(LEFT_TOP_WHAT);
        // Only the first item is reported; its exposure, reid, area and bucket fields fill the
        // action record.
        reportAction(mRecomData.get(0));
    }

    private void updateLeftTopTime() {
        Logger.print(TAG, "updateLeftTopTimeTips,mAutoPlayCountdownTime:" + mAutoPlayCountdownTime);
        String message = getString(R.string.reco_item_auto_play, mAutoPlayCountdownTime);
        mLeftTopView.setText(message);
        // At zero the first item is played and the page closes; play(0) returns early if the list
        // is empty or the activity is already finishing.
        if (mAutoPlayCountdownTime <= 0) {
            play(0);
            mHandler.removeMessages(LEFT_TOP_WHAT);
            finish();
        }
    }

    private void play(int position) {
        // Guards against a late tick that arrives after the activity has started closing.
        if (isFinishing() || isDestroyed) {
            return;
        }
        Logger.print(TAG, "play");
        if (mRecomData != null && mRecomData.size() > 0) {
            // An out-of-range position does nothing instead of throwing.
            if (position >= mRecomData.size()) {
                return;
            }
            PlayExitRecommendModel model = mRecomData.get(position);
            // Detail-screen mode opens the album's detail page; otherwise the video plays
            // directly. Both pass "1000124", the id this page reports as cur_url, as the
            // previous-page id.
            if (isPlayDetailScreen) {
                Intent recomIntent = new Intent();
                recomIntent.putExtra("report_pre_page_id_key", "1000124");
                PageSwitchUtils.goToDetailPage(model.getAlbumId(), model.getCategoryId(),
                        BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, this, "",
                        "", recomIntent);
            } else {
                ProgramSwitchPageUtil.playVideo(this, model.getAlbumId(), model.getName(),
                        model.getVideoId(), "1000124",
                        model.getCategoryId());
            }
        }
    }

    private void reportPVData() {
        // Page-view report for this page, with the launching page's id as ref.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000124").ref(mPrePageId).build());
    }

    private void reportAction(PlayExitRecommendModel model) {
        if (model == null) return;
        // The action record is built from the recommended item; the current video's album,
        // category and video ids are added only when a PlayModel was passed in.
        ActionDataModel actionModel = ActionDataModel.getBuilder().ar("0").acode(model.getExposure()).reid(model.getReid()).area(model.getAreaRec()).bucket(model.getBucket()).cur_url("1000124").build();
        if (mPlayModel != null) {
            actionModel.setPid(mPlayModel.getIptvAlbumId());
            actionModel.setCid(mPlayModel.getCategoryId());
            actionModel.setVid(mPlayModel.getVrsVideoInfoId());
        }
        ReportTools.reportAction(actionModel);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeMessages(LEFT_TOP_WHAT);
        }
        // mHomeWatcher is created in onCreate, so it is present whenever onDestroy runs after a
        // normal create.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    /**
     * 监听系统home键
     */
    protected void startHomeWatcher() {
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(this);
        mHomeWatcher.startWatch();
    }

    @Override
    public void onHomePressed() {
        Logger.print(TAG, "onHomePressed");
        // Stops the countdown before finishing, so pressing home never triggers auto-play.
        if (mHandler != null) {
            mHandler.removeMessages(LEFT_TOP_WHAT);
        }
        finish();
    }

    @Override
    public void onHomeLongPressed() {
    }

    @Override
    public int getPopWindowFlag() {
        // Clears the 8 bit and the sign bit of the parent's pop-window flag.
        return super.getPopWindowFlag() & 0x7ffffff7;
    }
}
