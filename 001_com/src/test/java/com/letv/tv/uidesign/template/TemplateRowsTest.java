package com.letv.tv.uidesign.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.request.HomeTabRequest;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.http.task.HomeTaskPlusCallBack;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.HomeTabResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.standin.api.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's data from the portal API (its stand-in): the tabs, then a tab's channel content
 * drawn as template rows, as HomeActivity and TemplateFragment do.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRowsTest {

    /**
     * Polls up to 500 × 10 ms ≈ 5 s, idling the main looper each time since the callbacks are
     * posted there. It returns quietly on timeout, leaving the assertions that follow to fail.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeTabsAndAChannelPageAreShownAsRows() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        // All portal requests go to the local server this call starts.
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        // Fills the cached tab JSON in SpUtils; the fetch below is checked right away without
        // idling, so its answer must come from this cache.
        HomeTabRequest.cacheRequest();
        idleUntil(() -> !SpUtils.getString("cache_data_tab_json", "").isEmpty());
        final List<HomeTabResult> tabs = new ArrayList<>();
        HomeDataProvider.get().fetchHomeTabData(new HomeTaskCallBack<List<HomeTabResult>>() {
            @Override
            public void onSuccess(List<HomeTabResult> response) {
                tabs.addAll(response);
            }

            @Override
            public void onError(String msg, String errorCode) {
            }
        });
        // Six tabs; the third (index 2) is the series tab.
        assertEquals(6, tabs.size());
        HomeTabResult series = tabs.get(2);
        assertEquals("Series", series.blockName);

        final List<List<TemplateContentResult>> got = new ArrayList<>();
        HomeDataProvider.get().fetchHomeChannelData(series.channelId, series.dataPageId,
                new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {
                    @Override
                    public void onSuccess(List<TemplateContentResult> response, HomeTabCodeIdResult plus) {
                        got.add(response);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                    }
                }, false);
        idleUntil(() -> !got.isEmpty());
        // The callback must fire exactly once for the channel.
        assertEquals(1, got.size());
        // The channel's albums, as cards of one block.
        assertEquals("Harbour Lights", got.get(0).get(0).mPosterCards.get(0).name);
        assertEquals(2, got.get(0).get(0).mPosterCards.size());

        ArrayListDataAdapter rows = RowFactory.parseContentResult(series.dataPageId, series.blockName, null, got.get(0), new HomeEventListenerImpl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVerticalRecyclerView list = new HomeVerticalRecyclerView(activity);
        activity.setContentView(list);
        RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
        // The adapter is bound to the list before its data is set.
        adapter.bindRecyclerView(list);
        adapter.setDataAdapter(rows);
        shadowOf(Looper.getMainLooper()).idle();
        // Measured and laid out by hand in a 1920×4000 frame, so the row gets a real height to
        // check.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        // The content row is drawn, with its card.
        assertEquals(1, rows.size());
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }
}
