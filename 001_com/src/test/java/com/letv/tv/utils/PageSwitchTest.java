package com.letv.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;
import com.letv.tv.activity.MutiAlbumPackagesActivity;
import com.letv.tv.activity.VideoTopicControllerActivity;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.detail.activity.fullscreen.DetailPlayerViewHelperForPlayFullScreen;
import com.letv.tv.detail.activity.fullscreen.PlayFullScreenActivity;
import com.letv.tv.externalBurrow.ExternalBurrowUtils;
import com.letv.tv.externalBurrow.model.TopicPo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jumps from outside go through PageSwitchUtils (and PlayUtil for a single video) to their pages. */
@RunWith(RobolectricTestRunner.class)
public class PageSwitchTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        // All API requests go to the local server this call starts.
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        // the user has agreed already, so the jump runs at once
        SpUtils.putBoolean("show_agreement", false);
    }

    /**
     * Sends the external launch broadcast and polls up to 500 × 10 ms ≈ 5 s for an activity start.
     * The result is null if none came.
     */
    private Intent launch(String jump) {
        app.sendBroadcast(new Intent(ExternalBurrowUtils.EXTERNAL_LAUNCH_NEW_).putExtra("from", "launcher").putExtra("jump", jump));
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // getNextStartedActivity takes the intent off the queue, so each launch waits for a new
        // start.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses the app's custom layout; its message lies in that view, not in the
        // toast's own text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.letv.core.R.id.custom_toast_message_text);
        return message.getText().toString();
    }

    /** A single video opens the full-screen player on it, at the user's default stream when none is given. */
    @Test
    public void videoJumpOpensThePlayerOnThatVideo() {
        // Type 2 is a single video; no stream is given, so the default stream applies.
        Intent started = launch("{\"type\":2,\"value\":{\"albumId\":\"1001\",\"videoId\":\"100101\",\"name\":\"Sea Road\",\"tvCopyright\":1}}");
        assertEquals(PlayFullScreenActivity.class.getName(), started.getComponent().getClassName());
        // as the player reads its start
        PlayerJumpInfo play = new DetailPlayerViewHelperForPlayFullScreen(app).buildPlayModelByJumpValue(started);
        assertEquals("100101", play.videoId);
        assertEquals("1001", play.albumId);
        assertEquals("Sea Road", play.videoName);
        assertEquals(LePlaySettingManager.getDefStreamCode().getCode(), play.streamCodeCode);
    }

    /** A topic jump opens the page of its kind with the topic; a kind with no page and a newer jump type open nothing. */
    @Test
    public void topicJumpOpensThePageOfItsKind() {
        // Subject type 0 opens the video topic page, 4 the multi-album package page.
        Object[][] cases = {{0, VideoTopicControllerActivity.class}, {4, MutiAlbumPackagesActivity.class}};
        for (Object[] c : cases) {
            Intent started = launch("{\"type\":3,\"value\":{\"subjectType\":" + c[0] + ",\"subjectId\":\"301\"}}");
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            TopicPo topic = (TopicPo) started.getSerializableExtra(PageSwitchUtils.SWITCHPO);
            assertEquals("301", topic.getId());
        }

        // Called directly rather than by broadcast, so the toast and the empty start queue follow
        // at once.
        PageSwitchUtils.handleInternalJump(app, "{\"type\":3,\"value\":{\"subjectType\":9,\"subjectId\":\"301\"}}", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_scm003), latestToast());
        // Type 71 is a jump type this app does not know, so it asks for an upgrade.
        PageSwitchUtils.handleInternalJump(app, "{\"type\":71,\"value\":{\"id\":\"1\"}}", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_need_upgrade), latestToast());
    }
}
