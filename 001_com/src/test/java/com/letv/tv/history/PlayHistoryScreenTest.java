package com.letv.tv.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.http.parameter.AddPlayCollectParameter;
import com.letv.core.http.parameter.AddSubjectParameter;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.AddDetailCollectRequest;
import com.letv.core.http.request.AddSubjectRequest;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.jump.LePageJump;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.LeDetailPo;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;
import com.letv.tv.activity.TimeLineTopicControllerActivity;
import com.letv.tv.db.HistoryDBManager;
import com.letv.tv.db.PlayHistoryUtils;
import com.letv.tv.history.data.PlayHistoryManager;
import com.letv.tv.history.fragment.history.PlayHistoryAdapter;
import com.letv.tv.model.UserPlayLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The history screen, opened as the navigation bar's record button opens it (jump type 34, route
 * /history/history): a signed-in user with no history gets the empty view; what the player reports
 * is listed, the latest first, when the screen comes back, and a card opens its detail page; the
 * favourites tab lists the favourites, its topic tab the kept topics; the delete menu clears the history.
 * The older pages' sync of the local history keeps it when the download fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryScreenTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(app);
        FrescoUtils.init(app);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 500L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        DevicesUtils.initImageScale();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        RouterJump.initRouter(app);
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        ReflectionHelpers.setField(config, "mDynamicDomainIps", null);
        ReflectionHelpers.setField(config, "mStaticDomainIps", null);
    }

    /** Signed out again: the account is removed, as the login page does; the API is the stand-in's. */
    @After
    public void signOut() throws Exception {
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        SpUtils.putString("userinfouid", "");
        LoginUtils.getInstance().onAccountChanged();
    }

    /** Signs in with a saved account of the API's users, as the login page leaves it. */
    private static void signIn(String uid, String name) throws InterruptedException {
        SpUtils.putString("userinfouid", uid);
        SpUtils.putString("userinfotoken", "t-" + uid);
        SpUtils.putString("userinfoname", name);
        LoginUtils.getInstance().onAccountChanged();
        await(() -> LoginUtils.getInstance().isLogin() && name.equals(LoginUtils.getInstance().getUserName()));
    }

    /** What the player reports of a video: its length and how far it was played, in ms. */
    private void reportPlay(String user, String albumId, String videoId, int duration, int playTime) throws InterruptedException {
        int sent = codes.size();
        new UpdatePlayHistoryRequest(app, (code, msg, url, result) -> codes.add(code)).execute(
                new UpdatePlayHistoryParameter(albumId, videoId, user, "", "1", "720p", duration, playTime, 0).combineParams());
        await(() -> codes.size() == sent + 1);
    }

    /** The record button of the navigation bar: jump type 34, the route /history/history. */
    private ActivityController<PlayHistoryActivity> openHistory() {
        LePageJump.doInnerPageJump(app, 34);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayHistoryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PlayHistoryActivity.class, started).setup();
    }

    @Test
    public void historyRouteShowsTheEmptyViewThenTheReportedPlaysAndTheFavourites() throws Exception {
        signIn("70002", "bob");
        ActivityController<PlayHistoryActivity> controller = openHistory();
        PlayHistoryActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.history_recycler_view);
        TextView message = page.findViewById(R.id.tv_data_error_message);
        await(() -> page.getString(R.string.nohistory).equals(message.getText().toString()));
        assertEquals(View.GONE, list.getVisibility());

        // Played while the screen is away: a film, then an episode; listed the latest first.
        reportPlay("bob", "1003", "100301", 5880000, 600000);
        reportPlay("bob", "2001", "200102", 2650000, 95000);
        controller.pause().resume();
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("Harbour Lights", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("The Last Ferry", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // A card opens its album's detail page at the video played.
        list.getChildAt(0).performClick();
        assertEquals("200102", ((LeDetailPo) shadowOf(app).getNextStartedActivity().getExtras().get("switchpo")).getVideoid());

        // The favourites tab, once focused, lists what the detail page added.
        new AddDetailCollectRequest(app, (code, msg, url, result) -> codes.add(code)).execute(
                new AddPlayCollectParameter("1002", "bob", "2", "1", "").combineParams());
        await(() -> codes.size() == 3);
        page.findViewById(R.id.history_tab_collect).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        ViewGroup container = page.findViewById(R.id.history_container);
        await(() -> container.getChildCount() == 2);
        RecyclerView favourites = container.getChildAt(1).findViewById(R.id.history_recycler_view);
        await(() -> favourites.getChildCount() == 1);
        assertEquals("Paper Moon Hotel", ((TextView) favourites.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // Its topic tab lists the topics that a topic page's collect button kept.
        new AddSubjectRequest(app, (code, msg, url, result) -> codes.add(code)).execute(
                new AddSubjectParameter("bob", "", "305", "5", "2").combineParams());
        await(() -> codes.size() == 4);
        container.getChildAt(1).findViewById(R.id.history_tab_project).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        await(() -> favourites.getChildCount() == 1 && favourites.getChildAt(0).findViewById(R.id.title) == null);
        // the card opens that topic's page: a time line
        favourites.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimeLineTopicControllerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Menu on a card opens the delete menu; right, then OK, clears the whole history. */
    @Test
    public void theMenuClearsTheHistory() throws Exception {
        signIn("70001", "ann");
        reportPlay("ann", "1001", "100101", 5400000, 300000);
        reportPlay("ann", "1003", "100301", 5880000, 60000);
        ActivityController<PlayHistoryActivity> controller = openHistory();
        PlayHistoryActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.history_recycler_view);
        await(() -> list.getChildCount() >= 2);
        list.getChildAt(0).requestFocus();
        press(page, KeyEvent.KEYCODE_MENU);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        press(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(page, KeyEvent.KEYCODE_ENTER);
        TextView message = page.findViewById(R.id.tv_data_error_message);
        await(() -> page.getString(R.string.nohistory).equals(message.getText().toString()));
        assertEquals(View.GONE, list.getVisibility());
        controller.pause().stop().destroy();
    }

    /** A load that fails shows its error in place of the loading spinner. */
    @Test
    public void aFailedLoadShowsItsError() throws Exception {
        signIn("70001", "ann");
        ApiServerStandIn.pointHostAt("http://127.0.0.1:9");
        ReflectionHelpers.setField(AppConfigUtils.getHttpConfig(), "mDynamicDomainIps", null);
        ActivityController<PlayHistoryActivity> controller = openHistory();
        PlayHistoryActivity page = controller.get();
        TextView message = page.findViewById(R.id.tv_data_error_message);
        await(() -> message.length() > 0 && page.findViewById(R.id.tv_data_error_content_container).isShown());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_data_error_loading_container).getVisibility());
        controller.pause().stop().destroy();
    }

    /** A signed-in sync of the local history whose download fails keeps the plays saved on the box. */
    @Test
    public void aFailedSyncKeepsTheLocalHistory() throws Exception {
        signIn("70001", "ann");
        UserPlayLog log = new UserPlayLog();
        log.setIptvAlbumId(1001);
        log.setUserName("ann");
        new HistoryDBManager(app).saveHistoryToLocal(log);
        List<Integer> done = new ArrayList<>();
        // The history server of the older pages is not reachable here, so the download fails.
        PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done.add(msg.what);
            }
        });
        await(() -> !done.isEmpty());
        assertEquals(PlayHistoryUtils.GET_PLAY_HISTORY, (int) done.get(0));
        assertEquals(1, new HistoryDBManager(app).queryByID("1001").size());
    }

    /** Plays of today and of earlier days: the earlier ones come under their label row. */
    @Test
    public void earlierPlaysComeUnderTheirLabel() {
        List<PlayHistoryModel> logs = new ArrayList<>();
        for (int type = 1; type <= 3; type += 2) {
            PlayHistoryModel log = new PlayHistoryModel();
            log.setIptvAlbumId("100" + type);
            log.setAlbumName("Album " + type);
            log.setPlayTimeType(type);
            logs.add(log);
        }
        PlayHistoryAdapter adapter = new PlayHistoryAdapter(app);
        adapter.setData(PlayHistoryManager.getInstance().convertToShowInfo(logs));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new GridLayoutManager(app, 4));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        assertEquals(3, list.getChildCount());
        assertEquals(app.getString(R.string.history_label_earlier), ((TextView) list.getChildAt(1)).getText().toString());
    }

    private static void press(PlayHistoryActivity page, int key) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
