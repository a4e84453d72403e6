package com.letv.tv.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.MineMoreCardView;
import com.letv.tv.uidesign.presenter.Presenter;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab's rows: signed out, the header asks the user to log in; a row or card taken off the page hears no more events. */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderTest {

    private volatile int requests;

    @Test
    public void signedOutHeaderOffersTheLogin() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        // a fresh process: no promotion kept by an earlier test's Mine page
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(
                com.letv.core.stargazer.StargazerManager.getInstance(), "mPromotionCacheMap")).clear();
        // and no Mine rows of earlier tests' pages left to hear a late login change and ask again
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(
                com.letv.core.home.HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        // and no user left signed in by an earlier test
        if (com.letv.core.login.LoginUtils.getInstance().isLogin()) {
            com.letv.core.login.LoginUtils.getInstance().kickOut();
        }
        // The row asks the promotion API for its VIP card; a local server answers with none.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"resultStatus\":1,\"data\":{\"promotions\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            requests++;
        });
        server.start();
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        config.setCommonIps("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineHeaderLayoutPresenter presenter = new MineHeaderLayoutPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 500 && requests == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, requests);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);

        View row = holder.view;
        assertEquals(activity.getString(R.string.login_to_watch_video),
                ((TextView) row.findViewById(R.id.mine_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.le_home_mine_login).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.le_home_mine_account_manager).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mine_tv_uid).getVisibility());
    }

    @Test
    public void guessYouLikeRowHearsNoEventsOnceDetached() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        List<?> observers = org.robolectric.util.ReflectionHelpers.getField(HomeDataProvider.get().getHomeEventDispatch(), "listObservers");
        observers.clear();
        // a kept list, so the row asks for none
        PosterCard card = new PosterCard();
        card.name = "Little Sea Otter";
        HomeDataProvider.get().getGuessYouLikeDataCache().setCacheGuessYouLikeData(new ArrayList<>(List.of(card)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineGuessYouLikeLayoutPresenter presenter = new MineGuessYouLikeLayoutPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onViewAttachedToWindow(holder);
        presenter.onViewDetachedFromWindow(holder);
        HomeDataProvider.get().guessYouLikeListRelease();
        assertTrue("the detached row is still registered", observers.isEmpty());
    }

    @Test
    public void moreCardHearsNoLoginChangesOnceRemoved() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        List<?> observers = org.robolectric.util.ReflectionHelpers.getField(HomeDataProvider.get().getHomeEventDispatch(), "listObservers");
        observers.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        MineMoreCardView card = new MineMoreCardView(activity);
        card.updateUi(null, 5);
        page.addView(card);
        page.removeView(card);
        assertTrue("the removed card is still registered", observers.isEmpty());
    }
}
