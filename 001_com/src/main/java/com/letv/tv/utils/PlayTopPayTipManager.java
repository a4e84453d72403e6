/*
 * Shows, hides and fills a pay-prompt banner over the player, and throttles how often it appears.
 * The constructor picks a StargazerPromotionModel by TipType, and for the two stream types it
 * loads a display config whose limits are kept per album-plus-user in PidUidDBUtils. show() builds
 * the view lazily, either inflated into the TipData container or supplied by an
 * IPayTipManagerHost. It then sets the text and button label from the promotion or from string
 * resources, sizes the text view, and posts focus, hide and auto-show messages to one Handler. The
 * player forwards keys to handleKeyEvent, and the small/full mode and holder focus set through
 * onScreenChange, setInSmallMode and setPlayHolderFocus change what each key does. After destory,
 * show and queued messages do nothing.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.constants.StargazerPromotionConstants;
import com.letv.tv.db.PidUidDBUtils;
import com.letv.tv.http.model.StargazerButtonDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.model.StargazerReportData;
import com.letv.tv.http.model.StargazerShowConfig;
import com.letv.core.stargazer.StargazerListener;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.view.AnimationToView;

public class PlayTopPayTipManager {
    private static final String TAG = "PlayTopPayTipManager";

    /**
     * Callbacks from the player: onClick gets this manager's TipData when the pay button is
     * clicked, canShowPayTipNow gates the up-key and auto-show paths, canAutoShowPayTipNow gates
     * only auto-show, and prepareForShow runs at the start of every show that is not destroyed.
     */
    public interface PlayTopPayTipManagerListener {
        void onClick(TipData data);

        boolean canShowPayTipNow();

        boolean canAutoShowPayTipNow();

        void prepareForShow();
    }

    //flag，标识此次是否是从上按键触发的
    private static boolean bFromUpKey = false;
    private TextView mTvTip;
    private Button mBtnPay;

    private View mPaybtnFrame;
    private final IPlayInfoRetriever info;
    private final IPayTipManagerHost mHost;
    private ViewGroup mContentView;
    /**
     * Becomes true on the first show that passes the VIP check and is never reset, even if a
     * FREE_STREAM tip then stays GONE.
     */
    private boolean mHasShowed = false;
    /**
     * Once set by destory, show returns at once and the Handler drops every message.
     */
    private boolean mIsDestoryed = false;
    private static final int MSG_HIDE = 0;
    private static final int MSG_REQUEST_FOCUS = 1;
    private static final int MSG_AUTO_SHOW = 2;
    /**
     * Auto-show delay after hide(true); only tip types other than FREE_STREAM schedule it.
     */
    private static final int DURATION_AUTO_SHOW_AFTER_HIDE = 15000;
    /**
     * Passed with TOTAL_TIME (which works out to 50) and the name prefix to
     * AnimationToView.initParams for the try-play animation.
     */
    private final int FRAME_TIME = 40;
    private final int TOTAL_TIME = FRAME_TIME + 10;
    private final String TRY_PLAY_TIMTE_ANI = "try_play_timer_ani_";
    private final Activity mActivity;
    private final PlayTopPayTipManagerListener mListener;
    private final TipData mTipData;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread running the
     * constructor; the manager must be built on that thread.
     */
    private final Handler mHandler;

    private ScaleImageView mSiv_try_play_ani;
    private AnimationToView mAnimationToView;

    /**
     * Static, so it is shared by every instance and replaced by each constructor; the
     * SINGLE_PAY_TVOD case does not assign it, so it keeps its previous value.
     */
    public static StargazerPromotionModel mPromotion;
    /**
     * Application context, used by show to size the tip text and null-checked there.
     */
    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    /**
     * Retry delay used when MSG_AUTO_SHOW fires but the listener does not allow a show yet; the
     * retry repeats every 15 s until the tip shows or is destroyed.
     */
    private static final int DURATION_RETRY_AUTO_SHOW = 15000;//多久之后，再尝试显示刘海数据流提示
    private static final int DURATION_AUTO_SHOW_AFTER_HIDE_4_FREE_STREAM = 120000;
    private static final int UNCHARGE_STREAM_DURATION_2 = 120000;
    private static final int UNCHARGE_STREAM_DURATION = 180000;

    private static final int nCount22 = 0;
    //是否已获取到显示配置
    private boolean bGotMaxNumber = false;
    //本次是否已增加过PidUid数据库的显示次数，增加过则仍可显示
    private boolean bIncreasedNumber = false;
    //显示时长，单位：秒，默认10秒
    private int PidUidDisplayTime = PIDUID_DEFAULT_DISPLAY_TIME;
    //最大显示次数
    private int PidUidMaxTimes = PIDUID_DEFAULT_MAX_DISPLAYED_TIMES;
    //间隔时间
    private int PidUidIntervalTime = PIDUID_DEFAULT_INTERVAL_TIME;
    //默认间隔
    private static final int PIDUID_DEFAULT_INTERVAL_TIME = 1;
    //默认10秒钟，修改这个值可以调整刘海显示的时长
    private static final int PIDUID_DEFAULT_DISPLAY_TIME = 10;
    //默认最大显示次数
    private static final int PIDUID_DEFAULT_MAX_DISPLAYED_TIMES = 3600;
    /**
     * Frame shown in full-screen mode, hidden in small mode; see onScreenChange.
     */
    private View payTopFrame;
    private View stopPlayView;
    /**
     * Both start true, so a new manager behaves as small mode with the player holder focused until
     * told otherwise.
     */
    private boolean inSmallMode = true;
    private boolean holderHasFocus = true;

    /**
     * infoRetriever must be non-null, because the log line reads it right away. data must carry a
     * tipType, since switching on a null enum throws NullPointerException.
     */
    public PlayTopPayTipManager(
            Activity activity, PlayTopPayTipManagerListener listener, TipData data, IPayTipManagerHost host,
            IPlayInfoRetriever infoRetriever) {
        mHandler = new Handler() {
            @SuppressWarnings("ReferenceEquality")
            @Override
            public void handleMessage(Message msg) {
                // Drops anything that is still delivered after destory.
                if (mIsDestoryed) {
                    return;
                }
                switch (msg.what) {
                    // Posted by show after PidUidDisplayTime seconds in full mode. FREE_STREAM
                    // passes true, but hide(true) only logs for that type, and other types pass
                    // false, so this path never schedules an auto-show.
                    case MSG_HIDE:
                        if (isShowing()) {
                            boolean needAutoShow = mTipData.tipType == PlayTopPayTipManager.TipType.FREE_STREAM;
                            hide(needAutoShow);
                        }
                        break;
                    case MSG_REQUEST_FOCUS:
                        // msg.obj is the view to focus, posted by show, so focus is requested on a
                        // later loop turn after show has set visibility and layout.
                        View focusedView = (View) msg.obj;
                        focusedView.requestFocus();
                        break;
                    case MSG_AUTO_SHOW:
                        // FREE_STREAM tips never auto-show here and only log. Other types show
                        // when both listener checks pass; otherwise they re-post this message
                        // after DURATION_RETRY_AUTO_SHOW.
                        if (!isShowing()) {
                            if (isNeedControlDisplay())
                                Logger.i(TAG, "CHARGE_STREAM display num");
                            else {
                                if (mListener.canShowPayTipNow() && mListener.canAutoShowPayTipNow()) {
                                    Logger.i(TAG, "show pay tip now");
                                    show();
                                } else {
                                    Logger.i(TAG,
                                            "can not show now, will retry after "
                                                    + DURATION_RETRY_AUTO_SHOW + "ms");
                                    //如果现在还不能show tip，就再设定一个自动 show 的延迟，之后再说
                                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_RETRY_AUTO_SHOW);
                                }
                            }
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        this.mActivity = activity;
        this.mListener = listener;
        this.mTipData = data;
        this.mHost = host;
        this.info = infoRetriever;

        Logger.i(TAG, String.format("info:  cid %s pid %s, vid %s ref %s pageid %s  uid %s  tipdatatype: %s", info.getCategoryId() + "",
                info.getAlbumId(), info.getVrsVideoInfoId(), "1000102", getPageId(), LoginUtils.getUid(), mTipData.tipType));

        // The two pay types share one promotion position and the two stream types share another.
        // The lookup can return null if the promotion data has not loaded; findDisplayConfig then
        // fetches it for the stream types.
        switch (mTipData.tipType) {
            case SINGLE_PAY:
                mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_trailer_hy");
                break;
            case CHARGE_VIDOE:
                mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_trailer_hy");
                break;
            case CHARGE_STREAM:
                mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_V_Hd_Ju_Ra_hy");
                break;
            case FREE_STREAM:
                mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_V_Hd_Ju_Ra_hy");
                break;
            case SINGLE_PAY_TVOD:
                break;
            default:
                mPromotion = null;
                break;
        }

        // Pushes the promotion's report data to HierarchyUtil only when a promotion with report
        // data exists.
        if (mPromotion != null && mPromotion.getReport() != null) {
            HierarchyUtil.getInstance().setReportData(mPromotion.getReport());
        }
        Logger.i(TAG, "this mPromotion: " + mPromotion);

        //初始化每次出现新的剧集，就初始化 刘海是否显示的flag
        bGotMaxNumber = false;
        bIncreasedNumber = false;
        // Restores the defaults before findDisplayConfig, which may replace them at once or later
        // when the server data arrives.
        initPidUidDisplayParas();
        findDisplayConfig();
    }

    /**
     * 是否需要控制显示次数
     *
     * @return true | false
     */
    private boolean isNeedControlDisplay() {
        // Only FREE_STREAM is count-controlled; every other type, including CHARGE_STREAM, skips
        // the PidUidDBUtils check when its view becomes visible.
        return mTipData.getTipType() == TipType.FREE_STREAM;
    }

    /**
     * Defaults: up to 3600 displays, an interval of 1 and a display time of 10 seconds.
     */
    private void initPidUidDisplayParas() {
        PidUidMaxTimes = PIDUID_DEFAULT_MAX_DISPLAYED_TIMES;
        PidUidIntervalTime = PIDUID_DEFAULT_INTERVAL_TIME;
        PidUidDisplayTime = PIDUID_DEFAULT_DISPLAY_TIME;
    }

    //获取刘海显示配置参数
    private void findDisplayConfig() {
        // Runs when the server data is ready; it re-reads the stream promotion and applies its
        // show config. Until then bGotMaxNumber stays false, so canDisplayPidUid refuses unless
        // this instance already counted a display.
        final StargazerListener listener = new StargazerListener() {
            @Override
            public void onStargazerParamReady() {

                if (TipType.CHARGE_STREAM == mTipData.tipType || TipType.FREE_STREAM == mTipData.tipType) {
                    mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_V_Hd_Ju_Ra_hy");
                    initDisplayHighStreamConfig();
                }
            }
        };
        // Three cases: a stream tip without a promotion loads from the server, an existing
        // stream-position promotion applies its config now, and anything else leaves bGotMaxNumber
        // false.
        if (mPromotion == null && (TipType.CHARGE_STREAM == mTipData.tipType || TipType.FREE_STREAM == mTipData.tipType)) {
            StargazerGlobalObservable.getInstance()
                    .loadDataFromServer(StargazerPromotionConstants.PLAY_PROMOTIONS_POSIDS.toString(), listener);
        } else if (mPromotion != null && "common_V_Hd_Ju_Ra_hy".equals(mPromotion.getPosition())) {
            initDisplayHighStreamConfig();
        }
    }


    //初始化显示数据流提示的时候，到底应该显示几次
    private void initDisplayHighStreamConfig() {
        // Reads the promotion's show config and clamps it. Example: times 0, interval 3, display 2
        // gives a display time of 5, and because times is below 1, both times and interval fall
        // back to 3600 and 1.
        StargazerShowConfig curShowConfig = null;
        if (null != mPromotion) {
            curShowConfig = mPromotion.getShowConfig();
        }

        Logger.i(TAG, " curShowConfig = " + curShowConfig);
        initPidUidDisplayParas();
        if (null != curShowConfig) {
            PidUidMaxTimes = curShowConfig.getTimes();
            PidUidIntervalTime = curShowConfig.getIntervalTime();
            PidUidDisplayTime = curShowConfig.getDisplayTime();//显示时长，修改这个值可以调整刘海显示的时长
            if (PidUidDisplayTime < 5) {//里面硬编码5秒
                PidUidDisplayTime = 5;
            }

            // If either limit is below 1, both are reset together, so a valid interval is dropped
            // when times is invalid.
            if (PidUidMaxTimes < 1 || PidUidIntervalTime < 1) {//里面硬编码最大次数和间隔
                PidUidMaxTimes = PIDUID_DEFAULT_MAX_DISPLAYED_TIMES;
                PidUidIntervalTime = PIDUID_DEFAULT_INTERVAL_TIME;
            }
        }

        // Set even when there is no promotion or config, so the defaults then govern display
        // counting.
        bGotMaxNumber = true;
    }

    //根据PidUid里面的间隔和最大次数参数确定是否应该显示某个刘海提示
    private boolean canDisplayPidUid() {
        // The DB key is the album id string-joined with the user id. It is checked only after the
        // display config is known. Once this instance has incremented the count, the result stays
        // true for the rest of its life, so re-shows of the same episode are not blocked by the
        // limit.
        boolean canPidUid = false;

        if (bGotMaxNumber) {
            canPidUid =
                    PidUidDBUtils.getInstance().canDisplayOrNot(info.getAlbumId() + LoginUtils.getUid(), PidUidIntervalTime, PidUidMaxTimes,
                            "common_V_Hd_Ju_Ra_hy");
        }

        canPidUid = canPidUid || bIncreasedNumber;

        return canPidUid;
    }

    public boolean isShowing() {
        // All three must hold. A FREE_STREAM tip that is attached but set GONE by the count check
        // does not count as showing, so keys go to the not-showing branch.
        return mContentView != null && mContentView.getParent() != null && mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the flag before hiding, then calls hide(false), which removes the view and pending
     * messages without scheduling a new auto-show.
     */
    public void destory() {
        mIsDestoryed = true;
        hide(false);
    }

    /**
     * Called from auto-show, the up key and onScreenChange, and safe to repeat: each call cancels
     * pending messages and recomputes visibility, text, width, focus and the hide timer from the
     * current state.
     */
    public void show() {
        if (mIsDestoryed) {
            return;
        }
        // Runs before the VIP check, so the listener is prepared even when a VIP returns without
        // showing.
        mListener.prepareForShow();
        Logger.i(TAG, "show");

        // Cancels pending hide, auto-show and focus messages so timers restart from this show.
        clearMessages();
        Logger.i(TAG, "mTipData.tipType: " + String.valueOf(mTipData.tipType));

        //Vip会员本来就不要显示付费提示，但是考虑到vip点播用户也可以付费点播，所以不是TipType.SINGLE_PAY_TVOD类型的时候才不显示
        if (mTipData.isVip && mTipData.tipType != TipType.SINGLE_PAY_TVOD) {      //vip不显示小贴士
            Logger.i(TAG, "vip login mTipData.tipType: " + String.valueOf(mTipData.tipType));
            return;
        }

        // Marked before the view exists or its visibility is decided.
        mHasShowed = true;

        // The view is built on the first show only and reused afterwards.
        if (mContentView == null) {
            initContentView();
        }

        // Attaches once. Without a host, TipData.containerView must be non-null; with a host,
        // attaching is left to showView.
        if (mContentView.getParent() == null) {
            if (mHost == null) {
                mTipData.containerView.addView(mContentView);
            } else {
                mHost.showView();
            }
        }

        //需要控制显示次数的提示，按PidUid配置决定是否可见
        if (!isNeedControlDisplay()) {
            // For FREE_STREAM, the view is attached but GONE when canDisplayPidUid refuses.
            mContentView.setVisibility(View.VISIBLE);
        } else {
            if (!canDisplayPidUid()) {
                //被控制不出现
                mContentView.setVisibility(View.GONE);
            } else {
                //被控制可以出现
                mContentView.setVisibility(View.VISIBLE);
            }
        }

        String tipText = "";
        // Integer division: 150000 ms gives 2 minutes, and anything under 60000 ms gives 0, which
        // also disables the "Y" substitution below.
        long tryTimeMin = mTipData.tryPlayTime / 1000 / 60;
        // GET_SERVICE uses fixed text and button strings and skips both the login-based label and
        // the promotion override.
        if (mTipData.tipType == TipType.GET_SERVICE) {
            tipText = mActivity.getString(R.string.play_top_pay_tip_get_server);
            mBtnPay.setText(mActivity.getString(R.string.get_service));

        } else {
            switch (mTipData.tipType) {
                case SINGLE_PAY:
                    tipText = mActivity.getString(R.string.play_top_pay_tip_single_pay, tryTimeMin);
                    break;
                case CHARGE_VIDOE:
                    if (null != mPromotion) {
                        tipText = mPromotion.getTitle();
                    } else {
                        tipText = mActivity.getString(R.string.play_top_pay_tip_charge_video, tryTimeMin);
                    }
                    break;
                case CHARGE_STREAM:
                    if (null != mPromotion) {
                        tipText = mPromotion.getTitle();
                    } else {
                        tipText = mActivity.getString(R.string.play_top_pay_tip_chage_stream, tryTimeMin);
                    }
                    break;
                case FREE_STREAM:
                    if (null != mPromotion) {
                        tipText = mPromotion.getSubTitle();
                    } else {
                        tipText = mActivity.getString(R.string.play_top_pay_tip_uncharge_stream);
                    }
                    break;

                case SINGLE_PAY_TVOD:
                    // Server-provided text from the play info wins; the login-dependent resource
                    // string is only a fallback when it is empty.
                    tipText = info.getUpFloatTip();
                    if (TextUtils.isEmpty(tipText)) {
                        if (!LoginUtils.isLogin()) {
                            tipText = mActivity.getString(R.string.play_top_pay_tip_single_pay_tvod_login, tryTimeMin);
                        } else {
                            tipText = mActivity.getString(R.string.play_top_pay_tip_single_pay_tvod, tryTimeMin);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Default button label by login state, possibly replaced below by the promotion's
            // first button.
            if (LoginUtils.isLogin()) {
                mBtnPay.setText(mActivity.getString(R.string.buy_immediately));
            } else {
                mBtnPay.setText(mActivity.getString(R.string.payguide_immediately_login));
            }

            //有星空配置的按钮时，提示和按钮文字以配置为准
            if (mTipData.tipType != TipType.SINGLE_PAY_TVOD
                    && null != mPromotion
                    && null != mPromotion.getButtons()) {
                // A promotion with a first button overrides the text chosen above: FREE_STREAM
                // uses the subtitle, other types the title, and the button gets the first button's
                // text. SINGLE_PAY_TVOD is excluded by the condition above.
                if (null != mPromotion.getButtons().get(0)) {
                    if (TipType.FREE_STREAM != mTipData.tipType) {
                        tipText = mPromotion.getTitle();
                    } else {
                        tipText = mPromotion.getSubTitle();
                    }

                    Logger.i(TAG, "btnpay text: " + ((StargazerButtonDto) mPromotion.getButtons().get(0)).getButtonText());
                    mBtnPay.setText(((StargazerButtonDto) mPromotion.getButtons().get(0)).getButtonText());
                }
            }
        }

        // String.replace swaps every literal "Y" for the formatted minutes string, for example
        // toast_more_minutes formatted with 5 when tryTimeMin is 5.
        if (!TextUtils.isEmpty(tipText) && tryTimeMin > 0) {
            tipText =
                    tipText.replace("Y", "" + mActivity.getString(R.string.toast_more_minutes, tryTimeMin));
        }
        // The width is the measured text width, clamped to at least 36 px and at most 32 times
        // dimen_24sp (36 × 32 = 1152 px if there is no context). With a 24 px dimen the cap is
        // 768, so a 500 px text keeps 500 and a 900 px text gets 768. A null text gives 36.
        float textPaintWidth = DEFAULT_CHARACTER_WIDTH;
        if (tipText != null) {
            textPaintWidth = mTvTip.getPaint().measureText(tipText);
            if (textPaintWidth < DEFAULT_CHARACTER_WIDTH) {
                textPaintWidth = DEFAULT_CHARACTER_WIDTH;
            }
        }
        float maxWidth = DEFAULT_MARQUEE_WIDTH_MAX;
        if (getContext() != null) {
            maxWidth = DEFAULT_CHARACTER_NUM_MAX * getContext().getResources().getDimension(R.dimen.dimen_24sp);
        }
        ViewGroup.LayoutParams lp = mTvTip.getLayoutParams();
        if (textPaintWidth < maxWidth) {
            lp.width = (int) textPaintWidth;
        } else {
            lp.width = (int) maxWidth;
        }
        mTvTip.setLayoutParams(lp);
        Logger.i(TAG, "mTipData.tipType: " + String.valueOf(mTipData.tipType) + " tipText: " + tipText + ", textPaintWidth: " + textPaintWidth + ", mBtnPay.getText:" + mBtnPay.getText());
        mTvTip.setText(tipText);

        // Restarts the try-play animation from its start. mAnimationToView exists only when the
        // image view was found on a device that is not low-cost, so this is skipped otherwise.
        if (mAnimationToView != null) {
            if (!DevicesUtils.isLowCostDevice()) {
                mAnimationToView.stopAnimation();
                mAnimationToView
                        .initParams(mSiv_try_play_ani, TOTAL_TIME, TRY_PLAY_TIMTE_ANI,
                                FRAME_TIME, true, null);
            }
        }

        // Only full-screen mode moves focus to the pay button and reports a page view, and for
        // FREE_STREAM only when the count allows display.
        if (!inSmallMode) {
            if (!isNeedControlDisplay() || true == canDisplayPidUid()) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_FOCUS, mBtnPay));
                reportPv(); //弹窗pv上报
            }
        }
        // canDisplayPidUid is checked for every tip type, so the auto-hide timer below runs only
        // once display config is known and the DB allows it, or this instance has already counted
        // a display.
        if (true == canDisplayPidUid()) {
            if (!bFromUpKey)            //为了防止 本来的上按键 会触发 bIncreaseNumber
                if (true == isNeedControlDisplay()) {
                    PidUidDBUtils.getInstance()
                            .increaseDisplayedTimes(info.getAlbumId() + LoginUtils.getUid(),
                                    PidUidIntervalTime,
                                    PidUidMaxTimes,
                                    "common_V_Hd_Ju_Ra_hy");
                    // Makes canDisplayPidUid true for the rest of this instance, even after the DB
                    // limit is reached.
                    bIncreasedNumber = true;
                }

            if (!inSmallMode) {
                // Display time is in seconds, so the default 10 hides the tip after 10000 ms.
                mHandler.sendEmptyMessageDelayed(MSG_HIDE, PidUidDisplayTime * 1000);
            }
        }
    }

    /**
     * Reports a page view with the promotion's report data (null without a promotion). payType is
     * "1" for SINGLE_PAY_TVOD, "0" for CHARGE_VIDOE and null for other types.
     */
    private void reportPv() {
        if (null != info) {
            Logger.i(TAG, String.format("cid %s pid %s, vid %s ref %s pageid %s", info.getCategoryId() + "",
                    info.getAlbumId(),
                    info.getVrsVideoInfoId(), "1000102", getPageId()));

            //弹窗流数据按钮显示pv
            StargazerReportData reportUrl = null;
            if (null != mPromotion) {
                reportUrl = mPromotion.getReport();
            }

            String payType = null;
            if (TipType.SINGLE_PAY_TVOD == mTipData.getTipType()) {
                payType = "1";
            } else if (TipType.CHARGE_VIDOE == mTipData.getTipType()) {
                payType = "0";
            }

            PlayReportUtil.reportPvForTVodPayTip(info.getCategoryId() + "",
                    info.getAlbumId(),
                    info.getVrsVideoInfoId(),
                    "1000102", getPageId(), reportUrl, payType);
        }
    }

    /**
     * btnNum is sent as the rank and appended to the page id in the HIERARCHY_3 entry, as
     * pageId-btnNum. HierarchyUtil is updated only when the promotion has report data, and
     * headPicValue is set only for SINGLE_PAY_TVOD.
     */
    public void reportAction(int btnNum) {
        //弹窗按钮点击上报
        if (null != info) {
            Logger.i(TAG, String.format("pageid %s target id %s, rank %d", getPageId() + "",
                    getTargetPageId(), btnNum));

            //弹窗按钮点击统计，不能用播放界面统计的参数，必须用 星空传出来的
            StargazerReportData reportUrl;
            // "-" is sent when there is no promotion or the promotion carries no report data.
            String reportParams = "-";
            if (null != mPromotion && null != mPromotion.getReport()) {
                reportParams = mPromotion.getReport().toString();
                reportUrl = mPromotion.getReport();
                //注意，只有点击才需要设置
                HierarchyUtil.getInstance().setReportData(reportUrl);
                HierarchyUtil.getInstance().setHierarchy(HierarchyUtil.HIERARCHY_3, getPageId() + "-" + btnNum);

            }

            String payType = null;
            String headPicValue = null;
            if (TipType.SINGLE_PAY_TVOD == mTipData.getTipType()) {
                payType = "1";
                headPicValue = "9212908925071110";
            } else if (TipType.CHARGE_VIDOE == mTipData.getTipType()) {
                payType = "0";
            }
            PlayReportUtil.reportClickEventReportForTVodPayTip((info.getCategoryId() + ""), info.getAlbumId(), info.getVrsVideoInfoId(),
                    getPageId(), getTargetPageId(), btnNum, reportParams, headPicValue, payType);
        }
    }

    /**
     * SINGLE_PAY_TVOD always has a target page. Other types get one only while PlayPayGuideFactory
     * has a current guide with pay info, otherwise an empty string.
     */
    private String getTargetPageId() {
        String ret = "";
        if (mTipData.tipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD) {
            ret = "1000640";
        } else {
            //目前只有大按钮显示的时候，需要在这里传递target_pageid
            if (null != PlayPayGuideFactory
                    .getCurrentGuideInfo() && null != PlayPayGuideFactory
                    .getCurrentGuideInfo().getPayInfo()) {
                ret = "1000622";
            }
        }
        return ret;
    }

    /**
     * SINGLE_PAY depends on login state, both stream types share one id, and GET_SERVICE (or a
     * null type) returns null.
     */
    public String getPageId() {
        String pageId = null;
        switch (mTipData.getTipType()) {
            case SINGLE_PAY:
                pageId =
                        LoginUtils.isLogin() ? "1000626"
                                : "1000117";
                break;
            case CHARGE_VIDOE:
                pageId = "1000116";
                break;
            case CHARGE_STREAM:
            case FREE_STREAM:

                pageId = "1000120";

                break;
            case SINGLE_PAY_TVOD:
                pageId = "1000126";
                break;
            default:
                break;
        }

        return pageId;
    }

    /**
     * Removes all three message kinds, so nothing queued earlier can re-show, hide or refocus
     * after this call.
     */
    private void clearMessages() {
        mHandler.removeMessages(MSG_AUTO_SHOW);
        mHandler.removeMessages(MSG_HIDE);
        mHandler.removeMessages(MSG_REQUEST_FOCUS);
    }

    /**
     * Public hide always asks for an auto-show, subject to the tip-type rules in hide(boolean).
     */
    public void hide() {
        hide(true);
    }

    public boolean isHasShowed() {
        return mHasShowed;
    }

    /**
     * Works even before the view exists; then it only clears messages and may schedule an
     * auto-show.
     */
    private void hide(boolean autoShow) {
        clearMessages();
        if (mContentView != null) {
            if (mHost == null) {
                mTipData.containerView.removeView(mContentView);
            } else {
                mHost.hideView();
            }

            // Set GONE as well as detached, so isShowing turns false even when a host's hideView
            // leaves the view attached.
            mContentView.setVisibility(View.GONE);

            if (mAnimationToView != null) {
                mAnimationToView.stopAnimation();
            }
        }

        // hide(true) schedules nothing for FREE_STREAM and schedules a 15 s auto-show for every
        // other type.
        if (autoShow) {
            if (isNeedControlDisplay())
                Logger.i(TAG, "isNeedControlDisplay, can not delay auto show.");
            else if (mTipData.tipType == PlayTopPayTipManager.TipType.FREE_STREAM) {
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_AUTO_SHOW_AFTER_HIDE_4_FREE_STREAM);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_AUTO_SHOW_AFTER_HIDE);
            }
        }
    }

    /**
     * Returns true when the key is consumed. The behaviour depends on whether the tip is showing,
     * small or full mode, and for the up key, whether the player holder has focus.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (isShowing()) {
            switch (keyCode) {
                // On release: in small mode with holder focus it hides without auto-show; in small
                // mode without focus it passes the key on; in full mode it hides and schedules an
                // auto-show. The press returns false.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (inSmallMode) {
                            if (holderHasFocus) {
                                hide(false);
                                return true;
                            } else {
                                return handled;
                            }
                        } else {
                            hide(true);
                            return true;
                        }
                    }
                    break;
                // Passed on in small mode; in full mode the release hides with an auto-show.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_ESCAPE:
                    if (inSmallMode) {
                        return handled;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        hide(true);
                        return true;
                    }
                    break;
                // Consumed on both press and release, in either mode, but the click fires only on
                // release.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        mBtnPay.performClick();
                    }
                    return true;
                // In full mode the press hides the tip but still returns false, so the player also
                // gets the seek key.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (inSmallMode) {
                        return handled;
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        hide(true);
                    }

                    break;
                default:
                    break;
            }
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // When the listener refuses, the up key is not consumed.
                    if (!mListener.canShowPayTipNow()) {
                        break;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // In small mode without holder focus the release is not consumed; in every
                        // other allowed case both press and release are consumed, and the release
                        // shows the tip.
                        if (!holderHasFocus && inSmallMode) {
                            break;
                        }
                        // Static flag set only around this synchronous show call, so up-key shows
                        // never add to the PidUidDBUtils count.
                        bFromUpKey = true;
                        Logger.i(TAG, "handleKeyEvent call show");
                        show();
                        bFromUpKey = false;
                    }
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    /**
     * Without a host, the layout is inflated with attachToRoot false, and show attaches it later.
     * The pay-tip and small-mode frames must exist in the layout, because small mode sets their
     * visibility without null checks.
     */
    private void initContentView() {
        if (mHost == null) {
            mContentView =
                    (ViewGroup) mActivity.getLayoutInflater()
                            .inflate(R.layout.layout_play_top_pay_tip, mTipData.containerView, false);
        } else {
            mContentView = mHost.createView();
        }

        mPaybtnFrame = mContentView.findViewById(R.id.paybtn_frame);
        mTvTip = (TextView) mContentView.findViewById(R.id.tv_top_pay_tip);
        mBtnPay = (Button) mContentView.findViewById(R.id.btn_top_pay_tip_pay);

        mPaybtnFrame = mContentView.findViewById(R.id.paybtn_frame);
        payTopFrame = mContentView.findViewById(R.id.pay_tip_frame);
        superPlayTipFrame = mContentView.findViewById(R.id.super_play_tip);
        stopPlayView = mContentView.findViewById(R.id.superplay_stopview);

        mSiv_try_play_ani = (ScaleImageView) mContentView.findViewById(R.id.siv_try_play_ani);

        // The animation helper is created only when the image view exists and the device is not
        // low-cost, so later calls null-check it.
        if (mSiv_try_play_ani != null && !DevicesUtils.isLowCostDevice()) {
            mAnimationToView = new AnimationToView(mActivity.getApplicationContext());
            mAnimationToView.initParams(mSiv_try_play_ani, TOTAL_TIME, TRY_PLAY_TIMTE_ANI,
                    FRAME_TIME, true, null);
        }

        mBtnPay.setOnClickListener(mOnClickListener);

        // Applies the current mode; full mode relies on the layout's own initial visibility for
        // the two frames.
        if (inSmallMode) {
            payTopFrame.setVisibility(View.GONE);
            superPlayTipFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing but update the flag until the view has been built by a first show. After that
     * it toggles the frames and calls show again, which resets text, focus and timers; a VIP login
     * then hides the small-mode frame.
     */
    public void onScreenChange(boolean inSmall) {
        inSmallMode = inSmall;
        if (superPlayTipFrame != null && payTopFrame != null) {
            if (inSmallMode) {
                payTopFrame.setVisibility(View.GONE);
                superPlayTipFrame.setVisibility(View.VISIBLE);
            } else {
                superPlayTipFrame.setVisibility(View.GONE);
                payTopFrame.setVisibility(View.VISIBLE);
            }
            show();

            if (LoginUtils.isVIPLogin()) {
                //vip用户不显示刘海提示
                superPlayTipFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only records the mode; frames change on the next initContentView or onScreenChange.
     */
    public void setInSmallMode(boolean inSmallMode) {
        this.inSmallMode = inSmallMode;
    }

    /**
     * Read only by handleKeyEvent, which uses it for the up key in small mode.
     */
    public void setPlayHolderFocus(boolean playHolderFocus) {
        this.holderHasFocus = playHolderFocus;
    }

    /**
     * Forwards this manager's TipData for every click, whether from a touch or from the key path's
     * performClick.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(mTipData);
            }
        }
    };

    /**
     * The width cap is this many characters; 36 is the assumed width of one character, so the
     * fallback cap is 36 × 32 = 1152 px.
     */
    private static final int DEFAULT_CHARACTER_NUM_MAX = 32;
    private static final int DEFAULT_CHARACTER_WIDTH = 36;// 默认文字宽度
    private static final int DEFAULT_MARQUEE_WIDTH_MAX = 36
            * DEFAULT_CHARACTER_NUM_MAX;// 默认最大宽度

    /**
     * Frame shown in small mode and hidden in full mode.
     */
    private View superPlayTipFrame;

    /**
     * When given, it creates the view and attaches and detaches it, and TipData.containerView is
     * not used.
     */
    public interface IPayTipManagerHost {
        ViewGroup createView();

        void showView();

        void hideView();
    }

    public enum TipType {
        GET_SERVICE, SINGLE_PAY, CHARGE_STREAM, CHARGE_VIDOE, FREE_STREAM, SINGLE_PAY_TVOD
    }

    /**
     * Immutable and built only through TipDataBuilder, since the constructor is private. The
     * manager reads every field except currentStreamName.
     */
    public static class TipData {
        private final long tryPlayTime;
        private final String currentStreamName;
        private final RelativeLayout containerView;
        private final PlayTopPayTipManager.TipType tipType;
        private final boolean isVip;

        private TipData(long tryPlayTime, String currentStreamName, RelativeLayout containerView,
                        PlayTopPayTipManager.TipType tipType, boolean isVip) {
            this.tryPlayTime = tryPlayTime;
            this.currentStreamName = currentStreamName;
            this.containerView = containerView;
            this.tipType = tipType;
            this.isVip = isVip;
        }

        public long getTryPlayTime() {
            return tryPlayTime;
        }

        public String getCurrentStreamName() {
            return currentStreamName;
        }

        public RelativeLayout getContainerView() {
            return containerView;
        }

        public PlayTopPayTipManager.TipType getTipType() {
            return tipType;
        }

        public boolean isVip() {
            return isVip;
        }

        /**
         * Unset fields keep Java defaults (0, null, false); a null tipType makes the manager's
         * constructor throw on its switch.
         */
        public static class TipDataBuilder {
            private long tryPlayTime;
            private String currentStreamName;
            private RelativeLayout containerView;
            private PlayTopPayTipManager.TipType tipType;
            private boolean isVip;

            public TipDataBuilder tryPlayTime(long tryPlayTime) {
                this.tryPlayTime = tryPlayTime;
                return this;
            }

            public TipDataBuilder currentStreamName(String currentStreamName) {
                this.currentStreamName = currentStreamName;
                return this;
            }

            public TipDataBuilder containerView(RelativeLayout containerView) {
                this.containerView = containerView;
                return this;
            }

            public TipDataBuilder tipType(TipType tipType) {
                this.tipType = tipType;
                return this;
            }

            public TipDataBuilder isVip(boolean isVip) {
                this.isVip = isVip;
                return this;
            }

            /**
             * Copies the current builder values, so the builder can be changed and reused for
             * another TipData.
             */
            public TipData build() {
                return new TipData(tryPlayTime, currentStreamName, containerView, tipType, isVip);
            }
        }
    }
}
