/*
 * Shows a floating VIP guide filled from the guide model held by PopWindowManager, with a
 * countdown that closes it after about 15 seconds. onCreate binds the views, then initViewData
 * picks a title and up to four info rows and reports a page view. onResume restarts the countdown,
 * and onNewIntent refills the views. Every button ends by reporting an action when a model exists,
 * calling PopWindowManager.clearGuideInfo and finishing.
 */
package com.letv.tv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.floating.BaseFloatingActivity;
import com.letv.tv.http.model.GuideActivityModel;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PopWindowManager;

/**
 * Acts as the click listener for all four buttons, told apart by view id in onClick.
 */
public class VipGuideActivity extends BaseFloatingActivity implements View.OnClickListener {

	private static final String URL = "url";
	/**
	 * Threshold in days, compared with LoginUtils.getVipLeftDays to choose the title text.
	 */
	private static final int ONE_MONTH = 30;
	/**
	 * Starting value of left_time, in countdown ticks of one second.
	 */
	private static final int DELAY_CLOSE = 15;
	/**
	 * Sent as rank by reportAction: "1" for the confirm buttons, "2" for the return buttons.
	 */
	private final String RANK_OK = "1";
	private final String RANK_CANCEL = "2";
	private GuideActivityModel mModel;
	private TextView mTipsTextView;// 倒计时提示
	private TextView mTextUseName;// 用户名称
	private TextView mGuideTitle;// 内容
	private TextView vip_privilege;// vip特权
	private ImageView user_icon;// 是否是vip
	private LinearLayout mLayoutCoreInfo1;
	private LinearLayout mLayoutCoreInfo2;
	private LinearLayout mLayoutCoreInfo3;
	private LinearLayout mLayoutCoreInfo4;
	private TextView mCoreText1;
	private TextView mCoreText2;
	private TextView mCoreText3;
	private TextView mCoreText4;
	private ImageView core_image1;
	private ImageView core_image2;
	private ImageView core_image3;
	private ImageView core_image4;
	private ViewGroup mLayoutNomalGuide;
	private ViewGroup mLayoutSpecialGuide;
	private Button mBtnClick;
	private Button mBtnCancel;
	private Button mBtnSpecailClick;
	private Button mBtnSpecailReturn;
	private ImageView mContentImage;
	private ImageView mSpecailContentImage;

	/**
	 * Never reset to DELAY_CLOSE, so a later onResume goes on from the remaining value rather than
	 * starting again at 15.
	 */
	private int left_time = DELAY_CLOSE;

	/**
	 * Created during activity construction on the main thread, so the countdown runs there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCurPageId("1000517");
		setContentView(R.layout.activity_vip_guide);
		initView();
		initViewData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drops any pending tick first; two chains of the task would each decrement left_time and
		// count down twice per second.
		mHandler.removeCallbacks(mCountDownTask);
		startCountDown(true);
	}

	/**
	 * true posts the tick at once, false posts it 1000 ms later.
	 */
	private void startCountDown(boolean call) {
		if (call) {
			mHandler.post(mCountDownTask);
		} else {
			mHandler.postDelayed(mCountDownTask, 1000);
		}
	}

	/**
	 * Trace: with left_time 15 it shows 15, drops to 14 and reposts; at 0 it shows 0 and finishes,
	 * giving 16 renders about 15 seconds apart in total.
	 */
	private Runnable mCountDownTask = new Runnable() {

		@Override
		public void run() {
			initLeftTimeText();
			if (left_time <= 0) {
				finish();
			} else {
				left_time--;
				startCountDown(false);
			}
		}
	};

	/**
	 * Colors and enlarges as many leading characters as left_time has digits (two for 15, one for
	 * 9), so only the opening digits of the guide_tips text are styled.
	 */
	private void initLeftTimeText() {
		String tipsText = getResources().getString(R.string.guide_tips, left_time);
		SpannableString spannable = new SpannableString(tipsText);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_guide_tips_left_time)), 0, String.valueOf(left_time).length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(left_time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTipsTextView.setText(spannable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PopWindowManager.clearGuideInfo();
		// A null token removes every pending callback and message, so no tick can call finish or
		// touch views after destroy.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void initView() {
		mTipsTextView = (TextView) findViewById(R.id.tips_text);
		mTextUseName = (TextView) findViewById(R.id.text_username);
		mGuideTitle = (TextView) findViewById(R.id.guide_titile);
		vip_privilege = (TextView) findViewById(R.id.vip_privilege);
		user_icon = (ImageView) findViewById(R.id.icon_user);
		mLayoutNomalGuide = (ViewGroup) findViewById(R.id.layout_nomal_guide);
		mLayoutSpecialGuide = (ViewGroup) findViewById(R.id.layout_specail_guide);
		mLayoutCoreInfo1 = (LinearLayout) findViewById(R.id.layout_coreInfo1);
		mLayoutCoreInfo2 = (LinearLayout) findViewById(R.id.layout_coreInfo2);
		mLayoutCoreInfo3 = (LinearLayout) findViewById(R.id.layout_coreInfo3);
		mLayoutCoreInfo4 = (LinearLayout) findViewById(R.id.layout_coreInfo4);
		mCoreText1 = (TextView) findViewById(R.id.core_content1);
		mCoreText2 = (TextView) findViewById(R.id.core_content2);
		mCoreText3 = (TextView) findViewById(R.id.core_content3);
		mCoreText4 = (TextView) findViewById(R.id.core_content4);
		core_image1 = (ImageView) findViewById(R.id.core_image1);
		core_image2 = (ImageView) findViewById(R.id.core_image2);
		core_image3 = (ImageView) findViewById(R.id.core_image3);
		core_image4 = (ImageView) findViewById(R.id.core_image4);
		mBtnClick = (Button) findViewById(R.id.btn_click);
		mBtnCancel = (Button) findViewById(R.id.btn_return);
		mBtnSpecailClick = (Button) findViewById(R.id.btn_specail_click);
		mBtnSpecailReturn = (Button) findViewById(R.id.btn_specail_return);
		mContentImage = (ImageView) findViewById(R.id.iv_contentImage);
		mSpecailContentImage = (ImageView) findViewById(R.id.iv_specail_contentImage);
		mBtnClick.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnSpecailClick.setOnClickListener(this);
		mBtnSpecailReturn.setOnClickListener(this);
	}

	private void initViewData() {
		// When the model is null nothing is filled and reportPv is skipped; reportPv and
		// reportAction both read mModel directly.
		mModel = PopWindowManager.getGuideActivityModel();
		if (mModel != null) {
			reportPv();
			mTextUseName.setText(LoginUtils.getShowName());
			user_icon.setImageResource(LoginUtils.isVIPLogin() ? R.drawable.icon_viplogin : R.drawable.icon_login);
			// Title priority: server expire tips, then a VIP status error, then days left for a
			// VIP, then expired, then never a member.
			if (!TextUtils.isEmpty(mModel.getExpireTips())) {
				mGuideTitle.setText(mModel.getExpireTips());
			} else {
				if (LoginUtils.isVipStatusError()) {
					mGuideTitle.setText(R.string.title_error_statu);
				} else {
					if (LoginUtils.isVIPLogin()) {
						int vipLeftDays = LoginUtils.getVipLeftDays();
						// Example: 30 or more days left shows the valid date; 29 days shows the
						// number 29.
						if (vipLeftDays >= ONE_MONTH) {//超过一个月
							mGuideTitle.setText(String.format(getString(R.string.title_over_one_month), LoginUtils.getValidDate()));
						} else {
							//小于一个月
							mGuideTitle.setText(String.format(getString(R.string.title_less_one_month), vipLeftDays));
						}
					} else if (LoginUtils.isVIPOverdue()) {
						//过期
						mGuideTitle.setText(R.string.title_invalide_vip);
					} else {
						//从未
						mGuideTitle.setText(R.string.title_never_vip);
					}
				}
			}
			vip_privilege.setText(mModel.getPrivilegeTips());

			// Each of the four rows is shown only when its text is non-blank after trimming, and
			// then its icon is loaded into that row's image view.
			if (!(mModel.getActivityContent() == null || TextUtils.isEmpty(mModel.getActivityContent().trim()))) {
				mCoreText1.setText(mModel.getActivityContent());
				mLayoutCoreInfo1.setVisibility(View.VISIBLE);
				ImageCacheUtils.showImageForSingleView(mModel.getActivityImage(), core_image1, null);
			}

			if (!(mModel.getReportContent1() == null || TextUtils.isEmpty(mModel.getReportContent1().trim()))) {
				mCoreText2.setText(mModel.getReportContent1());
				mLayoutCoreInfo2.setVisibility(View.VISIBLE);
				ImageCacheUtils.showImageForSingleView(mModel.getReportImage1(), core_image2, null);
			}

			if (!(mModel.getReportContent2() == null || TextUtils.isEmpty(mModel.getReportContent2().trim()))) {
				mCoreText3.setText(mModel.getReportContent2());
				mLayoutCoreInfo3.setVisibility(View.VISIBLE);
				ImageCacheUtils.showImageForSingleView(mModel.getReportImage2(), core_image3, null);
			}

			if (!(mModel.getTrailerContent() == null || TextUtils.isEmpty(mModel.getTrailerContent().trim()))) {
				mCoreText4.setText(mModel.getTrailerContent());
				ImageCacheUtils.showImageForSingleView(mModel.getTrailerImage(), core_image4, null);
				mLayoutCoreInfo4.setVisibility(View.VISIBLE);
			}
			// Hiding row 3 when rows 1 and 4 both show leaves at most three rows visible in any
			// case.
			if (isViewVisible(mLayoutCoreInfo1) && isViewVisible(mLayoutCoreInfo4)) {
				mLayoutCoreInfo3.setVisibility(View.GONE);
			}
			// With at least one row visible the normal layout is used, otherwise the special one;
			// both take the same button text and content image.
			if (isViewVisible(mLayoutCoreInfo1) || isViewVisible(mLayoutCoreInfo2) || isViewVisible(mLayoutCoreInfo3) || isViewVisible(mLayoutCoreInfo4)) {
				mLayoutNomalGuide.setVisibility(View.VISIBLE);
				mLayoutSpecialGuide.setVisibility(View.GONE);
				mBtnClick.setText(mModel.getButtonContent());
				ImageCacheUtils.showImageForSingleView(mModel.getContentImage(), mContentImage, null);
			} else {
				mLayoutSpecialGuide.setVisibility(View.VISIBLE);
				mLayoutNomalGuide.setVisibility(View.GONE);
				mBtnSpecailClick.setText(mModel.getButtonContent());
				ImageCacheUtils.showImageForSingleView(mModel.getContentImage(), mSpecailContentImage, null);
			}
		}
	}

	/**
	 * A null view counts as not visible.
	 */
	private boolean isViewVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Refills the views and reports another page view, but leaves left_time and the running
		// countdown as they are.
		initViewData();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_click:
		case R.id.btn_specail_click:
			// When initViewData found no model, these buttons only close the guide.
			if (mModel != null) {
				// The jump uses this page id as its source, and the report passes the previous
				// page id extra as targetUrl and the button label as name.
				PageSwitchUtils.handleInternalJump(this, mModel.getJump(), getCurPageId());
				reportAction(getIntent().getStringExtra("report_pre_page_id_key"), RANK_OK, ((Button) v).getText().toString());
			}
			break;
		case R.id.btn_return:
		case R.id.btn_specail_return:
			// Falls through into default, which only breaks.
			if (mModel != null)
				reportAction(getIntent().getStringExtra("report_pre_page_id_key"), RANK_CANCEL, ((Button) v).getText().toString());
		default:
			break;
		}
		// Reached by every button, with or without a model, so any click closes the guide.
		PopWindowManager.clearGuideInfo();
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key closes the guide too, so the same clearGuideInfo call is made here.
		super.onBackPressed();
		PopWindowManager.clearGuideInfo();
	}

	/**
	 * 用于PV上报, 主要取前一个页面
	 */
	private void reportPv() {
		// Channel type ct is 2 when the switch extra comes from the TV resource, and 4 otherwise,
		// including when the extra is absent.
		BaseExternalPo po = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
		String ref = getIntent().getStringExtra("report_pre_page_id_key");
		int ct = 4;
		if (po != null && po.getResource() == BaseExternalPo.ResourceEnum.RESOURCE_TV) {
			ct = 2;
		}
		ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(ct).cur_url(getCurPageId()).touchId(mModel.getTouchMessageId())
		        .touchPos(mModel.getTouchSpotId()).campaignId(mModel.getCampaignId()).ref(ref).build());
	}

	/**
	 * ar and acode are fixed at "0"; the touch, spot and campaign ids come from mModel, so callers
	 * check that it is non-null first.
	 */
	public void reportAction(String targetUrl, String rank, String name) {
		ReportTools.reportAction(ActionDataModel.getBuilder().ar("0").acode("0").touchId(mModel.getTouchMessageId())
		        .touchPosition(mModel.getTouchSpotId()).campaignId(mModel.getCampaignId()).cur_url(getCurPageId()).rank(rank).name(name)
		        .targetUrl(targetUrl).build());
	}

}
