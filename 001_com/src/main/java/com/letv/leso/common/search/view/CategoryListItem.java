/*
 * A row in the category list that holds a search category and shows its name beside a marker.
 * Selection is shown by the name's selected state and by the marker's visibility.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.search.model.SearchCategory;

public class CategoryListItem extends ScaleLinearLayout {
	private TextView mName;
	private View mMarker;
	private SearchCategory mCategory;

	public CategoryListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mMarker = findViewById(R.id.category_marker);
		mName = (TextView) findViewById(R.id.category_item_text);
	}

	public void setCategory(SearchCategory category) {
		this.mCategory = category;
		// A null category, or a name that StringUtils.equalsNull rejects, shows empty text, but
		// the category object is still stored for lookups.
		mName.setText((category != null && !StringUtils.equalsNull(category.getName())) ? category
				.getName() : "");
	}

	public SearchCategory getCategory() {
		return mCategory;
	}

	@Override
	public void setSelected(boolean selected) {
		// Super is not called here, so only the name and the marker show the selection.
		mName.setSelected(selected);
		mMarker.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
	}

}
