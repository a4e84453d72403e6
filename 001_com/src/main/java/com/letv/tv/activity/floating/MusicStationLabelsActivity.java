/*
 * Floating picker for music station labels in two levels: parent labels become a row of focusable
 * tabs, and the children of the selected parent fill a paged grid. The caller passes the label
 * tree and the playing child through the static setLabels before starting the page, and onCreate
 * finishes at once if nothing was set. Focusing a tab swaps the grid to that parent's children.
 * Choosing a child returns its child and parent indices as an OK result. onPause clears the static
 * data and finishes, so the page only lives while it is in front.
 */
package com.letv.tv.activity.floating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.MusicStationLabelsAdapter;
import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.view.LetvToast;
import com.letv.tv.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class MusicStationLabelsActivity extends BaseFloatingActivity {

    public static final String CHILD_LABEL_INDEX = "child_label_index";
    public static final String PARENT_LABEL_INDEX = "parent_label_index";
    public static final String LABEL_MSG = "msg";
    private PageGridView mlabelDisplayGridView;

    private int tag_view_leftMargin = 0;
    private int tab_view_height = 0;

    /**
     * This is static so that setLabels can fill it before any instance exists; onPause clears it
     * again.
     */
    private static List<MusicNavListModel> mAllLabels;
    private MusicNavListModel mParentLabel;
    private List<MusicNavListModel> mChildLabels;
    private static MusicNavListModel sCurrentChildLabel;

    private ViewGroup mLableContainer;
    private TabView mCurrentTabView;
    private List<TabView> mTabeViews;

    private MusicStationLabelsAdapter mAdapter;

    /**
     * Must be called before the activity starts. Both values are stored as given and read in
     * onCreate.
     */
    public static void setLabels(List<MusicNavListModel> allLabels, MusicNavListModel currentPlayingLabel) {
        mAllLabels = allLabels;
        sCurrentChildLabel = currentPlayingLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_station_labels);
        if (mAllLabels == null) {
            finish();
            return;
        }
        initView();
        initData();
        showPromptMsg();
    }

    private void initView() {
        tag_view_leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_33_3dp);
        tab_view_height = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        mLableContainer = (ViewGroup) findViewById(R.id.tab_container);
        mlabelDisplayGridView = (PageGridView) findViewById(R.id.pageGridView);
        mAdapter = new MusicStationLabelsAdapter(this);
        mlabelDisplayGridView.setAdapter(mAdapter);
        mTabeViews = new ArrayList<>();
        // The loop index i, not a count of tabs, goes into each tag, so a null label leaves a gap
        // and tags stay equal to positions in mAllLabels; for labels [A, null, C] the tabs carry
        // tags 0 and 2.
        for (int i = 0; i < mAllLabels.size(); i++) {
            MusicNavListModel label = mAllLabels.get(i);
            if (label == null) {
                continue;
            }
            TabView tabView = new TabView(this);
            tabView.setId(tabView.hashCode());
            tabView.setText(label.getName());
            tabView.setOnFocusChangeListener(mOnFocusChangeListener);
            tabView.setTag(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tab_view_height);
            // The margin depends on i, so if position 0 is null, the first tab drawn still gets
            // the margin.
            if (i > 0) {
                layoutParams.leftMargin = tag_view_leftMargin;
            }
            mLableContainer.addView(tabView, layoutParams);
            mTabeViews.add(tabView);
        }
        addCallBackListener();
    }

    /**
     * Finds the parent whose children contain the playing label and shows it. Example: if the
     * playing label is child 2 of parent 1, the loop breaks with parentLabelIndex 1 and
     * childLabelIndex 2. If no parent contains it, the error toast is shown and finish is called
     * at the final position, and the next pass falls back to lastCheckedIndex, the last parent
     * that had a child list.
     */
    private void initData() {
        int parentLabelIndex = 0;
        int childLabelIndex = 0;
        int lastCheckedIndex = 0;
        // 找出当前播放的父标签及默认选中的子标签
        while (true) {
            if (parentLabelIndex >= mAllLabels.size()) {
                parentLabelIndex = lastCheckedIndex;
                break;
            }
            MusicNavListModel label = mAllLabels.get(parentLabelIndex);
            if (label != null && label.getSubNav() != null) {
                // indexOf matches by equals, and -1 means the playing label is not among this
                // parent's children.
                childLabelIndex = label.getSubNav().indexOf(sCurrentChildLabel);
                if (childLabelIndex != -1) {
                    break;
                }
                lastCheckedIndex = parentLabelIndex;
            }
            // 数据出错时处理
            if (parentLabelIndex == mAllLabels.size() - 1) {
                Logger.print("MusicStationLabelsActivity", "initData data error");
                LetvToast.makeText(this, R.string.music_station_data_error, Toast.LENGTH_LONG).show();
                finish();
            }
            parentLabelIndex++;
        }
        mParentLabel = mAllLabels.get(parentLabelIndex);
        mChildLabels = mParentLabel.getSubNav();

        // This must run before refreshPageGridView, which reads the id of the mCurrentTabView set
        // here.
        updateTabViewSelectedState(parentLabelIndex);
        refreshPageGridView();

        mAdapter.setCurrentLabel(sCurrentChildLabel);
        mlabelDisplayGridView.setSelection(childLabelIndex);
    }

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The tag is the label's position in mAllLabels, so it serves directly as the
                // parent index.
                int index = (int) v.getTag();
                updateTabViewSelectedState(index);
                gotoSpecifiedTab(index);
            }
        }
    };

    private void addCallBackListener() {
        mAdapter.setListener(new MusicStationLabelsAdapter.IListener() {

            @Override
            public void onLabelSelected(MusicNavListModel label) {
                // This is a reference comparison: picking the label that is already playing only
                // shows a toast and leaves the page open.
                if (label != sCurrentChildLabel) {
                    // Either index falls back to 0 when there is no child list or no parent.
                    int mChildLabelIndex = mChildLabels != null ? mChildLabels.indexOf(label) : 0;
                    int mParentLabelIndex = mParentLabel != null ? mAllLabels.indexOf(mParentLabel) : 0;
                    Intent intent = new Intent().putExtra(CHILD_LABEL_INDEX, mChildLabelIndex);
                    intent.putExtra(PARENT_LABEL_INDEX, mParentLabelIndex);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    LetvToast.makeText(MusicStationLabelsActivity.this, R.string.this_label_is_current_playing_label, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showPromptMsg() {
        Intent intent = getIntent();
        String msg = intent.getStringExtra(LABEL_MSG);
        // The optional "msg" extra is shown as a short toast unless StringUtils.equalsNull rejects
        // it.
        if (!StringUtils.equalsNull(msg)) {
            LetvToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateTabViewSelectedState(int selectedIndex) {
        for (int i = 0; i < mTabeViews.size(); i++) {
            TabView tabView = mTabeViews.get(i);
            // At most one tab matches, since tags are distinct positions, and the matching tab
            // becomes mCurrentTabView.
            boolean selected = (int) tabView.getTag() == selectedIndex;
            tabView.setSelected(selected);
            if (selected) {
                mCurrentTabView = tabView;
            }
        }
    }

    private void gotoSpecifiedTab(int tab) {
        mParentLabel = mAllLabels.get(tab);
        // A parent that is null or has no child list leaves the grid with null data.
        if (mParentLabel != null && mParentLabel.getSubNav() != null) {
            mChildLabels = mParentLabel.getSubNav();
        } else {
            mChildLabels = null;
        }
        refreshPageGridView();
    }

    private void refreshPageGridView() {
        mAdapter.setParentLabelId(mCurrentTabView.getId());
        mAdapter.setData(mChildLabels);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the statics are cleared here, a later start needs a fresh setLabels call, or
        // onCreate finishes immediately.
        mAllLabels = null;
        sCurrentChildLabel = null;
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A page view is reported on every start, using the previous page's key from the intent as
        // the referrer.
        reportPv();
    }

    private void reportPv() {
        Intent intent = getIntent();
        String pageKey = intent.getStringExtra("report_pre_page_id_key");
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("f")
                .ct(2)
                .cur_url("1000801")
                .ref(pageKey).build());
    }
}
