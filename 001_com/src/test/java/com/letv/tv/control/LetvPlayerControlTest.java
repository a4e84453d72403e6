package com.letv.tv.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.utils.ContextProvider;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.manager.PlayerInfoHelper;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.sdk.LeSdkManager;
import com.letv.tv.control.letvsdk.LetvSdkManager;
import com.letv.tv.component.cde.CdeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player control as the player screens get it from the SDK manager: it refuses to start before
 * the SDK is up, then asks the play-auth API (its stand-in) for the video, hands the auth info on
 * and plays the video on the video view from the given start position.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvPlayerControlTest {

    /**
     * Synchronized because the SDK and play-auth callbacks can arrive off the test thread while
     * waitFor reads the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private VideoAuthInfo authInfo;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        // The app's start in an earlier test may have left the P2P proxy starting (its connect went
        // to that test's main looper); the SDK init here starts it again.
        CdeUtil.getInstance().stopCde();
        // Another manager class drops the current manager, so each test starts with an SDK not yet up.
        LeSdkManager.setSdkManagerClass(IPlayerSdkManager.class);
        LeSdkManager.setSdkManagerClass(LetvSdkManager.class);
    }

    /** A callback that records each call by its method name (and the exit reason). */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every method of the interface is recorded and answered with null, so it only suits
        // callbacks whose methods return void or an object; a primitive return type would throw on
        // the null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Keeps the argument of the latest onGetVideoAuthInfo; a later call replaces it.
            if (method.getName().equals("onGetVideoAuthInfo")) {
                authInfo = (VideoAuthInfo) args[0];
            }
            String name = method.getName();
            // The recorded strings are matched exactly, as in "onExitPlayer SDK_NOT_INIT" and
            // "onError AUTH E0012", so a change in this format breaks waitFor and the asserts.
            events.add(name + (name.equals("onExitPlayer") ? " " + args[0] : name.equals("onError") ? " " + args[0] + " " + args[1] : ""));
            return null;
        });
    }

    private void waitFor(String event) throws InterruptedException {
        // Up to 500 rounds of about 10 ms each, roughly 5 s, with queued main-looper work run in
        // every round.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(event + " not in " + events, events.contains(event));
    }

    @Test
    public void playsTheVideoFromThePlayAuthAnswer() throws Exception {
        ICommonPlayControl control = LeSdkManager.get().getPlayControl();
        IPlayerProcessCallback process = recorder(IPlayerProcessCallback.class);
        IPlayerMediaPlayerCallback media = recorder(IPlayerMediaPlayerCallback.class);

        // Before the SDK is up the player exits instead of starting.
        assertFalse(control.init(process, media, new PlayerInfoHelper()));
        // Exactly one event: a refused init must call no media callback and no other process
        // callback.
        assertEquals(Collections.singletonList("onExitPlayer SDK_NOT_INIT"), events);

        // The SDK comes up only through this call, so the play control from get() is asked before
        // and after it.
        LeSdkManager.get().doSdkInit(recorder(IPlayerSdkManager.SdkInitCallback.class));
        waitFor("onInitSucceed");
        assertTrue(control.init(process, media, new PlayerInfoHelper()));

        control.setDataSource("100101", "1001", 120000, "720p");
        waitFor("onGetVideoAuthInfo");
        assertEquals("100101", authInfo.getVideoId());
        waitFor("onMediaPlayerPrepared");
        assertTrue(events.contains("onMediaPlayerSetVideoPath"));
        assertTrue(control.isPlaying());
        // The start position is applied once, on the first prepare of the new source.
        assertEquals(120000, control.getCurPosition());
    }

    @Test
    public void playAuthRefusalIsReportedAsAnAuthError() throws Exception {
        LeSdkManager.get().doSdkInit(recorder(IPlayerSdkManager.SdkInitCallback.class));
        waitFor("onInitSucceed");
        ICommonPlayControl control = LeSdkManager.get().getPlayControl();
        assertTrue(control.init(recorder(IPlayerProcessCallback.class), recorder(IPlayerMediaPlayerCallback.class),
                new PlayerInfoHelper()));

        control.setDataSource("404", "1", 0, "720p");
        waitFor("onError AUTH E0012");
        // A refused play auth must never hand auth info on, so nothing reaches the video view.
        assertFalse(events.contains("onGetVideoAuthInfo"));
        assertFalse(control.isPlaying());
    }
}
