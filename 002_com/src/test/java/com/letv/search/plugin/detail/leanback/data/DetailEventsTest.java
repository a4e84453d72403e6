package com.letv.search.plugin.detail.leanback.data;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each posted type reaches a handler for a different type. This relies on EventBus delivering an
 * event to subscribers of its supertypes, which is on by default.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailEventsTest {

    public static class Screen {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onAccount(AccountUpdateEvent event) {
            seen.add("account");
        }

        @Subscribe
        public void onVipReload(LepayReloadEvent event) {
            seen.add("vip-reload");
        }

        @Subscribe
        public void onVipButton(VipButtonInitEvent event) {
            seen.add("vip-button");
        }

        @Subscribe
        public void onUnregister(UnregisterHeaderEvent event) {
            seen.add("unregister");
        }

        @Subscribe
        public void onClose(CloseFragmentEvent event) {
            seen.add("close");
        }
    }

    @Test
    public void postedEventsReachTheDetailScreensSubscribers() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            // Default subscribers run on the posting thread during post. So the seen list follows
            // the post order and is complete once the posts return.
            EventBus.getDefault().post(new AccountChangedEvent());
            EventBus.getDefault().post(new EmptyHolderP());
            EventBus.getDefault().post(new LepayShownEvent());
            EventBus.getDefault().post(new DetailDestroyEvent());
            EventBus.getDefault().post(new IntroduceClickEvent());
        } finally {
            // Unregistered even when a post throws, so the screen does not stay on the shared
            // default bus.
            EventBus.getDefault().unregister(screen);
        }
        assertEquals(java.util.Arrays.asList("account", "vip-reload", "vip-button", "unregister", "close"), screen.seen);
    }
}
