/*
 * Decides when to show a full-screen tip during playback stalls, and then drives that tip. The
 * player reports stalls through onBufferStart and onBufferEnd. A stall shorter than three seconds
 * is taken back out of the count when it ends. Every fifth counted stall for VIP users, or every
 * third for others, calls show, which fills the tip from the PlayBufferTipManagerInterface
 * listener: VIP users get an offer of a lower stream, others get a buy-VIP image and button.
 * Buttons, back and D-pad keys close it and send action reports, and each show sends a page-view
 * report.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.PathTrack;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.playPayGuide.GuideInfo;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;

public class PlayBufferTipManager {
    private static final String TAG = "PlayBufferTipManager";

    private static final int SHOW_TIP_BUFFER_DELAY = 10000;
    private static final int SHOW_TIP_BUFFER_INTERVAL_FOR_VIP = 5;
    private static final int SHOW_TIP_BUFFER_INTERVAL_FOR_UNVIP = 3;
    private static final int MIN_BUFFER_DURATION = 3000;

    private static final int MSG_SHOW_BUFFER_TIP = 0;
    private static final int MSG_REQUEST_FOCUS = 1;

    private static final String RANK_1 = "1";
    private static final String RANK_2 = "2";
    private static final String RANK_3 = "3";

    /**
     * When false, buffer callbacks and show do nothing. The cancel button sets it false, so tips
     * stay off until setEnabled(true) is called.
     */
    private boolean mEnabled = true;

    /**
     * Counts stalls since the last show or clearBufferCount, and is compared against the VIP or
     * non-VIP interval in onBufferStart.
     */
    private int mBufferCount;
    /**
     * When an onBufferStart was skipped, the following onBufferEnd measures from the last recorded
     * start, or from 0 if there is none, so that stall is read as long and stays counted.
     */
    private long mBufferStartTime;

    private ViewGroup mContentView;
    private PlayBufferTipManagerInterface mListener;
    private final Context mContext;
    private final RelativeLayout mContainerView;
    private final IBufferTipManagerHost mHost;

    private TextView mTvFistLine;
    private TextView mTvSecondLine;
    private View mNOVIPImg;
    private Button mBtnOk;
    private Button mBtnCancel;
    private View mVipTipsLayout;

    /**
     * Container mode: the tip layout is inflated on the first show and is added to and removed
     * from containerView. A null mHost is what every mode check tests.
     */
    public PlayBufferTipManager(Context context, RelativeLayout containerView) {
        mContext = context;
        mContainerView = containerView;
        mHost = null;
    }

    /**
     * Host mode: the host supplies the content view and shows, dismisses and reports the
     * visibility of it.
     */
    public PlayBufferTipManager(Context context, @NonNull IBufferTipManagerHost host) {
        mContext = context;
        mContainerView = null;
        mHost = host;
    }

    public void onBufferStart() {
        Logger.print(TAG, "onBufferStart: mEnabled = " + mEnabled);
        if (mEnabled) {
            // A stall while the network is down is neither counted nor timed.
            if (!NetworkChangeReceiver.isNetAvailable()){
                Logger.print(TAG,"buffer caused by network unavailable");
                return;
            }
            mBufferStartTime = System.currentTimeMillis();
            ++mBufferCount;
            int interval;
            mHandler.removeMessages(MSG_SHOW_BUFFER_TIP);
            if (LoginUtils.isVIPLogin()) {
                interval = SHOW_TIP_BUFFER_INTERVAL_FOR_VIP;
            } else {
                interval = SHOW_TIP_BUFFER_INTERVAL_FOR_UNVIP;
            }
            // For a non-VIP user, counts 1 and 2 give no tip, and count 3 gives 3 % 3 == 0 and
            // calls show, which resets the count to 0. For a VIP user the tip comes at count 5.
            if (mBufferCount % interval == 0) {
                show();
            }
        }
    }

    /**
     * mListener must already be set whenever the tip can be showing here.
     */
    public void onBufferEnd() {
        Logger.print(TAG, "onBufferEnd: mEnabled = " + mEnabled);
        if (mEnabled) {
            // For non-VIP users the tip stays up and the player is told to pause with true. For
            // VIP users the tip is hidden once playback resumes.
            if (!LoginUtils.isLogin() || !LoginUtils.isVIPLogin()) {
                if (isShowing()) {
                    mListener.pausePlay(true);
                }
            } else {
                hide();
            }
            long time = System.currentTimeMillis() - mBufferStartTime;
            Logger.print(TAG, "buffer time: " + time + "ms");
            // A stall under 3000 ms is removed from the count. If show ran at its start, the count
            // is already 0, so 0 - 1 = -1 is clamped back to 0.
            if (time < MIN_BUFFER_DURATION) {
                Logger.print(TAG, "buffer time less than " + MIN_BUFFER_DURATION + "ms, will ignore this buffer");
                --mBufferCount;
                if (mBufferCount < 0) {
                    mBufferCount = 0;
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        Logger.print(TAG, "setEnabled: enabled = " + enabled);
        mEnabled = enabled;
    }

    public void setListener(PlayBufferTipManagerInterface listener) {
        mListener = listener;
    }

    public void clearBufferCount() {
        Logger.print(TAG, "clearBufferCount");
        mBufferCount = 0;
    }

    /**
     * Created with no Looper argument, so its messages run on the looper of the thread that
     * constructs this manager.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BUFFER_TIP:
                    Logger.d(TAG, "show buffer after delay " + SHOW_TIP_BUFFER_DELAY + "ms");
                    show();
                    break;
                case MSG_REQUEST_FOCUS:
                    // The focus request is queued, so the tip may have been hidden in between.
                    // Focus is only moved while the tip is still showing.
                    if (isShowing()) {
                        Logger.d(TAG, "request focus: " + msg.obj);
                        ((View) msg.obj).requestFocus();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Hides the tip, hands off to the listener, then reports rank 1.
     */
    private final View.OnClickListener mBuyVipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "click buy vip");
            hide();
            mListener.buyVip();
            reportAction(RANK_1);
        }
    };

    private final View.OnClickListener mSwitchStreamListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "click switch stream");
            hide();
            // Asks the listener for the stream again instead of reusing the one named in the text.
            // If it now returns null, nothing is switched. This button sends no action report.
            BaseStreamInfo info = mListener.getRecommendedLowerStream();
            if (info != null) {
                mListener.switchStream(info);
            }
        }
    };

    /**
     * Keeps playback going via pausePlay(false), hides the tip, and disables further tips until
     * setEnabled(true); reports rank 2.
     */
    private final View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "click cancel");
            mListener.pausePlay(false);
            hide();
            setEnabled(false);
            reportAction(RANK_2);
        }
    };

    /**
     * Once past the enabled and full-screen checks, the count is always reset and the listener
     * always prepared, even if the VIP branch then hides the tip.
     */
    private void show() {
        if (!mEnabled) {
            return;
        }
        // Cancels any pending delayed show so that it cannot fire a second time.
        mHandler.removeMessages(MSG_SHOW_BUFFER_TIP);
        if (!mListener.isFullScreen()) {
            //only show in full screen
            return;
        }
        mListener.prepareForShow();
        clearBufferCount();
        // Views are looked up once and cached; in host mode, getContentView is called only on the
        // first show.
        if (mContentView == null) {
            if (mHost == null) {
                mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_play_block_tip,
                        mContainerView, false);
            } else {
                mContentView = mHost.getContentView();
            }
            FocusViewUtil.bindFocusView(mContext, mContentView);
            mVipTipsLayout = mContentView.findViewById(R.id.vip_tips_layout);
            mNOVIPImg = mContentView.findViewById(R.id.no_vip_img);
            mBtnOk = (Button) mContentView.findViewById(R.id.btn_block_tip_ok);
            mBtnCancel = (Button) mContentView.findViewById(R.id.btn_block_tip_cancel);
            mBtnCancel.setOnClickListener(mCancelListener);
        }
        // In container mode, hide detaches the view, so each show after a hide adds it again.
        if (mContentView.getParent() == null) {
            if (mHost == null) {
                mContainerView.addView(mContentView);
            } else {
                mHost.showView();
            }
        }
        if (mContentView.getVisibility() != View.VISIBLE) {
            mContentView.setVisibility(View.VISIBLE);
        }
        // The branch is re-evaluated on each show, so the same cached view switches between the
        // VIP and non-VIP layouts as the login state changes.
        if (LoginUtils.isLogin() && LoginUtils.isVIPLogin()) {// VIP用户，推荐切换到较低码流
            mVipTipsLayout.setVisibility(View.VISIBLE);
            mNOVIPImg.setVisibility(View.GONE);
            mTvFistLine = (TextView) mContentView.findViewById(R.id.tv_block_tip_first_line);
            mTvSecondLine = (TextView) mContentView.findViewById(R.id.tv_block_tip_second_line);
            BaseStreamInfo nextLevelStream = mListener.getRecommendedLowerStream();
            Logger.print(TAG, "nextLevelStream = " + nextLevelStream);
            if (nextLevelStream != null) {
                String templet = mContext.getString(R.string.block_tip_for_vip);
                String streamName = nextLevelStream.getName();
                if (streamName == null) {
                    streamName = "";
                }
                // The placeholder index is taken from the unformatted template and used as the
                // span start in the formatted text. With the placeholder at index 10 and a
                // 4-character name, the colour covers 10 to 14. A template without the placeholder
                // gets no colour.
                int index = templet.indexOf("%1$s");
                SpannableString s = new SpannableString(String.format(templet, streamName));
                if (index >= 0) {
                    s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_5ac2ff)), index,
                            index + streamName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mTvFistLine.setText(s);
                mTvSecondLine.setText(null);
                mBtnOk.setText(R.string.block_tip_switch_stream_immediately);
                mBtnOk.setOnClickListener(mSwitchStreamListener);
            } else {
                // With no lower stream the tip is hidden again. The page-view report below still
                // runs, and the queued focus request is dropped by its isShowing check.
                hide();
            }
        } else {// 非VIP用户，弹出提示购买VIP
            mNOVIPImg.setVisibility(View.VISIBLE);
            mVipTipsLayout.setVisibility(View.GONE);
            String imgUrl = mListener.getBlockImgUrl();
            Logger.print(TAG, "blockImgUrl:" + imgUrl);
            // The same view is cast to ImageView here and to SimpleDraweeView for Fresco, so the
            // layout must hold a SimpleDraweeView for this id.
            if (StringUtils.equalsNull(imgUrl)){
                ((ImageView)mNOVIPImg).setImageResource(R.drawable.default_img);
            } else {
                FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) mNOVIPImg);
            }
            mBtnOk.setText(mListener.getButtonText());
            mBtnOk.setOnClickListener(mBuyVipListener);
        }
        reportPv();
        // Focus is requested through the handler, so it runs after the current message, once the
        // view has been attached and made visible.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_FOCUS, mBtnOk));
    }

    /**
     * Clears both kinds of queued message first, so neither a delayed show nor a focus request
     * fires after hiding. If the tip is not showing, the view is left alone.
     */
    public void hide() {
        Logger.print(TAG, "hide");
        mHandler.removeMessages(MSG_SHOW_BUFFER_TIP);
        mHandler.removeMessages(MSG_REQUEST_FOCUS);
        if (isShowing()) {
            if (mHost == null) {
                mContainerView.removeView(mContentView);
            } else {
                mHost.dismissView();
            }
            // GONE is also set in host mode, where the view may stay attached; isShowing relies on
            // this visibility.
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * False before the first show. In host mode the host must also report its view as shown.
     */
    public boolean isShowing() {
        return mContentView != null
                && mContentView.getVisibility() == View.VISIBLE
                && (mHost == null || mHost.viewShowing());
    }

    /**
     * While the tip is showing, it consumes centre, enter, menu, up, down, back, escape, left and
     * right, acting only on key-up. Other keys, and any key while the tip is hidden, return false.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (isShowing()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Clicks whichever of the two buttons has focus, running its listener.
                        if (mBtnOk.isFocused()) {
                            mBtnOk.performClick();
                        } else if (mBtnCancel.isFocused()) {
                            mBtnCancel.performClick();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Works like cancel but leaves tips enabled, and reports rank 3.
                        mListener.pausePlay(false);
                        hide();
                        reportAction(RANK_3);
                    }
                    return true;
                // Left and right only move focus between the two buttons, so focus never leaves
                // the tip.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.getAction() == KeyEvent.ACTION_UP && mBtnCancel.isFocused()) {
                        mBtnOk.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_UP && mBtnOk.isFocused()) {
                        mBtnCancel.requestFocus();
                    }
                    return true;
            }
        }
        return false;
    }

    public interface PlayBufferTipManagerInterface {
        boolean isFullScreen();
        BaseStreamInfo getRecommendedLowerStream();
        void switchStream(BaseStreamInfo info);
        /**
         * Called with true when a non-VIP tip is still up at the end of a stall, and with false on
         * cancel or back.
         */
        void pausePlay(boolean show);
        void prepareForShow();
        void buyVip();
        String getBlockImgUrl(); // 获取产品加包弹窗图片
        String getButtonText(); // 非VIP用户按钮文字提示

    }

    /**
     * Lets an embedding view own the tip. showView and dismissView replace adding and removing the
     * view, and viewShowing is part of isShowing.
     */
    public static interface IBufferTipManagerHost {
        boolean viewShowing();

        void showView();

        void dismissView();

        ViewGroup getContentView();
    }
//--------------------------------------UT上报-------------------------------------------

    public void reportAction(String rank) {
        // Touch, spot and campaign ids come from the block pay-guide info, and stay empty strings
        // when that info or its pay info is missing. Rank 1 is buy, 2 is cancel, 3 is back.
        String touchMessageId = "";
        String touchSpotId = "";
        String campaignId = "";
        GuideInfo blockGuideInfo = PlayPayGuideFactory.getInstance()
                .getGuideInfo(PlayPayGuideFactory.PayGuideType.TYPE_BLOCK, false);
        if (blockGuideInfo != null && blockGuideInfo.getPayInfo() != null) {
            touchMessageId = blockGuideInfo.getPayInfo().getTouchMessageId();
            touchSpotId = blockGuideInfo.getPayInfo().getTouchSpotId();
            campaignId = blockGuideInfo.getPayInfo().getCampaignId();
        }
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .rank(rank)
                .touchId(touchMessageId)
                .campaignId(campaignId)
                .touchPosition(touchSpotId)
                .ar("0")
                .acode("0")
                .cur_url(getCurrentPageId())
                .build());
    }

    /**
     * Picks one of two fixed page ids by VIP login, the same test that chose the branch in show.
     */
    private String getCurrentPageId() {
        return LoginUtils.isLogin() && LoginUtils.isVIPLogin() ?
                "1000698" : "1000688";
    }

    private void reportPv() {
        // The route is the pay path current at the moment the tip is shown.
        String refer = PathTrack.getInstance(PathTrack.Path.PAY).getPath();
        String touchMessageId = "";
        String touchSpotId = "";
        String campaignId = "";
        GuideInfo blockGuideInfo = PlayPayGuideFactory.getInstance()
                .getGuideInfo(PlayPayGuideFactory.PayGuideType.TYPE_BLOCK, false);
        if (blockGuideInfo != null && blockGuideInfo.getPayInfo() != null) {
            touchMessageId = blockGuideInfo.getPayInfo().getTouchMessageId();
            touchSpotId = blockGuideInfo.getPayInfo().getTouchSpotId();
            campaignId = blockGuideInfo.getPayInfo().getCampaignId();
        }
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("f")
                .ct(2)
                .touchId(touchMessageId)
                .campaignId(campaignId)
                .touchPos(touchSpotId)
                .cur_url(getCurrentPageId())
                .ref("1000102")
                .from(ExternalParametersUtils.getInstance().getFrom())
                .route(refer)
                .build());
    }

    /**
     * Null until the first show that passes the enabled and full-screen checks.
     */
    public ViewGroup getContentView() {
        return mContentView;
    }
}
