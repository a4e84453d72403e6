/*
 * Builds a top navigation bar from a layout with four focusable entries (play history, search,
 * user avatar and a VIP promotion banner) and wires their focus styling, focus order and clicks.
 * The constructor reads the hide flags, then initView looks up the children, configures each
 * entry, draws the login state and the cached promotion for position common_top3_2_pos, and
 * registers the bar as a login observer. A login change calls update, which redraws the avatar and
 * requests the promotion again. Promotion results go through updateActivityInfo, which picks the
 * banner text with resetVipMessage and reports a page view.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.cardview.FocusCardView;

import java.util.Observable;
import java.util.Observer;

/**
 * 头部导航边栏(历史记录、搜索、用户、活动推广)
 */
public class NavigationBarView extends ConstraintLayout implements Observer {
    private static final String TAG = "NavigationBarView";
    /**
     * Both flags come from the TopNavAttr attributes in the constructor and are read only once, by
     * initRecordView and initSearchView.
     */
    private boolean hideRecord = false;
    private boolean hideSearch = false;
    /**
     * Used only for reporting: when pageSpmId equals "600000" the reports use refPageSpmId as the
     * current url, otherwise fixed values; both stay null until setPageSpmId is called.
     */
    private String pageSpmId;
    private String refPageSpmId;

    private LinearLayout mRecordLayout;
    private LeImageView mRecordImage;

    private LinearLayout mSearchLayout;
    private LeImageView mSearchImage;

    private FocusCardView mUserInfoLayout;
    private LeFrescoImageView mUserAvatarView;
    private ImageView mVLogoView;

    private LinearLayout mActivityLayout;
    private LeFocusTextView mActivityText;

    private OnNavigationBarClickListener mNavigationBarClickListener;

    public NavigationBarView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the children exist, and the attributes are read before initView
        // because record and search setup depend on the hide flags; with null attrs, as from the
        // one-argument constructor, both entries stay shown.
        inflate(context, R.layout.view_navigation_bar, this);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TopNavAttr);
            hideSearch = mTypedArray.getBoolean(R.styleable.TopNavAttr_hideSearch, false);
            hideRecord = mTypedArray.getBoolean(R.styleable.TopNavAttr_hideRecord, false);
            mTypedArray.recycle();
        }
        initView();
    }

    public void setPageSpmId(String pageSpmId, String refPageSpmId) {
        this.pageSpmId = pageSpmId;
        this.refPageSpmId = refPageSpmId;
    }

    public void setNavigationBarClickListener(OnNavigationBarClickListener mNavigationBarClickListener) {
        this.mNavigationBarClickListener = mNavigationBarClickListener;
    }

    private void updateUserInfo() {
        if (LoginUtils.getInstance().isLogin()) {
            FrescoUtils.loadImageUrl(LoginUtils.getInstance().getUserPicture(), mUserAvatarView, true, true);
        } else {
            FrescoUtils.loadImageUrl("res:///" + R.drawable.ic_no_login, mUserAvatarView, true, false);
        }
        if (LoginUtils.getInstance().isVIPLogin()) {
            mVLogoView.setImageResource(R.drawable.ic_logo_vip);
        } else {
            mVLogoView.setImageResource(R.drawable.ic_logo_not_vip);
        }
        if (mActivityLayout.getVisibility() == View.VISIBLE) {
            mUserInfoLayout.setNextFocusRightId(mActivityLayout.getId());
        } else {
            mUserInfoLayout.setNextFocusRightId(mUserInfoLayout.getId());
        }
    }

    /**
     * Picks the banner text from the promotion's five titles. Logged out uses title1. For a VIP,
     * more than 30 days left picks title2, 2 to 30 picks title3 with "date" replaced by the days,
     * exactly 1 picks title4, and 0 or less leaves the text empty. Each "name" substring becomes
     * the nickname, and a missing title yields an empty string, which hides the banner in
     * updateActivityInfo.
     */
    private String resetVipMessage(VipPromotionInfo vipPromotionInfo) {
        String tipMsg = "";
        if (!LoginUtils.getInstance().isLogin()) {
            tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle1()) ? "" : vipPromotionInfo.getTitle1();
        } else {
            int vipEnd = LoginUtils.getInstance().getVipLeftDays();
            String name = LoginUtils.getInstance().getNickName();
            if (LoginUtils.getInstance().isVIPLogin()) {
                if (vipEnd > 30) {
                    tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle2()) ? "" : vipPromotionInfo.getTitle2().replace("name", name);
                } else if (vipEnd > 1) {
                    tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle3()) ? "" : vipPromotionInfo.getTitle3().replace("name", name).replace("date", String.valueOf(vipEnd));
                } else if (vipEnd == 1) {
                    tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle4()) ? "" : vipPromotionInfo.getTitle4().replace("name", name);
                }
            } else {
                Logger.i(TAG, "过期时间" + vipEnd);
                // For a logged-in non-VIP the days are shifted down by one first, so only raw
                // values from -6 to 0 reach title5; for example -2 becomes -3 and "date" reads 3,
                // while 1 becomes 0 and falls back to title1.
                vipEnd -= 1;
                if (vipEnd < 0 && vipEnd > -8) {
                    tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle5()) ? "" : vipPromotionInfo.getTitle5().replace("name", name).replace("date", String.valueOf(Math.abs(vipEnd)));
                } else {
                    tipMsg = TextUtils.isEmpty(vipPromotionInfo.getTitle1()) ? "" : vipPromotionInfo.getTitle1();
                }
            }
        }
        return tipMsg;
    }

    /**
     * A null promotion, as from a failed request, hides the banner and keeps right focus on the
     * avatar. Otherwise the text comes from resetVipMessage and an empty result hides the banner
     * again; the page view is reported whenever a promotion is present, even if its text ends up
     * empty.
     */
    private void updateActivityInfo(VipPromotionInfo vipPromotionInfo) {
        if (vipPromotionInfo == null) {
            mActivityLayout.setVisibility(GONE);
            mUserInfoLayout.setNextFocusRightId(mUserInfoLayout.getId());
        } else {
            mActivityLayout.setVisibility(VISIBLE);
            mUserInfoLayout.setNextFocusRightId(mActivityLayout.getId());
            if (!LoginUtils.getInstance().isLogin() || !LoginUtils.getInstance().isVIPLogin()) {
                mActivityText.setText(vipPromotionInfo.getTitle1());
            }
            String tipMsg = resetVipMessage(vipPromotionInfo);
            Logger.i(TAG, "vip信息：" + tipMsg);
            if (TextUtils.isEmpty(tipMsg)) {
                mActivityLayout.setVisibility(GONE);
            } else {
                mActivityLayout.setVisibility(VISIBLE);
                mActivityText.setText(tipMsg);
            }
            ReportTools.reportPv(PvDataModel.getBuilder().cur_url("600000".equals(pageSpmId) ? refPageSpmId : "330000_1_4").build());
        }
    }

    /**
     * Lookups come before updateUserInfo because it reads the banner's visibility; the cached
     * promotion applied here and the request started in initActivityView both end in
     * updateActivityInfo.
     */
    private void initView() {

        mRecordLayout = (LinearLayout) findViewById(R.id.ll_home_record_layout);
        mRecordImage = (LeImageView) findViewById(R.id.le_home_liv_record);
        initRecordView();

        mSearchLayout = (LinearLayout) findViewById(R.id.ll_home_search_layout);
        mSearchImage = (LeImageView) findViewById(R.id.le_home_liv_search);
        initSearchView();

        mUserInfoLayout = (FocusCardView) findViewById(R.id.le_home_navigation_avatar);
        mUserAvatarView = (LeFrescoImageView) findViewById(R.id.le_home_navigation_avatar_img);
        mVLogoView = (ImageView) findViewById(R.id.le_home_navigation_v_logo);
        initUserInfo();

        mActivityLayout = (LinearLayout) findViewById(R.id.le_home_activity_layout);
        mActivityText = (LeFocusTextView) findViewById(R.id.le_top_nav_activity);
        mActivityText.setSelected(true);
        initActivityView();

        updateUserInfo();
        updateActivityInfo(StargazerManager.getInstance().getVipPromotionByPosId("common_top3_2_pos"));

        // The matching removal is in onDetachedFromWindow.
        LoginUtils.getInstance().addLoginObserver(this);
    }

    private void initRecordView() {
        if (hideRecord) {
            mRecordLayout.setVisibility(GONE);
        } else {
            mRecordLayout.setVisibility(VISIBLE);
            mRecordLayout.setOnClickListener(mItemClickListener);
            // Focus swaps the icon for a copy tinted with the platform dark background colour;
            // losing focus reloads the untinted drawable.
            mRecordLayout.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    mRecordImage.setImageDrawable(LeImageView.drawColor(getResources().getDrawable(R.drawable.icon_play_history), getResources().getColor(android.R.color.background_dark)));
                } else {
                    mRecordImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_play_history));
                }
            });
        }
    }

    private void initSearchView() {
        if (hideSearch) {
            mSearchLayout.setVisibility(GONE);
        } else {
            mSearchLayout.setVisibility(VISIBLE);
            mSearchLayout.setOnClickListener(mItemClickListener);
            mSearchLayout.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    mSearchImage.setImageDrawable(LeImageView.drawColor(getResources().getDrawable(R.drawable.icon_search), getResources().getColor(android.R.color.background_dark)));
                } else {
                    mSearchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
                }
            });
        }
    }

    private void initUserInfo() {
        // The circular shape is only turned on from Jelly Bean, while the 16dp radius is set on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mUserInfoLayout.setCircle(true);
        }
        mUserInfoLayout.setRadius(ResUtils.getDimension(R.dimen.dimen_16dp));
        mUserInfoLayout.setOnClickListener(mItemClickListener);
    }

    private void initActivityView() {
        mActivityLayout.setOnClickListener(mItemClickListener);
        mActivityLayout.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mActivityText.setTextColor(getResources().getColor(R.color.color_ff000000));
            } else {
                mActivityText.setTextColor(getResources().getColor(R.color.color_ffc13f));
            }
        });
        // Targeting itself keeps focus on the banner when right is pressed.
        mActivityLayout.setNextFocusRightId(mActivityLayout.getId());
        doRequestActivityInfo();
    }

    /**
     * Success passes the promotion to updateActivityInfo and an error passes null, which hides the
     * banner; it also runs on each login change.
     */
    public void doRequestActivityInfo() {
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {

            @Override
            public String getPosId() {
                return "common_top3_2_pos";
            }

            @Override
            public void onSuccess(VipPromotionInfo vipPromotionInfo) {
                updateActivityInfo(vipPromotionInfo);
            }

            @Override
            public void onError(String errorCode, String message) {
                updateActivityInfo(null);
            }

        });
    }

    /**
     * All four entries get the same down target, hidden ones included, so down from any entry
     * moves to the given view.
     */
    public void setNextFocusDownViewId(int id) {
        mRecordLayout.setNextFocusDownId(id);
        mSearchLayout.setNextFocusDownId(id);
        mUserInfoLayout.setNextFocusDownId(id);
        mActivityLayout.setNextFocusDownId(id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginUtils.getInstance().deleteLoginObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The banner text depends on login and VIP state, so the promotion is requested again
        // along with the avatar redraw.
        if (o instanceof LoginUtils) {
            updateUserInfo();
            doRequestActivityInfo();
        }
    }

    /**
     * As a field initializer this is assigned after the super constructor returns and before the
     * constructor body calls initView, which hands it to the entries; clicks are dispatched by
     * view id.
     */
    private final View.OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_home_record_layout) {
                //历史记录
                LePageJump.doInnerPageJump(v.getContext(), 34);
            } else if (v.getId() == R.id.ll_home_search_layout) {//搜索
                // Search opens nothing itself; without a listener from
                // setNavigationBarClickListener the click is ignored.
                if (mNavigationBarClickListener != null) {
                    mNavigationBarClickListener.onSearchLayoutClick();
                }
            } else if (v.getId() == R.id.le_home_navigation_avatar) {//头像
                if (LoginUtils.getInstance().isLogin()) {//已登录
                    LePageJump.doInnerPageJump(null, 70);
                } else {//未登录，跳到登录页面
                    LoginUtils.getInstance().jumpUserLoginPage();
                }
            } else if (v.getId() == R.id.le_home_activity_layout) {//活动推广，用户vip信息
                // The promotion is read from the cache at click time; when none is cached the
                // click does nothing and nothing is reported.
                VipPromotionInfo vipPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("common_top3_2_pos");
                if (vipPromotionInfo != null) {
                    LePayJumpUtils.promotionJump(vipPromotionInfo, "", "letv");
                    ActionDataModel actionDataModel = ActionDataModel.getBuilder().ar("0").acode("0").
                            cur_url("600000".equals(pageSpmId) ? refPageSpmId : "330000_1").targetUrl("").build();
                    // The reported rank is 3 when pageSpmId is "600000" and 4 otherwise.
                    actionDataModel.setRank("600000".equals(pageSpmId) ? "3" : "4");
                    ReportTools.reportAction(actionDataModel);
                }
            }
        }
    };

    public interface OnNavigationBarClickListener {

        void onSearchLayoutClick();
    }
}
