package com.letv.tv.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.login.LoginUtils;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.controller.auth.PlayerAuthController;
import com.letv.tv.control.letv.controller.history.PlayerHistoryController;
import com.letv.tv.control.letv.controller.newmenu.PlayerBottomMenuController;
import com.letv.tv.control.letv.controller.newmenu.view.FullSpeedHolder;
import com.letv.tv.control.letv.controller.newmenu.view.FullTitleHolder;
import com.letv.tv.control.letv.controller.process.PlayerProcessController;
import com.letv.tv.control.letv.controller.tip.SkipHeaderTailController;
import com.letv.tv.control.letv.controller.toptip.PlayerTopTipController;
import com.letv.tv.control.letv.controller.toptip.PlayerTopTipView;
import com.letv.tv.control.letv.controller.window.PlayerVideoWindowController;
import com.letv.tv.control.letv.helper.LePlayerViewCommonHelper;
import com.letv.tv.control.letv.manager.PlayerConfigInfo;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.PlayerPromotionInfo;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.sdk.LeSdkManager;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;
import com.letv.tv.control.letvsdk.LetvSdkManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.app.ActivityManager;
import android.content.Context;
import com.letv.core.utils.DevicesUtils;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The player's controllers as a player helper builds and starts them (controller manager, video
 * list, play auth from a local API server): the bottom menu changes the speed and the title skip
 * through LePlaySettingManager (the skip row reaching the skip controller); the history controller
 * posts the play history of a signed-in user; the top tip of a try-look video shows once its
 * promotion comes after the player has started.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllersTest {
    private HttpServer server;
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private LePlayerViewCommonHelper helper;
    private PlayerBottomMenuController menu;
    private PlayerRootOrderedView root;
    private final PlayerPromotionInfo promotion = new PlayerPromotionInfo();
    private final List<IPlayerController> moreControllers = new ArrayList<>();
    /** Holds the promotion's answer back until the test lets it go. */
    private volatile CountDownLatch promotionHeld = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
            String body = null;
            if (path.contains("promotion")) {
                try {
                    promotionHeld.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                body = "{\"resultStatus\":1,\"data\":{\"promotions\":[{\"position\":\"player_top_pos\",\"title\":\"Tip\"}]}}";
            } else if (path.endsWith("tokenLogin.json")) {
                body = "{\"resultStatus\":1,\"data\":{\"uid\":\"u9\",\"token\":\"tk9\",\"username\":\"ann\"}}";
            } else if (path.endsWith("getUserAccount.json")) {
                body = "{\"resultStatus\":1,\"data\":{}}";
            } else if (path.endsWith("updatePlaytime.json")) {
                body = "{\"resultStatus\":1,\"data\":true}";
            } else if (path.endsWith("singlePlayLog")) {
                body = "{\"resultStatus\":1,\"data\":{\"iptvAlbumId\":\"a1\",\"videoInfoId\":\"v1\",\"playTime\":0}}";
            } else if (path.endsWith("video/play/get.json")) {
                body = "{\"resultStatus\":1,\"data\":{\"videoId\":\"v1\",\"albumId\":\"a1\",\"duration\":\"5400\","
                        + "\"currentStream\":\"720p\",\"playMediaFormat\":\"1\",\"playUrl\":\"" + base + "vod/v1.m3u8\","
                        + "\"albumDetailTvodDto\":{\"iconType\":\"0\"},\"streams\":[{\"code\":\"720p\",\"canPlay\":\"1\"}]}}";
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        AppConfigUtils.getHttpConfig().setCommonDomain(base);
        LeSdkManager.setSdkManagerClass(IPlayerSdkManager.class);
        LeSdkManager.setSdkManagerClass(LetvSdkManager.class);
    }

    @After
    public void tearDown() {
        if (helper != null) {
            helper.onReleasePlayer();
        }
        LoginUtils.getInstance().kickOut();
        LoginUtils.getInstance().doRelease();
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What a player screen does: SDK, controllers (as its helper lists them), jump info, start. */
    private void startPlayer() throws Exception {
        // a device with memory: the app's start took this one (none free) for a low-cost device,
        // whose menu has no speed or title rows
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 500L * 1024 * 1024;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        DevicesUtils.initImageScale();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        menu = new PlayerBottomMenuController();
        helper = new LePlayerViewCommonHelper(activity) {
            @Override
            public PlayerConfigInfo buildPlayerConfigInfo() {
                return new PlayerConfigInfo();
            }

            @Override
            public PlayerPromotionInfo buildPlayerPromotionInfo() {
                return promotion;
            }

            @Override
            public PlayerReportInfo buildPlayerReportInfo() {
                return new PlayerReportInfo();
            }

            @Override
            public List<IPlayerController> createControllers() {
                List<IPlayerController> controllers = new ArrayList<>(Arrays.asList(PlayerProcessController.buildPlayerProcess(),
                        new PlayerVideoWindowController(), PlayerAuthController.buildController(), menu,
                        PlayerHistoryController.buildController(), new SkipHeaderTailController()));
                controllers.addAll(moreControllers);
                return controllers;
            }

            @Override
            public List<IPlayerController> fullCreate() {
                return new ArrayList<>();
            }
        };
        root = new PlayerRootOrderedView(activity);
        activity.setContentView(root);
        helper.setPlayerRootOrderedView(root);
        final boolean[] up = new boolean[1];
        helper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            public void onInitStart() {
            }

            public void onInitSucceed() {
                up[0] = true;
            }

            public void onInitError() {
            }
        });
        await(() -> up[0]);
        helper.doControllerInit();
        VideoPlayListItemModel item = new VideoPlayListItemModel();
        item.setAlbumId("a1");
        item.setVideoId("v1");
        helper.getPlayerListManager().updateVideoList(Collections.singletonList(item), false);
        PlayerJumpInfo jumpInfo = new PlayerJumpInfo();
        jumpInfo.albumId = "a1";
        jumpInfo.videoId = "v1";
        helper.setPlayerViewJumpInfo(jumpInfo);
        helper.doControllerStart();
        await(() -> helper.getPlayerControl() != null && helper.getPlayerControl().isPlaying());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomMenuChangesSpeedAndTitleSkip() throws Exception {
        LePlaySettingManager.setDefPlaySpeed(LePlaySpeed.values()[0]);
        LePlaySettingManager.setSkipHeadAndTail(false);
        startPlayer();
        // Down on the video window opens the menu with its rows, once playback has run a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        helper.getPlayerControllerManager().getPlayerProcessCallback().onVideoWindowKeyUp(KeyEvent.KEYCODE_DPAD_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.popUpView.isShown());

        FullSpeedHolder speed = find(menu.popUpView, FullSpeedHolder.class);
        press(speed, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(speed, KeyEvent.KEYCODE_ENTER);
        assertEquals(LePlaySpeed.values()[1], LePlaySettingManager.getDefLePlaySpeed());
        assertTrue(!menu.popUpView.isShown());

        // The title row: "on" is the first option.
        FullTitleHolder title = find(menu.popUpView, FullTitleHolder.class);
        press(title, KeyEvent.KEYCODE_ENTER);
        assertTrue(LePlaySettingManager.isSkipHeadAndTail());
    }

    @Test
    public void historyControllerPostsThePlayHistoryOfASignedInUser() throws Exception {
        SpUtils.putString("userinfouid", "u9");
        SpUtils.putString("userinfotoken", "tk9");
        SpUtils.putString("userinfoname", "ann");
        LoginUtils.getInstance().initLogin();
        await(() -> LoginUtils.getInstance().isLogin());
        startPlayer();
        // Leaving the player saves the history at once.
        helper.onReleasePlayer();
        helper = null;
        await(() -> requests.stream().anyMatch(r -> r.contains("updatePlaytime.json")));
        String post = requests.stream().filter(r -> r.contains("updatePlaytime.json")).findFirst().get();
        assertTrue(post, post.contains("a1") && post.contains("v1"));
    }

    @Test
    public void topTipOfATryLookVideoShowsWhenItsPromotionComesAfterThePlayerStarts() throws Exception {
        promotionHeld = new CountDownLatch(1);
        promotion.topPosId = "player_top_pos";
        moreControllers.add(new PlayerTopTipController());
        // The video plays as a try-look (no play type of a full play), then in the full window.
        startPlayer();
        helper.showFullWindow();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The promotion's answer comes after the player has started, as it usually does.
        promotionHeld.countDown();
        await(() -> promotion.topInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> {
            PlayerTopTipView tip = find(root, PlayerTopTipView.class);
            return tip != null && tip.isShown();
        });
    }
}
