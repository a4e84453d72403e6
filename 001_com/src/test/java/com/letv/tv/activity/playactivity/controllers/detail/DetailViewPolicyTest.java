package com.letv.tv.activity.playactivity.controllers.detail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy.AddViewStrategy;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail page's player: which view may join the loading view or the buffer tip while it shows.
 * The view manager asks with the view to add first and the shown one second.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailViewPolicyTest {

    private static IControllerView view(final ViewType type) {
        return new IControllerView() {
            @Override
            public View getView() {
                return null;
            }

            @Override
            public void attachFocusView(AbsFocusView focusView) {
            }

            @Override
            public ViewType getViewType() {
                return type;
            }
        };
    }

    private static AddViewStrategy add(ViewType adding, ViewType shown) {
        return new DetailViewPolicy().getAddViewStrategy(view(adding), view(shown), true);
    }

    @Test
    public void loadingAndBufferTipLetOnlyTheirOwnCompanionsIn() {
        assertEquals(AddViewStrategy.KEEP_BOTH, add(ViewType.PREVIDEO_AD_TIMER, ViewType.PLAY_LOADING));
        assertEquals(AddViewStrategy.KEEP_BOTH, add(ViewType.TITLE_SMALL_SCREEN, ViewType.PLAY_LOADING));
        assertEquals(AddViewStrategy.REFUSE, add(ViewType.BUILT_IN_PLAY_LIST, ViewType.PLAY_LOADING));
        assertEquals(AddViewStrategy.KEEP_BOTH, add(ViewType.VIDEO_TOPIC_VIDEO_FOCUS_HOLDER, ViewType.BUFFER_TIP));
        assertEquals(AddViewStrategy.REFUSE, add(ViewType.BUILT_IN_PLAY_LIST, ViewType.BUFFER_TIP));
        // The player and the video are always let in.
        assertEquals(AddViewStrategy.KEEP_BOTH, add(ViewType.VIDEO, ViewType.BUFFER_TIP));
    }
}
