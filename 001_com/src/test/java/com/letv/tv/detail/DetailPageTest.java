package com.letv.tv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.model.PosterCard;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.model.VerticalDetailRecommendResult;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.detail.activity.DetailSelectionPresenterSelector;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.fragment.DetailPlayBriefFragment;
import com.letv.tv.detail.template.RowFactory;
import com.letv.tv.detail.template.row.DetailHeadRow;
import com.letv.tv.detail.template.row.DetailSelectionListRow;
import com.letv.tv.detail.util.DataUtils;
import com.letv.tv.detail.verticaldetail.DetailVerticalRecyclerView;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.row.EmptyRow;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The album detail page's data (detail API on a local server) and its head row. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    private HttpServer server;
    /**
     * Set by each test before its request and read by the server thread.
     */
    private String detailAnswer;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every other path, including the "more" data and the page reports, gets this one
            // success answer with a tag and an empty list.
            String body = path.endsWith("/detailandseries/get.json") ? detailAnswer
                    : "{\"resultStatus\":1,\"data\":{\"tags\":[\"Drama\"],\"favStatus\":0,\"dataList\":[]}}";
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppConfigUtils.getHttpConfig().setCommonDomain(base);
        // The page's own page-view reports go to this machine too.
        AppConfigUtils.getHttpConfig().setCommonReportDomain(base + "report/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Gives up after about 5 s without failing; the callers' size asserts report a timeout.
     */
    private static <T> void await(List<T> got) throws InterruptedException {
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void headRowShowsTheAlbumFromTheDetailApi() throws Exception {
        detailAnswer = "{\"resultStatus\":1,\"data\":{\"albumId\":\"77\",\"name\":\"Long River\","
                + "\"categoryId\":\"2\",\"description\":\"Two brothers cross the river.\",\"episodes\":\"2\","
                + "\"positiveSeries\":[{\"videoId\":\"v1\",\"episode\":\"1\"},{\"videoId\":\"v2\",\"episode\":\"2\"}]}}";
        final List<DetailModel> detail = new ArrayList<>();
        DetailDataProvider.get().getDetailHeadData(RuntimeEnvironment.getApplication(), "77", null,
                new HomeTaskCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel response) {
                        detail.add(response);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                    }
                });
        await(detail);
        final List<VerticalDetailRecommendResult> more = new ArrayList<>();
        DetailDataProvider.get().getDetailMoreData(RuntimeEnvironment.getApplication(), "77", null,
                new HomeTaskCallBack<VerticalDetailRecommendResult>() {
                    @Override
                    public void onSuccess(VerticalDetailRecommendResult response) {
                        more.add(response);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                    }
                });
        await(more);
        // Exactly one callback per request: no duplicate success.
        assertEquals(1, detail.size());
        assertEquals(2, detail.get(0).getPositiveSeries().size());
        assertEquals(1, more.size());

        // The page's head and selection rows, as the detail page builds them.
        ArrayListDataAdapter rows = new ArrayListDataAdapter(new DetailSelectionPresenterSelector());
        // The header is built from both answers, so both requests must have come back first.
        ItemHeaderModel header = (ItemHeaderModel) DataUtils.convertHeader(detail.get(0), more.get(0));
        rows.add(new DetailHeadRow(header, null));
        rows.add(new DetailSelectionListRow(header, null));
        // The rows look for a DetailCompatActivity around them, so they are shown inside Page.
        Activity activity = Robolectric.buildActivity(Page.class).setup().get();
        DetailVerticalRecyclerView list = new DetailVerticalRecyclerView(activity);
        activity.setContentView(list);
        RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
        adapter.bindRecyclerView(list);
        adapter.setDataAdapter(rows);
        // Measured and laid out by hand at 1920x1080 so the RecyclerView creates its children;
        // child 0 is the head row and child 1 the selection row, in the order they were added.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        View head = list.getChildAt(0);
        TextView title = head.findViewById(com.letv.tv.R.id.stv_vertical_detail_header_title);
        assertEquals("Long River", title.getText().toString());
        assertTrue(texts(head.findViewById(com.letv.tv.R.id.ll_template_header_video_info_layout))
                .contains("Two brothers cross the river."));
        // The album has a description, so its "more" button shows.
        assertEquals(View.VISIBLE, head.findViewById(com.letv.tv.R.id.rl_more).getVisibility());
        // The selection row under it lists the series' two episodes.
        RecyclerView episodes = list.getChildAt(1).findViewById(com.letv.tv.R.id.rv_tops);
        assertEquals(2, episodes.getAdapter().getItemCount());

        // "More" opens the album's brief.
        Page.shown = detail.get(0);
        new DetailPlayBriefFragment().show(activity.getFragmentManager(), "dialog_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        View brief = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog_fragment")).getView();
        assertEquals("Long River", ((TextView) brief.findViewById(com.letv.tv.R.id.brief_main_name)).getText().toString());
        assertTrue(((TextView) brief.findViewById(com.letv.tv.R.id.brief_content)).getText().toString()
                .contains("Two brothers cross the river."));
    }

    /** The detail page's shared part, as the rows find it around them. */
    public static class Page extends DetailCompatActivity {
        static DetailModel shown;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompat views need an AppCompat
            // theme once the activity is created.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public DetailModel getDetailModel() {
            return shown;
        }

        /**
         * A no-op, so a row that asks to play does nothing here.
         */
        @Override
        public void startPlayer() {
        }
    }

    @Test
    public void refusedAlbumReachesTheCallerAsAnError() throws Exception {
        // A refusal: resultStatus 0 with an error code and message.
        detailAnswer = "{\"resultStatus\":0,\"errorCode\":\"STV001\",\"message\":\"offline\"}";
        final List<String> errors = new ArrayList<>();
        DetailDataProvider.get().getDetailHeadData(RuntimeEnvironment.getApplication(), "78", null,
                new HomeTaskCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel response) {
                        errors.add("success");
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                        errors.add("error");
                    }
                });
        await(errors);
        // Exactly one error and no success, so the refusal must not also be handed on as data.
        assertEquals("[error]", errors.toString());
    }

    @Test
    public void recommendationRowsKeepTheirTemplateCardCount() {
        // Style 31 (item type 20831) takes exactly eight cards: nine are cut to eight, three give no row.
        TemplateContentResult nine = new TemplateContentResult();
        nine.templateId = 31;
        nine.mPosterCards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.mPosterCards.add(new PosterCard());
        }
        Row row = RowFactory.buildTemplateRow(RuntimeEnvironment.getApplication(), nine);
        assertEquals(8, ((ListRow) row).getAdapter().size());
        // Three cards stay, fewer than the eight the style takes.
        nine.mPosterCards = nine.mPosterCards.subList(0, 3);
        assertTrue(RowFactory.buildTemplateRow(RuntimeEnvironment.getApplication(), nine) instanceof EmptyRow);
    }

    /**
     * Joins all texts depth-first with no separator, so a check with contains can match any single
     * text.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
