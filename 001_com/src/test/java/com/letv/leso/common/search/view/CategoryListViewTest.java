package com.letv.leso.common.search.view;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.FrameLayout;

import com.letv.leso.common.R;
import com.letv.leso.common.search.adapter.CategoryListAdapter;
import com.letv.leso.common.search.model.SearchCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryListViewTest {

    /**
     * The search board's category list sits below a title, as in its layout; moving down keeps the
     * focused row on screen.
     */
    @Test
    public void movingDownKeepsTheFocusedRowOnScreen() {
        CategoryListView list = showTwelveCategories(2);

        for (int press = 1; press < 12; press++) {
            list.onKeyDown();
            shadowOf(Looper.getMainLooper()).idle();
            int bottomOnScreen = list.getFocusedCategory().getBottom() - list.getScrollY();
            assertTrue("row " + press + " ends at " + bottomOnScreen + " of " + list.getHeight(),
                    bottomOnScreen <= list.getHeight());
        }
    }

    /** Focus coming back at y 0 lands on the selected first row, and down then moves to the second. */
    @Test
    public void movingDownAfterFocusAtYZeroGoesToTheNextRow() {
        CategoryListView list = showTwelveCategories(0);
        list.onKeyDown();
        list.onKeyDown();
        list.onLoseFocus();
        list.onGetFocus(0);
        list.onKeyDown();
        assertSame(list.getChildAt(1), list.getFocusedCategory());
    }

    /** Twelve categories in a list eight rows high, "rowsAbove" rows below the top of the screen. */
    private static CategoryListView showTwelveCategories(int rowsAbove) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        int rowStep = res.getDimensionPixelSize(R.dimen.t_dimen_55dp) + 2 * res.getDimensionPixelSize(R.dimen.t_dimen_10dp);
        CategoryListView list = new CategoryListView(activity, null);
        list.setOrientation(CategoryListView.VERTICAL);
        List<SearchCategory> categories = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            SearchCategory category = new SearchCategory();
            category.setName("category " + i);
            categories.add(category);
        }
        CategoryListAdapter adapter = new CategoryListAdapter(activity);
        adapter.setSearchCategories(categories);
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 8 * rowStep);
        params.topMargin = rowsAbove * rowStep;
        parent.addView(list, params);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
