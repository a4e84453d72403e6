package com.letv.search.plugin.ux.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.adapter.ItemProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result columns' card grid and the app card's rating stars. */
@RunWith(RobolectricTestRunner.class)
public class ResultCardViewsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The providers below build their item views from ContextHolder, so it is set first.
        ContextHolder.setContext(app);
    }

    private static ItemProvider provider(final int count, int columns, int rows) {
        return new ItemProvider(columns, rows) {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public View createView(int position) {
                return new View(ContextHolder.getContext());
            }

            @Override
            public int getWidth() {
                return 100;
            }

            @Override
            public int getHeight() {
                return 50;
            }
        };
    }

    @Test
    public void gridShrinksToTheItemsAndCutsAtRowsTimesColumns() {
        // Seven items in three columns fill ceil(7/3) = 3 rows, under the limit of 4, and every
        // item gets a child.
        ResultListView grid = new ResultListView(app);
        grid.bindAdapter(provider(7, 3, 4));
        assertEquals(3, grid.getRowCount());
        assertEquals(3, grid.getColumnCount());
        assertEquals(7, grid.getChildCount());

        // Twenty items exceed 3 × 4 = 12 cells, so only 12 children are made and all 4 rows are
        // used.
        grid.bindAdapter(provider(20, 3, 4));
        assertEquals(4, grid.getRowCount());
        assertEquals(12, grid.getChildCount());
    }

    @Test
    public void clickOnAStarFillsTheStarsUpToIt() {
        // The two star images come from existing drawables; clickable lets a click on a star
        // change the fill.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.srb_g_emptyStar, "@drawable/item_bg")
                .addAttribute(R.attr.srb_h_filledStar, "@drawable/keyboard_item_focus_bg")
                .addAttribute(R.attr.srb_k_clickable, "true")
                .build();
        SearchRatingBar bar = new SearchRatingBar(app, attrs);
        assertEquals(5, bar.getChildCount());
        ImageView third = (ImageView) bar.getChildAt(2);
        ImageView fourth = (ImageView) bar.getChildAt(3);
        // Drawables loaded from one resource share a constant state, so identity tells filled from
        // empty stars.
        Object empty = fourth.getDrawable().getConstantState();

        third.performClick();

        assertSame(((ImageView) bar.getChildAt(0)).getDrawable().getConstantState(),
                third.getDrawable().getConstantState());
        assertSame(empty, fourth.getDrawable().getConstantState());
        assertEquals(false, empty == third.getDrawable().getConstantState());
    }
}
