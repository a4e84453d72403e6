/*
 * Shows five focusable tiles in a horizontal scroll view and reports a page view each time the
 * page starts. Focus starts on the first tile. Each tile plays the focus-in animation when it
 * gains focus and the focus-out animation when it loses it. Focusing the fifth tile scrolls to a
 * fixed offset taken from a dimension resource, focusing the first scrolls back to the start, and
 * the middle tiles leave the scroll position alone. The album and category ids from the intent are
 * used only in the page view report.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.tv.R;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.view.SlideHorizontalScrollView;

public class MultiScreenPlayActivity extends LetvBackActvity implements View.OnFocusChangeListener {

    /**
     * Intent keys read in onCreate; callers must use these names for the ids to reach the report.
     */
    public static final String INTENT_ALBUM_ID = "album_id";
    public static final String INTENT_CATEGORY_ID = "category_id";

    private LinearLayout mLayoutMultiItem1;
    private LinearLayout mLayoutMultiItem2;
    private LinearLayout mLayoutMultiItem3;
    private LinearLayout mLayoutMultiItem4;
    private LinearLayout mLayoutMultiItem5;

    private SlideHorizontalScrollView mShsvMultiScreen;
    
    private String mAlbumId;
	private String mCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the content view, so it must run before initListener touches the tiles.
        initView();
        initListener();
        Intent intent = this.getIntent();
        mAlbumId = intent.getStringExtra(INTENT_ALBUM_ID);
		// onStart, and so reportPv, runs after onCreate returns, so both ids are set before the
		// report is built.
		mCategoryId = intent.getStringExtra(INTENT_CATEGORY_ID);
    }

    private void initView() {
        setContentView(R.layout.activity_letv_multi_screen_play);

        mShsvMultiScreen = (SlideHorizontalScrollView) findViewById(R.id.scrollView_multi_screen);
        mLayoutMultiItem1 = (LinearLayout) findViewById(R.id.layout_multi_item1);
        mLayoutMultiItem2 = (LinearLayout) findViewById(R.id.layout_multi_item2);
        mLayoutMultiItem3 = (LinearLayout) findViewById(R.id.layout_multi_item3);
        mLayoutMultiItem4 = (LinearLayout) findViewById(R.id.layout_multi_item4);
        mLayoutMultiItem5 = (LinearLayout) findViewById(R.id.layout_multi_item5);
        mLayoutMultiItem1.requestFocus();
    }

    private void initListener() {
        mLayoutMultiItem1.setOnFocusChangeListener(this);
        mLayoutMultiItem2.setOnFocusChangeListener(this);
        mLayoutMultiItem3.setOnFocusChangeListener(this);
        mLayoutMultiItem4.setOnFocusChangeListener(this);
        mLayoutMultiItem5.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v);
            if (v == mLayoutMultiItem5) {
                // Keeps the current vertical offset and scrolls only horizontally.
                mShsvMultiScreen.smoothScrollTo(getResources().getDimensionPixelSize(R.dimen.dimen_1490dp),
                        mShsvMultiScreen.getScrollY());
            } else if (v == mLayoutMultiItem1) {
                mShsvMultiScreen.smoothScrollTo(0, mShsvMultiScreen.getScrollY());
            }
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Reporting in onStart rather than onCreate means returning to this page from another
		// screen reports again.
		reportPv();
	}
	
	private void reportPv() {
		String preInfo = this.getIntent().getStringExtra("report_pre_page_id_key");
        
		PvDataModel.PvDataModelBuilder builder = PvDataModel.getBuilder();
		ReportTools.reportPv(builder
				.tid("a")
				.cid(mCategoryId)
				.pid(mAlbumId)
				.ct(2)
				.cur_url("1000208")
				.ref(preInfo)
				.build());
	}
}
