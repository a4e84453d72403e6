/*
 * Builds and drives the header row of a vertical detail page: title, info, tags, VIP tip,
 * full-screen, collect, buy-VIP/VIP-validity buttons and the pay-per-view "page C" purchase
 * button. bindHolder fills the views from an ItemHeaderModel and then shows either the page C
 * button (unpaid TVOD content) or the promotion buttons built by handleStargazerMsg. When
 * promotion data or a near-expiry VIP state applies, a Timer posts a message to a Handler every
 * few seconds, which flips between the buy-VIP and VIP-validity views with a pair of vertical
 * scale animations. Focus and click events on every control are forwarded to the shared item
 * listener with module id 10. Collect state lives in the static CollectJumpUtils type and is
 * mirrored into the model's favStatus.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.DetailModel;
import com.letv.core.model.LeVipInfo;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.constants.Category;
import com.letv.tv.common.fresco.FrescoControllerListener;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.detail.view.MarqueeTextLayout;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.CollectJumpUtils;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.model.ItemHeaderModel;
import com.letv.tv.verticaldetail.model.MoreRecommendModel;
import com.letv.tv.verticaldetail.view.FilmInformationLayout;
import com.letv.tv.verticaldetail.view.LabelLayout;
import com.letv.tv.verticaldetail.view.VerticalDetailAdSpaceLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

public class VerticalDetailPageHeaderHolder extends VerticalDetailPageHolder<ItemHeaderModel>
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * ARGB values: focused text is black and unfocused text is white, both with alpha 0xCC.
     */
    public final static int FOCUS_BTN_COLOR = 0xCC000000;// 聚焦时颜色
    public final static int UNFOCUS_BTN_COLOR = 0xCCFFFFFF;// 未聚焦时颜色

    private final Context mContext;
    private final DetailActivity mDetailActivity;
    private final MarqueeTextLayout mVideoNameView;
    private final FilmInformationLayout mInfoLayout;
    private final ScaleTextView mTvVipTips;// 左边vip信息
    private final LabelLayout mLabelLayout;// 右边视频标签布局
    private final RelativeLayout mSwitchScreenLayout;// 切换全屏按钮
    private final TextView mPlaceHolderView;
    private final LinearLayout buyVipView;
    private final VerticalDetailAdSpaceLayout mAdSpaceLayout;
    private final FrameLayout buyVipImageNew;
    private final LinearLayout vipVaildityView;
    private final RelativeLayout llCollect;
    private final RelativeLayout frameStargazerRoot;
    private final ScaleImageView mImageFullScreen;
    private final ScaleImageView buyVipIcon;
    private final ScaleImageView collect_icon;
    private final TextView collect_textview;
    private final ImageView vipVaildityIcon;
    private final TextView vipVaildityTitle;
    private final ImageView buyVipImage;
    private final ImageView buyVipImageFocus;
    private final LinearLayout mAdvertisementPageCLayout;
    private final ScaleImageView mPageCIconImage;
    private final ScaleTextView mPageCText;
    private final TextView mTextFullScreen;
    private final TextView buyVipTile;
    /**
     * Comes from the bound header model; holds the tags, the VIP tip, the favStatus collect flag
     * and the favStatus value that the collect button reflects.
     */
    private MoreRecommendModel mMoreRecommendModel;
    /**
     * Promotion for the buy-VIP button, fetched by key from StargazerGlobalObservable on each
     * stargazer refresh and on buy/validity clicks; null means there is nothing to promote.
     */
    private StargazerPromotionModel curPromotion = null;
    private StargazerPromotionModel curPromotion2 = null;
    /**
     * Set by refreshTips once TVOD content is known to be paid, so a later bindHolder hides page C
     * and shows the VIP buttons instead.
     */
    private boolean hasPayTVOD;
    /**
     * Set by onClick only for a logged-in user; the next refreshCollectBtn consumes it to sync
     * favStatus and show a one-time toast.
     */
    private boolean isCollectClicked = false;
    /**
     * Decides whether the buy/validity flip carousel runs; recomputed from scratch in each
     * handleStargazerMsg call.
     */
    private boolean isHasStargazerAnimationFlag = false;
    /**
     * Remembered from showAdvertisementPageC so a later bindHolder can rebuild the same purchase
     * label.
     */
    private String mTVODPrice;
    private ItemHeaderModel mItemHeaderModel;
    /**
     * Collapses a view vertically about its centre (Y scale 1 to 0); this is the first half of a
     * flip.
     */
    private final ScaleAnimation stargazerSato0 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Expands a view vertically about its centre (Y scale 0 to 1); started on the other view when
     * the collapse ends.
     */
    private final ScaleAnimation stargazerSato1 = new ScaleAnimation(1.0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Day threshold used for the "less than a month" validity texts and for deciding whether the
     * validity view is shown.
     */
    private final int LEFT_DAYS = 30;
    /**
     * Milliseconds both before the first flip and between flips.
     */
    private final int STARGAZER_TIME = 6000;
    private final int STARGAZER_ANIMATE_TIME = 500;// 动画时长

    public VerticalDetailPageHeaderHolder(View itemView, DetailActivity mDetailActivity,
            OnRecycleVerticalItemClickListener itemClickListener) {
        // Child views below are looked up once and kept final, so every bind reuses the same
        // views.
        super(itemView, mDetailActivity, itemClickListener);

        this.mDetailActivity = mDetailActivity;
        mContext = itemView.getContext();
        mVideoNameView = (MarqueeTextLayout) itemView.findViewById(R.id
                .mtv_template_header_video_title);
        mInfoLayout = (FilmInformationLayout) itemView.findViewById(R.id
                .ll_template_header_video_info_layout);
        mTvVipTips = (ScaleTextView) itemView.findViewById(R.id.tv_template_header_vip_tip);
        mLabelLayout = (LabelLayout) itemView.findViewById(R.id.ll_template_header_label_layout);
        mSwitchScreenLayout = (RelativeLayout) itemView.findViewById(R.id.rl_template_header_switch_screen);
        buyVipView = (LinearLayout) itemView.findViewById(R.id.buy_vip_view);
        mAdSpaceLayout = (VerticalDetailAdSpaceLayout) itemView.findViewById(R.id.ads_template_header_advertising_space);
        buyVipImageNew = (FrameLayout) itemView.findViewById(R.id.buy_vip_image_new);
        vipVaildityView = (LinearLayout) itemView.findViewById(R.id.vip_validity_view);
        llCollect = (RelativeLayout) itemView.findViewById(R.id.ll_template_header_collect_layout);
        frameStargazerRoot = (RelativeLayout) itemView.findViewById(R.id.sll_stargazer_root);
        mImageFullScreen = (ScaleImageView) itemView.findViewById(R.id.iv_template_header_full_screen);
        buyVipIcon = (ScaleImageView) itemView.findViewById(R.id.buy_vip_view_vip_icon);
        collect_icon = (ScaleImageView) itemView.findViewById(R.id.collect_icon);
        collect_textview = (TextView) itemView.findViewById(R.id.collect_textview);
        vipVaildityIcon = (ImageView) itemView.findViewById(R.id.vip_validity_view_icon);
        vipVaildityTitle = (TextView) itemView.findViewById(R.id.vip_validity_title);
        buyVipImage = (ImageView) itemView.findViewById(R.id.buy_vip_image);
        buyVipImageFocus = (ImageView) itemView.findViewById(R.id.buy_vip_image_focus);
        mAdvertisementPageCLayout = (LinearLayout) itemView.findViewById(R.id.ll_template_header_advertisement_page_c);
        mPageCIconImage = (ScaleImageView) itemView.findViewById(R.id.siv_template_header_advertisement_page_c_icon);
        mPageCText = (ScaleTextView) itemView.findViewById(R.id.stv_template_header_advertisement_page_c_text);
        mTextFullScreen = (TextView) mSwitchScreenLayout.findViewById(R.id.tv_template_header_full_screen_text);
        buyVipTile = (TextView) buyVipView.findViewById(R.id.buy_vip_view_vip_title);
        mPlaceHolderView = (TextView) itemView.findViewById(R.id.tv_template_header_place_holder);

        // The full-screen button takes initial focus and is published to the activity through its
        // bt_SwitchScreen field.
        mSwitchScreenLayout.requestFocus();
        this.mDetailActivity.bt_SwitchScreen = mSwitchScreenLayout;
        // These focusable containers are tagged with FocusType NONE through the shared focus_type
        // tag key.
        mSwitchScreenLayout.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        buyVipView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        llCollect.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        llCollect.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        frameStargazerRoot.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        initListener();
        // mMoreRecommendModel is still null here, so this call does nothing; the real collect
        // state is applied in bindHolder.
        initCollectBtn();
        initNextKeyFocused();
    }

    private void initNextKeyFocused() {
        // Pointing a next-focus id at the view itself keeps focus in place at that edge: left on
        // full-screen, right on collect, right on the ad space and right on the info block; the ad
        // space and info block also link to each other vertically.
        mSwitchScreenLayout.setNextFocusLeftId(R.id.rl_template_header_switch_screen);
        llCollect.setNextFocusRightId(R.id.ll_template_header_collect_layout);
        mAdSpaceLayout.setNextFocusUpId(R.id.ll_template_header_video_info_layout);
        mAdSpaceLayout.setNextFocusRightId(R.id.ads_template_header_advertising_space);
        mInfoLayout.setNextFocusRightId(R.id.ll_template_header_video_info_layout);
        mInfoLayout.setNextFocusDownId(R.id.ads_template_header_advertising_space);
    }

    private void initListener() {
        // The same holder instance handles focus for six views and clicks for eight; both
        // callbacks branch on the view id.
        mSwitchScreenLayout.setOnFocusChangeListener(this);
        buyVipView.setOnFocusChangeListener(this);
        vipVaildityView.setOnFocusChangeListener(this);
        llCollect.setOnFocusChangeListener(this);
        frameStargazerRoot.setOnFocusChangeListener(this);
        mAdvertisementPageCLayout.setOnFocusChangeListener(this);

        mSwitchScreenLayout.setOnClickListener(this);
        frameStargazerRoot.setOnClickListener(this);
        buyVipView.setOnClickListener(this);
        mAdSpaceLayout.setOnClickListener(this);
        vipVaildityView.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        mInfoLayout.setOnClickListener(this);
        mAdvertisementPageCLayout.setOnClickListener(this);
    }


    /**
     * 绑定数据
     */
    @Override
    public void bindHolder(ItemHeaderModel headerModel, int position) {
        // Stores the model first because initHeaderData, initTipsText and initCollectBtn all read
        // these fields.
        mItemHeaderModel = headerModel;
        mMoreRecommendModel = mItemHeaderModel.getMoreRecommendModel();
        bindBaseHolder(headerModel, position);
        initHeaderData();

        // Page C is shown only for TVOD content not yet paid; otherwise it is hidden and the
        // promotion buttons are rebuilt. For a price of 9.9 the label becomes the price followed
        // by the fixed buy suffix; with no price, a string resource is used.
        if (!DetailModelHelper.iconTypeIsTVOD(mItemHeaderModel.getDetailModel().getIconType()) || hasPayTVOD) {
            mAdvertisementPageCLayout.setVisibility(View.GONE);
            handleStargazerMsg();
        } else {
            mTvVipTips.setVisibility(View.VISIBLE);
            mAdvertisementPageCLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTVODPrice)) {
                mPageCText.setText(String.format("%s元立即购买", mTVODPrice));
            } else {
                mPageCText.setText(mContext.getResources().getString(R.string.vertical_detail_page_c_buy_text));
            }
        }
        // Runs again after the model is stored, now that favStatus is available.
        initCollectBtn();
    }

    /**
     * 绑定焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //上报焦点监听
        v.setTag(R.id.detail_module_id, String.valueOf(10));
        // Every focus change is reported, gained or lost, with module id 10 and this holder's
        // position.
        mItemClickListener.onItemHasFocus(hasFocus, v, mPosition, 10);

        // Minus one marks "no parent found"; the redirect checks below skip any pair that still
        // holds it.
        int mSwitchScreenParentId = -1;
        int mBuyVipViewParentId = -1;
        int mVipVaildityViewParentId = -1;
        int mLlCollectParentId = -1;
        View mSwitchScreenNextFocus = null;
        boolean isTimerFlag = false;
        //params init
        if (hasFocus && (v.getId() == R.id.buy_vip_view
                || v.getId() == R.id.vip_validity_view
                || v.getId() == R.id.ll_template_header_collect_layout)) {
            mSwitchScreenNextFocus = mSwitchScreenLayout.focusSearch(View.FOCUS_DOWN);
            View mBuyVipViewNextFocus = buyVipView.focusSearch(View.FOCUS_DOWN);
            View mVipVaildityViewNextFocus = vipVaildityView.focusSearch(View.FOCUS_DOWN);
            View mLlCollectNextFocus = llCollect.focusSearch(View.FOCUS_DOWN);
            mSwitchScreenParentId = mSwitchScreenNextFocus == null || !(mSwitchScreenNextFocus
                    .getParent() instanceof ViewGroup) ? -1 : ((ViewGroup) mSwitchScreenNextFocus.getParent())
                    .getId();
            mBuyVipViewParentId = mBuyVipViewNextFocus == null || !(mBuyVipViewNextFocus.getParent() instanceof ViewGroup) ? -1 : (
                    (ViewGroup) mBuyVipViewNextFocus.getParent()).getId();
            mVipVaildityViewParentId = mVipVaildityViewNextFocus == null || !(mVipVaildityViewNextFocus.getParent() instanceof
                    ViewGroup) ? -1 : ((ViewGroup) mVipVaildityViewNextFocus.getParent()).getId();
            mLlCollectParentId = mLlCollectNextFocus == null || !(mLlCollectNextFocus.getParent() instanceof ViewGroup) ? -1 : (
                                 (ViewGroup) mLlCollectNextFocus.getParent()).getId();
        }

        switch (v.getId()) {
        case R.id.ll_template_header_collect_layout:
            refreshCollectBtn(hasFocus);
            if (hasFocus) {
                // If collect's natural down target sits in a different container from the
                // full-screen button's down target, DOWN is forced to the full-screen button's
                // target so all top buttons lead to the same place; on focus loss the override is
                // removed with NO_ID.
                if (mLlCollectParentId != -1 && mSwitchScreenParentId != -1 && mLlCollectParentId != mSwitchScreenParentId) {
                    llCollect.setNextFocusDownId(mSwitchScreenNextFocus.getId());
                }
            } else {
                llCollect.setNextFocusDownId(View.NO_ID);
            }
            break;

        case R.id.rl_template_header_switch_screen:
            if (hasFocus) {
                mTextFullScreen.setTextColor(FOCUS_BTN_COLOR);
                mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_full_screen_focused);
            } else {
                mTextFullScreen.setTextColor(UNFOCUS_BTN_COLOR);
                mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_full_screen_normal);
            }
            break;

        case R.id.ll_template_header_advertisement_page_c:
            if (hasFocus) {
                mPageCText.setTextColor(FOCUS_BTN_COLOR);
                mPageCIconImage.setImageResource(R.drawable.le_shopping_focused_icon);
            } else {
                mPageCText.setTextColor(UNFOCUS_BTN_COLOR);
                mPageCIconImage.setImageResource(R.drawable.le_shopping_not_focus_icon);
            }
            break;

        case R.id.buy_vip_view:
            if (hasFocus) {
                // Focus on the buy button pauses the flip carousel so the focused view does not
                // collapse under the user.
                isTimerFlag = true;
                stargazerStopTimer();
                buyVipTile.setTextColor(FOCUS_BTN_COLOR);
                buyVipIcon.setImageResource(R.drawable.crown_focused_icon);
                // The focus overlay image is shown only when the promotion image is visible, i.e.
                // after showBuyVipImage.
                if (buyVipImage.getVisibility() == View.VISIBLE) {
                    buyVipImageFocus.setVisibility(View.VISIBLE);
                }
                if (mBuyVipViewParentId != -1 && mSwitchScreenParentId != -1 && mBuyVipViewParentId != mSwitchScreenParentId) {
                    buyVipView.setNextFocusDownId(mSwitchScreenNextFocus.getId());
                }
            } else {
                buyVipTile.setTextColor(UNFOCUS_BTN_COLOR);
                buyVipIcon.setImageResource(R.drawable.crown_normal_icon);
                buyVipImageFocus.setVisibility(View.GONE);
                buyVipView.setNextFocusDownId(View.NO_ID);
            }
            break;

        case R.id.vip_validity_view:
            if (hasFocus) {
                // Same pause as for the buy button, applied to the validity view.
                isTimerFlag = true;
                stargazerStopTimer();
                vipVaildityTitle.setTextColor(FOCUS_BTN_COLOR);
                vipVaildityIcon.setImageResource(R.drawable.crown_focused_icon);
                if (mVipVaildityViewParentId != -1 && mSwitchScreenParentId != -1 && mVipVaildityViewParentId != mSwitchScreenParentId) {
                    vipVaildityView.setNextFocusDownId(mSwitchScreenNextFocus.getId());
                }
            } else {
                vipVaildityTitle.setTextColor(UNFOCUS_BTN_COLOR);
                vipVaildityIcon.setImageResource(R.drawable.crown_normal_icon);
                vipVaildityView.setNextFocusDownId(View.NO_ID);
            }
            break;

        default:
            break;
        }
        // Focus changes on any other view, gained or lost, restart the carousel; losing focus on
        // the buy or validity view does not restart it until another view gains focus.
        if (!isTimerFlag && v.getId() != R.id.buy_vip_view && v.getId() != R.id.vip_validity_view) {
            stargazerStartTimer();
        }
    }

    @Override
    public void onClick(View v) {
        Logger.e("DetailPageHeaderHolder", mDetailActivity.getSrcType());
        // Each branch tags the clicked view with a string code before calling onItemClick, so the
        // listener can tell the controls apart, then reports the action to the activity.
        switch (v.getId()) {
        case R.id.rl_template_header_switch_screen:
            v.setTag("1");
            mItemClickListener.onItemClick(v, 10);
            // A missing video id is reported as "-".
            String videoId = mDetailActivity.getVideoId() == null ? "-" : mDetailActivity.getVideoId();
            mDetailActivity.reportNewAction("1", mDetailActivity.getAlbumId(), videoId, "", mDetailActivity
                                           .getSrcType(),
                                           null, null, null);
            break;
        case R.id.ads_template_header_advertising_space:
            v.setTag("7");
            mItemClickListener.onItemClick(v, 10);
            // Re-reads the activity promotion so curPromotion2 matches what is live at click time.
            curPromotion2 = StargazerGlobalObservable.getInstance().getPromotion("common_detail_activity_v31_hy");
            if (curPromotion2 != null && curPromotion2.getReport() != null) {
                curPromotion2.getReport().getPromoId();
                curPromotion2.getReport().getReqid();
                curPromotion2.getReport().getPosid();
            }
            mDetailActivity.reportMembership2Action("1000601", mDetailActivity
                                                  .getSrcType());
            break;
        case R.id.ll_template_header_collect_layout:
            v.setTag("5");
            // The flag is set only for a logged-in user, so a click that triggers no collect
            // change produces no toast.
            if (LeLoginUtils.isLogin()) {
                isCollectClicked = true;
            }
            mItemClickListener.onItemClick(v, 10);
            break;
        case R.id.buy_vip_view:
            v.setTag("2");
            mItemClickListener.onItemClick(v, 10);
            curPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_detail_vip_btn_hy");
            if (curPromotion != null && curPromotion.getReport() != null) {
                curPromotion.getReport().getPromoId();
                curPromotion.getReport().getReqid();
                curPromotion.getReport().getPosid();
            }
            mDetailActivity.reportMembershipAction("1000601", mDetailActivity
                                                   .getSrcType(), "0");
            break;
        case R.id.vip_validity_view:
            v.setTag("3");
            mItemClickListener.onItemClick(v, 10);
            curPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_detail_vip_btn_hy");
            if (curPromotion != null && curPromotion.getReport() != null) {
                curPromotion.getReport().getPromoId();
                curPromotion.getReport().getReqid();
                curPromotion.getReport().getPosid();
            }
            mDetailActivity.reportMembershipAction("1000601", mDetailActivity
                                                   .getSrcType(), "0");
            break;
        case R.id.ll_template_header_advertisement_page_c:
            v.setTag("9");
            mItemClickListener.onItemClick(v, 10);
            mDetailActivity.reportNewAction("2",
                    mDetailActivity.getAlbumId(), mDetailActivity.getVideoId(), "", mDetailActivity.getSrcType(), "4477074063438581",
                    null, "1");
            break;
        case R.id.ll_template_header_video_info_layout:
            v.setTag("4");
            mItemClickListener.onItemClick(v, 10);
            mDetailActivity.reportDescriptionAction();
            break;
        default:
            break;
        }
    }

    private void initHeaderData() {
        // With no detail model the method returns early, leaving the item view's visibility
        // unchanged.
        DetailModel detailModel = mItemHeaderModel.getDetailModel();
        if (detailModel == null)
            return;
        if (mMoreRecommendModel != null) {
            mLabelLayout.setData(mMoreRecommendModel.tags);
        }
        // Labels are set only when recommendation data exists; the ad space, full-screen text,
        // name and info are filled regardless.
        mAdSpaceLayout.showAdSpace();
        mTextFullScreen.setText(mContext.getResources().getString(R.string.switch_full_screen_text));
        String name = detailModel.getName();
        mVideoNameView.setText(name, 11);
        mInfoLayout.setData(detailModel);
        initTipsText(mItemHeaderModel);
        // The placeholder text view is visible only when the category id equals the movie category
        // id.
        if (TextUtils.equals(detailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
            mPlaceHolderView.setVisibility(View.VISIBLE);
        } else {
            mPlaceHolderView.setVisibility(View.GONE);
        }
        itemView.setVisibility(View.VISIBLE);
    }

    public void refreshTips(String tip) {
        // An empty tip leaves the current tip text and visibility unchanged.
        if (!TextUtils.isEmpty(tip)) {
            mTvVipTips.setVisibility(View.VISIBLE);
            mTvVipTips.setText(tip);
        }
        // Reset first, so non-TVOD content always ends with hasPayTVOD false; for TVOD content it
        // becomes true and page C is swapped for the promotion buttons.
        hasPayTVOD = false;
        if (DetailModelHelper.iconTypeIsTVOD(mItemHeaderModel.getDetailModel().getIconType())) {
            mAdvertisementPageCLayout.setVisibility(View.GONE);
            hasPayTVOD = true;
            handleStargazerMsg();
        }
    }

    /**
     * 显示标签tag
     */
    private void initTipsText(ItemHeaderModel headerModel) {
        // TVOD content leaves the tip to bindHolder and showAdvertisementPageC; VIP content shows
        // vipTip if present and otherwise keeps the previous tip; all other content hides it.
        DetailModel detailModel = headerModel.getDetailModel();
        if (DetailModelHelper.iconTypeIsTVOD(detailModel)) {
            return;
        }
        if (DetailModelHelper.iconTypeIsVip(detailModel)) {
            MoreRecommendModel moreRecommendModel = headerModel.getMoreRecommendModel();
            if (moreRecommendModel != null && !TextUtils.isEmpty(moreRecommendModel.vipTip)) {
                mTvVipTips.setVisibility(View.VISIBLE);
                mTvVipTips.setText(moreRecommendModel.vipTip);
            }
            return;
        }
        mTvVipTips.setVisibility(View.GONE);
    }

    public void showAdvertisementPageC(String price, String buyVipViewTag, String tipsText) {
        // Called for unpaid TVOD content: stops the carousel before hiding the buy and validity
        // views so no flip animation is left running on hidden views.
        mTVODPrice = price;
        stargazerStopTimer();
        buyVipView.setVisibility(View.GONE);
        vipVaildityView.setVisibility(View.GONE);
        mAdvertisementPageCLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mTVODPrice)) {
            mPageCText.setText(String.format("%s元立即购买", mTVODPrice));
        } else {
            mPageCText.setText(mContext.getResources().getString(R.string.vertical_detail_page_c_buy_text));
        }

        // As in refreshTips, an empty tip leaves the existing tip untouched.
        if (!TextUtils.isEmpty(tipsText)) {
            mTvVipTips.setVisibility(View.VISIBLE);
            mTvVipTips.setText(tipsText);
        }
    }


    /**
     * 统计头部曝光控件个数
     *
     * @param itemCount 控件
     */
    public void reportExposeHeaderComponent(int itemCount) {
        // 统计组件pv
        int headerComponentFlag = itemCount & 0XF;
        // Keeps only the low four bits of itemCount that are not yet set in the model's report
        // flags. Example: itemCount 5 (bits 0 and 2) with flags 1 gives 5 & 14 = 4, so only
        // component "2" is reported now.
        int setBit = headerComponentFlag & (~mItemHeaderModel.getFlagReport() & 0XF);
        if (setBit != 0) {
            // Each bit is marked in the model before its report, so the same component is reported
            // once per model however often this is called.
            if ((setBit & (1 << 0)) != 0) {
                mItemHeaderModel.setFlagReport(1 << 0);
                mDetailActivity.reportHeaderPlayerComponetPv("0");
            }
            if ((setBit & (1 << 1)) != 0) {
                mItemHeaderModel.setFlagReport(1 << 1);
                mDetailActivity.reportHeaderPlayerComponetPv("1");
            }
            if ((setBit & (1 << 2)) != 0) {
                mItemHeaderModel.setFlagReport(1 << 2);
                mDetailActivity.reportHeaderPlayerComponetPv("2");
            }
            if ((setBit & (1 << 3)) != 0) {
                mItemHeaderModel.setFlagReport(1 << 3);
                mDetailActivity.reportHeaderPlayerComponetPv("3");
            }
        }
    }

    /* 处理领航ICON展示 */
    private void handleStargazerMsg() {
        // The root is made visible first and hidden again near the end when there is neither a
        // promotion nor valid device binding data.
        frameStargazerRoot.setVisibility(View.VISIBLE);
        curPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_detail_vip_btn_hy");
        curPromotion2 = StargazerGlobalObservable.getInstance().getPromotion("common_detail_activity_v31_hy");

        // Starts false each time; only the device binding or a VIP expiry state set below turn it
        // on.
        isHasStargazerAnimationFlag = false;

        // Valid device binding data overrides the promotion: the buy button gets the device text
        // and the carousel is enabled even without a promotion.
        if (DeviceBindUtils.isTvDeviceBindDataValide()) {
            buyVipTile.setText(R.string.vertical_detail_vip_device);
            isHasStargazerAnimationFlag = true;
        } else {
            // An image takes priority over a title; a promotion with neither changes nothing here.
            if (curPromotion != null) {
                if (!TextUtils.isEmpty(curPromotion.getImg())) {
                    showBuyVipImage();
                } else if (!TextUtils.isEmpty(curPromotion.getTitle())) {
                    showBuyVipTitle();
                }
            }
            if (curPromotion != null && (!StringUtils.isStringEmpty(curPromotion.getImg()) || !StringUtils.isStringEmpty(curPromotion
                    .getTitle()))) {
                // The jump target is stored under each view's own id as tag key, separate from the
                // focus_type and click-code tags.
                if (!StringUtils.isStringEmpty(curPromotion.getJump())) {
                    buyVipView.setTag(R.id.buy_vip_view, curPromotion.getJump());
                    vipVaildityView.setTag(R.id.vip_validity_view, curPromotion.getJump());
                }
            }
        }

        // Stays 0 when there is no VIP info, so the visibility check below then depends only on
        // isVIPLogin.
        int leftDays = 0;
        LeVipInfo leVipInfo = LeLoginUtils.getLetvVipInfo();
        if (leVipInfo == null) {
            isHasStargazerAnimationFlag = false;
        } else {
            // Days left counted via LoginUtils from the VIP end time; e.g. leftDays -5 in the
            // expired branch shows 5 in the expired text.
            leftDays = LoginUtils.getInstance().getVipLeftDaysBy0h(leVipInfo.getEndTime());
            if (LeLoginUtils.isLetvVip()) {
                // In each state below the carousel runs when a promotion exists; without one the
                // buy button is hidden so only the validity message remains.
                if (leftDays == 0) {
                    vipVaildityTitle.setText(mContext.getString(R.string.vertical_detail_letv_valid_today));
                    if (curPromotion != null) {
                        isHasStargazerAnimationFlag = true;
                    } else {
                        buyVipView.setVisibility(View.GONE);
                    }
                } else if (leftDays < LEFT_DAYS) {
                    String tipText = String.format(mContext.getString(R.string.vertical_detail_title_less_one_month), leftDays);
                    vipVaildityTitle.setText(tipText);
                    if (curPromotion != null) {
                        isHasStargazerAnimationFlag = true;
                    } else {
                        buyVipView.setVisibility(View.GONE);
                    }
                } else if (leftDays >= -LEFT_DAYS && leftDays < 0) {
                    String tipText = String.format(mContext.getString(R.string.vertical_detail_title_invalide_less_one_month),
                            leftDays);
                    vipVaildityTitle.setText(tipText);
                    if (curPromotion != null) {
                        isHasStargazerAnimationFlag = true;
                    } else {
                        buyVipView.setVisibility(View.GONE);
                    }
                } else {
                    isHasStargazerAnimationFlag = false;
                }
            } else { // overdue
                // Not a current VIP: the texts describe how long ago the membership ended.
                if (leftDays == 0) {
                    vipVaildityTitle.setText(mContext.getString(R.string.vertical_detail_letv_overdue_today));
                    if (curPromotion != null) {
                        isHasStargazerAnimationFlag = true;
                    } else {
                        buyVipView.setVisibility(View.GONE);
                    }
                } else if (leftDays >= -LEFT_DAYS) {
                    vipVaildityTitle.setText(mContext.getString(R.string.vertical_detail_invalide_less_one_month,
                            -leftDays));
                    if (curPromotion != null) {
                        isHasStargazerAnimationFlag = true;
                    } else {
                        buyVipView.setVisibility(View.GONE);
                    }
                } else {
                    isHasStargazerAnimationFlag = false;
                }
            }
        }

        // The validity view shows for a VIP login with fewer than 30 days left; otherwise it
        // becomes INVISIBLE (still taking space) and the buy button is shown.
        if (LeLoginUtils.isVIPLogin() && leftDays < 30) {
            vipVaildityView.setVisibility(View.VISIBLE);
        } else {
            vipVaildityView.setVisibility(View.INVISIBLE);
            buyVipView.setVisibility(View.VISIBLE);
        }

        if (curPromotion == null && !DeviceBindUtils.isTvDeviceBindDataValide()) {
            frameStargazerRoot.setVisibility(View.GONE);
            Logger.print("VerticalDetailPageHeaderHolder", "curPromotion is null");
        }

        // Must run last, since it reads the flag and visibilities set above.
        initStargazerViewAnimation();
    }

    private void showBuyVipImage() {
        if (curPromotion != null) {
            Logger.print("VerticalDetailPageHeaderHolder", "curPromotion.getImg(): " + curPromotion.getImg());
            // The failure callback runs after the load, so it uses this captured promotion rather
            // than whatever curPromotion holds by then.
            final StargazerPromotionModel promotion = curPromotion;
            buyVipImageNew.setVisibility(View.VISIBLE);
            buyVipImage.setVisibility(View.VISIBLE);
            buyVipIcon.setVisibility(View.GONE);
            buyVipTile.setVisibility(View.GONE);
            FrescoControllerListener listender = new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // A failed image load falls back to the title; with no title the whole
                    // promotion block is hidden.
                    if (StringUtils.isStringEmpty(promotion.getTitle())) {
                        frameStargazerRoot.setVisibility(View.GONE);
                        Logger.print("VerticalDetailPageHeaderHolder", "curPromotion img and title are null");
                    } else {
                        showBuyVipTitle();
                    }
                }
            };
            // buyVipImage is cast to SimpleDraweeView because FrescoUtils loads into that type.
            FrescoUtils.loadImageUrl(curPromotion.getImg(), (SimpleDraweeView) buyVipImage, listender);
        }

    }

    private void showBuyVipTitle() {
        if (curPromotion != null) {
            Logger.print("VerticalDetailPageHeaderHolder", "curPromotion.getTitle(): " + curPromotion.getTitle());
            // Swaps the image views for the crown icon and text, the reverse of showBuyVipImage.
            buyVipImage.setVisibility(View.GONE);
            buyVipImageNew.setVisibility(View.GONE);
            buyVipIcon.setVisibility(View.VISIBLE);
            buyVipTile.setVisibility(View.VISIBLE);
            buyVipTile.setText(curPromotion.getTitle());
            buyVipView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        }
    }

    private void initStargazerViewAnimation() {
        // Any running timer and animation are cleared before the flag is checked, so a bind that
        // disables the carousel also stops it.
        stargazerStopTimer();
        if (isHasStargazerAnimationFlag) {
            // The carousel always starts with the validity view showing and the buy button gone.
            vipVaildityView.setVisibility(View.VISIBLE);
            showStargazerImage2();
            stargazerSato0.setDuration(STARGAZER_ANIMATE_TIME);
            stargazerSato1.setDuration(STARGAZER_ANIMATE_TIME);
            // Replaces any listener set by an earlier call on the shared collapse animation. When
            // a collapse ends, the view that was showing is hidden and the other expands, so the
            // two views alternate.
            stargazerSato0.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                /**
                 * 动画结束执行的动画
                 */
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (buyVipView.getVisibility() == View.VISIBLE) {
                        buyVipView.setAnimation(null);
                        showStargazerImage2();
                        vipVaildityView.startAnimation(stargazerSato1);
                    } else {
                        vipVaildityView.setAnimation(null);
                        showStargazerImage1();
                        buyVipView.startAnimation(stargazerSato1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            stargazerStartTimer();
        }

    }

    /**
     * Created with the default constructor, so messages are handled on the thread that built the
     * holder; that is where startAnimation runs, not the Timer thread.
     */
    Handler stargazerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Collapses whichever of the two views is visible; the collapse listener then brings
            // in the other one.
            case 100:
                if (buyVipView.getVisibility() == View.VISIBLE) {
                    buyVipView.startAnimation(stargazerSato0);
                } else {
                    vipVaildityView.startAnimation(stargazerSato0);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Both are null while the carousel is stopped; stargazerStartTimer creates fresh ones because
     * a cancelled Timer or TimerTask cannot be scheduled again.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Static with a weak reference so the Timer thread does not keep the holder alive; once the
     * holder is collected, run does nothing.
     */
    private static class VerticalHeaderTimerTask extends TimerTask {
        private final WeakReference<VerticalDetailPageHeaderHolder> weakHeaderHolder;

        public VerticalHeaderTimerTask(VerticalDetailPageHeaderHolder vipPageHeaderHolder) {
            weakHeaderHolder = new WeakReference<VerticalDetailPageHeaderHolder>(vipPageHeaderHolder);
        }

        @Override
        public void run() {
            if (weakHeaderHolder.get() != null) {
                // Runs on the Timer thread, so it only posts a message and leaves the view work to
                // the handler.
                weakHeaderHolder.get().stargazerSendMessage(UPDATE_STARGAZER_STATUS);
            }
        }
    }

    private void stargazerStartTimer() {
        // Stopping first prevents two timers from running at once when focus changes restart the
        // carousel repeatedly.
        stargazerStopTimer();
        if (isHasStargazerAnimationFlag) {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new VerticalHeaderTimerTask(VerticalDetailPageHeaderHolder.this);
            }
            if (timer != null && timerTask != null) {
                // The first flip comes STARGAZER_TIME ms after start, then repeats at the same
                // period.
                timer.schedule(timerTask, STARGAZER_TIME, STARGAZER_TIME);
            }
        }
    }

    /**
     * 循环消息
     */
    private static final int UPDATE_STARGAZER_STATUS = 100;

    public void stargazerSendMessage(int what) {
        if (stargazerHandler != null) {
            // Takes a Message from the shared pool bound to the stargazer handler.
            Message message = Message.obtain(stargazerHandler, what);
            stargazerHandler.sendMessage(message);
        }
    }

    /**
     * 暂停轮播
     */
    public void stargazerStopTimer() {
        // Also called from focus handling and showAdvertisementPageC; besides stopping the timer
        // it clears any half-finished scale animation on both views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (buyVipView != null) {
            buyVipView.clearAnimation();
        }
        if (vipVaildityView != null) {
            vipVaildityView.clearAnimation();
        }
    }

    /**
     * Shows the buy button and hides validity; used when a flip brings the buy button back.
     */
    private void showStargazerImage1() {
        buyVipView.setVisibility(View.VISIBLE);
        vipVaildityView.setVisibility(View.GONE);
    }

    /**
     * Shows validity and hides the buy button; also the starting state of the carousel.
     */
    private void showStargazerImage2() {
        buyVipView.setVisibility(View.GONE);
        vipVaildityView.setVisibility(View.VISIBLE);
    }

    public void initCollectBtn() {
        // Maps favStatus into the static collect type: 0 becomes type 3 (not collected), 1 becomes
        // type 1 (collected); any other value is only logged and leaves the previous type in
        // place.
        if (mMoreRecommendModel != null) {
            if (mMoreRecommendModel.favStatus == 0) {
                Logger.print("VerticalDetailPageHeaderHolder", "FavStatus no collect");
                CollectJumpUtils.setCollectType(3);
            } else if (1 == mMoreRecommendModel.favStatus) {
                Logger.print("VerticalDetailPageHeaderHolder", "FavStatus has collect");
                CollectJumpUtils.setCollectType(1);
            } else {
                Logger.print("VerticalDetailPageHeaderHolder", "FavStatus error");
            }
            refreshCollectBtn(false);
        }
    }

    public void refreshCollectBtn(Boolean hasFocus) {
        // Only types 1 and 3 change the button; any other type leaves text and icon as they are.
        if (CollectJumpUtils.getCollectType() == 1) {
            collect_textview.setText(R.string.already_collect_the_serials);
            if (hasFocus) {
                collect_textview.setTextColor(FOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_hascollect_focus);
            } else {
                collect_textview.setTextColor(UNFOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_hascollect);
            }
            // After a click by a logged-in user, the new collected state is written back to
            // favStatus so later binds agree, a toast confirms it, and the flag is cleared so the
            // toast appears only once.
            if (isCollectClicked) {
                if (mMoreRecommendModel != null) {
                    mMoreRecommendModel.favStatus = 1;
                }
                LetvToast.makeText(mDetailActivity, mDetailActivity.getString(R.string.already_collect_toast),
                        0).show();
                isCollectClicked = false;
            }
        } else if (CollectJumpUtils.getCollectType() == 3) {
            collect_textview.setText(R.string.collect_the_serials);
            if (hasFocus) {
                collect_textview.setTextColor(FOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_focus);
            } else {
                collect_textview.setTextColor(UNFOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star);
            }
            if (isCollectClicked) {
                if (mMoreRecommendModel != null) {
                    mMoreRecommendModel.favStatus = 0;
                }
                LetvToast.makeText(mDetailActivity,
                        mDetailActivity.getString(R.string.already_cancel_collect_toast),
                        0).show();
                isCollectClicked = false;
            }
        }

    }

    /**
     * 刷新页头VIP信息
     */
    public void refreshBuyVipView() {
        // Skips TVOD content and does nothing before the first bind, when mItemHeaderModel is
        // still null.
        if (mItemHeaderModel != null && mItemHeaderModel.getDetailModel() != null &&
                !DetailModelHelper.iconTypeIsTVOD(mItemHeaderModel.getDetailModel().getIconType())) {
            mAdvertisementPageCLayout.setVisibility(View.GONE);
            handleStargazerMsg();
        }
    }
}
