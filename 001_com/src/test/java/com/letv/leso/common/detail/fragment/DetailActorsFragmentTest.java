package com.letv.leso.common.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheConfig;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActorsFragmentTest {

    /** The actors panel fills in when the album's detail arrives after the panel is built. */
    @Test
    public void actorsShowWhenTheDetailArrivesAfterThePanel() {
        // not resumed: the panels' page reports (onResume) need Umeng's common module, which isn't here
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().get();
        ImageCacheConfig.initConfig(activity.getApplicationContext());
        DetailActorsFragment panel = new DetailActorsFragment();
        panel.setFocusUpView(new View(activity));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

        AlbumNewDataBean album = new AlbumNewDataBean();
        album.setName("Album");
        List<AlbumNewDataBean.ActorInfo> actors = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AlbumNewDataBean.ActorInfo actor = new AlbumNewDataBean.ActorInfo();
            actor.id = String.valueOf(i);
            actor.name = "actor " + i;
            actors.add(actor);
        }
        album.setActorInfo(actors);
        panel.setDetailModel(album);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Album", ((TextView) panel.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, ((AdapterView<?>) panel.getView().findViewById(R.id.pageGridView)).getAdapter().getCount());
    }
}
