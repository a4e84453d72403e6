/*
 * Shows the signed-in account. initView reads the nickname, login name, avatar and VIP state once,
 * when the screen is created. isVIPLogin then picks the button label, the validity text, the card
 * background and the divider. The two focusable buttons swap icon, background and text colour as
 * focus moves. The buy button looks up a promotion by position id and jumps to payment only when
 * one is found. The logout button opens a LetvNoticeDialog: its left button kicks the user out and
 * closes the screen, while the right button and back only dismiss it.
 */
package com.letv.tv.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.LeVipInfo;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SpUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.view.LetvNoticeDialog;

/*
 * 账号中心
 */
@Route(path = "/app/account")
public class AccountCenterActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, LetvNoticeDialog.IExitDialog {
    private SimpleDraweeView mImageView;
    private TextView mNickNameText, mMobileText;
    private TextView mVipText;
    private LinearLayout mVipBg, mOpenMemberLayout, mLogoutLayout;
    private ImageView mOpenMemberImage, mLogoutImage;
    private TextView mOpenMemberText, mLogoutText;
    private View mLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        setRootLayout(findViewById(R.id.root_layout));
        initView();
    }

    private void initView() {
        mImageView = (SimpleDraweeView) findViewById(R.id.account_icon);
        mNickNameText = (TextView) findViewById(R.id.nickname);
        mMobileText = (TextView) findViewById(R.id.name);

        mOpenMemberLayout = (LinearLayout) findViewById(R.id.account_bind);
        mVipText = (TextView) findViewById(R.id.text_service_deadline);

        mLogoutLayout = (LinearLayout) findViewById(R.id.logout);
        mOpenMemberImage = (ImageView) findViewById(R.id.bind_icon);

        mLogoutImage = (ImageView) findViewById(R.id.logout_icon);
        mOpenMemberText = (TextView) findViewById(R.id.bind_text);
        mLogoutText = (TextView) findViewById(R.id.logout_text);
        mVipBg = (LinearLayout) findViewById(R.id.bg_vip);
        mLine = findViewById(R.id.line_v);

        mOpenMemberLayout.setOnFocusChangeListener(this);
        mOpenMemberLayout.setOnClickListener(this);
        mLogoutLayout.setOnFocusChangeListener(this);
        mLogoutLayout.setOnClickListener(this);

        mNickNameText.setText(LoginUtils.getInstance().getNickName());
        // The login name comes from shared preferences with "" as the default, so a missing value
        // shows only the prefix.
        mMobileText.setText("账号：" + SpUtils.getString("userinfologinname", ""));
        FrescoUtils.loadImageUrl(LoginUtils.getInstance().getUserPicture(), mImageView, true, true);

        // vipInfo is read only in the VIP branch, where its end time is formatted as
        // year-month-day into the validity string.
        LeVipInfo vipInfo = LoginUtils.getInstance().getLetvVipInfo();

        if (LoginUtils.getInstance().isVIPLogin()) {
            mOpenMemberText.setText(R.string.le_detail_goto_buy_vip_text);
            String endTime = TimeUtils.getTimeStrYMD(vipInfo.getEndTime());
            String validateTime = String.format(ResUtils.getString(R.string.vip_user_validate_time), endTime);
            mVipText.setText(getResources().getString(R.string.login_open));
            mVipText.setText(validateTime);
            mVipBg.setBackgroundResource(R.drawable.shape_gradient_start_ffd076_end_ffdea6_radius_15);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mOpenMemberText.setText(R.string.payguide_open_vip);
            mVipText.setText(getResources().getString(R.string.login_no_open));
            mVipBg.setBackgroundResource(R.drawable.ic_account_card_bg);
            // INVISIBLE rather than GONE keeps the divider's space, so the layout does not shift
            // between VIP and non-VIP users.
            mLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus sets the focus icon, a white oval and white text; losing focus restores
        // the normal icon, a translucent oval and white_40 text. Views other than the two buttons
        // are ignored.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.account_bind:
                    mOpenMemberImage.setImageResource(R.drawable.ic_vip_renewal_focus);
                    mOpenMemberImage.setBackgroundResource(R.drawable.shape_oval_white_size);
                    mOpenMemberText.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.logout:
                    mLogoutImage.setImageResource(R.drawable.ic_vip_exit_focus);
                    mLogoutImage.setBackgroundResource(R.drawable.shape_oval_white_size);
                    mLogoutText.setTextColor(getResources().getColor(R.color.white));
                    break;
            }

        } else {
            switch (view.getId()) {
                case R.id.account_bind:
                    mOpenMemberImage.setImageResource(R.drawable.ic_vip_renewal_nom);
                    mOpenMemberImage.setBackgroundResource(R.drawable.shape_oval_80ffffff_size);
                    mOpenMemberText.setTextColor(getResources().getColor(R.color.white_40));
                    break;
                case R.id.logout:
                    mLogoutImage.setImageResource(R.drawable.ic_vip_exit_nom);
                    mLogoutImage.setBackgroundResource(R.drawable.shape_oval_80ffffff_size);
                    mLogoutText.setTextColor(getResources().getColor(R.color.white_40));
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_bind:
                // When no promotion is registered under this position id, the click does nothing.
                VipPromotionInfo vipPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_top3_2_pos");
                if (vipPromotionInfo != null) {
                    LePayJumpUtils.promotionJump(vipPromotionInfo, "", "letv");
                }
                break;


            case R.id.logout:
                showExitDialog();
                break;

        }
    }

    private String mConfirmBtnStr, mCancelBtnStr;
    private LetvNoticeDialog mExitDialog;

    /**
     * Builds a new dialog on every call and stores it in mExitDialog for the three dialog
     * callbacks to dismiss. The confirm text is passed first, and onButtonLeftClick performs the
     * logout.
     */
    private Dialog showExitDialog() {
        mConfirmBtnStr = this.getResources().getString(R.string.exit);
        mCancelBtnStr = this.getResources().getString(R.string.cancel);

        mExitDialog = new LetvNoticeDialog(this, mConfirmBtnStr, mCancelBtnStr);
        mExitDialog.setOnClick(this);
        mExitDialog.setContentMassage(this.getResources().getString(R.string.logout_confirm_info));
        mExitDialog.setContentTitle(this.getResources().getString(R.string.logout));
        mExitDialog.show();
        return mExitDialog;
    }

    @Override
    public void onButtonLeftClick() {
        Logger.write("ManageAccountCenterActivity", "login out");
        // The dialog is dismissed first, so it is no longer showing when finish closes this
        // activity.
        mExitDialog.dismiss();
        LoginUtils.getInstance().kickOut();
        finish();
    }

    @Override
    public void onButtonRightClick() {
        mExitDialog.dismiss();
    }

    @Override
    public void onBackClick() {
        mExitDialog.dismiss();
    }
}
