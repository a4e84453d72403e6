/*
 * Shows a push or guide message as a floating panel that slides in from the bottom and offers open
 * and close buttons; it may also close itself on an hourly countdown. onCreate binds the views,
 * reads a BasicOperationModel from the intent (finishing at once if there is none), renders it,
 * starts the entry animation and reports a page view. When the entry animation ends, the time left
 * until the model's timeout drives a Handler loop: it updates the hour count each hour and
 * finishes the panel once the count reaches zero. A click reports the action, then either marks
 * the message read or clears bottom guide info depending on its origin, and finishes.
 */
package com.letv.tv.push.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.letv.core.activity.BaseActivity;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.floating.BaseFloatingActivity;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.push.model.BasicOperationModel;
import com.letv.tv.push.utils.PushMsgManager;
import com.letv.tv.push.utils.PushMsgObservable;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.utils.AgensReportDataUtils;
import com.letv.tv.utils.JSONUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PopWindowManager;
import com.letv.tv.utils.TopNavAnimationObservable;
import com.letv.tv.utils.VerticalCenterSpan;
import com.letv.tv.view.AnimationFloatView;

import java.util.List;

public class PushFloatActivity extends BaseFloatingActivity implements View.OnClickListener {

    private ScaleImageView mLogoIv;
    private ScaleTextView mTitleTv;
    private ScaleImageView mTypeIv;
    private ScaleTextView mBriefTv;
    private ScaleButton mJumpBtn;
    private ScaleButton mCloseBtn;

    private BasicOperationModel mOpModel;
    private int mPageFrom;

    /**
     * Delay in ms before the next countdown tick. The first tick gets only the remainder of the
     * partial hour, and every later tick resets it to a full hour.
     */
    private int ONE_HOUR = 60 * 60 * 1000;

    private final int COUNT_DOWN = 0x00000000;
    private RelativeLayout mBottomRly;
    /**
     * Both stay -1 until the entry animation ends. lefthour is the hour count shown next, and
     * lefttime is the ms left until the model's timeout.
     */
    private int lefthour = -1;
    private int lefttime = -1;
    private Boolean isFinish = false;
    private ScaleTextView mCountDownTv;

    /**
     * Rank values sent with the click report; onClick also uses them to tell an open from a close
     * when finishing.
     */
    private final String FLOATOPEN = "1";
    private final String FLOATCANCEL = "2";

    private static void notifyResetGlobalNavigationLoginFocus() {
        List<Activity> activities = BaseActivity.getActivities();

        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_float);
        initView();
        initData();
        reportPVData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyResetGlobalNavigationLoginFocus();
    }

    private void initView() {
        mJumpBtn = (ScaleButton) findViewById(R.id.display_btn);
        mCloseBtn = (ScaleButton) findViewById(R.id.btn_close);
        mJumpBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        mTitleTv = (ScaleTextView) findViewById(R.id.display_title);
        mBriefTv = (ScaleTextView) findViewById(R.id.display_recommend);

        mLogoIv = (ScaleImageView) findViewById(R.id.display_img);
        mTypeIv = (ScaleImageView) findViewById(R.id.icon_prompt);
        mCountDownTv = (ScaleTextView) findViewById(R.id.display_tips);
        mBottomRly = (ScaleRelativeLayout) findViewById(R.id.push_bottom_container);
    }

    private void initData() {
        // The model must arrive as a Serializable extra under "OperationModel". Without it the
        // panel finishes here, and reportPVData still runs afterwards, guarding every model
        // access.
        mOpModel = (BasicOperationModel) getIntent().getSerializableExtra("OperationModel");
        Logger.print("PushFloatActivity", "mOpModel: " + mOpModel);

        if (mOpModel == null) {
            finish();
            return;
        }

        mPageFrom = getIntent().getIntExtra("PageFrom", 0);

        if (!StringUtils.equalsNull(mOpModel.getLogo())) {
            ImageCacheUtils.showImageForSingleView(mOpModel.getLogo(), mLogoIv, R.drawable.default_img);
        }
        if (!StringUtils.equalsNull(mOpModel.getSmallImage())) {
            ImageCacheUtils.showImageForSingleView(mOpModel.getSmallImage(), mTypeIv, R.drawable.default_img);
        }
        // The type icon is hidden whenever the small image is null or empty, and shown otherwise.
        mTypeIv.setVisibility(TextUtils.isEmpty(mOpModel.getSmallImage()) ? View.GONE : View.VISIBLE);
        mTitleTv.setText(mOpModel.getTitle());
        mTitleTv.getPaint().setFakeBoldText(true);
        String brief = "";
        if (mOpModel.getBrief() != null) {
            brief = mOpModel.getBrief();
        }

        // For origin 1, the text after the first ASCII colon is tinted, or after the first
        // full-width colon if there is no ASCII one. For example, "Code:1234" has its colon at
        // index 4, so indices 5 to 9, "1234", get the color. A colon at index 0, or no colon at
        // all, leaves the text plain.
        if (mOpModel.getMsgOrigin() == 1) {
            int numberIndex = brief.indexOf(":");
            if (numberIndex < 0) {
                numberIndex = brief.indexOf("：");
            }

            if (numberIndex > 0) {
                SpannableString ss = new SpannableString(mOpModel.getBrief());
                ForegroundColorSpan styleRed = new ForegroundColorSpan(getResources().getColor(R.color.color_cb7c24));
                ss.setSpan(styleRed, numberIndex + 1, brief.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBriefTv.setText(ss);
            } else {
                mBriefTv.setText(brief);
            }
        } else {
            mBriefTv.setText(brief);
        }
        mJumpBtn.setFocusable(true);
        mJumpBtn.requestFocus();
        // The countdown is started only from this animation's end callback, so it never runs
        // before the panel has slid in.
        setInFormBottomAnimation(this, mBottomRly);
    }

    /**
     * Attaches push_msg_move_in with setAnimation, so it plays the next time the view is drawn.
     * Its end callback computes the time left and then starts both the countdown and the floating
     * decoration.
     */
    public void setInFormBottomAnimation(Context context, View view) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.push_msg_move_in);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束以后显示倒计时文案
                lefttime = (int) (mOpModel.getTimeout() - mOpModel.getNowtime());
                // Worked example: 9,000,000 ms left (2.5 h) gives lefthour = ceil(2.5) = 3, and a
                // first delay of 9,000,000 − 2 × 3,600,000 = 1,800,000 ms. The display then shows
                // 3, then 2 after 30 min, then 1 an hour later, and finishes one hour after that,
                // 2.5 h in total. If lefttime is not positive, both values keep -1.
                if (lefttime > 0) {
                    lefthour = (int) (Math.ceil(lefttime / (1000.0 * 60.0 * 60.0)));
                    ONE_HOUR = lefttime - (lefthour - 1) * 60 * 60 * 1000;
                }
                handleCountDownNew();
                initAnimation();
            }
        });

        view.setAnimation(alphaAnimation);
    }

    private void initAnimation() {
        // Adds a frame animation view to the bottom container, using the
        // activity_bottom_animation_ frame prefix. Both callbacks are empty; finish stops its
        // handler through destroyHandler.
        animationFloatView = new AnimationFloatView(this);
        RelativeLayout.LayoutParams floatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        floatParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_506dp);
        mBottomRly.addView(animationFloatView);
        animationFloatView.initParams(Gravity.LEFT | Gravity.TOP, floatParams, "activity_bottom_animation_", 40, new AnimationFloatView.animationCallback() {

            @Override
            public void beforeAnimation(int[] location) {
            }

            @Override
            public void afterAnimation(int[] location) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        String rank = "0";
        switch (v.getId()) {
        case R.id.display_btn:
            /**
             * 弹窗跳转到指定的专辑页面时的要带来的CPSID
             */
            if (canJump()) {
                // Set whenever a jump is possible, before the jump string is rewritten and handed
                // to PageSwitchUtils.
                ExternalParametersUtils.getInstance().setCPSID("8449168825825649");
                String jump = mOpModel.getJump();
                try {
                    Logger.print("PushFloatActivity", "old jump = " + jump);
                    // When an external album id exists, a videoId field holding it is written at
                    // value.value in the jump JSON. If parsing or setting throws, the unchanged
                    // jump string is used instead.
                    if (ExternalParametersUtils.getInstance().getAlbumId() != null) {
                        String field[] = { "videoId", ExternalParametersUtils.getInstance().getAlbumId() };
                        jump = JSONUtil.set(JSON.parseObject(jump), "value.value", field).toJSONString();
                    }
                    Logger.print("PushFloatActivity", "new jump = " + jump);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PageSwitchUtils.handleInternalJump(this, jump, getCurPageId());
            }
            // Reported as an open even when canJump failed and no page switch happened.
            rank = FLOATOPEN;
            break;
        case R.id.btn_close:
            rank = FLOATCANCEL;
            break;
        default:
            break;
        }
        // Origin 0 messages are marked read through PushMsgManager, and PushMsgObservable
        // observers are told to update. Any other origin clears the bottom guide info instead.
        if (mOpModel.getMsgOrigin() == 0) {
            PushMsgManager.markRead(mOpModel);
            PushMsgObservable.getInstance().update();
        } else {
            PopWindowManager.clearBottomGuideInfo();
        }

        reportActionClick(rank);
        // rank is compared by reference, which matches because the close case assigns this very
        // constant. So only the close button passes false and starts the top navigation animation;
        // open and any other id pass true.
        finish(rank != FLOATCANCEL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops a delayed COUNT_DOWN from rendering into, or finishing, a
        // destroyed activity.
        mHandler.removeMessages(COUNT_DOWN);
        PushMsgManager.setIsShowingMsg(false);
    }

    /**
     * True only when the jump string is non-empty JSON whose "type" is present and non-zero. A
     * missing type makes getInteger return null, the unboxing throws, and the method falls through
     * to false.
     */
    private boolean canJump() {
        String jump = mOpModel.getJump();
        if (TextUtils.isEmpty(jump)) {
            Logger.print("PushFloatActivity", "jump is null");
            return false;
        }
        try {
            int type = JSON.parseObject(jump).getInteger("type");
            return type != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // isOpen true 是点击了打开
    public void finish(Boolean isOpen) {
        // The exit slide push_msg_move_out is applied right after finishing, which replaces the
        // default close transition.
        super.finish();
        overridePendingTransition(0, R.anim.push_msg_move_out);
        if (animationFloatView != null) {
            animationFloatView.destroyHandler();
        }
        // 弹窗退出以后要开始入场动画，否则不开始动画
        if (!isOpen) {
            TopNavAnimationObservable.getInstance().update(TopNavAnimationObservable.ANIMATION_START);
        }
    }

    @Override
    public void finish() {
        finish(false);
    }

    /**
     * Created during construction, so it runs on the main thread. Each tick restores a full-hour
     * delay, because only the first tick uses the shortened remainder.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case COUNT_DOWN:
                ONE_HOUR = 60 * 60 * 1000;
                handleCountDownNew();
                break;

            default:
                break;
            }
        };
    };

    /*************************** UI *******************************/
    private void handleCountDownNew() {
        // If the timeout had already passed when the animation ended, lefthour is still -1, so
        // nothing is rendered or scheduled and the panel stays until closed.
        if (lefttime > 0 || lefthour >= 0) {
            // Zero means the last shown hour has elapsed, so the panel closes as an open, with no
            // top navigation animation.
            if (lefthour == 0) {
                finish(true);
            } else {
                renderCountDown(lefthour);
                lefthour -= 1;
                mHandler.sendEmptyMessageDelayed(COUNT_DOWN, ONE_HOUR);
            }
        }
    }

    private void renderCountDown(int hours) {
        // The hour is padded with spaces so the styled span covers a distinct token. For example,
        // 3 becomes " 3 ", which replaces %s in countdown_message and is then enlarged 1.5 times
        // and colored. If the template has no %s, indexOf gives -1 and the styling is skipped.
        String deliver = " " + hours + " ";
        String str = getString(R.string.countdown_message).replace("%s", "" + deliver);
        int startPosition = str.indexOf(deliver);
        int endPosition = startPosition + deliver.length();
        SpannableString ss = new SpannableString(str);
        if (startPosition >= 0 && startPosition < endPosition) {
            RelativeSizeSpan SpanRelativeSize = new RelativeSizeSpan(1.5f);
            ss.setSpan(SpanRelativeSize, startPosition, endPosition, 0);
            VerticalCenterSpan centerSpan = new VerticalCenterSpan(getResources().getColor(R.color.push_countdown_number_color));
            ss.setSpan(centerSpan, startPosition, endPosition, 0);
        }
        mCountDownTv.setText(ss);
        mCountDownTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also clears bottom guide info for origin 1, but unlike onClick it neither reports a
        // click nor marks origin 0 messages read.
        if (mOpModel.getMsgOrigin() == 1) {
            PopWindowManager.clearBottomGuideInfo();
        }
    }

    /**
     * Sends the click twice. First it goes as an ActionDataModel for module 1000932, with the open
     * or close rank. Then it goes as an open or cancel event through AgensReportDataUtils, where
     * the ids fall back to "-" when the model has no report.
     */
    private void reportActionClick(String floatType) {
        String campaignId = null;
        String touchSpotId = null;
        String touchMessageId = null;
        String stargazerData = null;
        String curUrl = "1000932"; // 模块id
        if (mOpModel != null) {
            touchMessageId = mOpModel.getTouchMessageId();
            touchSpotId = mOpModel.getTouchSpotId();
            campaignId = mOpModel.getCampaignId();
        }

        if (mOpModel.getReport() != null) {
            stargazerData = mOpModel.getReport().toString();
        }
        Logger.print("PushFloatActivity", "report click  | id=" + curUrl + "  |  stargazerData=" + stargazerData);

        ActionDataModel model = ActionDataModel.getBuilder().rank(floatType).touchId(touchMessageId).campaignId(campaignId).touchPosition(touchSpotId)
                .ar("0").acode("0").cur_url(curUrl).messageid(touchMessageId).stargazerData(stargazerData).build();
        HierarchyUtil.getInstance().setReportData(mOpModel.getReport());
        // Hierarchy level 1 is recorded only for an open, as module id plus rank, e.g.
        // "1000932-1".
        if ("1".equals(floatType)) {
            HierarchyUtil.getInstance().setHierarchy(HierarchyUtil.HIERARCHY_1, curUrl + "-" + floatType);
        }
        ReportTools.reportAction(model);

        /** 浮层点击的上报信息 视图标识：1000932 */
        String promoId = "-", reqid = "-", posid = "-";
        if (mOpModel.getReport() != null) {
            promoId = mOpModel.getReport().getPromoId();
            reqid = mOpModel.getReport().getReqid();
            posid = mOpModel.getReport().getPosid();
        }
        if (floatType.equals(FLOATOPEN)) {
            AgensReportDataUtils.shareInstanced(this).reportPushFloatOpenButtonClick(promoId, reqid, posid);
        } else if (floatType.equals(FLOATCANCEL)) {
            AgensReportDataUtils.shareInstanced(this).reportPushFloatCancelButtonClick(promoId, reqid, posid);
        }
    }

    /**
     * 提交PV
     */
    private void reportPVData() {
        // Reports the panel's display twice: once as a PvDataModel page view and once through
        // AgensReportDataUtils. Every model access is null-guarded because this runs even after
        // initData finished early for a missing model.
        String campaignId = null;
        String touchSpotId = null;
        String touchMessageId = null;
        String stargazerData = "";
        String curUrl = "1000932"; // 模块id
        if (mOpModel != null) {
            touchMessageId = mOpModel.getTouchMessageId();
            touchSpotId = mOpModel.getTouchSpotId();
            campaignId = mOpModel.getCampaignId();

            if (mOpModel.getReport() != null) {
                stargazerData = mOpModel.getReport().toString();
            }
        }

        PvDataModel dataModel = PvDataModel.getBuilder().tid("f").ct(2).touchId(touchMessageId).touchPos(touchSpotId).campaignId(campaignId).cur_url(curUrl)
                .messageid(touchMessageId).stargazerData(stargazerData).build();
        ReportTools.reportPv(dataModel);
        /** 浮层展现的PV信息 视图标识：1000932 */
        String promoId = "-", reqid = "-", posid = "-";
        if (mOpModel != null) {
            if (mOpModel.getReport() != null) {
                promoId = mOpModel.getReport().getPromoId();
                reqid = mOpModel.getReport().getReqid();
                posid = mOpModel.getReport().getPosid();
            }
        }
        AgensReportDataUtils.shareInstanced(this).reportPushFloatPgv(promoId, reqid, posid);
    }

    /**
     * Created only when the entry animation ends, so it can still be null when finish runs, which
     * is why finish checks it.
     */
    private AnimationFloatView animationFloatView;
}
