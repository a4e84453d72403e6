/*
 * Shows a paged grid of related resources that the caller hands over through the static
 * pendingResources field, and reports analytics for what is shown and clicked. onCreate finds the
 * views, then loadIntent reads the extras, builds a fresh adapter filled from pendingResources and
 * sets up the voice binder, and only then does the grid receive the adapter. Each page change
 * updates the page labels and sends one exposure report covering the items on that page. Voice
 * commands are attached to the grid once onVoiceReady fires, and onNewIntent repeats the
 * loadIntent path with a new adapter.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalClickAreaModel;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.RelationAdapter;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.voice.PageGridVoiceBinder;
import com.letv.search.plugin.voice.SceneVoiceActivity;

import java.util.List;

public class DetailMoreRelatedActivity extends SceneVoiceActivity implements PageChangeListener {
    
    private final Logger2 moreRelatedLogger = new Logger2("DetailMoreRelatedActivity");
    
    private TextView nameView;
    PageGridView gridView;
    
    private TextView pageIndexView;
    private TextView pageTotalView;
    
    private String itemName;
    
    private String query;
    private String eid;
    
    RelationAdapter adapter;
    
    /**
     * Filled before this screen starts and consumed by loadIntent, which clears it so a later
     * intent cannot add the same list a second time.
     */
    public static List<RelationModel.Resource> pendingResources;
    public static VideoStreamInfo pendingStreamInfo;
    private PageGridVoiceBinder voiceHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_more_related);
        nameView = (TextView) findViewById(R.id.tv_name);
        gridView = (PageGridView) findViewById(R.id.pageGridView);
        pageIndexView = (TextView) findViewById(R.id.more_related_page_index);
        pageTotalView = (TextView) findViewById(R.id.more_related_page_total);
        // Must run after the views are found, because it writes to nameView and hands gridView to
        // the voice binder, and before setListAdapter, because it is what creates the adapter.
        loadIntent(getIntent());
        gridView.setOnPageChangeListener(this);
        gridView.setListAdapter(adapter);
        gridView.setSelection(0);
    }
    
    private void loadIntent(Intent intent) {
        itemName = intent.getStringExtra("name");
        query = intent.getStringExtra("query");
        eid = intent.getStringExtra("eid");
        nameView.setText(itemName);
        adapter = new RelationAdapter(this);
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        // When nothing is pending, the adapter stays empty.
        if (pendingResources != null) {
            adapter.getResources().addAll(pendingResources);
            pendingResources = null;
        }
        // A new binder is made on every call, so onNewIntent leaves the grid with a binder built
        // for the new intent.
        voiceHelper = new PageGridVoiceBinder(voiceController, gridView);
        voiceHelper.bind();
    }
    
    @Override
    protected final void onVoiceReady() {
        // Guards against voice readiness arriving while no binder exists yet.
        if (voiceHelper != null) {
        	voiceHelper.bindPageButtons();
        	voiceHelper.bindGridCommands();
        	voiceHelper.bindPageNumbers();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
        // loadIntent built a new adapter, so the grid is given it again.
        gridView.setListAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setSelection(0);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public final void onPageChanged(int currentPage, int totalPage) {
        // currentPage is zero-based, so the label shows it plus one.
        pageIndexView.setText(getString(R.string.page_index, (currentPage + 1)));
        pageTotalView.setText(getString(R.string.total_page, totalPage));
        List<RelationModel.Resource> resources = adapter.getResources();
        int count;
        // The last page may hold fewer items than a full page. With 23 resources and 10 per page,
        // the last page has index 2 and first position 20, so count is 23 - 20 = 3. Every other
        // page uses the full per-page count.
        if (currentPage == gridView.getPageCount() - 1) {
            count = resources.size() - gridView.getCurrentPageFirstPosition();
        } else {
            count = gridView.getItemsPerPage();
        }
        int firstPosition = gridView.getCurrentPageFirstPosition();
        moreRelatedLogger.info("show currentPageItemNum = " + count + " , currentPageFirstIndex = " + firstPosition);
        if (resources != null) {
            ExternalExposeAreaModel model = new ExternalExposeAreaModel();
            model.eid = eid;
            model.query = query;
            // Fills title, gid and pos in step, so index k of each list describes the same item;
            // pos is one-based, so item 20 is sent as "21".
            for (int i = firstPosition; i < firstPosition + count; i++) {
                model.title.add(resources.get(i).getTitle());
                model.gid.add(resources.get(i).getGlobalId());
                model.pos.add(Integer.toString(i + 1));
            }
            // A new session id is made for each exposure report.
            model.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportExternalRelationMoreExpose(model);
        }
    }
    
    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when loadIntent passes them to the adapter.
     */
    private final View.OnKeyListener keyListener = new RelatedKeyListener(this);
    
    private final View.OnClickListener clickListener = new RelatedClickListener(this);
    
    /**
     * position is zero-based and is sent as one-based, so position 4 becomes "5". eid and query
     * come from the last intent that loadIntent read.
     */
    protected final void reportResourceClick(int position, RelationModel.Resource resource) {
        ExternalClickAreaModel model = new ExternalClickAreaModel();
        model.eid = eid;
        model.query = query;
        model.pano_session_id = IDCreator.createPanoSessionId();
        model.gid = resource.getGlobalId();
        model.pos = Integer.toString(position + 1);
        model.title = resource.getTitle();
        BigDataReporter.getInstance().reportExternalRelationMoreClick(model);
    }
}
