package com.letv.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.login.LoginUtils;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Pages filled from the API stand-in's catalogue: the filter page, the charts, the single purchases, About. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CataloguePagesTest {

    private final TvRemote remote = new TvRemote();

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        // _ARouter keeps the context from its first init in the process, so it is reset to this
        // test's Application before initRouter.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        RouterJump.initRouter(RuntimeEnvironment.getApplication());
        // The pages' requests go to this server, so the catalogue names below come from it.
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
    }

    /** What the page on top shows once its answers came (up to about 5 s). */
    private List<String> shown(String awaited) throws InterruptedException {
        // Waits at most 100 rounds of 30 ms sleep plus idle(100). The texts are returned even if
        // the awaited one never shows, so the caller's assertion reports what was on screen.
        for (int i = 0; i < 100 && !TvRemote.texts(remote.top().getWindow().getDecorView()).contains(awaited); i++) {
            Thread.sleep(30);
            remote.idle(100);
        }
        return TvRemote.texts(remote.top().getWindow().getDecorView());
    }

    @Test
    public void filterPageListsTheChannelsAlbumsAndNarrowsThemByAReadyFilter() throws Exception {
        // A plain Activity is started first so the route jumps have an activity to start from.
        remote.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // a filter card's jump (type 69) names the channel
        RouterJump.navigation("/app/sort", "{\"channelId\":\"1\"}");
        remote.idle(300);
        assertTrue(String.valueOf(remote.top()), remote.top() instanceof FilterActivity);
        List<String> texts = shown("Sea Road");
        // The first four texts are the channel names, in the catalogue's order.
        assertEquals(List.of("Films", "Series", "Cartoons", "Shows"), texts.subList(0, 4));
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Best rated", "Mira Stone", "8+",
                "Sea Road", "Paper Moon Hotel", "The Last Ferry")));
        // down to the channel's best rated
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        texts = shown("-");
        // Narrowing to best rated keeps Sea Road and drops Paper Moon Hotel.
        assertTrue(texts.toString(), texts.contains("Sea Road") && !texts.contains("Paper Moon Hotel"));
    }

    @Test
    public void chartsListOneChartAChannel() throws Exception {
        remote.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // the charts card's jump, type 44
        RouterJump.navigation("/app/rank_charts", "");
        remote.idle(300);
        assertTrue(String.valueOf(remote.top()), remote.top() instanceof ChartsActivity);
        assertTrue(shown("Films top").containsAll(List.of("Films top", "Series top", "Cartoons top", "Shows top")));
    }

    @Test
    public void aboutShowsItsContent() throws Exception {
        // as the Mine page's more menu opens it
        remote.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        List<String> texts = shown("About the app");
        assertEquals(List.of("About the app", "Films, series, cartoons and shows on your TV."), texts.subList(0, 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void purchaseRecordsSinglePurchaseTabListsTheUsersFilms() throws Exception {
        // The NATIVE graphics mode gives real text measurement, which the layout checks below
        // need. Login is faked by writing the uid, token and name, then onAccountChanged. The
        // finally block's kickOut logs out so the account does not carry into other tests.
        SpUtils.putString("userinfouid", "70001");
        SpUtils.putString("userinfotoken", "t-70001");
        SpUtils.putString("userinfoname", "ann");
        LoginUtils.getInstance().onAccountChanged();
        try {
            // Lets the account change settle before the page reads it.
            remote.idle(1000);
            // as the Mine page's orders card opens it: the membership orders first
            remote.start(new Intent(RuntimeEnvironment.getApplication(), ConsumeRecordActivity.class));
            assertTrue(shown("Member, 1 month").contains("Member, 1 month"));
            // each order's name, a long one too, at the card's left and clear of its pay status
            ViewGroup orders = remote.top().findViewById(R.id.pgv_consume_record_grid);
            // The catalogue has two membership orders for this user.
            assertEquals(2, orders.getChildCount());
            for (int i = 0; i < orders.getChildCount(); i++) {
                View title = orders.getChildAt(i).findViewById(R.id.tv_consume_title);
                View badge = orders.getChildAt(i).findViewById(R.id.tv_consume_pay_status);
                // The name starts at the card's padding, and even a long name ends before the pay
                // status badge begins.
                assertEquals(orders.getChildAt(i).getPaddingLeft(), title.getLeft());
                assertTrue(title.getRight() + " > " + badge.getLeft(), title.getRight() <= badge.getLeft());
            }
            // down the bar to the single purchases
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
            List<String> texts = shown("Paper Moon Hotel");
            assertTrue(texts.toString(), texts.containsAll(List.of("Paper Moon Hotel", "Valley Doctors")));
            assertTrue(texts.toString(), !texts.contains("Member, 1 month"));
            // a card fits its cell: the poster, then the name and the whole "到期" line below it
            View card = ((ViewGroup) remote.top().findViewById(R.id.pgv_consume_record_grid_tvod_watchable)).getChildAt(0);
            TextView status = card.findViewById(R.id.status);
            assertTrue(card.findViewById(R.id.playBill).getBottom() <= card.findViewById(R.id.title).getTop());
            // The status line must be at least one full line tall and must end inside the card, or
            // the text ending is cut off.
            assertTrue(status.getText() + " " + status.getHeight(), status.getText().toString().endsWith("到期")
                    && status.getHeight() >= status.getLineHeight() && status.getBottom() <= card.getHeight());
            // the bar's entries: the name beside the icon
            View entry = ((ViewGroup) remote.top().findViewById(R.id.sliding_view_list)).getChildAt(1);
            assertEquals(List.of("单点"), TvRemote.texts(entry));
            // The name must not overlap the icon.
            assertTrue(entry.findViewById(R.id.sliding_view_item_name).getLeft() >= entry.findViewById(R.id.sliding_view_item_icon).getRight());
        } finally {
            LoginUtils.getInstance().kickOut();
        }
    }
}
