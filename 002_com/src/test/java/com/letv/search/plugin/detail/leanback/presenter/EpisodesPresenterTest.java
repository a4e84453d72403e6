package com.letv.search.plugin.detail.leanback.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.letv.search.plugin.detail.leanback.item.EpisodeSection;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpisodesPresenterTest {

    /**
     * Twenty-five episodes give one one-step item each and, ten to a range, three range items; the
     * selections below step the one-step grid across range edges.
     */
    @Test
    public void theRangeRowFollowsTheSelectedEpisode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root, new ViewGroup.LayoutParams(1920, 1080));

        StringBuilder videos = new StringBuilder();
        // Each entry carries only its episode number, as a string, 1 to 25.
        for (int i = 1; i <= 25; i++) {
            videos.append(i > 1 ? "," : "").append("{\"episodes\":\"").append(i).append("\"}");
        }
        EpisodeSection section = new EpisodeSection();
        section.applyPlayRecord(null);
        section.buildEpisodeRanges(JSON.parseObject("{\"videoList\":[" + videos + "]}", DetailBeanAllInOne.class).getVideoList(), null);

        EpisodesPresenter presenter = new EpisodesPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(root);
        presenter.onBindViewHolder(holder, section);
        root.addView(holder.view);
        // Runs what binding and attaching posted, so both grids hold their items before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        EpisodesViewHolder episodes = (EpisodesViewHolder) holder;
        assertEquals(25, episodes.oneStepGrid.getAdapter().getItemCount());
        assertEquals(3, episodes.tenStepGrid.getAdapter().getItemCount());

        // Position 10 is episode 11, the first of the second range, so the range row moves to 1.
        episodes.oneStepGrid.setSelectedPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, episodes.tenStepGrid.getSelectedPosition());

        episodes.oneStepGrid.setSelectedPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, episodes.tenStepGrid.getSelectedPosition());

        // Position 19 is episode 20, the last of the second range: going back down moves the range
        // row back to 1, not only forward.
        episodes.oneStepGrid.setSelectedPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, episodes.tenStepGrid.getSelectedPosition());

        episodes.oneStepGrid.setSelectedPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, episodes.tenStepGrid.getSelectedPosition());
    }
}
