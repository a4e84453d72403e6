/*
 * Shows a top bar with play-record, search, user avatar and promotion entries that respond to key
 * focus and clicks. The constructor inflates the layout, reads the hideSearch and hideRecord
 * attributes, and then wires every entry. The promotion entry is filled first from the promotion
 * StargazerManager already holds, then from an asynchronous request for the "common_top_hy"
 * position. From initView until detachment the bar observes login changes, and each change
 * refreshes the avatar, the VIP mark and the promotion. One shared click listener routes clicks by
 * view id. Moving right from the avatar stops at the promotion entry when it is shown, or at the
 * avatar itself.
 */
package com.letv.tv.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ResUtils;
import com.letv.tv.common.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerCallbackImpl;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.cardview.FocusCardView;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class NavigationBarView extends ConstraintLayout implements Observer {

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

    /**
     * Set by setPageSpmId; while pageSpmId is empty, buildSpmId returns null.
     */
    private String pageSpmId;
    private String refPageSpmId;

    /**
     * Read from attributes in the constructor before initView runs, which then hides these entries
     * and skips attaching their listeners.
     */
    private boolean hideRecord = false;
    private boolean hideSearch = false;

    public NavigationBarView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_navigation_bar, this);

        // Without attributes, both entries stay visible.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopNavAttr);

            hideSearch = a.getBoolean(R.styleable.TopNavAttr_hideSearch, false);
            hideRecord = a.getBoolean(R.styleable.TopNavAttr_hideRecord, false);

            // TypedArray instances are pooled and must be recycled after reading.
            a.recycle();
        }

        initView();
    }

    public void setPageSpmId(String spmId, String refSpmId) {
        this.pageSpmId = spmId;
        this.refPageSpmId = refSpmId;
    }

    public void setNavigationBarClickListener(OnNavigationBarClickListener l) {
        mNavigationBarClickListener = l;
    }

    private final OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_home_record_layout) {
                // Each branch passes its own fixed rank, 1 to 4, to doItemReport.
                doItemReport(1, null, false);
                LePageJump.doInnerPageJump(v.getContext(), 34);
            } else if (v.getId() == R.id.ll_home_search_layout) {
                doItemReport(2, null, false);

                if (mNavigationBarClickListener != null) {
                    mNavigationBarClickListener.onSearchLayoutClick();
                }
            } else if (v.getId() == R.id.le_home_navigation_avatar) {
                doItemReport(3, null, false);

                // Logged-in users go to a page jump; otherwise the login page opens.
                if (LeLoginUtils.isLogin()) {
                    LePageJump.doInnerPageJump(null, 70);
                } else {
                    LeLoginUtils.jumpUserLoginPage();
                }
            } else if (v.getId() == R.id.le_home_activity_layout) {
                // Looks up the held promotion again at click time; with none held, the click does
                // nothing.
                VipPromotionInfo info = StargazerManager.getInstance().getVipPromotionByPosId("common_top_hy");

                if (info != null) {
                    doItemReport(4, info, false);

                    LePayJumpUtils.promotionJump(info, "", "", "letv");

                    // When pageSpmId equals "600000", the action reports refPageSpmId as its url
                    // with rank "3"; otherwise it reports a fixed url with rank "4".
                    ActionDataModel model = ActionDataModel.getBuilder().ar("0").acode("0")
                            .cur_url("600000".equals(pageSpmId) ? refPageSpmId : "330000_1")
                            .targetUrl("").build();
                    model.setRank("600000".equals(pageSpmId) ? "3" : "4");
                    ReportTools.reportAction(model);
                }
            }
        }
    };

    private void updateUserInfo() {
        // getDimension returns pixels for the current density; the value is truncated to int and
        // used as both the width and height of the loaded image.
        int size = (int) getResources().getDimension(R.dimen.dimen_32dp);

        if (LeLoginUtils.isLogin()) {
            FrescoUtils.loadImageUrl(LeLoginUtils.getUserPicture(), mUserAvatarView, size, size);
        } else {
            FrescoUtils.loadImageUrl("res:///" + R.drawable.ic_no_login, mUserAvatarView, size, size);
        }

        if (LeLoginUtils.isVIPLogin()) {
            mVLogoView.setImageResource(R.drawable.ic_logo_vip);
        } else {
            mVLogoView.setImageResource(R.drawable.ic_logo_not_vip);
        }

        // Right focus from the avatar goes to the promotion entry only while that entry is
        // visible; otherwise it stays on the avatar, so the right key does not leave the bar.
        if (mActivityLayout.getVisibility() == VISIBLE) {
            mUserInfoLayout.setNextFocusRightId(mActivityLayout.getId());
        } else {
            mUserInfoLayout.setNextFocusRightId(mUserInfoLayout.getId());
        }
    }

    private void updateActivityInfo(VipPromotionInfo info) {
        // A missing promotion or an empty title hides the entry, and the avatar's right focus then
        // points back at itself.
        if (info == null || TextUtils.isEmpty(info.getCommonTitle())) {

            mActivityLayout.setVisibility(GONE);

            mUserInfoLayout.setNextFocusRightId(mUserInfoLayout.getId());
        } else {
            mActivityLayout.setVisibility(VISIBLE);

            mUserInfoLayout.setNextFocusRightId(mActivityLayout.getId());

            mActivityText.setText(info.getCommonTitle());

            doItemReport(4, info, true);

            // The page-view url follows the same "600000" rule as the click report, with a
            // different fixed fallback.
            ReportTools.reportPv(PvDataModel.getBuilder()
                    .cur_url("600000".equals(pageSpmId) ? refPageSpmId : "330000_1_4")
                    .build());
        }
    }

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
        // initActivityView also starts the asynchronous promotion request, so its callback can
        // arrive after the held promotion below is applied and replace it.
        initActivityView();

        // Runs after the promotion entry is bound, because updateUserInfo reads that entry's
        // visibility to set the avatar's right-focus target.
        updateUserInfo();

        // Applies the held promotion at once, so the bar is filled before the request returns;
        // null hides the entry.
        updateActivityInfo(StargazerManager.getInstance().getVipPromotionByPosId("common_top_hy"));

        // Paired with deleteLoginObserver in onDetachedFromWindow.
        LeLoginUtils.addLoginObserver(this);
    }

    private void initRecordView() {
        if (hideRecord) {
            mRecordLayout.setVisibility(GONE);
        } else {
            mRecordLayout.setVisibility(VISIBLE);
            mRecordLayout.setOnClickListener(mItemClickListener);
            // On focus, the icon is redrawn tinted with the platform's dark background colour; on
            // blur, the untinted drawable is restored.
            mRecordLayout.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    mRecordImage.setImageDrawable(LeImageView.drawColor(getResources().getDrawable(R.drawable.icon_play_history), getResources().getColor(
                            android.R.color.background_dark)));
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
            mSearchLayout.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    mSearchImage.setImageDrawable(LeImageView.drawColor(getResources().getDrawable(R.drawable.icon_search), getResources()
                            .getColor(android.R.color.background_dark)));
                } else {
                    mSearchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
                }
            });
        }
    }

    private void initUserInfo() {
        // setCircle is only called on API 16 and later, while the radius below is set on every
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mUserInfoLayout.setCircle(true);
        }
        mUserInfoLayout.setRadius(ResUtils.getDimension(R.dimen.dimen_16dp));
        mUserInfoLayout.setOnClickListener(mItemClickListener);
    }

    private void initActivityView() {
        mActivityLayout.setOnClickListener(mItemClickListener);
        mActivityLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mActivityText.setTextColor(getResources().getColor(R.color.color_ff000000));
            } else {
                mActivityText.setTextColor(getResources().getColor(R.color.le_color_FFFFC13F));
            }
        });
        // Pointing right focus at itself keeps the right key from leaving the entry.
        mActivityLayout.setNextFocusRightId(mActivityLayout.getId());

        doRequestActivityInfo();
    }

    private void doRequestActivityInfo() {
        // Both outcomes go through updateActivityInfo, and an error hides the entry just as an
        // empty promotion does.
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
            @Override
            public String getPosId() {
                return "common_top_hy";
            }

            @Override
            public void onSuccess(VipPromotionInfo promotionInfo) {
                updateActivityInfo(promotionInfo);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                updateActivityInfo(null);
            }
        });
    }

    /**
     * Applies to all four entries, including those hidden by attributes, so pressing down from any
     * entry moves to the given id.
     */
    public void setNextFocusDownViewId(@IdRes int nextDownId) {
        mRecordLayout.setNextFocusDownId(nextDownId);
        mSearchLayout.setNextFocusDownId(nextDownId);
        mUserInfoLayout.setNextFocusDownId(nextDownId);
        mActivityLayout.setNextFocusDownId(nextDownId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes this view from the login observers once it leaves the window, balancing the
        // registration in initView.
        LeLoginUtils.deleteLoginObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // On each login change, the avatar, VIP mark and right focus are refreshed, and a new
        // promotion request replaces the promotion shown.
        if (o instanceof LeLoginUtils) {
            // 登录状态发生变化，更新用户头像
            updateUserInfo();

            doRequestActivityInfo();
        }
    }

    public interface OnNavigationBarClickListener {
        void onSearchLayoutClick();
    }

    private void doItemReport(int rank, VipPromotionInfo info, boolean isProm) {
        String fullSpmId = buildSpmId(rank);

        if (TextUtils.isEmpty(fullSpmId)) {
            return;
        }
    }

    /**
     * For example, pageSpmId "1234" and rank 4 give "476726.1234.8001.000004", since the rank is
     * zero-padded to six digits; an empty or null pageSpmId gives null.
     */
    private String buildSpmId(int rank) {
        if (TextUtils.isEmpty(pageSpmId)) {
            return null;
        } else {
            String fullSpmIdStr = "476726." + pageSpmId + ".8001";
            fullSpmIdStr += String.format(Locale.getDefault(), ".%06d", rank);
            return fullSpmIdStr;
        }
    }
}
