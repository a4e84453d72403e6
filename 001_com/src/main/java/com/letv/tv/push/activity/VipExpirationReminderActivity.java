/*
 * Shows a floating reminder built from a BasicOperationModel passed in the intent under
 * "OperationModel", and finishes at once when none is given. The model fills the image, title,
 * brief and action-button text, and focus starts on the action button. A click on either button is
 * reported; the action button also jumps to a page when the model's jump JSON allows it. Then, by
 * message origin, the message is marked read and observers are notified, or the bottom guide info
 * is cleared, and the activity finishes. Destroying it lets the next message pop up.
 */
package com.letv.tv.push.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleButton;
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
import com.letv.tv.utils.AgensReportDataUtils;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PopWindowManager;

public class VipExpirationReminderActivity extends BaseFloatingActivity implements View.OnClickListener {
    private ScaleButton tvCloseBtn;
    private ScaleButton tvStargazerBtn;
    private ScaleTextView tvVipExpiration;
    private ScaleTextView tvSubVipExpiration;
    private BasicOperationModel mOpModel;
    private ImageView ivActiveImg;
    private int pageFrom;
    private final String RANK_BUY = "1";
    private final String RANK_CANCEL = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_expiration_reminder);
        // Views are looked up before initData writes into them.
        initView();
        initData();
        reportPv();
    }

    private void initView() {
        this.ivActiveImg = (ImageView) findViewById(R.id.iv_active_img);
        this.tvVipExpiration = (ScaleTextView) findViewById(R.id.tv_vip_expiration);
        this.tvSubVipExpiration = (ScaleTextView) findViewById(R.id.tv_sub_vip_expiration);
        this.tvCloseBtn = (ScaleButton) findViewById(R.id.tv_close_btn);
        this.tvStargazerBtn = (ScaleButton) findViewById(R.id.tv_stargazer_btn);

        this.tvStargazerBtn.setOnClickListener(this);
        this.tvCloseBtn.setOnClickListener(this);
    }

    private void initData() {
        this.mOpModel = (BasicOperationModel) getIntent().getSerializableExtra("OperationModel");
        pageFrom = getIntent().getIntExtra("PageFrom", 0);
        Logger.print("VipExpirationReminderActivity", "mOpModel: " + mOpModel);
        // With no model the activity finishes, but onCreate still goes on to report the PV.
        if (mOpModel == null) {
            this.finish();
        } else {
            // The logo is loaded only when non-null, with default_img as placeholder.
            if (!StringUtils.equalsNull(mOpModel.getLogo())) {
                ImageCacheUtils.showImageForSingleView(mOpModel.getLogo(), this.ivActiveImg,
                        R.drawable.default_img);
            }
            this.tvVipExpiration.setText(mOpModel.getTitle());
            this.tvSubVipExpiration.setText(mOpModel.getBrief());
            this.tvStargazerBtn.setText(mOpModel.getClickContent());
            tvStargazerBtn.setFocusable(true);
            tvStargazerBtn.requestFocus();
        }
    }

    /**
     * Returns true only when jump parses as JSON with a non-zero "type". For example, {"type":3}
     * gives true and {"type":0} false. Empty text, a parse error or a missing "type" (null unboxed
     * to int throws) all give false.
     */
    private boolean canJump() {
        boolean canJump = false;
        String jump = mOpModel.getJump();
        if (TextUtils.isEmpty(jump)) {
            Logger.print("VipExpirationReminderActivity", "jump is null");
        } else {
            try {
                JSONObject obj = JSON.parseObject(jump);
                int type = obj.getInteger("type");
                if (type != 0) {
                    canJump = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canJump;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_close_btn:
            reportCancel();
            break;
        case R.id.tv_stargazer_btn:
            if (canJump()) {
                // Sets a fixed CPS id just before the jump.
                ExternalParametersUtils.getInstance().setCPSID("3682566931078099");
                PageSwitchUtils.handleInternalJump(this, mOpModel.getJump(), getCurPageId());
            }
            // The buy click is reported even when no jump happens.
            reportBuy();
            break;
        default:
            break;
        }
        // Origin 0 marks the message read and notifies observers so open lists reload; any other
        // origin clears the bottom guide info instead.
        if (mOpModel.getMsgOrigin() == 0) {
            PushMsgManager.markRead(mOpModel);
            PushMsgObservable.getInstance().update();
        } else {
            PopWindowManager.clearBottomGuideInfo();
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 正在显示的消息页面已经退出，flag置false，使后面的消息可以正常弹出
        PushMsgManager.setIsShowingMsg(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super handles back, guide info is cleared only for origin 1.
        if (mOpModel.getMsgOrigin() == 1) {
            PopWindowManager.clearBottomGuideInfo();
        }
    }

    /**
     * 页面曝光上报数据
     */
    private void reportPv() {
        AgensReportDataUtils.shareInstanced(getApplicationContext()).reportEventExpose("3.3");
        // Uses the PageFrom intent extra, default 0, as the referring page.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("1000933").ref(String.valueOf(pageFrom))
                .from(ExternalParametersUtils.getInstance().getFrom()).build());
    }

    /**
     * 关闭操作上报数据
     */
    private void reportCancel() {
        AgensReportDataUtils.shareInstanced(getApplicationContext()).reportEventClick("3.3.2");
        ReportTools.reportAction(ActionDataModel.getBuilder().cur_url("1000933").rank(RANK_CANCEL).cid("").vid("")
                .pid("").acode("0").from(ExternalParametersUtils.getInstance().getFrom()).build());
    }

    /**
     * 购买到会员页面时上报数据
     */
    private void reportBuy() {
        AgensReportDataUtils.shareInstanced(getApplicationContext()).reportEventClick("3.3.1");
        ReportTools.reportAction(ActionDataModel.getBuilder().cur_url("1000933").rank(RANK_BUY).cid("").vid("").pid("")
                .acode("0").from(ExternalParametersUtils.getInstance().getFrom()).build());
    }
}
