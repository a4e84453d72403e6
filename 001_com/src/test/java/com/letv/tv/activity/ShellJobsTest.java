package com.letv.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.ModuleService;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.router.RouterJump;
import com.letv.core.service.JumpDetailService;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.externalBurrow.BurrowProxyActivity;
import com.letv.tv.externalBurrow.ExternalBurrowUtils;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.mine.MineActionLayoutPresenter;
import com.letv.tv.mine.MineFunctionLayoutPresenter;
import com.letv.tv.receiver.PushMessageReceive;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.uidesign.view.PageGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Shell jobs as the app reaches them, against the API stand-in: purchase records, the detail service,
 * the topic routes, the launch from outside with the user agreement, and the call centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        FrescoUtils.init(app);
        // ARouter keeps the context of its first init in the process; each test has its own Application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RouterJump.initRouter(app);
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A login change tells the history service, which LeHistoryUtils takes once a process; each test's
     * Application registers its own: the next use takes the one registered then.
     */
    private static void forgetHistoryService() throws Exception {
        java.lang.reflect.Field delegate = LeHistoryUtils.class.getDeclaredField("historyService$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        ReflectionHelpers.setField(lazy, "initializer", (kotlin.jvm.functions.Function0<Object>) ModuleService::getModuleService);
        ReflectionHelpers.setField(lazy, "_value", ReflectionHelpers.getStaticField(Class.forName("kotlin.UNINITIALIZED_VALUE"), "INSTANCE"));
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The Mine row's orders card opens the purchase records; the bar's first item lists the VIP orders. */
    @Test
    public void ordersCardShowsTheMembershipOrdersOfTheLastYear() throws Exception {
        SpUtils.putString("userinfouid", "70001");
        SpUtils.putString("userinfotoken", "t-70001");
        SpUtils.putString("userinfoname", "ann");
        LoginUtils.getInstance().onAccountChanged();
        waitFor(() -> LoginUtils.getInstance().isLogin());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MineActionLayoutPresenter row = new MineActionLayoutPresenter();
        // the Mine page's presenter selector gives each row the page's id for its reports
        row.getReportInfo().spm2 = "1000010";
        row.onCreateViewHolder(new FrameLayout(home)).view.findViewById(R.id.card_my_order).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsumeRecordActivity.class.getName(), started.getComponent().getClassName());

        // The bar selects its first item when its list is first laid out, in a visible window.
        ActivityController<ConsumeRecordActivity> controller = Robolectric.buildActivity(ConsumeRecordActivity.class, started).setup();
        ConsumeRecordActivity page = controller.get();
        PageGridView grid = page.findViewById(R.id.pgv_consume_record_grid);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // The order of 400 days ago is out of the year the page asks for.
        assertEquals(2, grid.getAdapter().getCount());
        android.view.View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Member, 1 month", text(first, R.id.tv_consume_title));
        assertEquals(String.format(page.getString(R.string.user_order_number), "O-7101"), text(first, R.id.tv_consume_order));
        assertEquals(page.getString(R.string.consume_refund_order),
                text(grid.getAdapter().getView(1, null, grid), R.id.tv_consume_pay_status));
        // the login stays in the process for the next tests: signed out again
        controller.pause().stop().destroy();
        LoginUtils.getInstance().kickOut();
        forgetHistoryService();
    }

    /** Other modules open an album's detail through the service the app registers under its route. */
    @Test
    public void detailServiceOpensTheAlbumsDetailPage() throws Exception {
        JumpDetailService service = ARouter.getInstance().navigation(JumpDetailService.class);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        service.goToDetailPage("2001", "2", null, "", player, "", "", new Intent());
        Intent started = shadowOf(player).getNextStartedActivity();
        // the high or the low detail page, as the device's memory allows
        @SuppressWarnings("unchecked")
        Class<DetailCompatActivity> type = (Class<DetailCompatActivity>) Class.forName(started.getComponent().getClassName());
        assertTrue(DetailCompatActivity.class.isAssignableFrom(type));
        ActivityController<DetailCompatActivity> controller = Robolectric.buildActivity(type, started).setup();
        waitFor(() -> controller.get().getDetailModel() != null);
        assertEquals("Harbour Lights", controller.get().getDetailModel().getName());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> ActivityController<T> openTopic(String route, String topicId, Class<T> type) {
        RouterJump.navigation(route, "{\"subjectId\":\"" + topicId + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Each topic route opens its page, which lists the videos (or albums) of the topic's first package. */
    @Test
    @SuppressWarnings("unchecked")
    public void topicRoutesShowTheirTopics() throws Exception {
        Object[][] cases = {
                {"/topic/video", "301", VideoTopicControllerActivity.class, R.id.video_topic_listView, R.id.video_topics_item_name, "Harbour Lights 1", 3},
                {"/topic/timeline", "305", TimeLineTopicControllerActivity.class, R.id.time_line_pageGridview, R.id.time_line_title, "1998", 2},
                {"/topic/hottopic", "306", HotTopicVideoActivity.class, R.id.video_topic_listView, R.id.video_topics_item_name, "Little Sea Otter 1", 2},
        };
        for (Object[] c : cases) {
            ActivityController<Activity> controller = openTopic((String) c[0], (String) c[1], (Class<Activity>) c[2]);
            RecyclerView list = controller.get().findViewById((Integer) c[3]);
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            assertEquals((String) c[0], c[6], list.getAdapter().getItemCount());
            assertEquals((String) c[0], c[5], text(list.getChildAt(0), (Integer) c[4]));
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<SpecialTopicDetailActivity> controller = openTopic("/topic/album", "302", SpecialTopicDetailActivity.class);
        SpecialTopicDetailActivity albums = controller.get();
        PageGridView grid = albums.findViewById(R.id.special_topic_detail_grid);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Owen Hart films", ((TextView) albums.findViewById(R.id.special_topic_detail_title)).getText().toString());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back leaves the hot topic page while its topics still load (its collect guide already seen). */
    @Test
    public void backLeavesTheHotTopicPageWhileItsTopicsLoad() throws Exception {
        app.getSharedPreferences("subject_collect_guide_flags", 0).edit().putBoolean("hasCollectGuideShown", true).commit();
        RouterJump.navigation("/topic/hottopic", "{\"subjectId\":\"306\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<HotTopicVideoActivity> controller = Robolectric.buildActivity(HotTopicVideoActivity.class, shadowOf(app).getNextStartedActivity()).create();
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The page shows no window yet, so the up event carries the tracking that the window would give it.
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0, 0, -1, 0, android.view.KeyEvent.FLAG_TRACKING));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launch from outside: on a first run the user agrees first, then the jump runs; later it runs at once. */
    @Test
    public void outsideLaunchAsksForTheAgreementOnceThenOpensTheJump() throws Exception {
        SpUtils.putBoolean("show_agreement", true);
        Intent launch = new Intent(ExternalBurrowUtils.EXTERNAL_LAUNCH_NEW_).putExtra("from", "launcher")
                .putExtra("jump", "{\"type\":1,\"value\":{\"albumId\":\"1001\",\"categoryId\":\"1\",\"tvCopyright\":1}}");
        app.sendBroadcast(launch);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), started.getComponent().getClassName());
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, started).setup().get();
        TextView title = agreement.findViewById(R.id.title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("User agreement", title.getText().toString());
        // the other agreements are listed to open
        assertEquals(1, ((android.view.ViewGroup) agreement.findViewById(R.id.agreement_list_layout)).getChildCount());
        agreement.findViewById(R.id.text_agree).performClick();
        assertDetailOf("1001", shadowOf(app).getNextStartedActivity());

        // Agreed once, the launch activity goes straight to the page.
        BurrowProxyActivity proxy = Robolectric.buildActivity(BurrowProxyActivity.class, launch).setup().get();
        assertDetailOf("1001", shadowOf(app).getNextStartedActivity());
        assertTrue(proxy.isFinishing());
        ExternalParametersUtils.getInstance().clear();
    }

    /** A video pushed from another device opens the push page of the function host. */
    @Test
    public void videoPushOpensThePushPage() {
        new PushMessageReceive().onReceive(app, new Intent("com.letv.tv.videoPush").putExtra("title", "Film")
                .putExtra("videoId", "2002").putExtra("fromDevice", "PC"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LetvFunctionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(234234, started.getIntExtra("JUMP_FRAGMENT", 0));
        assertEquals("2002", started.getStringExtra("videoId"));
    }

    private static void assertDetailOf(String albumId, Intent started) {
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith(DetailCompatActivity.class.getPackage().getName() + ".Detail"));
        assertEquals(albumId, ((com.letv.core.model.LeDetailPo) started.getSerializableExtra(PageSwitchUtils.SWITCHPO)).getId());
    }

    /** The Mine row's help card opens the call centre, which tells how to reach it. */
    @Test
    public void helpCardOpensTheCallCentre() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MineFunctionLayoutPresenter row = new MineFunctionLayoutPresenter();
        row.getReportInfo().spm2 = "1000010";
        row.onCreateViewHolder(new FrameLayout(home)).view.findViewById(R.id.card_function_help).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CallCenterActivity.class.getName(), started.getComponent().getClassName());
        CallCenterActivity page = Robolectric.buildActivity(CallCenterActivity.class, started).setup().get();
        assertEquals(page.getString(R.string.call_center_info),
                ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.root_layout)).getChildAt(0)).getText().toString());
    }
}
