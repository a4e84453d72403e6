/*
 * Lets the user pick one source site for a detail item and hands the choice back to the calling
 * activity. onCreate reads the item's id, source, title and preselected site from the intent
 * extras, then shows a loading dialog and starts a DetailLoadTask with a SiteLoadCallback.
 * showSites needs gv and webSites to be set before it fills the grid. A click on a cell tagged
 * with a DetailWebSiteModel sets the result extras, and every click finishes the activity.
 */
package com.letv.leso.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.DetailSiteAdapter;
import com.letv.leso.data.request.DetailRequest;
import com.letv.leso.data.task.DetailLoadTask;
import com.letv.leso.model.DetailWebSiteModel;
import com.letv.leso.util.LoadingDialogs;

import java.util.ArrayList;

public class DetailVideoSourceActivity extends LesoBaseActivity implements View.OnClickListener {
	
	private TextView titleView;
	private String titleText = "";
	private String loadingText;
	PageGridView gv;
	DetailSiteAdapter adapter;
	ArrayList<DetailWebSiteModel> webSites;
	
	private String detailId = "";
	private String detailSrc = "";
	/** Site to preselect in the grid */
	String selectedSite = "";
	
	/** Creates the site adapter once, selecting the preselected site or the first one */
	void showSites() {
		// The null check means only the first call builds the grid; later calls change nothing
		// even if webSites has been replaced.
		if (adapter == null) {
			// Stays 0 when selectedSite is empty, webSites is null or no site matches; e.g. sites
			// [a, b, c] with selectedSite "b" give 1.
			int selected = 0;
			if (!StringUtils.isEmpty(selectedSite) && webSites != null) {
				for (int i = 0; i < webSites.size(); i++) {
					DetailWebSiteModel model = webSites.get(i);
					if (selectedSite.equals(model.getSite())) {
						selected = i;
						break;
					}
				}
			}
			adapter = new DetailSiteAdapter(this, webSites, this, selected);
			gv.setPageAdapter(adapter);
			gv.setSelection(selected);
		}
	}
	
	@Override
	public void onClick(View v) {
		Object obj = v.getTag(IdRes.site_model_tag);
		if (obj instanceof DetailWebSiteModel) {
			DetailWebSiteModel m = (DetailWebSiteModel) obj;
			Intent data = new Intent();
			data.putExtra("selected_site", m.getSite());
			data.putExtra("selected_sitename", m.getSiteName());
			data.putExtra("selected_aid", String.valueOf(m.getAid()));
			
			setResult(Activity.RESULT_OK, data);
		}
		// Runs for any clicked view, so a view without a site model in its tag closes the page
		// with no result set.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.detail_video_source);
		gv = (PageGridView) findViewById(IdRes.source_grid);
		titleView = (TextView) findViewById(IdRes.source_title);
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				detailId = b.getString("detail_id");
				detailSrc = b.getString("detail_src");
				titleText = b.getString("detail_title");
				
				selectedSite = b.getString("selected_site");
			}
		}
		
		titleView.setText(titleText);
		loadingText = getResources().getString(StringRes.loading);
		// Without both an id and a source no request is made, so no loading dialog shows and the
		// grid stays empty.
		if (!StringUtils.isEmpty(detailId) && !StringUtils.isEmpty(detailSrc)) {
			LoadingDialogs.show(this, loadingText);
			DetailLoadTask task = new DetailLoadTask(this, new SiteLoadCallback(this));
			task.execute(new DetailRequest(detailId, detailSrc).build(), false);
		}
		
	}
	
	
}
