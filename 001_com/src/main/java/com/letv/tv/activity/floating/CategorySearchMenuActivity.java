/*
 * Overlay that lists the values of one category-search condition and returns the chosen value to
 * its caller. The caller must store the condition through setSearchConditionModel before starting
 * it; otherwise onCreate finishes at once. The intent supplies the channel id and the currently
 * selected value id, which sets the initial grid selection. Picking an item returns the
 * SearchConditionValueModel through setResult and closes the overlay, and a page view is reported
 * on each onStart.
 */
package com.letv.tv.activity.floating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.CategorySearchMenuAdapter;
import com.letv.tv.http.model.SearchConditionModel;
import com.letv.tv.http.model.SearchConditionValueModel;

import java.util.List;

/**
 * 分类搜索中的选项界面
 */
public class CategorySearchMenuActivity extends BaseFloatingActivity {

    /** 当前频道的频道ID的key */
    public static final String INTENT_KEY_CHANNEL_ID = "channel_id";
    /** 当前被选中的值的ID的key */
    public static final String INTENT_KEY_SELECTED_VALUE = "selected_value";

    /**
     * Static, so it outlives the activity and is shared by every instance; the last value set
     * before launch is the one shown.
     */
    private static SearchConditionModel mSearchCondition;

    private String mChannelId;
    private String mSelectedValue;

    public static void setSearchConditionModel(SearchConditionModel value) {
        mSearchCondition = value;
    }

    public static SearchConditionModel getSearchConditionModel() {
        return mSearchCondition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search_menu);
        if (mSearchCondition != null) {
            Intent intent = getIntent();
            mChannelId = intent.getStringExtra(INTENT_KEY_CHANNEL_ID);
            mSelectedValue = intent.getStringExtra(INTENT_KEY_SELECTED_VALUE);
            // Type "27" shows the condition name as it is; any other type formats the name into
            // the select_n string.
            String labelText = "27".equals(mSearchCondition.getScType()) ? mSearchCondition.getScName() : getString(R.string.select_n,
                    mSearchCondition.getScName());
            ((TextView) findViewById(R.id.tv_label)).setText(labelText);
            initView();
        } else {
            // Without a condition model there is nothing to list, so the overlay closes before any
            // view is set up.
            finish();
            return;
        }
    }

    /**
     * 获取当前选中项的位置
     * 
     * @param value
     *            当前选中项的ID
     * @return 当前选中项的位置；如果没有找到选中项，则返回0
     */
    private int findPositionOfValue(String value) {
        // Null input yields 0, and so does a value with no match. With item values a, b, c, "b"
        // gives 1 and "x" gives 0, so the grid falls back to the first item.
        if (value == null || mSearchCondition == null || mSearchCondition.getItems() == null) {
            return 0;
        } else {
            List<SearchConditionValueModel> itemList = mSearchCondition.getItems();
            int count = itemList.size();
            for (int i = 0; i < count; i++) {
                if (value.equals(itemList.get(i).getScValue())) {
                    return i;
                }
            }
            return 0;
        }
    }

    private void initView() {
        PageGridView pageGrid = (PageGridView) findViewById(R.id.pageGridView);
        // The selected value id is passed to the adapter as well, alongside the initial selection
        // set below.
        CategorySearchMenuAdapter adapter = new CategorySearchMenuAdapter(this, mSearchCondition != null ? mSearchCondition.getItems() : null,
                mSelectedValue);
        pageGrid.setAdapter(adapter);
        pageGrid.setSelection(findPositionOfValue(mSelectedValue));
    }

    /**
     * 当一个选项被选中，则当前Activity退出，并给上一个界面返回值
     */
    public void onMenuItemSelected(SearchConditionValueModel item) {
        Intent intent = new Intent();
        // The reply uses the same key as the request extra, but carries the whole value model
        // rather than the id string.
        intent.putExtra(INTENT_KEY_SELECTED_VALUE, item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reporting in onStart sends a page view each time the overlay becomes visible again, not
        // only on first creation.
        reportPv();
    }

    private void reportPv() {
        String pre_page_id = getIntent().getStringExtra("report_pre_page_id_key");
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("f")
                .cid(mChannelId)
                .ct(2)
                .cur_url("1000005")
                .ref(pre_page_id)
                .build());
    }

}
