/*
 * Lists videos related to one video in a paged grid, with page labels and voice commands. onCreate
 * reads the video id, title, source, category, data type and eid from the intent extras. When the
 * id is not empty, it shows a progress dialog and requests up to 50 results, and the response goes
 * to SearchVideoCallback. access$2900 then creates the grid adapter from videoList, dataType and
 * eid. Page changes reported by the grid update the page labels, and the voice binder attaches its
 * commands once voice is ready.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.VideoGridAdapter;
import com.letv.search.plugin.detail.http.parameter.SearchVideoByVideoParameter;
import com.letv.search.plugin.detail.http.request.SearchVideoByVideoRequest;
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.voice.PageGridVoiceBinder;
import com.letv.search.plugin.voice.SceneVoiceActivity;

import java.util.ArrayList;

public class SearchVideoByVideoActivity
extends SceneVoiceActivity
implements PageChangeListener {
    PageGridView gridView;
    private TextView relatedTitleView;
    private TextView pageIndexView;
    private TextView pageTotalView;
    ArrayList<SearchVideoByVideoModel> videoList;
    int dataType;
    String eid;
    private final String pageSize = "50";
    private String loadingText;
    private String relatedText;
    private String title = "";
    private String aid = "";
    private String src = "";
    private String pageIndexFormat;
    private String totalPageFormat;
    private String categoryId = "";
    private PageGridVoiceBinder voiceHelper;
    VideoGridAdapter adapter;

    static void access$2900(SearchVideoByVideoActivity searchVideoByVideoActivity) {
        // Builds the adapter only on the first call and later calls leave it as it is, so
        // videoList must already be filled by then. Selecting position 0 puts the focus on the
        // first video.
        if (searchVideoByVideoActivity.adapter == null) {
            searchVideoByVideoActivity.adapter = new VideoGridAdapter(searchVideoByVideoActivity, searchVideoByVideoActivity.videoList, searchVideoByVideoActivity.dataType, searchVideoByVideoActivity.eid);
            searchVideoByVideoActivity.gridView.setPageAdapter(searchVideoByVideoActivity.adapter);
            searchVideoByVideoActivity.gridView.setSelection(0);
        }
    }

    @Override
    protected final void onVoiceReady() {
        // Attaches the page buttons, grid commands and page numbers to voice control. It is
        // skipped while voiceHelper has not yet been created in onCreate.
        if (this.voiceHelper != null) {
            this.voiceHelper.bindPageButtons();
            this.voiceHelper.bindGridCommands();
            this.voiceHelper.bindPageNumbers();
        }
    }

    @Override
    public final void onPageChanged(int currentPage, int totalPages) {
        // currentPage is zero-based, so page 0 shows as 1, while the total is shown as reported.
        this.pageIndexView.setText(String.format(this.pageIndexFormat, currentPage + 1));
        this.pageTotalView.setText(String.format(this.totalPageFormat, totalPages));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_detail_search_video);
        this.pageIndexView = (TextView)this.findViewById(R.id.search_video_page_index);
        this.pageTotalView = (TextView)this.findViewById(R.id.search_video_page_total);
        this.gridView = (PageGridView)this.findViewById(R.id.pageGridView);
        this.relatedTitleView = (TextView)this.findViewById(R.id.related_title);
        this.gridView.setOnPageChangeListener(this);
        // The binder joins the voice controller inherited from SceneVoiceActivity to the grid and
        // is created before any data arrives.
        this.voiceHelper = new PageGridVoiceBinder(this.voiceController, this.gridView);
        this.voiceHelper.bind();
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // With no extras, the fields keep their defaults: empty strings, dataType 0 and eid
            // null. When a bundle is present but a key is missing, Bundle.getString returns null
            // and overwrites the empty-string default.
            if (bundle != null) {
                this.aid = bundle.getString("aid");
                this.title = bundle.getString("detail_title");
                this.src = bundle.getString("src");
                this.categoryId = bundle.getString("detail_category_id");
                this.dataType = bundle.getInt("datatype");
                this.eid = bundle.getString("eid");
            }
        }
        this.loadingText = this.getResources().getString(R.string.loading);
        this.relatedText = this.getResources().getString(R.string.detail_related_video);
        this.pageIndexFormat = this.getResources().getString(R.string.page_index);
        this.totalPageFormat = this.getResources().getString(R.string.total_page);
        this.relatedTitleView.setText(this.title + " " + this.relatedText);
        // When aid is empty no request is sent, so the grid stays without an adapter and no
        // progress dialog appears.
        if (!StringUtils2.isEmpty(this.aid)) {
            ProgressDialogHelper.showProgressDialog(this, this.loadingText);
            SearchVideoByVideoRequest request = new SearchVideoByVideoRequest(this, new SearchVideoCallback(this));
            SearchVideoByVideoParameter parameter = new SearchVideoByVideoParameter(this.aid, "50", this.src, this.categoryId);
            request.execute(parameter.combineParams(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
