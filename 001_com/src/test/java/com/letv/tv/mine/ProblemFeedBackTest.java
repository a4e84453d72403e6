package com.letv.tv.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The feedback's problem list: the problem clicked last is the one marked, also after scrolling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProblemFeedBackTest {

    @Test
    public void onlyTheLastClickedProblemIsMarked() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> problems = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            problems.add("Problem " + i);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ProblemFeedBackAdapter(problems));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertMarked(list, 1);
        // Scrolled down, the rows' views are reused for later problems.
        list.scrollToPosition(problems.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertMarked(list, 1);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertMarked(list, 1);
    }

    private static void assertMarked(RecyclerView list, int chosen) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            int expected = position == chosen ? View.VISIBLE : View.INVISIBLE;
            assertEquals("mark of problem " + position, expected, row.findViewById(R.id.iv_icon).getVisibility());
            assertEquals("selection of problem " + position, position == chosen, row.isSelected());
        }
    }
}
