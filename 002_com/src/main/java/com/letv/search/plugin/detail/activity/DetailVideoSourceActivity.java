/*
 * Lists the websites that offer a given album and returns the one the user picks to the calling
 * activity. onCreate reads the album and source ids from the extras and, when both are present,
 * shows a loading dialog and starts a DetailWebSiteRequest whose callback receives this activity.
 * initSourceAdapter builds the grid adapter from websiteModels only once, preselecting the current
 * site. A click puts the chosen site, its name and its album id into the result and closes the
 * screen. Each resume sends a page-show report.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.WebSiteAdapter;
import com.letv.search.plugin.detail.http.parameter.DetailWebSiteParameter;
import com.letv.search.plugin.detail.http.request.DetailWebSiteRequest;
import com.letv.search.plugin.detail.model.DetailWebSiteModel;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.voice.PageGridVoiceBinder;
import com.letv.search.plugin.voice.SceneVoiceActivity;

import java.util.ArrayList;

public class DetailVideoSourceActivity extends SceneVoiceActivity implements View.OnClickListener {

    private TextView nameView;
    ArrayList<DetailWebSiteModel> websiteModels;
    String selectedSite = "";
    private String detailTitle = "";
    private String aid = "";
    private String src = "";
    private String loadingText;
    private String websiteIds;
    private String dataType;
    private String eid;

    /**
     * Read with Bundle.getInt, so it is 0 when the extra is missing.
     */
    int isVod;

    WebSiteAdapter sourceAdapter;
    PageGridView gridView;

    private PageGridVoiceBinder voiceHelper;

    // Creates the adapter once, preselecting the currently selected site (or the first one)
    static void initSourceAdapter(DetailVideoSourceActivity activity) {
        if (activity.sourceAdapter == null) {
            int selection = 0;
            // If no site is selected, the list is missing or nothing matches, selection stays 0.
            // With sites listed as a, b, c and selectedSite "b", selection becomes 1.
            if (!StringUtils2.isEmpty(activity.selectedSite) && activity.websiteModels != null) {
                for (int index = 0; index < activity.websiteModels.size(); index++) {
                    DetailWebSiteModel model = activity.websiteModels.get(index);
                    if (activity.selectedSite.equals(model.getSite())) {
                        selection = index;
                        break;
                    }
                }
            }
            // The activity is passed as the click listener, so item clicks arrive in onClick.
            activity.sourceAdapter = new WebSiteAdapter(activity, activity.websiteModels, activity, selection);
            activity.gridView.setListAdapter(activity.sourceAdapter);
            activity.gridView.setSelection(selection);
        }
    }

    @Override
    protected final void onVoiceReady() {
    	if (voiceHelper != null) {
        	voiceHelper.bindPageButtons();
        	voiceHelper.bindGridCommands();
        	voiceHelper.bindPageNumbers();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_video_source);
        gridView = (PageGridView) findViewById(R.id.pageGridView);
        nameView = (TextView) findViewById(R.id.video_name);
        voiceHelper = new PageGridVoiceBinder(voiceController, gridView);
        voiceHelper.bind();
        Intent intent = getIntent();
        if (intent != null) {
            // Without extras, the string fields keep their initial values and isVod stays 0.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                aid = extras.getString("aid");
                src = extras.getString("src");
                detailTitle = extras.getString("detail_title");
                selectedSite = extras.getString("selected_site");
                websiteIds = extras.getString("websiteIds");
                isVod = extras.getInt("isVod");
                dataType = extras.getString("datatype");
                eid = extras.getString("eid");
            }
        }
        nameView.setText(detailTitle);
        loadingText = getResources().getString(R.string.loading);
        // The list is requested only when both aid and src are non-empty; otherwise no dialog is
        // shown and no adapter is built here.
        if (!StringUtils2.isEmpty(aid) && !StringUtils2.isEmpty(src)) {
            ProgressDialogHelper.showProgressDialog(this, loadingText);
            DetailWebSiteRequest request = new DetailWebSiteRequest(this, new VideoSourceCallback(this));
            DetailWebSiteParameter param = new DetailWebSiteParameter(aid, src, websiteIds, isVod);
            request.execute(param.combineParams(), false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a website model produce a result. A click on any other view
        // closes the screen without calling setResult, which leaves the default cancelled result.
        Object tag = v.getTag(R.id.video_source_select);
        if (tag instanceof DetailWebSiteModel) {
            DetailWebSiteModel model = (DetailWebSiteModel) tag;
            Intent data = new Intent();
            data.putExtra("selected_site", model.getSite());
            data.putExtra("selected_sitename", model.getSiteName());

            String aid = null;
            // The comparison ignores case. For the "letv" site the VRS album id is returned; every
            // other site returns its own aid.
            if ("letv".equalsIgnoreCase(model.getSite())) {
                aid = String.valueOf(model.getVrsAid());
            } else {
                aid = String.valueOf(model.getAid());
            }
            data.putExtra("selected_aid", aid);
            setResult(RESULT_OK, data);
        }
        // Runs on every click, whether or not a result was set.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, including returns to this screen, and each report gets a new
        // session id; the query comes from the reporter rather than from the extras.
        DetailShowModel model = new DetailShowModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.dt = dataType;
        model.eid = eid;
        model.pano_session_id = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportExternalSwitchSrcPageShow(model);
    }
}
