/*
 * Shows five focusable option panels inside a horizontal scroll view, with the first focused at
 * start. Gaining focus enlarges a panel and losing it shrinks it. Focusing the last panel scrolls
 * right to a fixed offset, and focusing the first scrolls back to the start. In the Hong Kong
 * build the last panel is hidden and the title text is replaced. A page-view report is sent on
 * each resume.
 */
package com.letv.leso.common.detail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.view.SlideHorizontalScrollView;

/**
 * 多屏播放界面
 */
public class MultiScreenPlayActivity extends LesoBaseActivity implements View.OnFocusChangeListener {

    /** 专辑Id **/
    public static final String INTENT_ALBUM_ID = "album_id";
    /** 分类Id **/
    public static final String INTENT_CATEGORY_ID = "category_id";

    /**
     * 布局
     **/
    private SlideHorizontalScrollView mShsvMultiScreen;
    /**
     * Panels in on-screen order; all five share this activity as their focus listener.
     */
    private LinearLayout mLayoutMultiItem1;
    private LinearLayout mLayoutMultiItem2;
    private LinearLayout mLayoutMultiItem3;
    private LinearLayout mLayoutMultiItem4;
    private LinearLayout mLayoutMultiItem5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the content view and looks up the panels, so it must run before
        // initListener.
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setContentView(R.layout.activity_multi_screen_play);
        mShsvMultiScreen = (SlideHorizontalScrollView) findViewById(R.id.scrollView_multi_screen);
        mLayoutMultiItem1 = (LinearLayout) findViewById(R.id.layout_multi_item1);
        mLayoutMultiItem2 = (LinearLayout) findViewById(R.id.layout_multi_item2);
        mLayoutMultiItem3 = (LinearLayout) findViewById(R.id.layout_multi_item3);
        mLayoutMultiItem4 = (LinearLayout) findViewById(R.id.layout_multi_item4);
        mLayoutMultiItem5 = (LinearLayout) findViewById(R.id.layout_multi_item5);
        if (ParamManager.isCountryHK()) {
            // 香港版隐藏更多
            mLayoutMultiItem5.setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.multi_play_title);
            title.setText(R.string.multi_play_title_hk);
        }
        mLayoutMultiItem1.requestFocus();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mLayoutMultiItem1.setOnFocusChangeListener(this);
        mLayoutMultiItem2.setOnFocusChangeListener(this);
        mLayoutMultiItem3.setOnFocusChangeListener(this);
        mLayoutMultiItem4.setOnFocusChangeListener(this);
        mLayoutMultiItem5.setOnFocusChangeListener(this);
    }

    /**
     * Panels two to four only animate, without scrolling. Both scroll calls keep the current
     * vertical offset.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 区域焦点放大
            LargeFocusUtil.playAnimationFocusIn(v);
            // 控制滚动
            if (v == mLayoutMultiItem5) {
                // The x offset is the pixel size of the t_dimen_1490dp dimension, resolved for the
                // screen's density.
                mShsvMultiScreen.smoothScrollTo(getResources().getDimensionPixelSize(R.dimen.t_dimen_1490dp),
                        mShsvMultiScreen.getScrollY());
            } else if (v == mLayoutMultiItem1) {
                mShsvMultiScreen.smoothScrollTo(0, mShsvMultiScreen.getScrollY());
            }
        } else {
            // 焦点缩小
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }

    /**
     * pv上报
     */
    private void sendPv() {
        // Uses the page code 6640006_5, while the related and series pages use 6640006_9 and the
        // source picker uses 6640006_6.
        PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(),
                "6640006_5", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pvModel);
    }
}
