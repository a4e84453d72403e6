/*
 * Shows a paged grid of related resources handed over in the launching intent, and opens a
 * resource's detail page when one is clicked. onCreate looks up the views, then initData reads the
 * title and the Serializable resource list, builds a fresh adapter wired to the shared key and
 * click listeners, and wraps the grid for voice control. Only after that are the page listener,
 * adapter and first selection set on the grid. onNewIntent reruns initData and swaps in the new
 * adapter, and every onResume sends a page-view report.
 */
package com.letv.leso.common.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailMoreRelatedAdapter;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.voice.PageGridViewVoiceWrap;
import com.letv.leso.common.voice.SceneVoiceActivity;

import java.util.List;

/**
 * 更多相关内容
 *
 */
public class DetailMoreRelatedActivity extends SceneVoiceActivity  implements PageGridView.IListener {

    /**
     * Extra keys the launcher must use: a String title under INTENT_NAME and a Serializable List
     * of RelationModel.Resource under INTENT_SERIES.
     */
    public static final String INTENT_NAME = "name";
    public static final String INTENT_SERIES = "series";

    private TextView mTvName;

    private String mName;
    private List<RelationModel.Resource> mSeries;

    private DetailMoreRelatedAdapter mAdapter;

    private PageGridView mPageGridView;
    private TextView mCurrentPageIndex;
    private TextView mTotalPageCount;

    /**
     * The item position comes from the child view's position_index tag; if the tag is missing or
     * not a number, the exception is printed and 0 is used. A DPAD_RIGHT press on an item the grid
     * reports as its right edge is consumed, so focus cannot leave the grid. Every other key
     * returns false for default handling.
     */
    private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean bRet = false;

            int index = 0;
            try {
                index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (mPageGridView.isRightEdge(index)) {
                        bRet = true;
                    }
                    break;
                }
                default:
                    break;
            }

            return bRet;
        }

    };

    /**
     * Parses the tag as the key listener does, with 0 as fallback. The adapter item at that
     * position supplies the id passed to jumpToNormalDetailPage, along with the fixed arguments
     * "1" and "420007".
     */
    private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = 0;
            try {
                index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

            } catch (Exception e) {
                e.printStackTrace();
            }

            RelationModel.Resource resource = mAdapter.getItem(index);

            LesoCommonJumpUtils.jumpToNormalDetailPage(resource.getId(), "1", "420007");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_more_related);

        mTvName = (TextView) findViewById(R.id.tv_name);

        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mCurrentPageIndex = (TextView) findViewById(R.id.more_related_page_index);
        mTotalPageCount = (TextView) findViewById(R.id.more_related_page_total);

        // Must follow the findViewById calls, since initData writes the title view and wraps
        // mPageGridView. Must precede setAdapter, since it creates mAdapter.
        initData(getIntent());

        mPageGridView.setListener(this);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelection(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData builds a new adapter, so it is attached to the grid here in place of the one
        // set in onCreate.
        initData(intent);
        mPageGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mPageGridView.setSelection(0);
    }

    /**
     * Each call replaces the title, the adapter and the voice wrap; a missing series extra leaves
     * the new adapter empty.
     */
    @SuppressWarnings("unchecked")
    private void initData(Intent intent) {
        mName = intent.getStringExtra(INTENT_NAME);
        mSeries = (List<RelationModel.Resource>) intent.getSerializableExtra(INTENT_SERIES);

        mTvName.setText(mName);

        mAdapter = new DetailMoreRelatedAdapter(this);
        mAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mAdapter.setChildOnClickListener(mChildOnClickListener);
        if (mSeries != null) {
            mAdapter.getSeries().addAll(mSeries);
        }

        mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(voiceManager, mPageGridView);
        mPageGridViewVoiceWrap.setupPageGridView();
    }

    /**
     * The grid reports a zero-based page index, so index 0 with pageCount 3 shows page 1 of 3
     * through the formatted string resources.
     */
    @Override
    public void onPageSelected(int index, int pageCount) {
        mCurrentPageIndex.setText(getString(R.string.page_index, index + 1));
        mTotalPageCount.setText(getString(R.string.total_page, pageCount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }

    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;

    /**
     * Turns off the page-turn, grid and page voice scenes; the null check skips this when initData
     * has not yet created the wrap.
     */
    @Override
    protected void initSceneCommands() {
        if (mPageGridViewVoiceWrap != null) {
            mPageGridViewVoiceWrap.setPageTurnCommand(false);
            mPageGridViewVoiceWrap.setGridScene(false);
            mPageGridViewVoiceWrap.setPageScene(false);
        }

    }

    private void sendPv() {
        PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(),
                "6640006_9", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pvModel);
    }
}
