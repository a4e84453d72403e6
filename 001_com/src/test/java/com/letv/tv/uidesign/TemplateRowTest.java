package com.letv.tv.uidesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.model.PosterCard;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.card.CommonCardView;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.template.CardPresenterFactory;
import com.letv.tv.uidesign.template.RowFactory;
import com.letv.tv.uidesign.template.Template;
import com.letv.tv.uidesign.template.layoutpresenter.T010403LayoutPresenter;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.widget.VRecyclerView;
import com.letv.tv.uidesign.widget.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateRowTest {

    private static PosterCard card(String name) {
        PosterCard card = new PosterCard();
        card.name = name;
        return card;
    }

    /** A template row of the home page: its cards come from the factory's presenter and show the model's names. */
    @Test
    public void rowBindsCardsFromModel() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        int type = Template.ItemType.TYPE_0104_03;
        ArrayListDataAdapter cards = new ArrayListDataAdapter(CardPresenterFactory.getCardPresenter(activity, type));
        cards.addAll(Arrays.asList(card("First"), card("Second")));
        ArrayListDataAdapter rows = new ArrayListDataAdapter(new T010403LayoutPresenter());
        rows.add(new ListRow(new RowHeaderItem("Row title"), cards, type));

        VRecyclerView page = new VRecyclerView(activity);
        RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
        adapter.setDataAdapter(rows);
        adapter.bindRecyclerView(page);
        activity.setContentView(page, new ViewGroup.LayoutParams(1920, 1080));
        shadowOf(Looper.getMainLooper()).idle();

        LeListRowView rowView = (LeListRowView) page.getChildAt(0);
        assertNotNull(rowView);
        assertEquals("Row title", ((TextView) rowView.findViewById(R.id.le_home_list_title)).getText().toString());
        XRecyclerView grid = rowView.getGridView();
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("First", ((CommonCardView) first).getCard().name);
        assertEquals("First", ((TextView) first.findViewById(R.id.le_home_card_poster_name_normal)).getText().toString());

        // A later change of the model reaches the shown row.
        cards.replace(1, card("Changed"));
        shadowOf(Looper.getMainLooper()).idle();
        View second = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Changed", ((TextView) second.findViewById(R.id.le_home_card_poster_name_normal)).getText().toString());
    }

    /** A channel page whose data has a row without its card list still shows its other rows. */
    @Test
    public void rowWithoutCardsLeavesThePageShown() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<TemplateContentResult> data = JSON.parseArray("[{\"contentStyle\":3,\"contentTitle\":\"No cards\"},"
                + "{\"contentStyle\":3,\"contentTitle\":\"Row title\",\"dataList\":[{\"name\":\"First\"},"
                + "{\"name\":\"Second\"},{\"name\":\"Third\"},{\"name\":\"Fourth\"}]}]", TemplateContentResult.class);
        ArrayListDataAdapter rows = RowFactory.parseContentResult("page", "code", "module", data, null);

        VRecyclerView page = new VRecyclerView(activity);
        RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
        adapter.setDataAdapter(rows);
        adapter.bindRecyclerView(page);
        activity.setContentView(page, new ViewGroup.LayoutParams(1920, 1080));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows.size());
        LeListRowView rowView = (LeListRowView) page.getChildAt(0);
        assertEquals("Row title", ((TextView) rowView.findViewById(R.id.le_home_list_title)).getText().toString());
        assertEquals(4, rowView.getGridView().getAdapter().getItemCount());
    }

    /** A history row of a channel page hears no more history or login changes once the page is released. */
    @Test
    public void historyRowHearsNoEventsOnceThePageIsReleased() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        List<?> observers = ReflectionHelpers.getField(HomeDataProvider.get().getHomeEventDispatch(), "listObservers");
        observers.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<TemplateContentResult> data = JSON.parseArray("[{\"contentStyle\":2111,\"contentTitle\":\"History\","
                + "\"dataList\":[{\"name\":\"First\"},{\"name\":\"Second\"},{\"name\":\"Third\"}]}]", TemplateContentResult.class);
        VRecyclerView page = new VRecyclerView(activity);
        RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
        adapter.setDataAdapter(RowFactory.parseContentResult("page", "code", "module", data, null));
        adapter.bindRecyclerView(page);
        activity.setContentView(page, new ViewGroup.LayoutParams(1920, 1080));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildCount() > 0);

        // as TemplateFragment releases its page
        adapter.onRelease();
        assertTrue("the released row is still registered", observers.isEmpty());
    }
}
