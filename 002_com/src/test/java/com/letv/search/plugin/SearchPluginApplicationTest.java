package com.letv.search.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Looper;

import com.letv.account.UserInfoProvider;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.request.LocalServer;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.detail.leanback.data.AccountChangedEvent;
import com.letv.search.plugin.detail.leanback.fragment.DetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import letv.plugin.framework.core.WidgetManager;

/**
 * What SearchPluginApplication.onCreate joins: account changes reach the screens' EventBus, the
 * first screen fetches the VIP result, and each screen start takes the channel from the host's
 * app. Its own sandbox (the extra instrumented package only sets it apart), so the account reader
 * is the one this Application started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.receiver")
public class SearchPluginApplicationTest {

    /**
     * Counts the AccountChangedEvent posts that reach the default EventBus. The count is atomic
     * because it is read from the test thread, which need not be the thread that posts.
     */
    public static class AccountEvents {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onAccountChanged(AccountChangedEvent event) {
            count.incrementAndGet();
        }
    }

    /**
     * Polls up to 400 times, about 8 s of sleeps plus looper time. Each round runs the main
     * looper's queued tasks, which run only when the test idles it. The final assert fails the
     * test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void accountVipResultAndChannelReachThePluginsScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SearchPluginApplication);
        AccountEvents events = new AccountEvents();
        EventBus.getDefault().register(events);
        UserInfoProvider accounts = Robolectric.setupContentProvider(UserInfoProvider.class, UserInfoProvider.AUTHORITY);
        ContentValues account = new ContentValues();
        account.put("uid", "10086");
        accounts.insert(Uri.parse("content://com.letv.account.userinfo/com.letv"), account);
        // Waits for both the uid and the event. Either one can arrive before the other.
        waitFor(() -> "10086".equals(AccountGetter.getUid()) && events.count.get() > 0);
        EventBus.getDefault().unregister(events);

        // The server's single answer. The stargazer jump is a JSON string inside the JSON, hence
        // the double escaping. The test later reads title "VIP" and homeTime "30" back from
        // preferences.
        LocalServer server = new LocalServer("{\"resultStatus\":1,\"data\":{\"user\":{\"homeTime\":\"30\"},"
                + "\"stargazer\":{\"title\":\"VIP\",\"jump\":\"{\\\"extend\\\":{}}\"}}}");
        HttpConfig config = new HttpConfig();
        config.setCommonDomain(server.url());
        // Set before any activity starts, so the first screen's VIP request goes to the local
        // server.
        HttpManager.init(config);
        Context host = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.letv.tv";
            }
        };
        // The private host context is set by reflection so the channel is read from a host whose
        // package is com.letv.tv. The finally block puts null back on the shared instance.
        Field hostContext = WidgetManager.class.getDeclaredField("mHostAppContext");
        hostContext.setAccessible(true);
        hostContext.set(WidgetManager.getInstance(), host);
        try {
            // needReload is true before any screen has started and false once the first one is set
            // up.
            assertTrue(DetailFragment.needReload);
            Robolectric.buildActivity(Activity.class).setup();
            assertFalse(DetailFragment.needReload);
            assertEquals("com.letv.tv", TerminalUtils.getChannel());
            // The VIP result reaches preferences asynchronously, so it is waited on before
            // homeTime is read.
            waitFor(() -> "VIP".equals(PreferenceHelper.getString("title", "")));
            assertEquals("30", PreferenceHelper.getString("homeTime", ""));
            assertTrue(server.requests.get(0).startsWith("/proxy/api/pano/album/detail/star/get.json"));
        } finally {
            hostContext.set(WidgetManager.getInstance(), null);
            server.stop();
        }
    }
}
