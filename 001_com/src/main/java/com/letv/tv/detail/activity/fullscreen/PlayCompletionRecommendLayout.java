/*
 * Full-screen view that lists recommended videos in a PageGridView and counts down to auto-play.
 * When data arrives, fillDataForView shows the grid, hides the loading view and starts a Handler
 * tick. Each tick lowers the counter by one and refreshes the tip; when it reaches zero, the first
 * recommendation is opened through JumpDetailService and the Activity finishes. The context passed
 * in must be an Activity.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.core.log.Logger;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.core.service.JumpDetailService;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.view.PageGridView;

import java.util.List;

//播放完毕后的推荐视频布局，倒计时结束后自动播放第一个推荐视频
public class PlayCompletionRecommendLayout extends RelativeLayout {

    /**
     * Message id for the countdown ticks.
     */
    private final int LEFT_TOP_WHAT = 1000;
    /**
     * Delay between ticks, in milliseconds.
     */
    private final long FINAL_TIME_1 = 1000;
    /**
     * Starts at 5 and drops by one per tick. fillDataForView does not reset it, so a second call
     * resumes from the current count.
     */
    private int mAutoPlayCountdownTime = 5;
    private VideoAuthInfo authInfo;
    private PageGridView mPageGridView;
    private View mLoadingView;
    private List<PlayExitRecommendModel> mRecomData;
    private Activity mActivity;
    private TextView mLeftTopView;
    private final String TAG = "RecomActivity";



    public PlayCompletionRecommendLayout(Context context) {
        super(context);
        // Cast needed for finish and for the jump calls, so a non-Activity context throws here.
        mActivity = (Activity) context;
        initView(context);
    }


    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.play_completion_recommend_layout, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPageGridView = (PageGridView) findViewById(R.id.page_grid_view);
        mLoadingView = findViewById(R.id.loading);
        // The loading view stays visible until fillDataForView hides it.
        mLoadingView.setVisibility(View.VISIBLE);

        mLeftTopView = (TextView) findViewById(R.id.left_top_tips);

        LinearLayout ll_background = (LinearLayout) findViewById(R.id.recom_ll_background);

        // Fully opaque black background.
        ll_background.setBackgroundColor(Color.argb(255, 0, 0, 0));

    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so the
     * layout must be created on a looper thread such as the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LEFT_TOP_WHAT) {
                mAutoPlayCountdownTime--;
                updateLeftTopTime();
                // Removing pending ticks before scheduling the next one keeps at most one tick
                // queued. Trace: fill shows 5 and ticks at once to 4, then 3, 2, 1 and 0 follow a
                // second apart, so play happens about 4 seconds after fill.
                mHandler.removeMessages(LEFT_TOP_WHAT);
                if (mAutoPlayCountdownTime > 0) {
                    mHandler.sendEmptyMessageDelayed(LEFT_TOP_WHAT, FINAL_TIME_1);
                }
            }
        }
    };


    private void updateLeftTopTime() {
        Logger.d("updateLeftTopTimeTips,mAutoPlayCountdownTime:" + mAutoPlayCountdownTime);
        String tip = ResUtils.getString(R.string.reco_item_auto_play, mAutoPlayCountdownTime);
        mLeftTopView.setText(tip);
        // At zero, the first item plays, all pending messages are cleared and the Activity
        // finishes, even when play found nothing to open.
        if (mAutoPlayCountdownTime <= 0) {
            play(0);
            mHandler.removeCallbacksAndMessages(null);
            mActivity.finish();
        }
    }


    private void play(int postion) {
        // Skips the jump if the Activity is already finishing.
        if (mActivity.isFinishing()) {
            return;
        }
        Logger.i(TAG, "play");
        // A null or empty list, or an index past the end, only logs and returns.
        if (mRecomData == null || mRecomData.size() <= 0 || postion >= mRecomData.size()) {
            Logger.d("------获取服务失败-------------");
            return;
        }
        PlayExitRecommendModel model = mRecomData.get(postion);
        Logger.d("-------视频信息----------" + model.toString());
        Intent intent = new Intent();
        intent.putExtra("report_pre_page_id_key", getCurPageId());
        String jump = model.getJump();
        // A non-empty jump string is handled as an internal jump. Otherwise the video is played
        // from its album, video and category ids.
        if (!TextUtils.isEmpty(jump)) {
            // ARouter may find no JumpDetailService, and then nothing is opened.
            JumpDetailService next = ARouter.getInstance().navigation(JumpDetailService.class);
            if (next != null) {
                next.handleInternalJump(mActivity, jump, getCurPageId());
            }
        } else {
            JumpDetailService next = ARouter.getInstance().navigation(JumpDetailService.class);
            if (next != null) {
                next.playVideo(mActivity, model.getAlbumId(), model.getName(), model.getVideoId(), getCurPageId(), model.getCategoryId());
            }
        }
    }

    private String getCurPageId() {
        // Fixed page id sent as the previous page for the jump.
        return "1000124";
    }

    public void initAlbumPageGridView(List<PlayExitRecommendModel> data) {
        // May be null or empty. The grid still shows and the countdown still runs, and play guards
        // the missing data.
        mRecomData = data;
        fillDataForView();
    }

    private void fillDataForView() {
        Logger.d("------fillDataForView-------");
        mPageGridView.setVisibility(View.VISIBLE);
        //播放完毕后推荐布局
        PlayExitRecommendVideoAdapterForFullScreen adapter = new PlayExitRecommendVideoAdapterForFullScreen(mActivity, mRecomData);
        // Fixed recommendation type "2" for this adapter.
        adapter.setRcType("2");
        mPageGridView.setAdapter(adapter);
        // Preselects the first item, the same index that auto-play opens.
        mPageGridView.setSelection(0, true);
        mLoadingView.setVisibility(View.GONE);
        mLeftTopView.setVisibility(View.VISIBLE);
        // Shows the starting count before the first tick decrements it.
        updateLeftTopTime();
        // Clears any pending tick, then sends one immediately, so repeated fills do not stack
        // countdowns.
        mHandler.removeMessages(LEFT_TOP_WHAT);
        mHandler.sendEmptyMessage(LEFT_TOP_WHAT);
        mPageGridView.requestFocus();
    }


    public void setVideoAuthInfo(VideoAuthInfo authInfo) {
        this.authInfo = authInfo;
    }
}
