package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import com.letv.core.home.HomeDataCache;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.login.LoginUtils;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.R;
import com.letv.tv.activity.AccountCenterActivity;
import com.letv.tv.activity.ChartsActivity;
import com.letv.tv.activity.ChartsDetailActivity;
import com.letv.tv.activity.ExitAppActivity;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.activity.FilterActivity;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.fragment.FragmentFactory;
import com.letv.tv.history.PlayHistoryActivity;
import com.letv.tv.uidesign.card.MineHistroyCardView;
import com.letv.tv.uidesign.card.MineMoreCardView;
import com.letv.tv.uidesign.card.T010643CardView;
import com.letv.tv.uidesign.card.T010444CardView;
import com.letv.tv.uidesign.view.LetvNoticeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The home page from the launcher, with the remote's keys: the cards of a channel page (the row of
 * style 43 and one of style 44), BACK and the exit page; the Mine page's rows, its footer and UP back
 * to its tab; signed in, its history cards and the logout dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageKeysTest {
    private TvRemote tv;

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the context of its first init, FragmentFactory its pages and HomeDataProvider
        // the tabs and channels it has read, in the process; each test has its own Application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        FragmentFactory.fragmentMap.clear();
        HomeDataCache cache = ReflectionHelpers.getField(HomeDataProvider.get(), "mHomeDataCache");
        // With the tab list dropped, the next home page reads the tabs afresh.
        ReflectionHelpers.setField(cache, "mTabList", null);
        cache.doRelease();
        HomeDataProvider.get().guessYouLikeListRelease();
        // the home pages of earlier tests are never destroyed: their Mine rows would still hear the login change
        ((java.util.List<?>) ReflectionHelpers.getField(HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        ApiServerStandIn.pointAppsAt(ApiServerStandIn.start());
        StartChainTest.upgradeServer();
        SpUtils.putBoolean("show_agreement", false);
        tv = new TvRemote();
    }

    /**
     * The check runs once more after the loop, so a condition met in the last round doesn't fail.
     */
    private void until(BooleanSupplier done) {
        // about 10 s of the app's clock and 5 s of wall clock, for the app's HTTP threads
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            tv.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is put back for the caller, and the loop runs on.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The memory a set has free, in MB: under 460, a low-cost set whose lists jump instead of scrolling. */
    private static void freeMemory(long mb) {
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // In bytes: 500 MB is 524,288,000.
        memory.availMem = mb * 1024 * 1024;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Run after the new memory info is in place, so the image scale is picked from it.
        com.letv.core.utils.DevicesUtils.initImageScale();
    }

    /** Takes back what a test added to the catalogue. */
    private Runnable undo = () -> { };

    @After
    public void signOut() {
        undo.run();
        // Each test starts as a low-cost set unless it sets the memory itself.
        freeMemory(0);
        if (LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().kickOut();
        }
    }

    private HomeActivity home() {
        tv.launch();
        // Up to 60 s for the home page; the message names whatever is on top instead.
        Activity home = tv.idleUntil(HomeActivity.class, 60000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // A further second for the page's first load.
        tv.idle(1000);
        return (HomeActivity) home;
    }

    private int focusedId() {
        View focused = tv.focused();
        // NO_ID when nothing has the focus, so checks compare ids rather than throw.
        return focused == null ? View.NO_ID : focused.getId();
    }

    /** Presses the key until the focused view passes the check, at most n times. */
    private void pressUntil(int keyCode, int n, BooleanSupplier done) {
        // The check comes before each press, so nothing is pressed once it holds; the assertion
        // names where the focus ended.
        for (int i = 0; i < n && !done.getAsBoolean(); i++) {
            tv.press(keyCode);
        }
        assertTrue("focus on " + tv.focused(), done.getAsBoolean());
    }

    /**
     * Each row of the view's box on the window's picture, widened and lowered by 3 px, holds a pixel
     * that isn't white: no white focus frame runs over it.
     */
    private static boolean offTheFrame(View view) {
        Bitmap picture = picture(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The rows from the view's top to 3 px below its bottom; in each, x runs from 3 px left of
        // it to 3 px right of it.
        for (int y = at[1]; y < at[1] + view.getHeight() + 3; y++) {
            boolean white = true;
            for (int x = at[0] - 3; x < at[0] + view.getWidth() + 3 && white; x++) {
                int pixel = picture.getPixel(x, y);
                // White means over 220 in every channel; the first pixel that isn't ends the row's
                // scan.
                white = Color.red(pixel) > 220 && Color.green(pixel) > 220 && Color.blue(pixel) > 220;
            }
            // A row all white is a frame line crossing the view.
            if (white) {
                return false;
            }
        }
        return true;
    }

    /** The window's picture, as the screen shows it. */
    private static Bitmap picture(View view) {
        View decor = view.getRootView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        return picture;
    }

    /**
     * The label's glyphs stand out of their ground where it is drawn on the window's picture (in the
     * last columns of its box, or in all of it with 0): two of its pixels differ by over 100 levels.
     */
    private static boolean readable(View label, int columns) {
        Bitmap picture = picture(label);
        android.graphics.Rect box = new android.graphics.Rect();
        label.getGlobalVisibleRect(box);
        int min = 255;
        int max = 0;
        // Inset 3 px on every side to skip the box's edge; with columns 8 and a right edge at 400,
        // x runs from 392 to 396.
        for (int y = box.top + 3; y < box.bottom - 3; y++) {
            for (int x = columns > 0 ? box.right - columns : box.left + 3; x < box.right - 3; x++) {
                int pixel = picture.getPixel(x, y);
                // The mean of the three channels, 0 to 255.
                int brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                min = Math.min(min, brightness);
                max = Math.max(max, brightness);
            }
        }
        return max - min > 100;
    }

    /** Only the tab that has the focus is drawn as focused, in the highlight's dark label. */
    private static void onlyTheFocusedTabLit(HomeActivity home) {
        ViewGroup tabs = (ViewGroup) home.getTabLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView name = tabs.getChildAt(i).findViewById(R.id.tab_name);
            // A tab is drawn in black_80 exactly when it has the focus, never otherwise.
            assertEquals(name.getText() + " lit", tabs.getChildAt(i).hasFocus(),
                    name.getCurrentTextColor() == home.getResources().getColor(R.color.black_80));
        }
    }

    /** The notice dialog that shows (the licence check's window may show too). */
    private static Dialog logoutDialog() {
        Dialog shown = null;
        // The last notice dialog still showing wins; null when none shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LetvNoticeDialog && dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    /** As the window manager does for a dialog that shows: its window takes the focus. */
    private static View focusWindowOf(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        ((ShadowViewRootImpl) Shadow.extract(root.getParent())).callWindowFocusChanged(true);
        return root;
    }

    /** The tab the focus is on, by its name. */
    private String focusedTab(HomeActivity home) {
        View focused = tv.focused();
        // The focus must be a tab itself, a direct child of the strip; its first text is its name.
        assertEquals(home.getTabLayout(), focused.getParent());
        return TvRemote.texts(focused).get(0);
    }

    /** What the top page shows once it is the given page and shows the text (up to about 10 s). */
    private List<String> shown(Class<? extends Activity> page, String awaited) {
        try {
            // until() fails with "timed out"; the rethrow adds what the top page showed.
            until(() -> page.isInstance(tv.top()) && TvRemote.texts(tv.top().getWindow().getDecorView()).contains(awaited));
        } catch (AssertionError e) {
            throw new AssertionError(tv.top() + " shows " + TvRemote.texts(tv.top().getWindow().getDecorView()), e);
        }
        return TvRemote.texts(tv.top().getWindow().getDecorView());
    }

    /** The focused view is one the user sees: laid out, shown and inside the 1280x720 screen (its focus scale aside). */
    private View focusSeen() {
        View focused = tv.focused();
        assertNotNull(focused);
        int[] at = new int[2];
        ((View) focused.getParent()).getLocationOnScreen(at);
        at[0] += focused.getLeft() - ((View) focused.getParent()).getScrollX();
        at[1] += focused.getTop() - ((View) focused.getParent()).getScrollY();
        assertTrue(focused + " at " + at[0] + "," + at[1] + " " + focused.getWidth() + "x" + focused.getHeight(), focused.isShown()
                && focused.getWidth() > 0 && focused.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + focused.getWidth() <= 1280 && at[1] + focused.getHeight() <= 720);
        return focused;
    }

    /** Home shows the Mine page (the last), and the focus where the user sees it. */
    private void mineShown(HomeActivity home) {
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.home_view_pager);
        // The last page's index is the count less one.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        // a frame drawn, as the screen does: the pager's scroll to its page runs as it draws
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1280, 720, android.graphics.Bitmap.Config.ARGB_8888)));
        focusSeen();
    }

    /** The stand-in's catalogue, to which a test adds items of its own (the process keeps one stand-in). */
    private static com.alibaba.fastjson.JSONObject catalog() {
        return ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ApiServerStandIn.class, "sApi"), "catalog");
    }

    /**
     * The featured page shows its rows (style 44 on top) and ends in the footer; its charts card
     * opens the charts, and OK on a chart its list.
     */
    @Test
    public void featuredRowsOpenAChartAndEndInTheFooter() {
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        View card = tv.focused();
        assertTrue(String.valueOf(card), card instanceof T010444CardView);
        // Style 44's card is 284 px wide.
        assertEquals(284, card.getWidth());
        tv.save("featured-rows");
        // the next row's first card: the charts
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        shown(ChartsActivity.class, "Films top");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(shown(ChartsDetailActivity.class, "Films top 3").contains("No.1  Sea Road"));
        // its cards stand on the screen, and RIGHT goes along them
        View first = focusSeen();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focusSeen() != first);
        assertTrue(TvRemote.texts(tv.top().getWindow().getDecorView()).contains("No.2  Paper Moon Hotel"));
        tv.save("chart-list");
        // the focus frame whole, its left edge too
        assertTrue(TvRemote.framedOnTheLeft(tv.focused()));
        tv.press(KeyEvent.KEYCODE_BACK);
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(home, tv.top());
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> focusedId() == R.id.ll_footer_search);
    }

    /**
     * A channel's cards have their template's size and picture; BACK opens the exit page with its
     * recommendations, whose "keep watching" brings the home page back, and whose "exit" ends the app.
     */
    @Test
    public void channelCardsShowAndBackAsksBeforeTheAppEnds() throws Exception {
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT from the first tab lands on "电影".
        assertEquals("电影", focusedTab(home));
        // Time for the channel's page to load before DOWN goes into it.
        tv.idle(2000);
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        View card = tv.focused();
        assertTrue(String.valueOf(card), card instanceof T010643CardView);
        // Style 43's card is 181x140.
        assertEquals(181, card.getWidth());
        assertEquals(140, card.getHeight());
        SimpleDraweeView poster = card.findViewById(R.id.le_home_card_poster_img);
        assertEquals(card.getWidth(), poster.getWidth());
        assertNotNull(poster.getController());
        // the row's title stands over it
        assertTrue(TvRemote.texts((View) card.getParent().getParent()).contains("Films"));
        tv.save("channel-cards");

        // the exit page's recommendations: the best rated albums
        tv.press(KeyEvent.KEYCODE_BACK);
        assertTrue(tv.top() instanceof ExitAppActivity);
        List<String> picks = new java.util.ArrayList<>();
        // The titles of the exit page's three recommendation cards, in order.
        for (int id : new int[] {R.id.card1, R.id.card2, R.id.card3}) {
            picks.add(((TextView) tv.top().findViewById(id).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(List.of("Little Sea Otter", "Harbour Lights", "Sea Road"), picks);
        // down from the cards to the buttons
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 2, () -> focusedId() == R.id.btn_exit || focusedId() == R.id.btn_keep_watch);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 1, () -> focusedId() == R.id.btn_keep_watch);
        tv.save("exit-page");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(home, tv.top());
        // BACK on the exit page is no exit either
        tv.press(KeyEvent.KEYCODE_BACK);
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(home, tv.top());

        tv.press(KeyEvent.KEYCODE_BACK);
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 2, () -> focusedId() == R.id.btn_exit || focusedId() == R.id.btn_keep_watch);
        pressUntil(KeyEvent.KEYCODE_DPAD_LEFT, 1, () -> focusedId() == R.id.btn_exit);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Its "exit" finishes the home page.
        assertTrue(home.isFinishing());
    }

    /**
     * The Mine page: UP from its top row goes back to its tab; every card of the function row can be
     * reached, and 会员专区 and 影院专区 open the filter page on their albums; the footer's entries take the
     * focus, 全部分类 opens the filter page on a channel, and "back to top" gives the focus to the Mine tab.
     */
    @Test
    public void minePageRowsAndFooterAreReachedByKeys() {
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("我的", focusedTab(home));
        tv.idle(1000);
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.le_home_mine_login, focusedId());
        tv.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("我的", focusedTab(home));
        onlyTheFocusedTabLit(home);
        tv.save("mine-tab");

        // DOWN until the focus is in the row that holds the VIP card, then LEFT along it to that
        // card.
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 4, () -> ((View) tv.focused().getParent()).findViewById(R.id.card_function_vip) != null);
        pressUntil(KeyEvent.KEYCODE_DPAD_LEFT, 4, () -> focusedId() == R.id.card_function_vip);
        tv.save("mine-function-row");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        List<String> albums = shown(FilterActivity.class, "Valley Doctors");
        // a card shows its episodes only when focused, on its poster, not over its title
        assertTrue(albums.toString(), albums.contains("Paper Moon Hotel") && !albums.contains("Sea Road")
                && !albums.contains("2 episodes"));
        focusSeen();
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(home, tv.top());
        assertEquals(R.id.card_function_vip, focusedId());
        // 影院专区: the films, in the section its jump picks first
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.card_function_single_movie, focusedId());
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        List<String> films = shown(FilterActivity.class, "Sea Road");
        assertTrue(films.toString(), films.contains("Paper Moon Hotel") && !films.contains("The Last Ferry"));
        // on the label of the section its jump picks
        assertEquals(List.of("Premieres"), TvRemote.texts(focusSeen()));
        tv.save("cinema-zone");
        // 筛选 beside its icon, not on it
        View filter = tv.top().findViewById(R.id.label_filter);
        assertTrue(filter.findViewById(R.id.label_name).getLeft() >= filter.findViewById(R.id.label_icon).getRight());
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(R.id.card_function_single_movie, focusedId());

        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> focusedId() == R.id.ll_footer_search);
        assertTrue(TvRemote.texts(tv.focused()).contains("搜索"));
        assertTrue(tv.focused().getWidth() > 50);
        tv.save("mine-footer");
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 1, () -> focusedId() == R.id.ll_footer_get_all);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(shown(FilterActivity.class, "Sea Road").contains("The Last Ferry"));
        tv.press(KeyEvent.KEYCODE_BACK);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 1, () -> focusedId() == R.id.ll_footer_back_top);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("我的", focusedTab(home));
    }

    /**
     * 猜你喜欢 with more albums than its eleven cards: 换一批, then the Mine page left by the tabs and
     * opened again shows the albums anew.
     */
    @Test
    public void guessYouLikeNextBatchThenMineLeftAndOpenedAgain() {
        List<Object> albums = catalog().getJSONArray("albums");
        // Four albums of channel 11, ids 1102 to 1105, rated 5.1 to 5.4.
        for (int i = 1; i <= 4; i++) {
            albums.add(JSON.parseObject("{\"id\": \"110" + (i + 1) + "\", \"channel\": \"11\", \"name\": \"Quiz Night " + i
                    + "\", \"score\": \"5." + i + "\", \"vip\": false, \"stars\": [], \"director\": \"Lena Fox\", \"videos\": []}"));
        }
        // Set before the page opens, so the @After removes them even if the test fails. It takes
        // out indexes 8 to 11, which are the four added only if the catalogue held eight albums
        // before.
        undo = () -> albums.subList(8, 12).clear();
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.idle(1000);
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> focusedId() == R.id.card_changeData);
        // The 换一批 card's label stands out of its ground.
        assertTrue(readable(((ViewGroup) tv.focused()).getChildAt(0), 0));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        tv.idle(1000);
        // UP back to the tab strip, two tabs to the left, a wait, then back to Mine.
        pressUntil(KeyEvent.KEYCODE_DPAD_UP, 8, () -> tv.focused().getParent() == home.getTabLayout());
        tv.press(KeyEvent.KEYCODE_DPAD_LEFT);
        tv.press(KeyEvent.KEYCODE_DPAD_LEFT);
        tv.idle(1000);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("我的", focusedTab(home));
        tv.idle(2000);
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> focusedId() == R.id.card_changeData);
        assertTrue(TvRemote.texts(home.getWindow().getDecorView()).contains("Little Sea Otter"));
    }

    /**
     * Signed in: the Mine page lists the plays as history cards, and OK on one opens its album; the
     * action cards count the user's orders and purchases, 猜你喜欢 shows albums not played yet; the
     * logout dialog's cancel keeps the user in.
     */
    @Test
    public void signedInMinePageShowsHistoryAndLogoutCanBeCancelled() throws Exception {
        // Signed in by the stored account fields, which onAccountChanged then reads.
        SpUtils.putString("userinfouid", "70001");
        SpUtils.putString("userinfotoken", "t-70001");
        SpUtils.putString("userinfoname", "ann");
        LoginUtils.getInstance().onAccountChanged();
        until(() -> LoginUtils.getInstance().isLogin());
        // a set with memory to spare, whose lists scroll smoothly (and show the tab strip at rest)
        freeMemory(500);
        AtomicInteger played = new AtomicInteger();
        for (String[] video : new String[][] {{"1001", "100101"}, {"2001", "200102"}}) {
            new UpdatePlayHistoryRequest(RuntimeEnvironment.getApplication(), (code, msg, url, result) -> played.incrementAndGet())
                    .execute(new UpdatePlayHistoryParameter(video[0], video[1], "ann", "", "1", "720p", 3000, 600, 0).combineParams());
        }
        until(() -> played.get() == 2);

        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.idle(2000);
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 5, () -> tv.focused() instanceof MineHistroyCardView);
        View card = tv.focused();
        assertTrue(card.getWidth() > 200);
        // zoomed, it starts on the screen and is drawn over its right neighbour: its tip ends in a glyph
        assertTrue(TvRemote.texts(card).toString(), readable(card.findViewById(R.id.le_home_card_bottom_tip), 8));
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // The zoomed card's left edge is on the screen, not cut off.
        assertTrue(at[0] + " " + TvRemote.texts(card), at[0] >= 0);
        assertTrue(TvRemote.texts(card).toString(), TvRemote.texts(card).contains("Harbour Lights") || TvRemote.texts(card).contains("Sea Road"));
        tv.save("mine-history");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> tv.top() instanceof DetailCompatActivity);
        tv.press(KeyEvent.KEYCODE_BACK);
        until(() -> tv.top() == home);
        // the history row rebinds: the Mine page stays, with the focus on its card
        tv.idle(1500);
        mineShown(home);
        assertTrue(tv.focused() instanceof MineHistroyCardView);
        // the action cards above: ann's three orders and two films
        pressUntil(KeyEvent.KEYCODE_DPAD_UP, 4, () -> ((View) tv.focused().getParent()).findViewById(R.id.card_my_order) != null);
        View actions = (View) tv.focused().getParent();
        assertTrue(TvRemote.texts(actions.findViewById(R.id.card_my_order)).contains("3"));
        assertTrue(TvRemote.texts(actions.findViewById(R.id.card_has_buy_movie)).contains("2"));
        // the account centre: its 开通会员 opens the cashier on the promotion the detail page's bar fetched
        pressUntil(KeyEvent.KEYCODE_DPAD_UP, 4, () -> focusedId() == R.id.le_home_mine_account_manager);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> tv.top() instanceof AccountCenterActivity);
        assertEquals(R.id.account_bind, focusedId());
        // its label on a ground of its own, clear of the focus frame
        tv.save("account-centre");
        assertTrue(offTheFrame(tv.top().findViewById(R.id.bind_text)));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The last intent the page sent is the cashier's.
        Intent cashier = tv.sent().get(tv.sent().size() - 1);
        assertEquals("com.lepay.unitedcashierinfo", cashier.getAction());
        assertEquals("account", JSON.parseObject(cashier.getStringExtra("value")).getString("CPS_no"));
        tv.press(KeyEvent.KEYCODE_BACK);
        until(() -> tv.top() == home);

        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> tv.focused() instanceof MineMoreCardView);
        // 猜你喜欢 above it: the albums not played yet, the best rated first
        assertTrue(TvRemote.texts(home.getWindow().getDecorView()).contains("Little Sea Otter"));
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 6, () -> TvRemote.texts(tv.focused()).contains("退出登录"));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = logoutDialog();
        assertNotNull(dialog);
        View root = focusWindowOf(dialog);
        View exit = root.findViewById(R.id.exit_dialog_btn_left);
        View cancel = root.findViewById(R.id.exit_dialog_btn_right);
        // Exit stands to the left of cancel.
        assertTrue(exit.getRight() <= cancel.getLeft());
        // BACK closes it, as cancel does
        tv.press(root, KeyEvent.KEYCODE_BACK);
        assertTrue(!dialog.isShowing());
        // as the window manager does when the dialog goes: the page's window takes the focus back
        ((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 6, () -> TvRemote.texts(tv.focused()).contains("退出登录"));
        // the row drops a click that comes within 150 ms (wall clock) of the one before
        Thread.sleep(300);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        dialog = logoutDialog();
        assertNotNull("focus on " + tv.focused(), dialog);
        root = focusWindowOf(dialog);
        // RIGHT goes from exit to cancel.
        tv.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.exit_dialog_btn_right, root.findFocus().getId());
        tv.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(!dialog.isShowing());
        // Cancel leaves the user signed in.
        assertTrue(LoginUtils.getInstance().isLogin());

        // the history page (the history row's last card): a record deleted, BACK, and the Mine page stays
        pressUntil(KeyEvent.KEYCODE_DPAD_UP, 4, () -> ((View) tv.focused().getParent()).getId() == R.id.le_home_recycleview_histroy);
        // Past the history cards, the row's last card opens the history page.
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 3, () -> !(tv.focused() instanceof MineHistroyCardView));
        assertTrue(readable(((ViewGroup) tv.focused()).getChildAt(0), 0));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> tv.top() instanceof PlayHistoryActivity);
        android.support.v7.widget.RecyclerView records = tv.top().findViewById(R.id.history_recycler_view);
        // The two plays recorded above.
        until(() -> records.getChildCount() == 2);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 2, () -> records.hasFocus());
        // MENU, then OK, deletes the focused record.
        tv.press(KeyEvent.KEYCODE_MENU);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> records.getChildCount() == 1);
        tv.press(KeyEvent.KEYCODE_BACK);
        until(() -> tv.top() == home);
        tv.idle(1500);
        mineShown(home);
        // on its tab (no card is restored), or in it: DOWN goes into it
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        mineShown(home);
        // After DOWN, the focus has left the tab strip.
        assertTrue(tv.focused().getParent() != home.getTabLayout());
    }
}
