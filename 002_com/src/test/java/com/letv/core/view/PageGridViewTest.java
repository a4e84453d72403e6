package com.letv.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The plugin's paged grid, built in the plugin's own resource table: pages and the visible items. */
@RunWith(RobolectricTestRunner.class)
public class PageGridViewTest {

    @Test
    public void pagesOfTheDefaultGridAndTheVisibleItemsOfThePage() {
        Application app = RuntimeEnvironment.getApplication();
        PageGridView grid = new PageGridView(app, null);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        grid.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, items));
        final Set<View> shown = new HashSet<View>();
        grid.setVisibleItemsListener(new VisibleItemsListener() {
            @Override
            public void onViewsChanged(Set<View> newVisibles, Set<View> recycles) {
                shown.clear();
                shown.addAll(newVisibles);
            }
        });
        // one page wide: 5 blocks of 200dp, 10dp apart, 60dp padding on each side (mdpi)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        // Layout uses the same width the comment above adds up: at mdpi 1 dp is 1 px, and 5×200 +
        // 4×10 + 2×60 = 1160.
        grid.layout(0, 0, 1160, 1080);
        // Visibility changes reach the listener through the main looper, so run posted work before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();

        // With 5 blocks per row, 15 items per page is three rows, and 20 items need ceil(20 / 15)
        // = 2 pages.
        assertEquals(15, grid.getItemsPerPage());
        assertEquals(2, grid.getPageCount());
        assertTrue(grid.isFirstPage());
        // Only the first page's 15 views are reported as visible, not all 20.
        assertEquals(15, shown.size());
    }
}
