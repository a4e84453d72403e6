/*
 * Account center screen, opened through the route "/app/account". initView fills in the nickname,
 * avatar and VIP status from LeLoginUtils, and the login name from shared preferences. It wires
 * two focusable entries to this activity as both focus and click listener. The membership entry
 * jumps to a VIP promotion. The logout entry opens a confirm dialog. The dialog calls back into
 * this activity: the left button logs out and closes the screen, while the right button and back
 * only dismiss it.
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
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.R;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.view.LetvNoticeDialog;

/**
 * 账号管理中心
 */
@Route(path = "/app/account")
public class ManageAccountCenterActivity extends BaseAppCompatActivity implements View.OnClickListener,
        View.OnFocusChangeListener, LetvNoticeDialog.IExitDialog {
    private TextView vipText;
    private TextView nickNameText;
    private TextView mobileText;
    private TextView openMemberText;
    private TextView logoutText;
    private LinearLayout openMemberLayout;
    private LinearLayout logoutLayout;
    private ImageView openMemberImage;
    private ImageView logoutImage;
    private SimpleDraweeView imageView;
    /**
     * Replaced by a new dialog on every logout click; the three dialog callbacks read this field,
     * so they rely on showExitDialog having run first.
     */
    private LetvNoticeDialog exitDialog;
    private String confirmBtnStr;
    private String cancelBtnStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        initView();
    }

    private void initView() {
        imageView = (SimpleDraweeView) findViewById(R.id.account_icon);
        nickNameText = (TextView) findViewById(R.id.nickname);
        mobileText = (TextView) findViewById(R.id.name);
        openMemberLayout = (LinearLayout) findViewById(R.id.account_bind);
        vipText = (TextView) findViewById(R.id.text_service_deadline);
        logoutLayout = (LinearLayout) findViewById(R.id.logout);
        openMemberImage = (ImageView) findViewById(R.id.bind_icon);
        logoutImage = (ImageView) findViewById(R.id.logout_icon);
        openMemberText = (TextView) findViewById(R.id.bind_text);
        logoutText = (TextView) findViewById(R.id.logout_text);
        // One listener serves both entries; onFocusChange and onClick tell them apart by view id.
        openMemberLayout.setOnFocusChangeListener(this);
        openMemberLayout.setOnClickListener(this);
        logoutLayout.setOnFocusChangeListener(this);
        logoutLayout.setOnClickListener(this);
        nickNameText.setText(LeLoginUtils.getNickName());
        // The account line shows a fixed prefix plus the login name stored under
        // "userinfologinname".
        mobileText.setText("账号：" + SharedPreferencesManager.getString("userinfologinname"));
        FrescoUtils.loadImageUrl(LeLoginUtils.getUserPicture(), imageView);

        // VIP status is read only here; onResume does not refresh it, so a change made while the
        // screen stays open is not shown.
        if (LeLoginUtils.isVIPLogin()) {
            vipText.setText(getResources().getString(R.string.login_open));
        } else {
            vipText.setText(getResources().getString(R.string.login_no_open));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused entries get the focus icon, focus circle and white text; unfocused ones revert
        // to the normal icon, normal circle and 40% white text.
        if (hasFocus) {
            switch (v.getId()) {

                case R.id.account_bind:
                    openMemberImage.setImageResource(R.drawable.ic_vip_renewal_focus);
                    openMemberImage.setBackgroundResource(R.drawable.circle_focus_bg);
                    openMemberText.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.logout:
                    logoutImage.setImageResource(R.drawable.ic_vip_exit_focus);
                    logoutImage.setBackgroundResource(R.drawable.circle_focus_bg);
                    logoutText.setTextColor(getResources().getColor(R.color.white));
                    break;

                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.account_bind:
                    openMemberImage.setImageResource(R.drawable.ic_vip_renewal_nom);
                    openMemberImage.setBackgroundResource(R.drawable.circle_normal_bg);
                    openMemberText.setTextColor(getResources().getColor(R.color.white_40));
                    break;
                case R.id.logout:
                    logoutImage.setImageResource(R.drawable.ic_vip_exit_nom);
                    logoutImage.setBackgroundResource(R.drawable.circle_normal_bg);
                    logoutText.setTextColor(getResources().getColor(R.color.white_40));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_bind:
                // Looks up the promotion for position "common_top_hy"; when none is found, the
                // click does nothing.
                VipPromotionInfo vipPromotionByPosId = StargazerManager.getInstance().getVipPromotionByPosId(
                        "common_top_hy");
                if(vipPromotionByPosId!=null){
                    LePayJumpUtils.promotionJump(vipPromotionByPosId, "", "", "letv");
                }
                break;
            case R.id.logout:
                showExitDialog();
                break;
            default:
                break;
        }
    }
    /**
     * The returned dialog is not used by onClick; the field exitDialog is what the callbacks use.
     */
    private Dialog showExitDialog() {
        confirmBtnStr = getResources().getString(R.string.exit_tv_btn);
        cancelBtnStr = getResources().getString(R.string.cancel);
        exitDialog = new LetvNoticeDialog(this, confirmBtnStr, cancelBtnStr);
        // This activity handles the dialog's callbacks: left logs out, right and back only close
        // the dialog.
        exitDialog.setOnClick(this);
        exitDialog.setContentMassage(getResources().getString(R.string.logout_confirm_info));
        exitDialog.setContentTitle(getResources().getString(R.string.logout));
        exitDialog.show();
        return exitDialog;
    }

    @Override
    public void onButtonLeftClick() {
        Logger.write("ManageAccountCenterActivity", "login out");
        // The dialog is dismissed before finish so it does not outlive its activity window.
        exitDialog.dismiss();
        LeLoginUtils.kickOut();
        finish();
    }

    @Override
    public void onButtonRightClick() {
        exitDialog.dismiss();
    }

    @Override
    public void onBackClick() {
        exitDialog.dismiss();
    }
}
