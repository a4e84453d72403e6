/*
 * Fills the header row of a video detail page with artwork, title, tag labels, cast lines and a
 * row of play, VIP, brief and collect buttons, and keeps the buttons' look in step with focus. The
 * constructor looks up the views, wires this class as click and focus listener, and hooks attach
 * and detach to a repeating timer. bindHolder runs bindBaseHolder first and then the header,
 * promotion and collect steps, which read detailModel and the DetailActivity. The VIP promotion
 * button and the membership validity button share one slot. A Timer posts to a Handler every six
 * seconds, and a pair of scale animations then swaps which of the two is shown. Clicks tag the
 * view with an action code and hand it to the shared listener. The collect state is read from
 * CollectJumpUtils.
 */
package com.letv.tv.adapter.holder;

import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.common.fresco.FrescoControllerListener;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.CollectJumpUtils;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.core.module.DetailModelHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 标题栏
 */

public class DetailPageHeaderHolder extends DetailPageHolder<DetailModel> implements View.OnClickListener, View.OnFocusChangeListener {

    private final ImageView mIVHeadBigImage;
    private final ImageView mIVHeadSmallImage;
    private final ImageView ivImageBg;
    private final ScaleImageView iv_video_vip_icon;

    private final View ll_placeholder_view;
    private final ScaleTextView mSTVVideoTitle;
    private final ScaleTextView stvVideoEpisodesSum;
    private final ScaleTextView mSTVSubjectTitle;
    private final ScaleTextView mSTVDescription;
    private final TextView tvDirector;
    private final TextView tvActors;
    private final LinearLayout llProfileLayout;
    private final LinearLayout ll_label_layout;
    private final RelativeLayout llBtnPlay;
    private final RelativeLayout llViewByOtherWay;
    private final RelativeLayout llCollect;
    private final View mUserView;
    private final ScaleImageView tv_play_img;
    private final ScaleImageView sll_view_by_other_way_icon;
    private final ScaleImageView collect_icon;
    private final TextView collect_textview;

    private final TextView tv_play_btn;
    private final TextView sll_btn_brief_textview;
    private final DetailActivity mDetailActivity;


    /**
     * Takes the activity twice, once as the base context and once typed as DetailActivity, so the
     * header can read play history, ids and recommendation data. Some views are final fields above
     * and others are declared further down; all are looked up here before initListener runs,
     * because the listeners are set on them.
     */
    public DetailPageHeaderHolder(View itemView, DetailActivity context, IRecyclerStateChangeListener listener) {
        super(itemView, context, listener);
        mDetailActivity = context;
        mIVHeadBigImage = (ImageView) itemView.findViewById(R.id.iv_back_big_image);
        mIVHeadSmallImage = (ImageView) itemView.findViewById(R.id.iv_video_small_icon);
        ivImageBg = (ImageView) itemView.findViewById(R.id.iv_imge_bg);
        iv_video_vip_icon = (ScaleImageView) itemView.findViewById(R.id.iv_video_vip_icon);
        ll_placeholder_view = itemView.findViewById(R.id.ll_placeholder_view);
        mSTVVideoTitle = (ScaleTextView) itemView.findViewById(R.id.tv_video_title);
        stvVideoEpisodesSum = (ScaleTextView) itemView.findViewById(R.id.tv_video_episodes_sum);
        mSTVSubjectTitle = (ScaleTextView) itemView.findViewById(R.id.tv_video_subject_title);
        mSTVDescription = (ScaleTextView) itemView.findViewById(R.id.tv_description_message);
        tvDirector = (TextView) itemView.findViewById(R.id.tv_director);
        tvActors = (TextView) itemView.findViewById(R.id.tv_actors);
        llProfileLayout = (LinearLayout) itemView.findViewById(R.id.ll_profile_layout);
        ll_label_layout = (LinearLayout) itemView.findViewById(R.id.ll_label_layout);
        llBtnPlay = (RelativeLayout) itemView.findViewById(R.id.sll_btn_play);
        buyVipView=(LinearLayout)itemView.findViewById(R.id.buy_vip_view);
        buyVipImageNew=(FrameLayout) itemView.findViewById(R.id.buy_vip_image_new);
        vipVaildityView=(LinearLayout)itemView.findViewById(R.id.vip_validity_view);
        llViewByOtherWay = (RelativeLayout) itemView.findViewById(R.id.sll_view_by_other_way);
        llCollect = (RelativeLayout) itemView.findViewById(R.id.sll_collect);
        frameStargazerRoot=(RelativeLayout) itemView.findViewById(R.id.sll_stargazer_root);
        mUserView = itemView.findViewById(R.id.ll_users_layout);
        tv_play_img = (ScaleImageView) itemView.findViewById(R.id.tv_play_img);
        buyVipIcon = (ScaleImageView) itemView.findViewById(R.id.buy_vip_view_vip_icon);
        sll_view_by_other_way_icon = (ScaleImageView) itemView.findViewById(R.id.sll_view_by_other_way_icon);
        collect_icon = (ScaleImageView) itemView.findViewById(R.id.collect_icon);
        collect_textview = (TextView) itemView.findViewById(R.id.collect_textview);
        vipVaildityIcon=(ImageView)itemView.findViewById(R.id.vip_validity_view_icon);
        vipVaildityTitle=(TextView)itemView.findViewById(R.id.vip_validity_title);
        buyVipImage=(ImageView) itemView.findViewById(R.id.buy_vip_image);
        buyVipImageFocus=(ImageView) itemView.findViewById(R.id.buy_vip_image_focus);
        tv_play_btn = (TextView) llBtnPlay.findViewById(R.id.tv_play_btn);
        buyVipTile = (TextView) buyVipView.findViewById(R.id.buy_vip_view_vip_title);
        sll_btn_brief_textview = (TextView) itemView.findViewById(R.id.sll_btn_brief_textview);
        // Asks for focus on the play button so that it is the first focused control when the
        // header appears.
        llBtnPlay.requestFocus();
        // Every clickable button is tagged with focus type NONE under R.id.focus_type, so focus
        // handling keyed on that tag treats these buttons alike.
        llBtnPlay.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        buyVipView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        vipVaildityView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        llViewByOtherWay.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        llCollect.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        // Only the collect button gets stopKeyRightListener, which changes how it reacts to the
        // right key.
        llCollect.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        frameStargazerRoot.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        initListener();
        // Ties the promotion rotation to window attachment. The timer starts when the row is
        // attached. On detach the timer is stopped and any UPDATE_STARGAZER_STATUS message already
        // queued is removed, so no swap animation starts on a detached view.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                stargazerStartTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stargazerStopTimer();
                stargazerHandler.removeMessages(UPDATE_STARGAZER_STATUS);
            }
        });
        // Runs once here so the collect button shows the right text and icon before the first
        // bind.
        initCollectBtn();
    }

    /**
     * One handler object serves all six buttons. onFocusChange and onClick tell them apart by view
     * id.
     */
    private void initListener() {
        llBtnPlay.setOnFocusChangeListener(this);
        buyVipView.setOnFocusChangeListener(this);
        vipVaildityView.setOnFocusChangeListener(this);
        llViewByOtherWay.setOnFocusChangeListener(this);
        llCollect.setOnFocusChangeListener(this);
        frameStargazerRoot.setOnFocusChangeListener(this);

        llBtnPlay.setOnClickListener(this);
        frameStargazerRoot.setOnClickListener(this);
        buyVipView.setOnClickListener(this);
        vipVaildityView.setOnClickListener(this);
        llViewByOtherWay.setOnClickListener(this);
        llCollect.setOnClickListener(this);
    }

    @Override
    public void bindHolder(DetailModel detailModel, int position) {
        bindBaseHolder(detailModel, position);
        initHeaderData();
        handleStargazerMsg();
        initCollectBtn();
    }

    /**
     * Adds a soft dark shadow with radius 3 and offset 1 px down to unfocused button text.
     * hideShadow sets radius 0, which turns the shadow off.
     */
    private void showShadow(TextView textView) {
        textView.setShadowLayer(3F, 0F, 1F, context.getResources().getColor(R.color.black_40));
    }

    private void hideShadow(TextView textView) {
        textView.setShadowLayer(0F, 0F, 0F, 0);
    }

    /**
     * Text colours for a focused and an unfocused button. The two VIP buttons use
     * STARGAZER_UNFOCUS_COLOR instead of UNFOCUS_BTN_COLOR when unfocused.
     */
    public static final int FOCUS_BTN_COLOR = 0xff3b2b07;
    public static final int UNFOCUS_BTN_COLOR = 0xffffffff;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Set true only when the buy VIP or validity button gains focus, so the timer stays
        // stopped while the user rests on the promotion slot.
        boolean isPlayNext = false;
        // The view is tagged as belonging to module "1" before the listener is told, so
        // onItemHasFocus can read the tag.
        v.setTag(R.id.detail_module_id, String.valueOf(1));
        listener.onItemHasFocus(hasFocus, v, mPosition);
        switch (v.getId()) {
            case R.id.sll_btn_play:
                if (hasFocus) {
                    tv_play_btn.setTextColor(FOCUS_BTN_COLOR);
                    tv_play_img.setImageResource(R.drawable.detail_btn_icon_play_focus);
                    hideShadow(tv_play_btn);
                } else {
                    tv_play_btn.setTextColor(UNFOCUS_BTN_COLOR);
                    tv_play_img.setImageResource(R.drawable.detail_btn_icon_play);
                    showShadow(tv_play_btn);
                }
                break;
            case R.id.buy_vip_view:
                if (hasFocus) {
                    isPlayNext = true;
                    stargazerStopTimer();
                    buyVipTile.setTextColor(FOCUS_BTN_COLOR);
                    buyVipIcon.setImageResource(R.drawable.detail_btn_icon_vip_focus);
                    hideShadow(buyVipTile);
                    // The focus overlay is shown only when a promotion image is showing. In title
                    // mode the image is hidden and the overlay stays hidden.
                    if(buyVipImage.getVisibility()==View.VISIBLE){
                        buyVipImageFocus.setVisibility(View.VISIBLE);
                    }
                } else {
                    buyVipTile.setTextColor(STARGAZER_UNFOCUS_COLOR);
                    buyVipIcon.setImageResource(R.drawable.detail_btn_icon_vip);
                    showShadow(buyVipTile);
                    buyVipImageFocus.setVisibility(View.GONE);
                }
                break;
            case R.id.vip_validity_view:
                if (hasFocus) {
                    isPlayNext = true;
                    stargazerStopTimer();
                    vipVaildityTitle.setTextColor(FOCUS_BTN_COLOR);
                    vipVaildityIcon.setImageResource(R.drawable.detail_btn_icon_vip_focus);
                    hideShadow(vipVaildityTitle);
                } else {
                    vipVaildityTitle.setTextColor(STARGAZER_UNFOCUS_COLOR);
                    vipVaildityIcon.setImageResource(R.drawable.detail_btn_icon_vip);
                    showShadow(vipVaildityTitle);
                }
                break;
            case R.id.sll_view_by_other_way:
                if (hasFocus) {
                    sll_btn_brief_textview.setTextColor(FOCUS_BTN_COLOR);
                    sll_view_by_other_way_icon.setImageResource(R.drawable.detail_btn_icon_brief_focus);
                    hideShadow(sll_btn_brief_textview);
                } else {
                    sll_btn_brief_textview.setTextColor(UNFOCUS_BTN_COLOR);
                    sll_view_by_other_way_icon.setImageResource(R.drawable.detail_btn_icon_brief);
                    showShadow(sll_btn_brief_textview);
                }
                break;
            case R.id.sll_collect:
                // refreshCollectBtn picks text, colour and icon from the collected state and the
                // focus flag. Only the shadow is handled here.
                refreshCollectBtn(hasFocus);
                if (hasFocus) {
                    hideShadow(collect_textview);
                } else {
                    showShadow(collect_textview);
                }
                break;
            default:
                break;
        }
        // Any focus change outside the two VIP buttons restarts the timer. stargazerStartTimer
        // stops first and then reschedules, so the six second countdown begins again after each
        // move.
        if (!isPlayNext && v.getId() != R.id.buy_vip_view && v.getId() != R.id.vip_validity_view) {
            stargazerStartTimer();
        }
    }

    @Override
    public void onClick(View v) {
        Logger.e("DetailPageHeaderHolder", mDetailActivity.getSrcType());
        switch (v.getId()) {
            case R.id.sll_btn_play:
                //1：play 播放 2：pay 付款
                v.setTag("1");
                listener.onItemClick(v, 1);
                reportPlayAction(mDetailActivity.getSrcType());
                // A missing video id is reported as "-".
                String mcontentId = (mDetailActivity.getVideoId() == null) ? "-" : mDetailActivity.getVideoId();
                mDetailActivity.reportNewAction("1", mDetailActivity.getAlbumId(), mcontentId, "", mDetailActivity.getSrcType(), null, null , null);
                break;
            case R.id.buy_vip_view:
                //2.vip 购买vip
                v.setTag("2");
                listener.onItemClick(v, 1);
                reportVipAction(mDetailActivity.getSrcType());
                // Both VIP buttons send the same membership report code, so the report does not
                // tell which of the two was clicked.
                mDetailActivity.reportMembershipAction("1000601",mDetailActivity.getSrcType(),null);
                break;
            case R.id.vip_validity_view:
                //3.viptime 会员有效期
                v.setTag("3");
                listener.onItemClick(v, 1);
                reportVipAction(mDetailActivity.getSrcType());
                mDetailActivity.reportMembershipAction("1000601",mDetailActivity.getSrcType(),null);
                break;
            case R.id.sll_view_by_other_way:
                //4.brief 剧集简介
                v.setTag("4");
                listener.onItemClick(v, 1);
                reportBriefAction();
                mDetailActivity.reportDescriptionAction();
                break;
            case R.id.sll_collect:
                //5.collect 收藏
                v.setTag("5");
                // The pending toast flag is set only for a logged-in user. refreshCollectBtn then
                // shows one collected or uncollected toast and clears the flag.
                if (LoginUtils.isLogin()) {
                    isCollectClicked = true;
                }
                listener.onItemClick(v, 1);
                reportCollectAction();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until detailModel is set. The charge badge, episode progress and subtitle are
     * only ever made visible here, never hidden, so they stay visible from an earlier bind.
     */
    private void initHeaderData() {
        if (null != detailModel) {
            flushByPageState();
            initHeaderImage();
            initHeaderTags();
            initHeaderActors();

            if (detailModel.isCharge())
                iv_video_vip_icon.setVisibility(View.VISIBLE);

            String mPlayingProgress = DetailModelHelper.showPlayingProgress(mDetailActivity, detailModel);
            if (!TextUtils.isEmpty(mPlayingProgress)) {
                stvVideoEpisodesSum.setText(mPlayingProgress);
                stvVideoEpisodesSum.setVisibility(View.VISIBLE);
            }

            // Titles longer than 13 characters are cut to 13 and "..." is added. A 20 character
            // name becomes 13 characters plus "...", which is 16 in total. A name of exactly 13
            // characters is shown whole.
            StringBuffer titleBuffer = new StringBuffer();
            if (detailModel.getName().length() > MAX_DISPLAY_NAME_LENGTH) {
                titleBuffer.append(detailModel.getName().substring(0, MAX_DISPLAY_NAME_LENGTH)).append("...");
            } else {
                titleBuffer.append(detailModel.getName());
            }
            mSTVVideoTitle.setText(titleBuffer.toString());
            if (!TextUtils.isEmpty(detailModel.getSubName())) {
                mSTVSubjectTitle.setText(detailModel.getSubName());
                mSTVSubjectTitle.setVisibility(View.VISIBLE);
            }
            mSTVDescription.setText(detailModel.getDescription());
            itemView.setVisibility(View.VISIBLE);
            // Caches the series to play from the activity when binding.
            mSeriesToPlay = ((DetailActivity) context).getmSeriesToPlay();
        }
    }

    /**
     * The big image wins over the small one. The loaded URL is kept in the big view's tag, so a
     * rebind with the same URL does not load the image again. Both image views must be
     * SimpleDraweeView for the casts to work.
     */
    private void initHeaderImage() {
        if (!TextUtils.isEmpty(detailModel.getBigImg())) {
            ll_placeholder_view.setVisibility(View.VISIBLE);
            if (!detailModel.getBigImg().equals(mIVHeadBigImage.getTag())) {
                FrescoUtils.loadImageUrl(detailModel.getBigImg(), (SimpleDraweeView) mIVHeadBigImage);
                mIVHeadBigImage.setTag(detailModel.getBigImg());
            }
            mIVHeadBigImage.setVisibility(View.VISIBLE);
            ivImageBg.setVisibility(View.VISIBLE);
            mIVHeadSmallImage.setVisibility(View.GONE);
            llProfileLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(detailModel.getImg())) {
            ll_placeholder_view.setVisibility(View.GONE);
            FrescoUtils.loadImageUrl(detailModel.getImg(), (SimpleDraweeView) mIVHeadSmallImage);
            mIVHeadSmallImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the label row from the recommendation model's tag strings. It returns early when
     * that model is not loaded yet.
     */
    private void initHeaderTags() {
        if (mDetailActivity != null && mDetailActivity.getDetailRecommendModel() == null) {
            return;
        }

        if (ll_label_layout != null) {
            ll_label_layout.removeAllViews();
        }

        // Each new label turns on the divider of the label before it. The divider then appears
        // between labels but not after the last one. For example, three tags show two dividers.
        View lastView = null;
        for (String s : mDetailActivity.getDetailRecommendModel().getTags()) {
            if (lastView != null) {
                View mViewLine = lastView.findViewById(R.id.view_line);
                mViewLine.setVisibility(View.VISIBLE);
            }
            lastView = View.inflate(context, R.layout.layout_detail_header_labelview, null);
            int resIcon = parseTagIcon(s);
            if (resIcon > 0) {
                ImageView imageView = (ImageView) lastView.findViewById(R.id.iv_label_icon);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(resIcon);
            }
            TextView textView = (TextView) lastView.findViewById(R.id.tv_label_text);
            String lableText = parseTagLableText(s);
            textView.setText(lableText);

            ll_label_layout.addView(lastView);
        }
    }

    /**
     * Returns a drawable id for tags that begin with "{score}", "{rank}" or "{vcount}". It returns
     * -1 for empty strings, for strings without a leading brace and for unknown keys, and the
     * caller only shows an icon when the result is above 0.
     */
    private int parseTagIcon(String content) {
        int resIcon = -1;
        if (TextUtils.isEmpty(content) || !content.startsWith("{")) {
        } else if (content.startsWith("{score}")) {
            resIcon = R.drawable.douban_icon;
        } else if (content.startsWith("{rank}")) {
            resIcon = R.drawable.top_icon;
        } else if (content.startsWith("{vcount}")) {
            resIcon = R.drawable.play_count_icon;
        }
        return resIcon;
    }

    /**
     * Drops everything up to and including the first "}". "{rank}Top 3" becomes "Top 3". A string
     * with no brace gives indexOf -1, so substring(0) returns it unchanged. An empty string is
     * returned as it is.
     */
    private String parseTagLableText(String content) {
        String text = content;
        if (!TextUtils.isEmpty(content)) {
            int start = content.indexOf("}");
            text = content.substring(start + 1);
        }
        return text;
    }

    /**
     * Splits the cast by role. Role "1" goes to the director line and role "0" to the actor line,
     * and any other role is skipped. Names are joined with " / ", so two directors A and B give "A
     * / B".
     */
    private void initHeaderActors() {
        int actorCount = 0;
        int directorCount = 0;
        StringBuffer directorBuffer = new StringBuffer();
        StringBuffer actorsBuffer = new StringBuffer();
        if (detailModel.getActorInfo().size() > 0) {
            for (DetailActorModel actor : detailModel.getActorInfo()) {
                if (TextUtils.equals("1", actor.getRole())) {
                    if (directorCount != 0) {
                        directorBuffer.append(" / ");
                    }
                    directorCount++;
                    directorBuffer.append(actor.getName());
                } else if (TextUtils.equals("0", actor.getRole())) {
                    if (actorCount != 0) {
                        actorsBuffer.append(" / ");
                    }
                    actorCount++;
                    actorsBuffer.append(actor.getName());
                }
            }
        }

        if (directorBuffer.length() > 0 || actorsBuffer.length() > 0) {
            tvDirector.setText(directorBuffer.toString());
            tvActors.setText(actorsBuffer.toString());
            mUserView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cast block's space in the layout when there is
            // no one to list.
            mUserView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Title length limit used by initHeaderData.
     */
    private final int MAX_DISPLAY_NAME_LENGTH = 13;

    /**
     * The promotion last read for key "common_detail_vip_btn_hy". Both handleStargazerMsg and
     * reportVipAction overwrite it.
     */
    private StargazerPromotionModel curPromotion=null;
    private ImageView vipVaildityIcon;
    private TextView vipVaildityTitle;
    private TextView buyVipTile;
    private ScaleImageView buyVipIcon;
    private ImageView buyVipImage,buyVipImageFocus;
    private FrameLayout buyVipImageNew;
    private LinearLayout buyVipView,vipVaildityView;
    private RelativeLayout frameStargazerRoot;
    /**
     * Set by a logged-in collect click and cleared after refreshCollectBtn shows its toast.
     */
    private boolean isCollectClicked = false;
    /**
     * When true, the timer alternates the buy VIP and validity buttons. When false, the timer is
     * not started.
     */
    private boolean isHasStargazerAnimationFlag=false;
    private static final int STARGAZER_UNFOCUS_COLOR = 0xffd0a465;
    /**
     * The what code of the Handler message that starts one swap.
     */
    private static final int UPDATE_STARGAZER_STATUS = 100;

    /**
     * Collapses a view vertically from full height to zero about a pivot at half the parent's
     * size. stargazerSato1 does the reverse. The pair gives a flip from one button to the other.
     */
    private final ScaleAnimation stargazerSato0 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
            0.5f);
    private final ScaleAnimation stargazerSato1 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
            0.5f);

    /**
     * Day threshold for the membership window. Below it the validity text is shown.
     */
    private final int LEFT_DAYS = 30;
    /**
     * Milliseconds before the first swap and between swaps. Each half of a swap takes
     * STARGAZER_ANIMATE_TIME, so one full flip lasts 1000 ms.
     */
    private final int STARGAZER_TIME=6000;
    private final int STARGAZER_ANIMATE_TIME=500;

    /**
     * Works out what the promotion slot shows. A valid device binding overrides the button text
     * and turns on rotation. Otherwise a promotion image is preferred over a title. The jump
     * target is stored on both VIP views under their own ids, but only when the promotion has an
     * image or title and a jump. Remaining VIP days then choose the validity text and whether
     * rotation runs. For example, a VIP with 12 days left gets title_less_one_month filled with
     * 12, and the buy button is hidden when there is no promotion.
     */
    private void handleStargazerMsg() {
        frameStargazerRoot.setVisibility(View.VISIBLE);
        StargazerPromotionModel result = StargazerGlobalObservable.getInstance().getPromotion(
                "common_detail_vip_btn_hy");
        curPromotion=result;
        if(DeviceBindUtils.isTvDeviceBindDataValide()){
            buyVipTile.setText(R.string.top_guide_content_vip_device);
            isHasStargazerAnimationFlag=true;
        }else{
            if (curPromotion != null) {
                if(!TextUtils.isEmpty(curPromotion.getImg())){
                    showBuyVipImage();
                }else if(!TextUtils.isEmpty(curPromotion.getTitle())){
                    showBuyVipTitle();
                }
            }
            if (curPromotion != null && (!StringUtils.isStringEmpty(curPromotion.getImg()) || !StringUtils.isStringEmpty(curPromotion.getTitle()))
                    && !StringUtils.isStringEmpty(curPromotion.getJump())) {
                buyVipView.setTag(R.id.buy_vip_view, curPromotion.getJump());
                vipVaildityView.setTag(R.id.vip_validity_view, curPromotion.getJump());
            }
        }

        int leftDays=LoginUtils.getVipLeftDaysBy0h();
        if (LoginUtils.isVIPLogin()) {
            if(leftDays==0){
                vipVaildityTitle.setText(context.getString(R.string.top_guide_content_letv_valid_today));
                if (curPromotion != null) {
                    isHasStargazerAnimationFlag=true;
                }else{
                    buyVipView.setVisibility(View.GONE);
                }
            }else if(leftDays<LEFT_DAYS){
                String days = String.format(context.getString(R.string.title_less_one_month), leftDays);
                vipVaildityTitle.setText(days);
                if (curPromotion != null) {
                    isHasStargazerAnimationFlag=true;
                }else{
                    buyVipView.setVisibility(View.GONE);
                }
            }else if(leftDays<0&&leftDays>=(-1*LEFT_DAYS)){
                String days = String.format(context.getString(R.string.title_invalide_less_one_month), leftDays);
                vipVaildityTitle.setText(days);
                if (curPromotion != null) {
                    isHasStargazerAnimationFlag=true;
                }else{
                    buyVipView.setVisibility(View.GONE);
                }
            }else{
                isHasStargazerAnimationFlag=false;
            }
        } else {
            // For a user who is not logged in as VIP, days left are shown negated. A leftDays of
            // -5 fills the string with 5.
            if(leftDays==0){
                vipVaildityTitle.setText(context.getString(R.string.top_guide_content_letv_overdue_today));
                if (curPromotion != null) {
                    isHasStargazerAnimationFlag=true;
                }else{
                    buyVipView.setVisibility(View.GONE);
                }
            }else if(leftDays>=(-1*LEFT_DAYS)){
                vipVaildityTitle.setText(context.getString(R.string.title_invalide_less_one_month,-leftDays));
                if (curPromotion != null) {
                    isHasStargazerAnimationFlag=true;
                }else{
                    buyVipView.setVisibility(View.GONE);
                }
            }else{
                isHasStargazerAnimationFlag=false;
            }
        }

        // The validity button is shown for a VIP with fewer than 30 days.
        // initStargazerViewAnimation may set it visible again when rotation is on.
        if(LoginUtils.isVIPLogin()&&(leftDays<LEFT_DAYS)){
            vipVaildityView.setVisibility(View.VISIBLE);
        }else{
            vipVaildityView.setVisibility(View.INVISIBLE);
        }

        // With no promotion and no device binding, the whole promotion slot is removed from the
        // layout.
        if (curPromotion == null&&!DeviceBindUtils.isTvDeviceBindDataValide()) {
            frameStargazerRoot.setVisibility(View.GONE);
            Logger.print("DetailPageHeaderHolder", "curPromotion is null");
        }
        initStargazerViewAnimation();
    }

    /**
     * Switches the buy button to image mode and loads the image. The promotion is copied into a
     * final local so the load callback checks the promotion that started the load, even if
     * curPromotion is replaced in the meantime. If the load fails, the button falls back to title
     * mode, or the slot is hidden when the promotion has no title.
     */
    private void showBuyVipImage() {
        if (curPromotion != null) {
            Logger.print("DetailPageHeaderHolder", "curPromotion.getImg(): " + curPromotion.getImg());
            final StargazerPromotionModel promotion = curPromotion;
            buyVipImageNew.setVisibility(View.VISIBLE);
            buyVipImage.setVisibility(View.VISIBLE);
            buyVipIcon.setVisibility(View.GONE);
            buyVipTile.setVisibility(View.GONE);
            FrescoUtils.loadImageUrl(curPromotion.getImg(), (SimpleDraweeView) buyVipImage, new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(final String id, @Nullable final Object imageInfo,
                                            @Nullable final Animatable animatable) {
                }

                @Override
                public void onFailure(final String id, final Throwable throwable) {
                    if (StringUtils.isStringEmpty(promotion.getTitle())) {
                        frameStargazerRoot.setVisibility(View.GONE);
                        Logger.print("DetailPageHeaderHolder", "curPromotion img and title are null");
                    } else {
                        showBuyVipTitle();
                    }
                }
            });
        }
    }

    /**
     * Title mode hides the image views and shows the icon and the promotion title. It also sets
     * the focus type tag again.
     */
    private void showBuyVipTitle() {
        if (curPromotion != null) {
            Logger.print("DetailPageHeaderHolder", "curPromotion.getTitle(): " + curPromotion.getTitle());
            buyVipImage.setVisibility(View.GONE);
            buyVipImageNew.setVisibility(View.GONE);
            buyVipIcon.setVisibility(View.VISIBLE);
            buyVipTile.setVisibility(View.VISIBLE);
            buyVipTile.setText(curPromotion.getTitle());
            buyVipView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        }
    }

    Timer stargazerTimer;
    TimerTask stargazerTimerTask;
    /**
     * The no-argument Handler delivers messages on the Looper of the thread that builds the
     * holder, so a TimerTask running on the Timer thread can start animations here. It collapses
     * whichever of the two buttons is visible.
     */
    Handler stargazerHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_STARGAZER_STATUS:
                    if(buyVipView.getVisibility()==View.VISIBLE){
                        buyVipView.startAnimation(stargazerSato0);
                    }else{
                        vipVaildityView.startAnimation(stargazerSato0);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts each rotation with the validity button showing. When stargazerSato0 ends, the
     * collapsed view is hidden, the other one is shown and it expands with stargazerSato1. Each
     * timer tick therefore flips the slot once. Without rotation the timer is stopped.
     */
    private void initStargazerViewAnimation() {
        if (isHasStargazerAnimationFlag) {
            vipVaildityView.setVisibility(View.VISIBLE);
            showStargazerImage2();

            stargazerSato0.setDuration(STARGAZER_ANIMATE_TIME);
            stargazerSato1.setDuration(STARGAZER_ANIMATE_TIME);

            stargazerSato0.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(buyVipView.getVisibility()==View.VISIBLE){
                        buyVipView.setAnimation(null);
                        showStargazerImage2();
                        vipVaildityView.startAnimation(stargazerSato1);
                    }else{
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
        } else {
            stargazerStopTimer();
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, which is why stop clears both
     * fields and start builds new ones. Stopping first also means repeated calls never leave two
     * timers running.
     */
    private void stargazerStartTimer() {
        if (isHasStargazerAnimationFlag) {
            stargazerStopTimer();
            if (stargazerTimer == null)
                stargazerTimer = new Timer();
            if (stargazerTimerTask == null) {
                stargazerTimerTask = new TimerTask() {
                    public void run() {
                        stargazerSendMessage(UPDATE_STARGAZER_STATUS);
                    }
                };
            }
            if (stargazerTimer != null && stargazerTimerTask != null)
                stargazerTimer.schedule(stargazerTimerTask, STARGAZER_TIME, STARGAZER_TIME);
        }
    }

    /**
     * Takes a pooled Message bound to the handler. It is called from the Timer thread.
     */
    public void stargazerSendMessage(int what) {
        if (stargazerHandler != null) {
            Message msg = Message.obtain(stargazerHandler, what);
            stargazerHandler.sendMessage(msg);
        }
    }

    /**
     * Besides ending the timer, this clears running animations on both buttons so the flip stops
     * wherever it was.
     */
    private void stargazerStopTimer() {
        if (stargazerTimer != null) {
            stargazerTimer.cancel();
            stargazerTimer = null;
        }
        if (stargazerTimerTask != null) {
            stargazerTimerTask.cancel();
            stargazerTimerTask = null;
        }
        buyVipView.clearAnimation();
        vipVaildityView.clearAnimation();
    }

    private void showStargazerImage1() {
        buyVipView.setVisibility(View.VISIBLE);
        vipVaildityView.setVisibility(View.GONE);
    }

    private void showStargazerImage2() {
        buyVipView.setVisibility(View.GONE);
        vipVaildityView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the play button label from the activity's play history. It rebuilds the tags first and
     * skips the label when the activity is missing or destroyed.
     */
    public void flushByPageState() {
        initHeaderTags();
        if (mDetailActivity == null) {
            return;
        }
        if (mDetailActivity.isDestroyed) {
            return;
        }
        if (llBtnPlay == null) {
            return;
        }

        TextView mTVButtonText = (TextView) llBtnPlay.findViewById(R.id.tv_play_btn);
        String buttonText = mDetailActivity.getPlayButtonTextByHistory();
        mTVButtonText.setText(buttonText);
    }


    private void reportPlayAction(String srcType) {
    }

    /**
     * Besides reading the report fields, this reloads curPromotion from StargazerGlobalObservable.
     */
    private void reportVipAction(String srcType) {
        curPromotion = StargazerGlobalObservable.getInstance().getPromotion(
                "common_detail_vip_btn_hy");
        if (curPromotion != null && curPromotion.getReport() != null) {
            String r_vid = curPromotion.getReport().getPromoId();
            String reqid = curPromotion.getReport().getReqid();
            String posid = curPromotion.getReport().getPosid();
        }
    }

    private void reportBriefAction() {
    }

    private void reportCollectAction() {
    }

    // collect type: 1 collected, 3 not collected
    public void initCollectBtn() {
        if (mDetailActivity == null || mDetailActivity.getDetailRecommendModel() == null) {
            return;
        }
        if (mDetailActivity.getDetailRecommendModel().getFavStatus() == 0) {
            Logger.print("DetailPageHeaderHolder", "FavStatus no collect");
            CollectJumpUtils.setCollectType(3);
        } else if (1 == mDetailActivity.getDetailRecommendModel().getFavStatus()) {
            Logger.print("DetailPageHeaderHolder", "FavStatus has collect");
            CollectJumpUtils.setCollectType(1);
        } else {
            Logger.print("DetailPageHeaderHolder", "FavStatus error");
        }
        refreshCollectBtn(false);
    }

    /**
     * Draws the collect button for type 1 or type 3. Any other type leaves the button as it is. A
     * pending click flag shows the toast matching the new state once and then clears.
     */
    public void refreshCollectBtn(Boolean isFocused) {
        if (CollectJumpUtils.getCollectType() == 1) {
            collect_textview.setText(R.string.already_collect_the_serials);
            if (isFocused) {
                collect_textview.setTextColor(FOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_hascollect_focus);
            } else {
                collect_textview.setTextColor(UNFOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_hascollect);
            }

            if (isCollectClicked) {
                LetvToast.makeText(mDetailActivity, mDetailActivity.getString(R.string.already_collect_toast), Toast.LENGTH_SHORT).show();
                isCollectClicked = false;
            }
        } else if (CollectJumpUtils.getCollectType() == 3) {
            collect_textview.setText(R.string.collect_the_serials);
            if (isFocused) {
                collect_textview.setTextColor(FOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star_focus);
            } else {
                collect_textview.setTextColor(UNFOCUS_BTN_COLOR);
                collect_icon.setImageResource(R.drawable.btn_icon_star);
            }
            if (isCollectClicked) {
                LetvToast.makeText(mDetailActivity, mDetailActivity.getString(R.string.already_cancel_collect_toast), Toast.LENGTH_SHORT).show();
                isCollectClicked = false;
            }
        }
    }

    /**
     * Public entry point that recomputes the promotion slot, for example after the membership
     * state changes.
     */
    public void refreshBuyVipView(){
        handleStargazerMsg();
    }
}
