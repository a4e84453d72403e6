/*
 * Draws the user header of the "mine" page: avatar, name, user ID, VIP label and expiry text, a
 * login or account-manager button, and a promotion image card. The presenter creates one
 * ViewHolder and hands back that same holder on every later create call. onBindViewHolder and
 * onChangeUpdate both route to updateUI, which refreshes the user block after a 300 ms delay and
 * the promotion image at once. The holder requests promotion data for the "common_v32_mine_pos"
 * slot when built, and again when its login listener fires; the image is redrawn from
 * StargazerManager's data after each reply or error.
 */
package com.letv.tv.mine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.jump.LePageJump;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.LeVipInfo;
import com.letv.core.report.ReportTools;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.presenter.Presenter;

public class MineHeaderLayoutPresenter extends Presenter {
    protected final int layoutResourceId;
    /**
     * Single holder kept by this presenter; created on the first onCreateViewHolder and reused
     * afterwards, so onChangeUpdate has a view to refresh.
     */
    private ViewHolder mViewHolder;

    public MineHeaderLayoutPresenter() {
        this(R.layout.presenter_mine_header_layout);
    }

    public MineHeaderLayoutPresenter(int layoutId) {
        layoutResourceId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Later calls return the first holder even for a different parent, so its view is inflated
        // from the first parent's context only.
        if (mViewHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(layoutResourceId, parent, false);
            mViewHolder = new ViewHolder(view, this);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        ((ViewHolder) viewHolder).updateUI();
    }

    /**
     * Does nothing until a holder exists; after that it refreshes the same views as a bind.
     */
    public void onChangeUpdate() {
        if (mViewHolder != null) {
            mViewHolder.updateUI();
        }
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        private final Context mContext;
        private final LeFrescoImageView mUserAvatarView;
        private final TextView mUserNameView;
        private final TextView mUserID;
        private final LeImageView mUserVipLabelView;
        private final TextView mVipExpiryDateView;
        // 立即登录
        private final LeFocusTextView mUserLogin;
        // vip热播活动
        private final LeFrescoImageView mActivityImgView;
        // 账号管理
        private final LeFocusTextView mAccountManager;
        private Presenter mPresenter;

        public ViewHolder(View view, Presenter presenter) {
            super(view);
            mPresenter = presenter;
            mContext = view.getContext();

            mUserAvatarView = (LeFrescoImageView) view.findViewById(R.id.mine_iv_avatar);
            mUserNameView = (TextView) view.findViewById(R.id.mine_tv_name);
            mUserVipLabelView = (LeImageView) view.findViewById(R.id.mine_tv_app_vip_label);
            mVipExpiryDateView = (TextView) view.findViewById(R.id.mine_tv_vip_expiry_date);
            mUserID = (TextView) view.findViewById(R.id.mine_tv_uid);
            mUserLogin = (LeFocusTextView) view.findViewById(R.id.le_home_mine_login);
            BaseCardView commonCardView = (BaseCardView) view.findViewById(R.id.letv_common_card);
            mActivityImgView = (LeFrescoImageView) view.findViewById(R.id.mine_top_middle_img);
            mAccountManager = (LeFocusTextView) view.findViewById(R.id.le_home_mine_account_manager);

            // One listener serves both buttons and the promotion card, choosing by view ID. Login
            // and account manager share a branch: a logged-in user goes to inner page 70, anyone
            // else to the login page, and both cases report action 3.
            View.OnClickListener clickListener = v -> {
                switch (v.getId()) {
                    case R.id.le_home_mine_login:
                    case R.id.le_home_mine_account_manager:
                        if (LoginUtils.getInstance().isLogin()) {
                            LePageJump.doInnerPageJump(null, 70);
                        } else {
                            LoginUtils.getInstance().jumpUserLoginPage();
                        }
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 1, 3);
                        break;
                    case R.id.letv_common_card:
                        // The slot's own promotion is tried first, then the default one; with
                        // neither, the click does nothing and nothing is reported.
                        VipPromotionInfo promotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_v32_mine_pos");
                        if (promotionInfo == null) {
                            promotionInfo = StargazerManager.getInstance().getDefPromotionInfo();
                        }
                        if (promotionInfo == null) {
                            return;
                        }
                        LePayJumpUtils.promotionJump(promotionInfo, "", "letv");
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 1, 2);
                        break;
                    default:
                        break;
                }
            };

            mUserLogin.setOnClickListener(clickListener);
            mAccountManager.setOnClickListener(clickListener);
            commonCardView.setOnClickListener(clickListener);
            // The promotion card grows to 1.05 times its size while focused and is restored on
            // focus loss.
            commonCardView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    LeFocusUtil.playAnimationFocusIn(v, 1.05f);
                } else {
                    LeFocusUtil.playAnimationFocusOut(v);
                }
            });
            // The promotion request starts here, before any bind, so the image can appear as soon
            // as data returns.
            doRequestActivityData();
            HomeDataProvider.get().getHomeEventDispatch().addObserver(loginListener);
        }

        public void updateUI() {
            // The user block waits 300 ms on the main handler, while the promotion image is
            // redrawn right away; repeated calls queue one delayed refresh each.
            HandlerUtils.getMainHandler().postDelayed(this::updateUserInfoUI, 300);
            updateActivityUI();
        }

        private void doRequestActivityData() {
            // Success and error both call updateActivityUI, which reads whatever promotion
            // StargazerManager now holds for the slot, so an error can still show earlier data.
            StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
                @Override
                public String getPosId() {
                    return "common_v32_mine_pos";
                }

                @Override
                public void onSuccess(VipPromotionInfo result) {
                    updateActivityUI();
                }

                @Override
                public void onError(String errorCode, String msg) {
                    updateActivityUI();
                }
            });
        }

        private void updateActivityUI() {
            VipPromotionInfo promotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_v32_mine_pos");
            // A missing promotion or one without a jump target leaves the current image as it is,
            // and, unlike the click handler, does not fall back to the default promotion.
            if (promotionInfo == null || TextUtils.isEmpty(promotionInfo.getJump())) {
                return;
            }
            // Below API 17 a bundled drawable replaces the remote image.
            if (Build.VERSION.SDK_INT < 17) {
                mActivityImgView.setImageResource(R.drawable.le_home_mine_vip_bg_def);// 默认图片
            } else {
                FrescoUtils.loadImageUrl(promotionInfo.getImg(), mActivityImgView, true, true);
            }
        }

        private void updateUserInfoUI() {
            boolean isLogin = LoginUtils.getInstance().isLogin();
            // Logged-out state: placeholder avatar and login prompt, ID, expiry and VIP label
            // hidden, and the login button shown instead of account manager.
            if (!isLogin) {
                mUserAvatarView.setImageResource(R.drawable.ic_no_login);
                mUserNameView.setText(mContext.getString(R.string.login_to_watch_video));
                mUserNameView.setVisibility(View.VISIBLE);
                mVipExpiryDateView.setVisibility(View.GONE);
                mUserID.setVisibility(View.GONE);
                mAccountManager.setVisibility(View.GONE);
                mUserLogin.setVisibility(View.VISIBLE);
                mUserVipLabelView.setVisibility(View.GONE);
            } else {
                mAccountManager.setVisibility(View.VISIBLE);
                mUserLogin.setVisibility(View.GONE);
                FrescoUtils.loadImageUrl(LoginUtils.getInstance().getUserPicture(), mUserAvatarView, true, true);
                // The nickname goes through StringUtils.handleText with a limit of 13 before
                // display.
                mUserNameView.setText(StringUtils.handleText(LoginUtils.getInstance().getNickName(), 13));
                mUserNameView.setVisibility(View.VISIBLE);
                String verifyId = String.format(mContext.getString(R.string.user_id), LoginUtils.getInstance().getUid());
                mUserID.setText(verifyId);
                mUserID.setVisibility(View.VISIBLE);
                // The VIP info is read only within the VIP branch; there its end time is turned
                // into a year-month-day string and placed in the user_validate_time format.
                LeVipInfo vipInfo = LoginUtils.getInstance().getLetvVipInfo();
                if (LoginUtils.getInstance().isVIPLogin()) {
                    String time = TimeUtils.getTimeStrYMD(vipInfo.getEndTime());
                    String vipTime1 = String.format(mContext.getString(R.string.user_validate_time), time);
                    mVipExpiryDateView.setText(vipTime1);
                    mVipExpiryDateView.setVisibility(View.VISIBLE);
                    mUserVipLabelView.setVisibility(View.VISIBLE);
                } else {
                    // Non-VIP users see a fixed tip in the expiry line and no VIP label.
                    mUserVipLabelView.setVisibility(View.GONE);
                    mVipExpiryDateView.setText(ResUtils.getString(R.string.le_home_user_no_vip_tip));
                    mVipExpiryDateView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Registered with the home event dispatcher in the constructor. On a login change it
         * redraws the user block at once, without the 300 ms delay of updateUI, and asks again for
         * promotion data.
         */
        final HomeEventListener loginListener = new HomeEventListenerImpl() {
            @Override
            public void onLoginChanged() {
                super.onLoginChanged();
                updateUserInfoUI();
                doRequestActivityData();
            }
        };
    }
}
