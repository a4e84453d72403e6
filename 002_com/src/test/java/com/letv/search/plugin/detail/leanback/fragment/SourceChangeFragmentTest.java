package com.letv.search.plugin.detail.leanback.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The source switch lists one button per website of the album, with the site's name and VIP mark. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SourceChangeFragmentTest {

    /** Stands for the detail activity, which implements SourceChangeListener. */
    public static class Host extends Activity implements SourceChangeListener {
    }

    /**
     * Site id and name are the same string. vip is the raw flag that the corner label follows.
     */
    private static DetailBeanAllInOne.WebsiteBean site(String name, String vip) {
        DetailBeanAllInOne.WebsiteBean bean = new DetailBeanAllInOne.WebsiteBean();
        bean.setSiteId(name);
        bean.setSiteName(name);
        bean.setIsVIP(vip);
        return bean;
    }

    @Test
    public void showsOneButtonPerWebsite() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Set before the fragment is added, since the plugin code reads it.
        ContextHolder.setContext(host.getApplication());
        // the host app sets up the image loader that the plugin's image views use
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(host));
        }
        FrameLayout container = new FrameLayout(host);
        // The id must be R.id.replace_fragment, the container the transaction below targets.
        container.setId(R.id.replace_fragment);
        host.setContentView(container);
        DetailBeanAllInOne.DetailBean detail = new DetailBeanAllInOne.DetailBean();
        List<DetailBeanAllInOne.WebsiteBean> sites = new ArrayList<DetailBeanAllInOne.WebsiteBean>();
        // Flags "1", "2" and "0": only "2" shows the VIP corner label, per the check below.
        sites.add(site("site-a", "1"));
        sites.add(site("site-b", "2"));
        sites.add(site("site-c", "0"));
        detail.setWebsiteList(sites);

        host.getFragmentManager().beginTransaction()
                .replace(R.id.replace_fragment, SourceChangeFragment.newInstance("album", detail)).commit();
        // The commit runs now, and idling runs the grid's queued layout, so the buttons exist when
        // counted.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        HorizontalGridView grid = (HorizontalGridView) host.findViewById(R.id.source_change_grid_view);
        // getChildCount counts only laid-out buttons. The 1280 dp width leaves room for all three.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            View button = grid.getChildAt(i);
            assertEquals(sites.get(i).getSiteName(),
                    ((TextView) button.findViewById(R.id.source_name)).getText().toString());
            assertEquals("2".equals(sites.get(i).getIsVIP()) ? View.VISIBLE : View.GONE,
                    button.findViewById(R.id.corner_label).getVisibility());
        }
    }
}
