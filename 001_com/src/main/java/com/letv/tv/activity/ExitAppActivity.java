/*
 * Shows an exit prompt with one button that exits the app and one that only closes this page. If
 * the exit model from HomeDataProvider allows it, the prompt offers three recommendation cards;
 * otherwise it falls back to a plain default layout. A card click opens the card's target page
 * (or, for the third card, a VIP promotion), sends an action report and closes the page. Opening
 * the page sends a page-view report under the same page code.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.jump.LePageJump;
import com.letv.core.model.ExitRecommendModel;
import com.letv.core.model.PosterCard;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.ExitCardView;

import java.util.List;

/**
 * 退出app页
 */

public class ExitAppActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView mTitle;
    /**
     * Fixed at three to match card1 to card3; updateUI and dispatchKeyEvent index up to 2.
     */
    private ExitCardView[] mCardViews = new ExitCardView[3];
    private TextView mBtnCancle;
    private TextView mBtnSure;

    private RelativeLayout mLayoutDefault;
    private TextView mBtnDefaultCancle;
    private TextView mBtnDefaultSure;
    private Animation mShakeAnimation;

    private RelativeLayout mLayoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        initView();

        //退出页:800000_8009
        reportHttpPgv("800000_8009");
    }

    private void initView() {

        mLayoutRoot = (RelativeLayout) findViewById(R.id.layout_root);
        mTitle = (TextView) findViewById(R.id.tv_title);

        mCardViews[0] = (ExitCardView) findViewById(R.id.card1);
        mCardViews[1] = (ExitCardView) findViewById(R.id.card2);
        mCardViews[2] = (ExitCardView) findViewById(R.id.card3);
        mBtnCancle = (TextView) findViewById(R.id.btn_exit);
        mBtnSure = (TextView) findViewById(R.id.btn_keep_watch);

        for (int i = 0; i < mCardViews.length; i++) {
            mCardViews[i].setOnClickListener(this);
        }
        mBtnSure.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        mBtnSure.requestFocus();

        mLayoutDefault = (RelativeLayout) findViewById(R.id.layout_default);
        mBtnDefaultCancle = (TextView) findViewById(R.id.btn_default_exit);
        mBtnDefaultSure = (TextView) findViewById(R.id.btn_default_keep_watch);

        mBtnDefaultCancle.setOnClickListener(this);
        mBtnDefaultSure.setOnClickListener(this);

        // The model is read once on creation, and a null model shows the default layout.
        updateUI(HomeDataProvider.get().getExitRecommendModel());

    }

    private void updateUI(ExitRecommendModel model) {
        if (model == null) {
            showDefalutLayout();
        } else {
            List<PosterCard> list = model.getDataList();
            // The layout depends on list size and promotion. Fewer than 2 items shows the default
            // layout, exactly 2 needs a promotion to fill the third card, and 3 or more always
            // shows the cards. For example, 2 items plus a promotion shows both items and the
            // promotion, while 4 items plus a promotion shows items 0 and 1 and the promotion,
            // leaving the rest unused.
            if (list == null || list.size() < 2) {
                //推荐数据不足时显示默认界面
                showDefalutLayout();
                return;
            } else if (list.size() == 2 && model.promotionDto == null) {
                showDefalutLayout();
                return;
            }
            //展示主页面
            showRootLayout();
            mTitle.setText(model.title);
            //展示推荐数据
            if (list != null && list.size() > 0) {
                for (int i = 0; i < mCardViews.length; i++) {
                    if (i == 2 && model.promotionDto != null) {
                        //有推广信息时第3位显示推广信息
                        PosterCard card = new PosterCard();
                        card.img = model.promotionDto.getImg();
                        card.name = model.promotionDto.getTitle();
                        card.subName = model.promotionDto.getSubTitle();
                        // The tag is the promotion object itself, which onClick tests with
                        // instanceof to choose the promotion jump.
                        mCardViews[2].setTag(model.promotionDto);
                        mCardViews[2].updateUi(card, 2);
                    } else {
                        // Cards 1 and 2 always get a PosterCard tag here, which onClick casts
                        // without checking.
                        mCardViews[i].setTag(list.get(i));
                        mCardViews[i].updateUi(list.get(i), i);
                    }
                }
            }
        }

    }


    /**
     * 显示默认配置
     */
    private void showDefalutLayout() {
        mLayoutDefault.setVisibility(View.VISIBLE);
        mLayoutRoot.setVisibility(View.GONE);
        // Focus goes to the button that only closes this page, not the one that exits the app;
        // showRootLayout does the same with its own button.
        mBtnDefaultSure.requestFocus();
    }

    /**
     * 显示推荐界面
     */
    private void showRootLayout() {
        mLayoutDefault.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.VISIBLE);
        mBtnSure.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both exit buttons end the whole app through LetvApplication.exitApp, while both
            // keep-watching buttons only finish this activity.
            case R.id.btn_default_exit: //默认界面
            case R.id.btn_exit: //取消按钮
                LetvApplication.exitApp();
                break;
            case R.id.btn_default_keep_watch: //默认界面
            case R.id.btn_keep_watch: //确定按钮
                finish();
                break;

            case R.id.card1: {
                // Card clicks report the rank (1 to 3). Cards 1 and 2 also report the album id
                // parsed from the jump string with p_type "1", and card 3 reports an empty id with
                // p_type "2".
                LePageJump.doInnerPageJump(this, ((PosterCard) v.getTag()).jump, "");
                reportHttpAction("800000_8009", "1", getJumpValue(((PosterCard) v.getTag()).jump), "1");
                finish();
            }
            break;
            case R.id.card2: {
                LePageJump.doInnerPageJump(this, ((PosterCard) v.getTag()).jump, "");
                reportHttpAction("800000_8009", "2", getJumpValue(((PosterCard) v.getTag()).jump), "1");
                finish();
            }
            break;
            case R.id.card3: {
                if (v.getTag() instanceof VipPromotionInfo) {
                    LePayJumpUtils.promotionJump((VipPromotionInfo) v.getTag(), "", "");
                } else {
                    LePageJump.doInnerPageJump(this, ((PosterCard) v.getTag()).jump, "");
                }
                reportHttpAction("800000_8009", "3", "", "2");
                finish();
            }
            break;
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A left press on the first card or a right press on the third shakes that card; the
            // event is still passed on to super either way.
            if (mCardViews[0].hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                shakeItem(mCardViews[0]);
            } else if (mCardViews[2].hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                shakeItem(mCardViews[2]);

            }
        }
        return super.dispatchKeyEvent(event);
    }


    private void shakeItem(View view) {
        if (view != null) {
            // Loaded once and reused; clearAnimation runs first so a repeated press restarts the
            // shake.
            if (mShakeAnimation == null) {
                mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
            }

            view.clearAnimation();
            view.startAnimation(mShakeAnimation);
        }
    }

    private void reportHttpPgv(String cur_url) {
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(cur_url).build());
    }

    private void reportHttpAction(String cur_url, String rank, String pid, String p_type) {
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cur_url(cur_url).rank(rank).pid(pid).p_type(p_type).build());
    }

    /**
     * Reads value.albumId from the jump JSON. An empty jump gives "", and
     * {"value":{"albumId":"123"}} gives "123". Unparsable JSON or a missing value object throws an
     * exception that is caught here, leaving the result null.
     */
    public String getJumpValue(String jump) {
        String pid = null;
        if (StringUtils.isStringEmpty(jump)) {
            pid = "";
        } else {
            try {
                JSONObject ret = JSON.parseObject(jump);
                JSONObject value = ret.getJSONObject("value");
                pid = value.getString("albumId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pid;
    }
}
