/*
 * Runs the video bandwidth test and shows its progress. A recommendation request yields a test
 * URL, and a rate request against that URL yields a measured rate; meanwhile a handler loop
 * advances the progress bar. The loop ends only when the bar has reached its waiting point and the
 * test is marked finished. The rate is then turned into a stream code and saved, and this fragment
 * is replaced with VelocityDoneFragment. Failures along the way also mark the test finished, so
 * they still lead to the done page.
 */
package com.letv.tv.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.letv.core.activity.BaseFragment;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.model.VODStreamCode;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.velocity.dao.RateRequest;
import com.letv.tv.velocity.dao.RecommendParameter;
import com.letv.tv.velocity.dao.RecommendRequest;
import com.letv.tv.velocity.model.RecommendModel;
import com.letv.tv.velocity.utils.VelocityUtil;

public class VelocityCheckFragment extends BaseFragment {

    private final static String TAG = "VelocityCheckFragment";

    private final static int TRIGGER_PROGRESS = 101;
    private final static int REFRESH_PROGRESS = 102;
    /**
     * The bar moves 4 percent per step of DELAY_PER_RANGE, so starting from 0 it reaches
     * PERCENTS_WAITING (80) after 20 steps, about 20 seconds, and then holds there until the
     * result is in.
     */
    private final static int PERCENTS_PER_RANGE = 4;
    private final static int PERCENTS_WAITING = 80;
    private final static int PERCENTS_MAX = 100;
    private final static long DELAY_PER_RANGE = 1000;

    private View mContentView;
    private ProgressBar mProgressBar;
    /**
     * This stays 0 until the rate callback succeeds, and the failure paths replace 0 with 1.
     */
    private float mVodRate = 0f;
    /**
     * Either callback path sets this flag, and the handler polls it; only the handler loop
     * actually ends the test.
     */
    private boolean mVodVelocityFinished = false;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        // TRIGGER_PROGRESS and REFRESH_PROGRESS alternate. Each trigger schedules one refresh a
        // second later, and each refresh either advances the bar and sends a new trigger, or
        // finishes, so one message of the pair is pending at a time.
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case REFRESH_PROGRESS:
                int percent = mProgressBar.getProgress();
                if (percent < PERCENTS_WAITING) {
                    mProgressBar.setProgress((percent + PERCENTS_PER_RANGE));
                    sendEmptyMessage(TRIGGER_PROGRESS);
                } else {
                    // Finishing is checked only once the bar is at 80 or more, so even a quick
                    // result shows the full climb first. When the test is finished no trigger is
                    // sent, which stops the loop.
                    if (mVodVelocityFinished) {
                        removeMessages(TRIGGER_PROGRESS);
                        mProgressBar.setProgress(PERCENTS_MAX);
                        dealRateFinished();
                    } else {
                        sendEmptyMessage(TRIGGER_PROGRESS);
                    }
                }
                break;
            case TRIGGER_PROGRESS:
                sendEmptyMessageDelayed(REFRESH_PROGRESS, DELAY_PER_RANGE);
                break;
            default:
                break;
            }
        }
    };

    private final TaskCallBack mRecommendCallBack = new TaskCallBack() {
        @Override
        public void callback(int statusCode, String message, String statusInfo, Object obj) {
            // Status 0 and 1000 are both treated as success. Any other status, or a missing model,
            // takes the exception path.
            if (statusCode == 0 || statusCode == 1000) {
                CommonResponse<RecommendModel> o = (CommonResponse<RecommendModel>) obj;
                RecommendModel model = o.getData();
                if (model != null) {
                    dealVodRate(model);
                } else {
                    Logger.print(TAG, "vod recommend is null");
                    finishWhenException();
                }
            } else {
                Logger.print(TAG, "get vod velocity error: " + statusCode);
                finishWhenException();
            }
        }
    };

    private final RateRequest.RateCallBack mRateCallBack = new RateRequest.RateCallBack() {
        @Override
        public void callback(boolean success, float rate) {
            if (success) {
                mVodRate = rate;
                mVodVelocityFinished = true;
            } else {
                finishWhenException();
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_velocity_check, container, false);
        initView();
        mVodVelocityFinished = false;
        // Posting the first trigger one second late puts the first refresh at about two seconds:
        // the trigger is handled at one second, and the refresh it schedules follows one second
        // later.
        mHandler.sendEmptyMessageDelayed(TRIGGER_PROGRESS, DELAY_PER_RANGE);
        doVodVelocity();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing every pending message stops the loop, so dealRateFinished cannot run after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initView() {
        mProgressBar = (ProgressBar) mContentView.findViewById(R.id.velocity_progressbar);
    }

    /**
     * 拿到vod的策略
     */
    private void doVodVelocity() {
        // The request needs the activity; its result arrives in mRecommendCallBack, which goes on
        // to dealVodRate.
        if (getActivity() != null) {
            new RecommendRequest(getActivity(), mRecommendCallBack).execute(new RecommendParameter()
                    .combineParams());
        }
    }

    /**
     * 拿到vod的推荐码率之后，进行测试
     */
    private void dealVodRate(RecommendModel model) {
        String url = VelocityUtil.parseRecommendUrl(model);
        if (!StringUtils.equalsNull(url)) {
            if (getActivity() != null) {
                Logger.print(TAG, "rate url: " + url);
                new RateRequest(getActivity(), mRateCallBack, url).startExecute();
            }
        } else {
            Logger.print(TAG, "vod rate url is empty");
            finishWhenException();
        }
    }

    /**
     * 回调异常，直接进入测速完成界面
     */
    private void finishWhenException() {
        // A rate that was already measured is kept; otherwise 1 is used so that calcStreamCode
        // still gets a value. Marking the test finished lets the handler loop reach the done page.
        if (mVodRate == 0f) {
            mVodRate = 1f;
        }
        mVodVelocityFinished = true;
    }

    private void dealRateFinished() {
        Logger.print(TAG, "mVodRate: " + mVodRate);
        // 码率转换
        VODStreamCode streamCode = VODStreamCode.getStreamCode(VODStreamCode.calcStreamCode(mVodRate).getCode());
        Logger.print(TAG, "stream code: " + streamCode.getCode());
        // 保存清晰度设置
        VelocityUtil.saveVodStreamCode(streamCode, true);
        // This runs from the handler, so the check guards against the fragment having been
        // detached.
        if (getActivity() != null) {
            FragmentUtils.startFragmentByReplace(getActivity(), R.id.layout_fragments, new VelocityDoneFragment());
        }
    }

}
