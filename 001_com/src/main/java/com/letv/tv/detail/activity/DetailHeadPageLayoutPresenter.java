/*
 * Builds and binds the header row of a video detail page: poster, title, info, tags, and a row of
 * buttons for full screen or play, purchase, promotion card, favorite and more. Nearly all the
 * work is in the nested ViewHolder. Its constructor finds the views, wires focus and click
 * listeners, requests promotion data for two position ids and reports page views; binding then
 * fills the views from a DetailHeadRow and stores that row's click listener. While the holder is
 * attached, it observes the shared detail event dispatcher, so refreshPrice and refreshHead can
 * redraw the purchase button after binding. Button state between calls lives in mTvodInfo,
 * mVideoid and isCollected, and in the collect type kept by CollectOperationUtils; clicks are
 * tagged, forwarded to the listener, then routed to pay jumps, favorite requests and action
 * reports.
 */
package com.letv.tv.detail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.task.CollectCallBack;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeSmallPlayType;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.tvod.LeTvodManager;
import com.letv.core.utils.CollectOperationUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.detail.R;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.data.DetailEventListener;
import com.letv.tv.detail.data.DetailEventListenerImpl;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.tv.detail.template.row.DetailHeadRow;
import com.letv.tv.detail.verticaldetail.FilmInformationLayout;
import com.letv.tv.detail.verticaldetail.LabelLayout;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.view.MarqueeTextLayout;
import com.letv.tv.uidesign.view.NavigationBarView;

/**
 * Keeps no per-row state besides the layout id; everything a row shows or remembers lives in its
 * ViewHolder.
 */
public class DetailHeadPageLayoutPresenter extends Presenter {
    private static final String TAG = "DetailHeadPageLayoutPresenter";

    /**
     * Any layout passed here must contain every id the ViewHolder constructor looks up, because
     * initListener dereferences those views right away and a missing one throws
     * NullPointerException.
     */
    protected final int layoutId;

    /**
     * Pay-state codes returned by getPayType and switched on in showPayText: 1 means not logged
     * in, 2 to 4 are a logged-in non-VIP who has not bought, has bought, or whose purchase has
     * expired, and 5 to 7 are the same three cases for a VIP. They must stay distinct because they
     * are switch labels.
     */
    public static final int NO_LOGIN_TYPE = 1;
    public static final int LOGIIN_NOVIP_NOBUY_TYPE = 2;
    public static final int LOGIIN_NOVIP_BUY_TYPE = 3;
    public static final int LOGIIN_NOVIP_ENDTIME_TYPE = 4;
    public static final int LOGIIN_VIP_NOBUY_TYPE = 5;
    public static final int LOGIIN_VIP_BUY_TYPE = 6;
    public static final int LOGIIN_VIP_ENDTIME_TYPE = 7;
    /**
     * Base id for reporting; each report id is this value plus a suffix such as "_1_3" or "_2_4".
     */
    private static final String pageSpmId = "600000";

    public DetailHeadPageLayoutPresenter() {
        this(R.layout.presenter_detail_head_page_layout);
    }

    public DetailHeadPageLayoutPresenter(int resId) {
        this.layoutId = resId;
    }

    /**
     * Inflated with attachToRoot false, so the container adds the view itself. Creating the holder
     * also sends two promotion requests and three page-view reports, so each new holder produces
     * them once.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        Logger.i(TAG, "---创建head---");

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        // Removing the observer before adding it means that a holder attached to the window again
        // does not register the same listener a second time.
        super.onViewAttachedToWindow(holder);
        ((ViewHolder) holder).unregisterObserver();
        ((ViewHolder) holder).registerObserver();

    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        // The observer stays registered while detached; it is removed on the next attach before
        // being re-added, or when the detailDestory event arrives.
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {

        Logger.i(TAG, "---onBindViewHolder-head---");
        // The item must be a DetailHeadRow; any other type throws ClassCastException here.
        ViewHolder holder = ((ViewHolder) viewHolder);
        holder.updateUI((DetailHeadRow) item);

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing is cleared on unbind, so the last row's model, listener and price state stay in
        // the holder until the next bind overwrites them.
        super.onUnbindViewHolder(viewHolder);
        Logger.i(TAG, "---onUnbindViewHolder--");

    }

    /**
     * Acts as the single click listener for the full-screen, purchase, collect, more and card
     * buttons; the poster and navigation bar get their own listeners in initListener.
     */
    public static class ViewHolder extends Presenter.ViewHolder implements View.OnClickListener {

        private final Context mContext;

        private final NavigationBarView mNavigationBarView;

        private final LeFrescoImageView mLeFrescoImageView;

        /**
         * play_icon and mTip are only made visible when small-window playback is off, or left at
         * default on a low-cost device.
         */
        private View play_icon;
        private View mTip;
        private final MarqueeTextLayout mVideoNameView;
        private final FilmInformationLayout mInfoLayout;
        private final LabelLayout mLabelLayout;

        private final TextView mTextVip;

        //full-screen
        private final RelativeLayout mSwitchScreenLayout;
        /**
         * Purchase or VIP button container. showPayText turns its focusability off in the bought
         * states and back on in the price states.
         */
        private final RelativeLayout mFrameStargazerRoot;
        /**
         * Promotion card. It is made visible only after a promotion with a non-empty jump arrives
         * for the second position id.
         */
        private final LeFrescoImageView mCardView;

        private final RelativeLayout llCollect;
        private final RelativeLayout mRlMore;

        private final TextView mTlMore;
        private final TextView mTextFullScreen;

        private final LeImageView mImageFullScreen;

        private final LeImageView buyVipIcon;

        private final TextView mTvBuyVip;

        /**
         * Price tag beside the purchase button. It is hidden when there is no VIP price, when the
         * title is already bought, or when refreshHead receives code 1.
         */
        private final LinearLayout mLlprice;

        private final TextView mTvBuyPricePre;

        private final TextView mTvBuyPrice;

        private final TextView mTvBuyPriceEnd;

        /**
         * Set on every successful bind and null before the first one, which is why each callback
         * below checks it before use.
         */
        private DetailViewClickListener mDetailViewClickListener;
        /**
         * Starts from favStatus on bind and afterwards changes only in the success callbacks of
         * the collect requests.
         */
        private boolean isCollected = false;

        /**
         * Assigned only when the bound model has a detail model. The purchase, collect and card
         * click paths dereference it, so they rely on such a bind having happened.
         */
        private ItemHeaderModel mVerticalDetailModel;

        /**
         * Both come from refreshPrice. A null mTvodInfo means no pay-per-view data has arrived,
         * which keeps the purchase button in plain VIP mode with the crown icon.
         */
        private String mVideoid;
        private TvodInfo mTvodInfo;
        private final ConstraintLayout mConstraintLayout;

        /**
         * Order matters: views are found first, then listeners are attached to them, focus moves
         * to the full-screen button, the text is set from the current VIP login, and finally the
         * promotion requests and page-view reports go out.
         */
        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mConstraintLayout = (ConstraintLayout) view.findViewById(R.id.detail_head_layout);
            mNavigationBarView = (NavigationBarView) view.findViewById(R.id.nbv_bar);
            mLeFrescoImageView = (LeFrescoImageView) view.findViewById(R.id.img);
            play_icon = view.findViewById(R.id.play_icon);
            mTip = view.findViewById(R.id.player_smallscreen_ok_tip);
            mVideoNameView = (MarqueeTextLayout) view.findViewById(R.id.mtv_template_header_video_title);
            mInfoLayout = (FilmInformationLayout) view.findViewById(R.id.ll_template_header_video_info_layout);
            mLabelLayout = (LabelLayout) view.findViewById(R.id.ll_template_header_label_layout);

            mTextVip = (TextView) view.findViewById(R.id.tv_template_header_vip_tip);
            //full-screen
            mSwitchScreenLayout = (RelativeLayout) view.findViewById(R.id.rl_template_header_switch_screen);
            mFrameStargazerRoot = (RelativeLayout) view.findViewById(R.id.rl_sll_stargazer_root);
            mCardView = (LeFrescoImageView) view.findViewById(R.id.card_view);
            llCollect = (RelativeLayout) view.findViewById(R.id.rl_collec);
            mRlMore = (RelativeLayout) view.findViewById(R.id.rl_more);
            mTlMore = (TextView) view.findViewById(R.id.tv_more);
            mTextFullScreen = (TextView) view.findViewById(R.id.tv_template_header_full_screen_text);
            mImageFullScreen = (LeImageView) view.findViewById(R.id.iv_template_header_full_screen);

            buyVipIcon = (LeImageView) view.findViewById(R.id.buy_vip_view_vip_icon);
            mTvBuyVip = (TextView) view.findViewById(R.id.buy_vip_view_vip_title);
            mLlprice = (LinearLayout) view.findViewById(R.id.le_vip_price_layout);
            mTvBuyPricePre = (TextView) view.findViewById(R.id.le_tv_price_pre);
            mTvBuyPrice = (TextView) view.findViewById(R.id.le_tv_price);
            mTvBuyPriceEnd = (TextView) view.findViewById(R.id.le_tv_price_end);

            // Must follow every findViewById above, since it calls methods on those fields.
            initListener();
            // Gives the full-screen button the initial focus when the holder is created.
            getFocusView();


            // Initial button and tip text; updateVipUI and refreshHead overwrite them later from
            // promotion and event data.
            if (LoginUtils.getInstance().isVIPLogin()) {
                mTvBuyVip.setText(R.string.le_detail_goto_buy_vip_text);
                mTextVip.setText("您已是VIP会员，可免费观看全片");

            } else {
                mTvBuyVip.setText(R.string.payguide_open_vip);


            }
            // Both success and error callbacks of these requests run the update methods, so the
            // button text is set again whichever way the request ends.
            getStargazerVipData();
            getStargazerVip2Data();
            // Three page views are reported, for ids ending "_1_3", "_1" and "_2", each with an
            // empty pay type.
            reportHttpPgv(pageSpmId + "_1_3", "");
            reportHttpPgv(pageSpmId + "_1", "");
            reportHttpPgv(pageSpmId + "_2", "");
            // For example, SMALL_PLAY_DEFALUT on a low-cost device shows the icon, while
            // SMALL_PLAY_ON leaves it as the layout defines it. The focus listener for the poster
            // uses the same test.
            if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_OFF ||
                    (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT &&
                            DevicesUtils.isLowCostDevice())) {
                play_icon.setVisibility(View.VISIBLE);
            }

        }

        public final void registerObserver() {
            Logger.i(TAG, "registerObserver:");
            // Called from onViewAttachedToWindow, always just after unregisterObserver.
            DetailDataProvider.get().getDetailEventDispatch().addObserver(detailEventListener);
        }

        public final void unregisterObserver() {
            Logger.i(TAG, "unregisterObserver:");
            DetailDataProvider.get().getDetailEventDispatch().deleteObserver(detailEventListener);
        }

        /**
         * As a field initializer it already exists when the constructor body runs, and
         * registerObserver and unregisterObserver rely on this same instance.
         */
        final DetailEventListener detailEventListener = new DetailEventListenerImpl() {

            @Override
            public void notifyCollectCharged(boolean noticeDataChanged) {
                super.notifyCollectCharged(noticeDataChanged);
                Logger.d(TAG, "notifyCollectCharged:");
            }

            @Override
            public void onBack2Top() {
                // Focus is pulled back to the full-screen button unless the promotion card or
                // purchase button already holds it.
                if (!mCardView.hasFocus() && !mFrameStargazerRoot.hasFocus()) {
                    Logger.d(TAG, "return full--");
                    mSwitchScreenLayout.requestFocus();
                }
            }

            @Override
            public void refreshPrice(TvodInfo tvodInfo, String videoId) {
                Logger.d(TAG, "refreshPrice：" + tvodInfo.toString() + "--mVideoId:" + videoId);
                if (mTvBuyVip != null) {
                    mTvodInfo = tvodInfo;
                    mVideoid = videoId;
                    showPayText(tvodInfo, mFrameStargazerRoot.isFocused());
                    // A null tip falls back to the default open-VIP message; the page view is
                    // reported with pay type "2".
                    if (tvodInfo.getTvodTip() != null) {
                        mTextVip.setText(tvodInfo.getTvodTip());
                    } else {
                        mTextVip.setText("开通VIP会员，即可免费观看全片");
                    }
                    reportHttpPgv(pageSpmId + "_2_4", "2");
                }
            }

            @Override
            public void detailDestory() {
                super.detailDestory();
                Logger.d(TAG, "detailDestory:");
                unregisterObserver();

            }

            @Override
            public void refreshHead(int code, String tip) {
                super.refreshHead(code, tip);
                if (LoginUtils.getInstance().isVIPLogin()) {
                    mTvBuyVip.setText(R.string.le_detail_goto_buy_vip_text);
                    if (TextUtils.isEmpty(tip)) {
                        mTextVip.setText("您已是VIP会员，可免费观看全片");
                    } else {
                        mTextVip.setText(tip);
                    }

                } else {
                    mTvBuyVip.setText(R.string.payguide_open_vip);
                    if (TextUtils.isEmpty(tip)) {
                        mTextVip.setText("开通VIP会员，即可免费观看全片");
                    } else {
                        mTextVip.setText(tip);
                    }

                }
                reportHttpPgv(pageSpmId + "_2_4", "1");

                // Only code 1 hides the price tag; other codes leave its visibility as it was.
                if (code == 1) {
                    mLlprice.setVisibility(View.INVISIBLE);
                }

            }
        };

        /**
         * The five buttons share one focus listener and use this holder as their click listener;
         * the poster and the navigation bar search get separate ones.
         */
        private void initListener() {
            // The second id, the page id plus "_1", matches one of the page views reported in the
            // constructor.
            mNavigationBarView.setPageSpmId(pageSpmId, pageSpmId + "_1");
            mNavigationBarView.setOnFocusChangeListener(mFocusChangeListener);

            mSwitchScreenLayout.setOnFocusChangeListener(mFocusChangeListener);
            mFrameStargazerRoot.setOnFocusChangeListener(mFocusChangeListener);
            llCollect.setOnFocusChangeListener(mFocusChangeListener);
            mRlMore.setOnFocusChangeListener(mFocusChangeListener);
            mCardView.setOnFocusChangeListener(mFocusChangeListener);

            mSwitchScreenLayout.setOnClickListener(this);
            mFrameStargazerRoot.setOnClickListener(this);
            llCollect.setOnClickListener(this);
            mRlMore.setOnClickListener(this);
            mCardView.setOnClickListener(this);

            mLeFrescoImageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The OK tip is shown on the poster only when the poster stands in for a
                    // small-window player, which is the same test as for play_icon. The click
                    // listener is told about the focus change in every mode.
                    if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_OFF ||
                            (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT &&
                                    DevicesUtils.isLowCostDevice())) {
                        mTip.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    }

                    if (mDetailViewClickListener != null) {
                        mDetailViewClickListener.onVideoSmallWindowFocusChanged(hasFocus, v);
                    }
                }
            });

            mLeFrescoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailViewClickListener != null) {
                        mDetailViewClickListener.onVideoSmallWindowClick(v);
                    }
                }
            });

            mNavigationBarView.setNavigationBarClickListener(new NavigationBarView
                    .OnNavigationBarClickListener() {
                @Override
                public void onSearchLayoutClick() {
                    LesoPluginStartUtils.startLesoPlugin(getContext(), null);
                }
            });
        }

        /**
         * updateVipUI does not use the info argument; it looks the promotion up again by the same
         * position id, so the id here and the id in updateVipUI must match.
         */
        private void getStargazerVipData() {
            StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {

                @Override
                public String getPosId() {
                    return "common_detail_vip_btn_hy";
                }

                @Override
                public void onSuccess(VipPromotionInfo info) {
                    super.onSuccess(info);
                    updateVipUI();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    Logger.i(TAG, "errorCode:" + errorCode + "---errorMsg:" + errorMsg);
                    updateVipUI();
                }
            });
        }
        /**
         * Same pattern as getStargazerVipData, but for the promotion card's position id, which
         * updateVip2UI and the card click also look up.
         */
        private void getStargazerVip2Data() {
            StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {

                @Override
                public String getPosId() {
                    return "common_detail_activity_v31_hy";

                }

                @Override
                public void onSuccess(VipPromotionInfo info) {
                    super.onSuccess(info);
                    updateVip2UI();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    Logger.i(TAG, "errorCode:" + errorCode + "---errorMsg:" + errorMsg);
                    updateVip2UI();
                }
            });
        }

        private void updateVipUI() {
            // Without a promotion that has a jump, the button always reads "open VIP", even for a
            // VIP user. With one, the text follows the VIP login and a page view with pay type "1"
            // is reported.
            VipPromotionInfo info = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_vip_btn_hy");

            if (info != null && !TextUtils.isEmpty(info.getJump())) {
                Logger.i(TAG, "info:" + info.getCommonTitle());
                if (LoginUtils.getInstance().isVIPLogin()) {
                    mTvBuyVip.setText(R.string.le_detail_goto_buy_vip_text);
                } else {
                    mTvBuyVip.setText(R.string.payguide_open_vip);
                }
                reportHttpPgv(pageSpmId+"_2_4", "1");

            }else {
                mTvBuyVip.setText(R.string.payguide_open_vip);
            }
        }

        private void updateVip2UI() {

            // When no promotion is found, the card is not hidden here; it keeps whatever
            // visibility the layout gave it.
            VipPromotionInfo info2 = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_activity_v31_hy");

            if (info2 != null && !TextUtils.isEmpty(info2.getJump())) {
                mCardView.setVisibility(View.VISIBLE);
                Logger.i(TAG, "img:" + info2.getImg());
                FrescoUtils.loadImageUrl(info2.getImg(), mCardView, true, true);
                reportHttpPgv(pageSpmId+"_2_5", "");
            }

        }

        /**
         * A field initializer, so it is ready before the constructor body calls initListener. The
         * view is picked by id. Before calling onItemHasFocus, the view's tag is set to the
         * header's ConstraintLayout. onClick later replaces that tag with a string code, so code
         * reading the tag must check its type.
         */
        private final View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v.getId() == R.id.rl_template_header_switch_screen) {
                    if (hasFocus) {
                        Logger.i(TAG, "全屏获取焦点：");
                        if (mDetailViewClickListener != null) {
                            v.setTag(mConstraintLayout);
                            mDetailViewClickListener.onItemHasFocus(hasFocus, v, 10, 0);
                        }
                        mTextFullScreen.setTextColor(FOCUS_BTN_COLOR);

                        // This test is the complement of the one in the constructor: with
                        // small-window playback in use the icon means full screen, otherwise it
                        // means play.
                        if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_ON ||
                                (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT && !DevicesUtils.isLowCostDevice())) {
                            mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_full_screen_focused);
                        } else {
                            mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_play_focused);
                        }
                    } else {

                        Logger.i(TAG, "全屏失去焦点：");
                        mTextFullScreen.setTextColor(UNFOCUS_BTN_COLOR);
                        if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_ON ||
                                (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT && !DevicesUtils.isLowCostDevice())) {
                            mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_full_screen_normal);
                        } else {
                            mImageFullScreen.setImageResource(R.drawable.detail_btn_icon_play_normal);
                        }
                    }
                } else if (v.getId() == R.id.rl_sll_stargazer_root) {
                    if (hasFocus) {
                        if (mDetailViewClickListener != null) {
                            v.setTag(mConstraintLayout);
                            mDetailViewClickListener.onItemHasFocus(hasFocus, v, 10, 0);
                        }
                        Logger.i(TAG, "开通会员获取焦点：");
                        mTvBuyVip.setTextColor(FOCUS_BTN_COLOR);
                        // With no pay info only the crown icon changes. With pay info, showPayText
                        // redraws the button for the new focus state, which can also reset its
                        // text, price tag and focusability.
                        if (mTvodInfo == null) {
                            buyVipIcon.setImageResource(R.drawable.crown_focused_icon);
                        } else {
                            showPayText(mTvodInfo, true);
                        }
                    } else {
                        Logger.i(TAG, "开通会员失去焦点：");
                        mTvBuyVip.setTextColor(UNFOCUS_BTN_COLOR);
                        if (mTvodInfo == null) {
                            buyVipIcon.setImageResource(R.drawable.crown_normal_icon);
                        } else {
                            showPayText(mTvodInfo, false);
                        }
                    }
                } else if (v.getId() == R.id.rl_collec) {
                    // Uses the collect type stored in CollectOperationUtils, not isCollected, to
                    // pick the background.
                    focusRefreshCollectBtn(hasFocus);
                } else if (v.getId() == R.id.rl_more) {
                    if (hasFocus) {
                        mTlMore.setTextColor(FOCUS_BTN_COLOR);
                        if (mDetailViewClickListener != null) {
                            v.setTag(mConstraintLayout);
                            mDetailViewClickListener.onItemHasFocus(hasFocus, v, 10, 0);

                        }
                    } else {
                        mTlMore.setTextColor(UNFOCUS_BTN_COLOR);
                    }
                } else if (v.getId() == R.id.card_view) {
                    // The card and navigation bar only report focus gained; they have no visual
                    // change here.
                    if (hasFocus) {
                        if (mDetailViewClickListener != null) {
                            v.setTag(mConstraintLayout);
                            mDetailViewClickListener.onItemHasFocus(hasFocus, v, 10, 0);
                        }
                    }
                } else if (v.getId() == R.id.nbv_bar) {
                    if (hasFocus) {
                        if (mDetailViewClickListener != null) {
                            v.setTag(mConstraintLayout);
                            mDetailViewClickListener.onItemHasFocus(hasFocus, v, 10, 0);
                        }
                    }
                }

            }
        };

        /**
         * Colors are ARGB ints with alpha 0xCC, so about 80 percent opaque black on focus and
         * white without it.
         */
        public static final int FOCUS_BTN_COLOR =0xcc000000;
        public static final int UNFOCUS_BTN_COLOR =0xccffffff;

        private void DeatilTopRightUI(ItemHeaderModel mModel, DetailViewClickListener detailViewClickListener) {
            initHeaderData(mModel, detailViewClickListener);
        }
        /**
         * Called from the constructor and when the purchase button switches to the bought state
         * and becomes non-focusable, which moves focus to the full-screen button.
         */
        private void getFocusView(){
            Logger.d(TAG,"全屏焦点");
            mSwitchScreenLayout.requestFocus();


        }

        private void initHeaderData(ItemHeaderModel model, DetailViewClickListener detailViewClickListener) {
            // Returning early keeps the previous row's model, listener and views, because the
            // holder can be reused.
            if (model.getDetailModel() == null) {
                return;
            }

            mVerticalDetailModel = model;

            initHeaderImage();

            // Null tags leave the labels from an earlier bind in place.
            if (model.getMoreRecommendModel().tags != null) {
                mLabelLayout.setData(model.getMoreRecommendModel().tags);
            }

            //init item click listener
            mDetailViewClickListener = detailViewClickListener;

            //callbackView
            if (mDetailViewClickListener != null) {
                mDetailViewClickListener.callbackView(mConstraintLayout, mLeFrescoImageView);
            }
            Logger.i(TAG, "mDetailViewClickListener:" +  mDetailViewClickListener);


            // Only visibility is decided here; showPayText and the focus listener change which
            // image the icon shows.
            if (mTvodInfo != null) {
                buyVipIcon.setVisibility(View.GONE);
            } else {
                buyVipIcon.setVisibility(View.VISIBLE);
            }


            if (LoginUtils.getInstance().isVIPLogin()) {
                mTextVip.setText("您已是VIP会员，可免费观看全片");
            } else {
                mTextVip.setText("开通VIP会员，即可免费观看全片");
            }

            // The label reads full screen when small-window playback is in use, and play
            // otherwise, matching the full-screen icon choice.
            if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_ON ||
                    (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT && !DevicesUtils.isLowCostDevice())) {
                mTextFullScreen.setText("全屏");
            } else {
                mTextFullScreen.setText("播放");
            }

            String videoName = model.getDetailModel().getName();
            mVideoNameView.setText(videoName, 11);

            mInfoLayout.setData(model.getDetailModel());

            // An empty or null description hides the More button.
            if (TextUtils.isEmpty(model.getDetailModel().getDescription())) {
                mRlMore.setVisibility(View.GONE);
            } else {
                mRlMore.setVisibility(View.VISIBLE);
            }
            // For example, favStatus 1 gives isCollected true and the selected background.
            // favStatus 2 also gives isCollected true, but refreshCollectBtn treats anything other
            // than 1 as not collected.
            isCollected = model.getMoreRecommendModel().favStatus != 0;
            refreshCollectBtn(model.getMoreRecommendModel().favStatus);
        }
        private void initHeaderImage() {
            // img is preferred over bigImg; if both are empty, no load starts and the previous
            // image stays.
            if (!TextUtils.isEmpty(mVerticalDetailModel.getDetailModel().getImg())) {
                FrescoUtils.loadImageUrl(mVerticalDetailModel.getDetailModel().getImg(), mLeFrescoImageView, true, true);
            } else if (!TextUtils.isEmpty(mVerticalDetailModel.getDetailModel().getBigImg())) {
                FrescoUtils.loadImageUrl(mVerticalDetailModel.getDetailModel().getBigImg(), mLeFrescoImageView, true, true);
            }
        }

        public void updateUI(DetailHeadRow item) {
            // Both fields come straight from the row, and a null listener is stored as is.
            DeatilTopRightUI(item.mVerticalDetailModel, item.mDetailViewClickListener);
        }

        /**
         * State 1 records collect type 1; any other value records type 3, which is what
         * focusRefreshCollectBtn later reads.
         */
        public void refreshCollectBtn(int state) {
            if (state == 1) {
                llCollect.setBackgroundResource(R.drawable.collect_selected);
                CollectOperationUtils.setCollectType(1);
            } else {
                llCollect.setBackgroundResource(R.drawable.collect_default);
                CollectOperationUtils.setCollectType(3);
            }
        }

        public void focusRefreshCollectBtn(Boolean focus) {
            // Collect types other than 1 and 3 leave the background unchanged.
            if (CollectOperationUtils.getCollectType() == 1) {
                if (focus) {
                    llCollect.setBackgroundResource(R.drawable.collected_focused);
                } else {
                    llCollect.setBackgroundResource(R.drawable.collect_selected);
                }
            } else if (CollectOperationUtils.getCollectType() == 3) {
                if (focus) {
                    llCollect.setBackgroundResource(R.drawable.collect_focused);
                } else {
                    llCollect.setBackgroundResource(R.drawable.collect_default);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Each button gets a string tag, "1" to "5", before it is forwarded with 10, so the
            // listener can tell the buttons apart by the tag.
            int id = v.getId();
            if (id == R.id.rl_template_header_switch_screen) {
                v.setTag("1");
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(v, 10);
                }
            } else if (id == R.id.rl_sll_stargazer_root) {
                v.setTag("2");
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(v, 10);
                }
                // Report pay type is "2" whenever pay info exists and "1" otherwise. Early returns
                // below skip the report, though onItemClick has already fired.
                String reportVideoType = "1";
                VipPromotionInfo info = new VipPromotionInfo();
                if (mTvodInfo != null) {
                    // Not bought: single-title content with ifCharge "1" builds its own jump, and
                    // other content uses the VIP promotion. Bought: no jump, only the report.
                    if (mTvodInfo.getIsBuy() == 0) {
                        if (mTvodInfo.getIfCharge().equals("1")) {//1:单片，0：非单片
                            Logger.d("单片--跳观星");
                            String jump = LePayJumpUtils.reBuildJump(mTvodInfo.getJump(), "4477074063438581");
                            // A flat array that alternates keys and values: albumId, videoId,
                            // categoryId, dataType "2" and contentType "1".
                            String[] value = new String[]{"albumId", mVerticalDetailModel.getDetailModel().getAlbumId(), "videoId"
                                    , mVideoid, "categoryId", mVerticalDetailModel.getDetailModel().getCategoryId(), "dataType"
                                    , "2", "contentType", "1"};
                            if (jump == null) {
                                return;
                            }
                            // The array is written into the parsed jump JSON at the nested path
                            // value.value, and the result is serialized back to a string for the
                            // jump.
                            String valueJump = LeJsonUtil.set(JSON.parseObject(jump), "value.value", value).toJSONString();
                            if (valueJump == null) {
                                return;
                            }
                            info.setJump(valueJump);
                            // The album is recorded as being bought before the jump starts.
                            LeTvodManager.getInstance().setBuyingAlbumId(mVerticalDetailModel.getDetailModel().getAlbumId());
                        } else {
                            Logger.d("开通会员跳观星");
                            info = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_vip_btn_hy");
                            if (info == null) {
                                return;
                            }
                        }
                        LePayJumpUtils.promotionJump(info, mVerticalDetailModel.getDetailModel().getAlbumId(), "letv");
                        reportVideoType = "2";

                    } else {
                        reportVideoType = "2";
                    }
                } else {
                    reportVideoType = "1";
                    Logger.d("开通会员跳观星");
                    // Without pay info the click always opens the VIP promotion; if none is
                    // cached, the method returns with no jump and no report.
                    VipPromotionInfo info2 = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_vip_btn_hy");
                    if (info2 == null) {
                        return;
                    }
                    LePayJumpUtils.promotionJump(info2, mVerticalDetailModel.getDetailModel().getAlbumId(), "letv");

                }
                Logger.d("VideoID:" + mVideoid);
                // Rank "4" marks the purchase button; the card click uses "5".
                reportHttpAction(mVerticalDetailModel, "4", reportVideoType);


            } else if (id == R.id.rl_collec) {
                // The local isCollected flag picks cancel or add. The callback updates the flag
                // and background only when the request succeeds.
                if (isCollected) {
                    CollectOperationUtils.cancelCollectAction(getContext(), mVerticalDetailModel.getDetailModel()
                            .getAlbumId(), new CollectCallBack() {
                        @Override
                        public void stateCallback(boolean success) {
                            if (!success) {
                                return;
                            }
                            // The button still has focus after the click, so the focused variant
                            // of the background is used.
                            llCollect.setBackgroundResource(R.drawable.collect_focused);
                            isCollected = false;
                            LetvToast.makeText(mContext, R.string.collect_cancle, Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // The callbacks below change only the background and isCollected, so this type
                    // stays what focusRefreshCollectBtn reads after a successful add.
                    CollectOperationUtils.setCollectType(3);
                    CollectOperationUtils.addCollect(mVerticalDetailModel.getDetailModel().getAlbumId(),
                            getContext(),
                            new CollectCallBack() {
                                @Override
                                public void stateCallback(boolean success) {
                                    if (!success) {
                                        return;
                                    }
                                    llCollect.setBackgroundResource(R.drawable.collected_focused);
                                    isCollected = true;
                                    LetvToast.makeText(mContext, R.string.collect_successful, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                // Tagging and forwarding happen right after the request is sent, without waiting
                // for its result.
                v.setTag("5");
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(v, 10);
                }
            } else if (id == R.id.rl_more) {
                v.setTag("4");
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(v, 10);
                }
            } else if (id == R.id.card_view) {

                v.setTag("3");
                if (mDetailViewClickListener != null) {
                    mDetailViewClickListener.onItemClick(v, 10);
                }
                // The jump and the rank "5" report both need a cached promotion for the card's
                // position id; without one, only onItemClick has run.
                VipPromotionInfo info2 = StargazerManager.getInstance().getVipPromotionByPosId("common_detail_activity_v31_hy");
                if (info2 != null) {
                    LePayJumpUtils.promotionJump(info2, mVerticalDetailModel.getDetailModel().getAlbumId(), "letv");
                    reportHttpAction(mVerticalDetailModel, "5", "");
                }
            }

        }

        /**
         * For example, a logged-in non-VIP with isBuy 1 whose getVipLeftDaysBy0h(playEndTime)
         * returns -1 gets 4. With 0 days left the purchase still counts as valid and gets 3. A
         * user who is not logged in always gets 1, whatever the data says.
         */
        private int getPayType(TvodInfo data) {
            int payType = 1;
            if (!LoginUtils.getInstance().isLogin()) {
                //未登录
                Logger.i(TAG, "未登录");
                payType = 1;
            } else if (!LoginUtils.getInstance().isVIPLogin()) {
                //登录 非会员
                if (data.getIsBuy() == 0) {
                    //未购买
                    Logger.i(TAG, "登录非会员-未购买");
                    payType = 2;
                } else {
                    if (LoginUtils.getInstance().getVipLeftDaysBy0h(data.getPlayEndTime()) < 0) {
                        //时间过期
                        Logger.i(TAG, "登录非会员-过期");
                        payType = 4;

                    } else {
                        //已经购买
                        Logger.i(TAG, "登录非会员-已购买");
                        payType = 3;
                    }

                }
            } else {
                //登录 会员
                if (data.getIsBuy() == 0) {
                    //未购买
                    Logger.i(TAG, "登录会员-未购买");
                    payType = 5;
                } else {
                    //已经购买
                    if (LoginUtils.getInstance().getVipLeftDaysBy0h(data.getPlayEndTime()) < 0) {
                        //时间过期
                        Logger.i(TAG, "登录会员-过期");
                        payType = 7;
                    } else {
                        //已经购买
                        Logger.i(TAG, "登录会员-已经购买");
                        payType = 6;
                    }

                }

            }
            return payType;

        }

        /**
         * Null data changes nothing. States 1, 2 and 4 use showVipBuy, states 5 and 7 use
         * showNoVipBuy, and the bought states 3 and 6 hide the price, show the bought icon and
         * text, and make the button unfocusable.
         */
        private void showPayText(TvodInfo data, boolean isFocused) {
            if (data != null) {
                switch (getPayType(data)) {
                    case NO_LOGIN_TYPE:
                        showVipBuy(data, isFocused);
                        break;
                    case LOGIIN_NOVIP_NOBUY_TYPE:
                        showVipBuy(data, isFocused);
                        break;
                    case LOGIIN_NOVIP_BUY_TYPE:
                        // Focus moves only when the text is not already the bought string, so
                        // repeated refreshes in a bought state do not keep pulling focus to the
                        // full-screen button.
                        if (!getContext().getString(R.string.already_buy).equals(mTvBuyVip.getText())) {
                            getFocusView();
                        }
                        mLlprice.setVisibility(View.INVISIBLE);
                        buyVipIcon.setImageResource(R.drawable.consume_buy_normal);
                        mTvBuyVip.setText(R.string.already_buy);
                        mFrameStargazerRoot.setFocusable(false);
                        break;
                    case LOGIIN_NOVIP_ENDTIME_TYPE:
                        showVipBuy(data, isFocused);
                        break;
                    case LOGIIN_VIP_NOBUY_TYPE:
                        showNoVipBuy(data, isFocused);
                        break;
                    case LOGIIN_VIP_BUY_TYPE:
                        if (!getContext().getString(R.string.already_buy).equals(mTvBuyVip.getText())) {
                            getFocusView();
                        }
                        mLlprice.setVisibility(View.INVISIBLE);
                        buyVipIcon.setImageResource(R.drawable.consume_buy_normal);
                        mTvBuyVip.setText(R.string.already_buy);
                        mFrameStargazerRoot.setFocusable(false);

                        break;
                    case LOGIIN_VIP_ENDTIME_TYPE:
                        showNoVipBuy(data, isFocused);
                        break;


                }
            }

        }

        /**
         * Used for the non-VIP states. For example, with curPrice 5, memberPrice 3 and hasVipPrice
         * 1, the tag shows the member price 3 and the button reads ¥5 with the buy suffix. Without
         * a VIP price, the tag is shown and then hidden again.
         */
        private void showVipBuy(TvodInfo data, boolean isFocused) {
            mLlprice.setVisibility(View.VISIBLE);

            if (isFocused) {
                buyVipIcon.setImageResource(R.drawable.consume_record_buy_focus);
            } else {
                buyVipIcon.setImageResource(R.drawable.consume_record_buy_normal);
            }

            if (data.getHasVipPrice() == 1) {
                mTvBuyPricePre.setTextColor(getContext().getResources().getColor(R.color.color_481900));
                mTvBuyPriceEnd.setTextColor(getContext().getResources().getColor(R.color.color_481900));
                mTvBuyPrice.setTextColor(getContext().getResources().getColor(R.color.color_481900));
                mTvBuyPricePre.setText("会员价");
                mTvBuyPrice.setText(data.getMemberPrice());
                mLlprice.setBackgroundResource(R.drawable.price_vip);
            } else {
                mLlprice.setVisibility(View.INVISIBLE);
            }
            mTvBuyVip.setText("¥" + data.getCurPrice() + "购买");
            mFrameStargazerRoot.setFocusable(true);
        }

        /**
         * Used for the VIP states. With curPrice 5, memberPrice 3 and hasVipPrice 1, the tag shows
         * 5 struck through as the non-member price and the button reads ¥3 with the buy suffix.
         * Without a VIP price, the button shows curPrice and the tag is hidden.
         */
        private void showNoVipBuy(TvodInfo data, boolean isFocused) {
            mLlprice.setVisibility(View.VISIBLE);

            if (isFocused) {
                buyVipIcon.setImageResource(R.drawable.consume_record_buy_focus);
            } else {
                buyVipIcon.setImageResource(R.drawable.consume_record_buy_normal);
            }

            if (data.getHasVipPrice() == 1) {
                mTvBuyPricePre.setTextColor(getContext().getResources().getColor(R.color.color_e6b940));
                mTvBuyPriceEnd.setTextColor(getContext().getResources().getColor(R.color.color_e6b940));
                mTvBuyPrice.setTextColor(getContext().getResources().getColor(R.color.color_e6b940));
                mTvBuyPricePre.setText("非会员价");
                mTvBuyPrice.setText(data.getCurPrice());
                // setFlags replaces all paint flags. showVipBuy never resets them, so the
                // strike-through stays on the price text afterwards.
                mTvBuyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mLlprice.setBackgroundResource(R.drawable.price_no_vip);

                mTvBuyVip.setText("¥" + data.getMemberPrice() + "购买");
            } else {
                mTvBuyVip.setText("¥" + data.getCurPrice() + "购买");
                mLlprice.setVisibility(View.INVISIBLE);
            }
            mFrameStargazerRoot.setFocusable(true);
        }


        /**
         * Category and album come from the bound model, and the source page is the page id plus
         * "_2". The video id is mVideoid, which stays null until refreshPrice has run.
         */
        private void reportHttpAction(ItemHeaderModel model, String rank, String videoType) {
            ActionDataModel actionModel = ActionDataModel.getBuilder()
                    .cid(model.getDetailModel().getCategoryId())
                    .pid(model.getDetailModel().getAlbumId())
                    .ar("0")
                    .acode("0")
                    .cur_url(pageSpmId + "_2")
                    .targetUrl("")
                    .build();
            actionModel.setRank(rank);
            actionModel.setVid(mVideoid); // videoId
            actionModel.setPid_pay(videoType);
            ReportTools.reportAction(actionModel);
        }

        /**
         * The parameter hides the static pageSpmId, so callers must pass the full id with its
         * suffix.
         */
        private void reportHttpPgv(String pageSpmId, String videoType) {
            ReportTools.reportPv(PvDataModel.getBuilder()
                    .paytype(videoType)
                    .cur_url(pageSpmId)
                    .build());
        }
    }
}
