package letv.plugin.framework.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import letv.plugin.framework.constants.IntentExtraConstants;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void aWidgetActivityOfAWidgetNotLoadedIsNotShown() {
        // Widget 111 is not loaded in this process, so HostActivity finishes during setup instead
        // of showing the named plugin activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra(IntentExtraConstants.PLUGIN_WIDGET_ID, 111)
                .putExtra(IntentExtraConstants.PLUGIN_ACTIVITY_CLASS,
                        "com.letv.search.plugin.search.activity.SearchBoardActivity");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
