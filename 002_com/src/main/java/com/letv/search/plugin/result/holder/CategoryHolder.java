/*
 * Filter header for cartoon results with two rows of buttons, languages and categories, built from
 * a CartoonFilter. Each row starts with an "all" button tagged with id "0" and position 0,
 * followed by one button per entry at positions 1 to n. Clicks go through CategoryClickListener
 * and LanguageClickListener, which post filter events and write the selected indices into static
 * fields. Because those fields are static, a new or rebound holder can reactivate the same buttons
 * when VideoResultPanel.restoringSelection is set. Focus on the last button of either row posts
 * the holder's position over EventBus.
 */
package com.letv.search.plugin.result.holder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.detail.leanback.data.EmptyHolderJ;
import com.letv.search.plugin.detail.leanback.data.IndexHolder;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.CartoonFilter.CartoonBean;
import com.letv.search.plugin.result.VideoResultPanel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,
		FocusAware {

	private LayoutInflater inflater;
	/**
	 * The two rows are package-visible so that each click listener can read the other row's
	 * selection.
	 */
	LinearLayout categoryLayout;
	LinearLayout languageLayout;
    private View lastLanguageButton;
	private View lastCategoryButton;
	/**
	 * Static and shared by all instances. categoryPosition is the index in the language row, set
	 * by LanguageClickListener, and languagePosition is the index in the category row, set by
	 * CategoryClickListener.
	 */
	public static int categoryPosition = 0;
	public static int languagePosition = 0;
	// 1: the language row was clicked last, 2: the category row was clicked last
	public static int lastClickedGroup = 0;

	private static final Logger2 logger = new Logger2("CategoryHolder");
	/**
	 * Ids of the current selections, sent in FilterEvent; "0" matches the id tagged on the "all"
	 * buttons.
	 */
	String categoryId = "0";
	String languageId = "0";

	public CategoryHolder(View itemView) {
		super(itemView);
		inflater = LayoutInflater.from(itemView.getContext());
		categoryLayout = (LinearLayout) itemView
				.findViewById(R.id.item_search_result_type_category);
		languageLayout = (LinearLayout) itemView
				.findViewById(R.id.item_search_result_type_language);
	}

    /**
     * Returns the Integer position tag, or 0 when the view is null or the tag is missing or not an
     * Integer.
     */
    static int getPosition(View view) {
        int position = 0;
        if (view != null && view.getTag(R.id.position) instanceof Integer) {
            position = (int)view.getTag(R.id.position);
        }
        return position;
    }

    /**
     * Returns the String id tag, or an empty string when the view is null or the tag is missing or
     * not a String.
     */
    static String getLaCaId(View view) {
        String laCaId = "";
        if (view != null && view.getTag(R.id.la_ca_id) instanceof String) {
            laCaId = (String)view.getTag(R.id.la_ca_id);
        }
        return laCaId;
    }

    /**
     * Ignores anything that is not a CartoonFilter. Both rows are emptied and rebuilt on every
     * bind. A null or empty list yields a row with no buttons at all, not even the "all" button.
     */
    public final void bind(BaseResult result) {
        if (!(result instanceof CartoonFilter)) {
            return;
        }
        CartoonFilter filterResult = (CartoonFilter) result;
        categoryLayout.removeAllViews();
        languageLayout.removeAllViews();

        List<CartoonBean> languages = filterResult.getLanguageList();

        List<CartoonBean> categories = filterResult
                .getVtList();
        
        int languageSize = 0;
        if (languages != null && languages.size() > 0) {
            languageSize = languages.size();
        }
        int categoryNameSize = 0;
        if (categories != null && categories.size() > 0) {
            categoryNameSize = categories.size();
        }
        if (categoryNameSize > 0) {
            Button button = (Button) inflater.inflate(R.layout.item_search_result_type,
                    categoryLayout, false);
            button.setText("全部类型");
            button.setTag(R.id.la_ca_id, "0");
            button.setTag(R.id.position, 0);
            categoryLayout.addView(button);
        }
        if (languageSize > 0) {
            Button button = (Button) inflater.inflate(R.layout.item_search_result_type,
                    languageLayout, false);
            button.setText("全部语言");
            button.setTag(R.id.la_ca_id, "0");
            button.setTag(R.id.position, 0);
            languageLayout.addView(button);
        }
        for (int i = 0; i < languageSize; i++) {
            Button button = (Button) inflater.inflate(R.layout.item_search_result_type,
                    languageLayout, false);
            final CartoonBean categoryName = languages.get(i);
            button.setText(categoryName.getName());
            button.setTag(R.id.la_ca_id, categoryName.getId());
            button.setTag(R.id.position, (i + 1));
            // Only the last button of each row gets this holder as its focus listener, so
            // isFocused and the index post depend on the ends of the rows.
            if (i == languageSize - 1) {
                lastLanguageButton = button;
                lastLanguageButton.setOnFocusChangeListener(this);
            }
            languageLayout.addView(button);
        }

        for (int i = 0; i < categoryNameSize; i++) {
            Button button = (Button) inflater.inflate(R.layout.item_search_result_type,
                    categoryLayout, false);
            final CartoonBean categoryName = categories.get(i);
            button.setText(categoryName.getName());
            button.setTag(R.id.la_ca_id, categoryName.getId());
            button.setTag(R.id.position, i + 1);
            if (i == categoryNameSize - 1) {
                lastCategoryButton = button;
                lastCategoryButton.setOnFocusChangeListener(this);
            }
            categoryLayout.addView(button);
        }
        // EmptyHolderJ is posted only on a fresh build that has at least one button, not during a
        // restore.
        if ((languageSize > 0 || categoryNameSize > 0)
                && !VideoResultPanel.restoringSelection) {
            EventBus.getDefault().post(new EmptyHolderJ());
        }
        // On a restore, each row's saved index is activated if it is still in range, and focus
        // goes to the row that was clicked last. Example: with lastClickedGroup 2 and
        // languagePosition 3, the fourth category button is activated and focused.
        if (VideoResultPanel.restoringSelection) {
            if (categoryPosition < languageLayout.getChildCount()) {
                languageLayout.getChildAt(categoryPosition).setActivated(true);
                if (lastClickedGroup == 1) {
                    languageLayout.getChildAt(categoryPosition).requestFocus();
                }
            }
            if (languagePosition < categoryLayout.getChildCount()) {
                categoryLayout.getChildAt(languagePosition).setActivated(true);
                if (lastClickedGroup ==2) {
                    categoryLayout.getChildAt(languagePosition).requestFocus();
                }
            }
        } else {
            // On a fresh build, the "all" button of each row is activated.
            if (languageLayout.getChildCount() > 0) {
				languageLayout.getChildAt(0).setActivated(true);
			}
            if (categoryLayout.getChildCount() > 0) {
				categoryLayout.getChildAt(0).setActivated(true);
			}
        }
		final ViewGroup viewGroup = categoryLayout;
        final int n = viewGroup.getChildCount();
        // Listeners are added after all buttons exist. Each one holds this holder so that it can
        // update the holder's fields.
        for (int i = 0; i < n; i++) {
        	final View childView = viewGroup.getChildAt(i);
            childView.setOnClickListener(new CategoryClickListener(this));
        }
		final ViewGroup viewGroup2 = languageLayout;
        final int m = viewGroup2.getChildCount();
        for (int i = 0; i < m; i++) {
        	final View childView = viewGroup2.getChildAt(i);
			childView.setOnClickListener(new LanguageClickListener(this));
        }
    }

	/**
	 * True only while the last button of either row has focus.
	 */
	@Override
	public final boolean isFocused() {
        return (lastLanguageButton != null && lastLanguageButton.isFocused())
                || (lastCategoryButton != null && lastCategoryButton.isFocused());
    }

	/**
	 * Registered only on the last button of each row. On focus gain it posts the adapter position
	 * when the item sits in a RecyclerView, and otherwise an Integer position tag on itemView;
	 * with neither, nothing is posted.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			logger.info("itemView -> right id = "
					+ itemView.getNextFocusRightId());
			ViewParent parent = itemView.getParent();
			if (parent != null && parent instanceof RecyclerView) {
				logger.info("send position = "
						+ getAdapterPosition());
				EventBus.getDefault().post(new IndexHolder(getAdapterPosition()));
			} else {
				Object obj = itemView.getTag(R.id.position);
				if (obj != null && obj instanceof Integer) {
					int position = (int) obj;
					logger.info("send position = "
							+ position);
					EventBus.getDefault().post(new IndexHolder(position));
				}
			}

		}

	}

}
