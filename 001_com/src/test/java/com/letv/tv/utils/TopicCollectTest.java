package com.letv.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.login.LoginUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The collect button of a topic page keeps the topic for the user, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicCollectTest {

    /**
     * Polls up to 2000 × 10 ms ≈ 20 s, idling the main looper, then fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A page with the video topic page's layout, whose collect button is set up as that page does. */
    private static Activity openTopicPage(String topicId, List<SubjectCollectManager> managers) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(R.layout.video_topices_layout_new);
        SubjectCollectManager manager = new SubjectCollectManager(page, SubjectCollectManager.SubjectType.VIDEO_TOPIC);
        manager.initCollectManager();
        manager.initSubjectId(topicId);
        managers.add(manager);
        return page;
    }

    /**
     * The resource id the button image was made from, or 0 while it has none.
     */
    private static int image(Activity page) {
        ImageView image = page.findViewById(R.id.subject_collect_btn_img);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectKeepsTheTopicUntilItIsDropped() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        // A signed-in account is written to preferences; onAccountChanged loads it.
        SpUtils.putString("userinfouid", "70002");
        SpUtils.putString("userinfotoken", "t-70002");
        SpUtils.putString("userinfoname", "bob");
        LoginUtils.getInstance().onAccountChanged();
        waitFor(() -> LoginUtils.getInstance().isLogin());
        // the login watchers hear of the change a second later: let that pass before the pages open
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        List<SubjectCollectManager> managers = new ArrayList<>();
        Activity first = openTopicPage("302", managers);
        View button = first.findViewById(R.id.subject_collect_button);
        // it shows once the state is known, and takes the focus (the page's only focusable view)
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        // The focused image means the topic is not yet kept and the button holds the focus.
        assertEquals(R.drawable.subject_collect_btn_focused, image(first));
        button.performClick();
        waitFor(() -> image(first) == R.drawable.subject_collect_btn_collected);

        // opened again, the page shows the topic kept; a click drops it
        Activity again = openTopicPage("302", managers);
        waitFor(() -> image(again) == R.drawable.subject_collect_btn_collected);
        again.findViewById(R.id.subject_collect_button).performClick();
        waitFor(() -> image(again) == R.drawable.subject_collect_btn_focused);
        // the pages let go of the login watch as they close; the account is signed out for the next tests
        managers.forEach(SubjectCollectManager::onManagerDestory);
        // An empty token signs the account out.
        SpUtils.putString("userinfotoken", "");
        LoginUtils.getInstance().onAccountChanged();
        assertFalse(LoginUtils.getInstance().isLogin());
    }
}
