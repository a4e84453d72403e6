package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.le.lepay.standin.BillingStandIn;
import com.le.lepay.unitedsdk.LePayTestSupport;
import com.le.lepay.unitedsdk.api.OrderPoller;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.core.account.QRCodeLoginActivity;
import com.letv.core.account.manager.AccountDomains;
import com.letv.core.login.LoginUtils;
import com.letv.core.stargazer.StargazerManager;
import com.letv.tv.R;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.fragment.FragmentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The home pages from the app's start, on the API stand-in: their cards open what their jumps name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePagesTest {

    /**
     * Album ids mapped to the names their detail pages show as the heading. openFocusedCard looks
     * up the jump's albumId here, so an id missing from the map fails with a NullPointerException
     * rather than an assertion.
     */
    private static final Map<String, String> ALBUMS = Map.of("1001", "Sea Road", "1002", "Paper Moon Hotel",
            "1003", "The Last Ferry", "2001", "Harbour Lights", "2002", "Valley Doctors", "5001", "Little Sea Otter",
            "5002", "Robot Garden", "1101", "Kitchen Duel");

    /** The Mine page's promotion stays in the manager for the process: it goes with this test's process. */
    @After
    public void forgetPromotions() {
        ((Map<?, ?>) ReflectionHelpers.getField(StargazerManager.getInstance(), "mPromotionCacheMap")).clear();
    }

    /** The Mine tab, the last: right along the tabs. */
    private static void toMine(TvRemote remote) {
        // This makes at most eight RIGHT presses, stopping on a tab whose texts hold either the
        // Chinese or the English label. If neither comes up it ends without failing, and the
        // caller's next assertion shows it.
        for (int i = 0; i < 8 && !TvRemote.texts(remote.focused()).contains("我的") && !TvRemote.texts(remote.focused()).contains("Mine"); i++) {
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
    }

    /** The app from its launcher to the home page, on the API stand-in, the user's terms agreed before. */
    private static TvRemote launch() throws Exception {
        // The API server runs, and the apps point at it, before the app makes its first request.
        ApiServerStandIn.pointAppsAt(ApiServerStandIn.start());
        StartChainTest.upgradeServer();
        // With the terms already agreed, the start chain shows no agreement page before the home
        // page.
        SpUtils.putBoolean("show_agreement", false);
        // a fresh process: no home pages kept by an earlier test's home screen, and ARouter on this
        // test's Application (it keeps the context of its first init)
        FragmentFactory.fragmentMap.clear();
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(com.letv.core.home.HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        // The field is static, hence the null receiver below. A renamed field fails here with
        // NoSuchFieldException.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        TvRemote remote = new TvRemote();
        remote.launch();
        // Fails if the home page is not on top within the 20000 wait.
        assertTrue(remote.idleUntil(HomeActivity.class, 20000) instanceof HomeActivity);
        return remote;
    }

    @Test
    public void channelCardsOpenWhatTheirJumpsName() throws Exception {
        TvRemote remote = launch();
        // the first tab's page (featured), its cards from the stand-in
        downToACard(remote);
        JSONObject opened = openFocusedCard(remote);
        // the detail page of a series or cartoon builds its rows: the albums like it (detailandseries/more),
        // below the fold when the page has a list of videos
        for (int i = 0; i < 4 && !TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"); i++) {
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"));
        // These are all eight albums of ALBUMS, since the featured page may show any channel's
        // cards. The message shows the whole jump.
        assertTrue(opened.toString(), List.of("2001", "1001", "5001", "2002", "1101", "1003", "1002", "5002")
                .contains(opened.getString("albumId")));
        remote.press(KeyEvent.KEYCODE_BACK);
        assertTrue(remote.top() instanceof HomeActivity);
        // the films tab's page: its cards open albums of the films channel
        remote.press(KeyEvent.KEYCODE_DPAD_UP);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        downToACard(remote);
        opened = openFocusedCard(remote);
        assertTrue(opened.toString(), List.of("1001", "1002", "1003").contains(opened.getString("albumId")));
        assertEquals("1", opened.getString("categoryId"));
    }

    @Test
    public void mineVipCardOpensTheCashierOfItsPromotion() throws Exception {
        TvRemote remote = launch();
        // the Mine tab, its VIP card right of the sign-in button
        toMine(remote);
        downToACard(remote);
        // RIGHT from the sign-in button lands on the VIP card, which is checked by its id.
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.letv_common_card, remote.focused().getId());
        // signed out, the cashier asks for a sign-in first
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(remote.top()), remote.top() instanceof QRCodeLoginActivity);
        remote.press(KeyEvent.KEYCODE_BACK);
        // signed in, it opens on the promotion's product
        BillingStandIn billing = new BillingStandIn();
        // Two plans under the promotion's code. The first plan's price comes back struck at 199,
        // and the second plan's long name tests the ellipsis below.
        billing.offer("vip-month", 11, "sku-11", "Member, 1 month", "199", "YOUR_APP_ID_B");
        billing.offer("vip-month", 12, "sku-12", "Member, 12 months, with the film, sports and kids channels", "1999", "YOUR_APP_ID_B");
        LePayTestSupport.pointSdkAt(RuntimeEnvironment.getApplication(), billing.url());
        SpUtils.putString("userinfouid", "70001");
        SpUtils.putString("userinfotoken", "t-70001");
        SpUtils.putString("userinfoname", "ann");
        // The account is read back from SpUtils, and the loop waits up to 100 rounds for it to
        // count as signed in.
        LoginUtils.getInstance().onAccountChanged();
        for (int i = 0; i < 100 && !LoginUtils.getInstance().isLogin(); i++) {
            Thread.sleep(20);
            remote.idle(100);
        }
        try {
            remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
            // The last intent sent is the cashier's. With none sent, get(-1) throws.
            Intent cashier = remote.sent().get(remote.sent().size() - 1);
            assertEquals("com.lepay.unitedcashierinfo", cashier.getAction());
            JSONObject value = JSON.parseObject(cashier.getStringExtra("value"));
            assertEquals("vip-month", value.getString("code_no"));
            // The promotion's source is the Mine page.
            assertEquals("mine", value.getString("CPS_no"));
            // the cashier that answers it: its focused SKU shows its struck price line whole
            ActivityInfo page = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(cashier, 0).activityInfo;
            remote.start(new Intent(cashier).setClassName(page.packageName, page.name));
            // Waits up to 100 rounds until a SKU's background view has focus.
            for (int i = 0; i < 100 && (remote.focused() == null || remote.focused().getId() != R.id.lepay_tv_bg); i++) {
                Thread.sleep(20);
                remote.idle(100);
            }
            remote.save("cashier");
            TextView struck = remote.focused().findViewById(R.id.lepay_tv_price_orign);
            assertEquals("价格：199元", struck.getText().toString());
            assertTrue(struck.isShown() && struck.getRight() <= remote.focused().findViewById(R.id.lepay_tv_direction).getLeft());
            // the long plan's name ends, on one line, left of its price
            View longPlan = ((ViewGroup) remote.focused().getParent()).getChildAt(1);
            TextView name = longPlan.findViewById(R.id.lepay_tv_name);
            assertTrue(name.getText().toString(), name.getText().toString().startsWith("Member, 12 months"));
            // The name takes one line with some characters ellipsized, so it is cut rather than
            // wrapped.
            assertTrue(name.getLayout().getLineCount() == 1 && name.getLayout().getEllipsisCount(0) > 0);
            assertTrue(name.getRight() <= longPlan.findViewById(R.id.lepay_tv_price).getLeft());
        } finally {
            // Stops the poller and the billing server and undoes the sign-in even when an
            // assertion fails, so later tests in the process start from it undone.
            OrderPoller.getInstance().stop();
            billing.stop();
            SpUtils.putString("userinfouid", "");
            LoginUtils.getInstance().onAccountChanged();
        }
    }

    @Test
    public void signInWithTheQrCodeFromMine() throws Exception {
        String api = ApiServerStandIn.start();
        // the account server's domain setting (its host, with no slash at the end)
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName()
                + "_preferences", android.content.Context.MODE_PRIVATE).edit().putString("qr_code_domain", api.substring(0, api.length() - 1)).commit();
        AccountDomains.getInstance().init();
        TvRemote remote = launch();
        // Mine's sign-in button opens the QR code login
        toMine(remote);
        downToACard(remote);
        assertEquals(R.id.le_home_mine_login, remote.focused().getId());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Activity login = remote.top();
        assertTrue(String.valueOf(login), login instanceof QRCodeLoginActivity);
        // no phone scanned it: the page waits, polling
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            remote.idle(1000);
        }
        assertTrue(remote.top() == login && !LoginUtils.getInstance().isLogin());
        // a user of the data set confirms it on the phone: signed in, the page closes
        ApiServerStandIn.confirmLoginCodes("70001");
        try {
            // Waits up to 100 rounds for both conditions: the home page back on top and the
            // account signed in.
            for (int i = 0; i < 100 && !(remote.top() instanceof HomeActivity && LoginUtils.getInstance().isLogin()); i++) {
                Thread.sleep(50);
                remote.idle(500);
            }
            assertTrue(remote.top() instanceof HomeActivity);
            assertEquals("70001", LoginUtils.getInstance().getUid());
            // the Mine rows rebuilt for the user: the Mine page stays, DOWN goes into it
            remote.idle(2000);
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
            android.support.v4.view.ViewPager pager = remote.top().findViewById(R.id.home_view_pager);
            // The pager is still on its last page, Mine.
            assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
            // Focus has left the tab row for the page.
            assertTrue(String.valueOf(remote.focused()), remote.focused().getParent() != ((HomeActivity) remote.top()).getTabLayout());
        } finally {
            SpUtils.putString("userinfouid", "");
            LoginUtils.getInstance().onAccountChanged();
        }
    }

    /** DOWN from the tab into its page, once the page has its cards (or buttons). */
    private static void downToACard(TvRemote remote) throws InterruptedException {
        // DOWN is pressed again every 50 ms while focus stays in the tab row, since the page may
        // not have its cards yet. The cast fails if the home page is not on top.
        for (int i = 0; i < 100 && remote.focused().getParent() == ((HomeActivity) remote.top()).getTabLayout(); i++) {
            Thread.sleep(50);
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
    }

    /** OK on the focused card: the album detail page opens with the album of the card's jump, and shows it. */
    private static JSONObject openFocusedCard(TvRemote remote) throws InterruptedException {
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Waits first for the detail activity, found by its class name's prefix, then for its
        // "More like this" row, up to 100 rounds each.
        for (int i = 0; i < 100 && !remote.top().getClass().getSimpleName().startsWith("Detail"); i++) {
            Thread.sleep(50);
            remote.idle(100);
        }
        for (int i = 0; i < 100 && !TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"); i++) {
            Thread.sleep(50);
            remote.idle(100);
        }
        Activity detail = remote.top();
        assertTrue(String.valueOf(detail), detail.getClass().getSimpleName().startsWith("Detail"));
        JSONObject jump = JSON.parseObject(detail.getIntent().getStringExtra("jump_value"));
        List<String> texts = TvRemote.texts(detail.getWindow().getDecorView());
        // the album's name heads the page (ellipsized when long)
        assertTrue(texts.toString(), ALBUMS.get(jump.getString("albumId")).startsWith(texts.get(0).replaceAll("(\\.\\.\\.|…)$", "")));
        return jump;
    }
}
