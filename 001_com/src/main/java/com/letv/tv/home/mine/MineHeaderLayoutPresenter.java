/*
 * Presents the header card of the mine page: avatar, nickname, VIP label and expiry, a promotion
 * banner, and a button that opens the one-key-concern dialog. Each ViewHolder requests promotion
 * data for position "common_mine_hy" when it is created and again on every login change. It
 * listens for login events only while attached to the window. Binding ignores the item and redraws
 * both parts from the current login state and from the promotion cached in StargazerManager.
 */
package com.letv.tv.home.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.model.LeVipInfo;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.LeTimeUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerCallbackImpl;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeEventListener;
import com.letv.tv.home.data.HomeEventListenerImpl;
import com.letv.tv.home.dialog.AKeyConcernDialog;
import com.letv.tv.uidesign.cardview.FocusCardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.LeFocusBoldTextView;

public class MineHeaderLayoutPresenter extends Presenter {
    /**
     * Layout inflated for every holder. The no-argument constructor uses the native mine header
     * layout.
     */
    protected final int layoutId;

    public MineHeaderLayoutPresenter(){
        this(R.layout.le_home_template_native_mine_header_view);
    }

    public MineHeaderLayoutPresenter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the recycler view adds the item view itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((ViewHolder)holder).registerObserver();
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder)holder).unregisterObserver();
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item,int position) {
        ((ViewHolder)holder).updateUI();
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        super.onUnbindViewHolder(holder);
    }

    /**
     * Holds the header's views, one click listener shared by the three clickable views, and a
     * login listener.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        private final Context mContext;

        private final FocusCardView mAvatarLayout;
        private final LeFrescoImageView mUserAvatarView;
        private final TextView mUserNameView;
        private final TextView mUserVipLabelView;
        private final TextView mVipExpiryDateView;

        private final LeFrescoImageView mActivityImgView;
        private final TextView mActivityTitleView;
        private final LeFocusBoldTextView mConcernView;

        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mAvatarLayout = (FocusCardView) view.findViewById(R.id.mine_top_left_layout);
            mUserAvatarView = (LeFrescoImageView) view.findViewById(R.id.mine_iv_avatar);
            mUserNameView = (TextView) view.findViewById(R.id.mine_tv_name);
            mUserVipLabelView = (TextView) view.findViewById(R.id.mine_tv_app_vip_label);
            mVipExpiryDateView = (TextView) view.findViewById(R.id.mine_tv_vip_expiry_date);

            mActivityImgView = (LeFrescoImageView) view.findViewById(R.id.mine_top_middle_img);
            mActivityTitleView = (TextView) view.findViewById(R.id.le_home_mine_vip_buy_eyes_star);

            mConcernView = (LeFocusBoldTextView) view.findViewById(R.id.tv_mine_a_key_concern);
            // Java runs field initializers such as mOnClickListener before the constructor body,
            // so the listener is already set here.
            mConcernView.setOnClickListener(mOnClickListener);
            mActivityTitleView.setOnClickListener(mOnClickListener);
            mAvatarLayout.setOnClickListener(mOnClickListener);

            // D-pad down from any of the three views moves to the tab layout. Up from the concern
            // button moves to rv_home_list.
            mConcernView.setNextFocusDownId(R.id.le_home_tab_layout);
            mAvatarLayout.setNextFocusDownId(R.id.le_home_tab_layout);
            mActivityTitleView.setNextFocusDownId(R.id.le_home_tab_layout);

            mConcernView.setNextFocusUpId(R.id.rv_home_list);
            // Forwards focus changes to the view's own onFocusChange handler.
            mConcernView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    mConcernView.onFocusChange(view,hasFocus);
                }
            });
            // Mirrors the avatar card's focus onto the nickname view's selected state.
            mAvatarLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    mUserNameView.setSelected(hasFocus);
                }
            });

            // Starts a promotion request for each holder created. Both callbacks redraw the
            // banner, so it updates after any response.
            doRequestActivityData();
        }

        /**
         * Dispatches on the id of the clicked view; ids other than these three are ignored.
         */
        final private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.tv_mine_a_key_concern) {
                    // The dialog is created once, on first click, and then reused. It is shown
                    // only when not already showing, so repeated clicks do not stack it.
                    if(mKeyConcernDialog == null){
                        mKeyConcernDialog = new AKeyConcernDialog(mContext);
                    }
                    if(!mKeyConcernDialog.isShowing()){
                        mKeyConcernDialog.show();
                    }
                }else if (v.getId() == R.id.le_home_mine_vip_buy_eyes_star) {
                    // Uses the promotion for this position, or the default promotion if there is
                    // none. If both are null the click does nothing. Otherwise the click is
                    // reported before the jump.
                    VipPromotionInfo mPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_mine_hy");
                    if(mPromotionInfo == null){
                        mPromotionInfo = StargazerManager.getInstance().getDefPromotionInfo();
                        if(mPromotionInfo == null){
                            return;
                        }
                    }
                    HomeDataProvider.get().getHomeReportTools().onPromotionReport(10001, 9003, 1,mPromotionInfo,false);
                    LePayJumpUtils.promotionJump(mPromotionInfo,"","","letv");
                }else if(v.getId() == R.id.mine_top_left_layout) {
                    // A logged-in user goes to an inner page; a logged-out user goes to the login
                    // page.
                    if (LeLoginUtils.isLogin()) {
                        LePageJump.doInnerPageJump(null, 70);
                    } else {
                        LeLoginUtils.jumpUserLoginPage();
                    }
                }
            }
        };

        private AKeyConcernDialog mKeyConcernDialog;

        /**
         * On a login change, redraws the user block at once and requests the promotion again, so
         * the banner is redrawn when that reply arrives.
         */
        final HomeEventListener loginListener = new HomeEventListenerImpl()  {
            @Override
            public void onLoginCharged() {
                super.onLoginCharged();
                updateUserInfoUI();
                doRequestActivityData();
            }
        };

        public final void registerObserver() {
            HomeDataProvider.get().getHomeEventDispatch().addObserver(loginListener);
        }

        public final void unregisterObserver() {
            HomeDataProvider.get().getHomeEventDispatch().deleteObserver(loginListener);
        }

        public void updateUI() {
            updateUserInfoUI();
            updateActivityUI();
        }

        private void doRequestActivityData(){
            // Both the success and error paths redraw from the manager's cache rather than from
            // the callback argument. On error the banner shows whatever is cached, or the default.
            StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
                @Override
                public String getPosId() {
                    return "common_mine_hy";
                }

                @Override
                public void onSuccess(VipPromotionInfo info) {
                    updateActivityUI();
                }

                @Override
                public void onError(String errorId, String msg) {
                    updateActivityUI();
                }
            });
        }

        private void updateActivityUI(){
            VipPromotionInfo mPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_mine_hy");
            // A promotion counts only if it exists and has a non-empty jump. For example, a
            // promotion with an empty jump still shows the bundled image and the default text.
            if(mPromotionInfo != null && !TextUtils.isEmpty(mPromotionInfo.getJump())) {
                String imgUrl = mPromotionInfo.getImg();
                FrescoUtils.loadImageUrl(imgUrl,this.mActivityImgView);
                this.mActivityTitleView.setText(mPromotionInfo.getCommonTitle());
            }else{
                FrescoUtils.loadImageUrl("res:///2131231141",this.mActivityImgView);
                this.mActivityTitleView.setText(ResUtils.getString(R.string.le_home_mine_vip_text_def));
            }
        }

        private void updateUserInfoUI() {
            // Logged out: default avatar and a sign-in prompt, with the name and expiry views
            // hidden.
            if (!LeLoginUtils.isLogin()) {
                FrescoUtils.loadImageUrl("res:///2131231030",
                        mUserAvatarView, true);
                mUserVipLabelView.setText("您还没有登录");
                mUserNameView.setVisibility(View.GONE);
                mVipExpiryDateView.setVisibility(View.GONE);
            } else {
                FrescoUtils.loadImageUrl(LeLoginUtils.getUserPicture(),
                        mUserAvatarView, true);
                mUserNameView.setText(LeLoginUtils.getNickName());
                mUserNameView.setVisibility(View.VISIBLE);
                LeVipInfo letvVipInfo = LeLoginUtils.getLetvVipInfo();
                // For a VIP, the end time is formatted as year-month-day and put into the
                // user_validate_time string. Otherwise the expiry view is hidden and a no-VIP tip
                // is shown.
                if (LeLoginUtils.isVip(letvVipInfo)) {
                    mUserVipLabelView.setText(ResUtils.getString(R.string.user_member_tv));
                    String timeStrYMD = LeTimeUtils.getTimeStrYMD(letvVipInfo.getEndTime());
                    String expiryText = String.format(
                            mContext.getString(R.string.user_validate_time), timeStrYMD);
                    mVipExpiryDateView.setText(expiryText);
                    mVipExpiryDateView.setVisibility(View.VISIBLE);
                }else {
                    mUserVipLabelView.setText(ResUtils.getString(R.string.le_home_user_no_vip_tip));
                    mVipExpiryDateView.setVisibility(View.GONE);
                }
            }
        }
    }
}
