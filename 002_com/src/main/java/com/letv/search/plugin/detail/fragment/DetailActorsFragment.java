/*
 * Shows up to twelve actors of the detail model in a paged grid and reports clicks and page
 * exposures to the big data reporter. onCreateView builds the grid only when a root view was
 * already set, fills the adapter and registers the key, click and page listeners. A
 * setExternalModel call triggers an exposure report for the current page. The twelve-item cap is
 * used both in onCreateView and in reportActorExpose, so the two must change together.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalBaseModel;
import com.letv.search.core.bigdata.model.ExternalClickAreaModel;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.ActorAdapter;
import com.letv.search.plugin.detail.model.AlbumNewDataBean.ActorInfo;

import java.util.List;

public class DetailActorsFragment extends DetailBaseFragment {
	Logger2 actorsLogger = new Logger2("DetailActorsFragment");
	PageGridView gridView2;
	private View rootView;
	private TextView nameView;
	ActorAdapter adapter;

	private final View.OnKeyListener keyListener = new DetailActorsKeyListener(this);

	private final View.OnClickListener clickListener = new DetailActorClickListener(this);


	@Override
	public final String getTitle2(Context context) {
		return context.getString(R.string.detail_actors);
	}

	@Override
	protected final void refresh() {

	}

	@Override
	public final void setExternalModel(ExternalBaseModel externalModel) {
		super.setExternalModel(externalModel);
		// This relies on onCreateView having run first, because gridView2 is created there.
		reportActorExpose(externalModel,gridView2.getCurrentPage());
	}

	@Override
	public final boolean onFocusMove(int direction) {
		boolean handleEvent = false;
		// Only a right move is consumed; it selects the first item when the grid has children.
		// Other directions return false, so the caller handles them.
		if (direction == FocusDirection.RIGHT) {
			if (gridView2.getChildCount() > 0) {
				gridView2.setSelection(0);
			}
			handleEvent = true;
		}
		return handleEvent;
	}

	@Override
	public final int getItemWidth(Context context) {
		int itemWidth1 = ScreenAdapter.getInstance().scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1125));
		return itemWidth1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view acts as a gate: without one this fragment builds no view, and the base
		// class removes it in onCreate.
		if (!hasRootView()) {
			return null;
		}
		rootView = inflater.inflate(R.layout.fragment_detail_actors, container, false);
		ScreenAdapter.getInstance();

		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		gridView2 = (PageGridView) rootView.findViewById(R.id.pageGridView);
		adapter = new ActorAdapter(getActivity());
		adapter.setKeyListener(keyListener);
		adapter.setClickListener(clickListener);
		gridView2.setListAdapter(adapter);

		gridView2.setOnPageChangeListener(new DetailActorsPageListener(this));

		if (detailModel != null && rootView != null) {
			nameView.setText(detailModel.getName());
			// The list is capped at twelve; subList gives a view backed by the model's own list,
			// not a copy.
			if(detailModel.getActorInfo().size() < 12){
				adapter.setActors(detailModel.getActorInfo());
			} else{
				List<ActorInfo> tempActorInfo = detailModel.getActorInfo().subList(0, 12);
				adapter.setActors(tempActorInfo);
			}
			// The grid replaces the root view, so later focus moves act on it.
			setRootView(gridView2);
			adapter.notifyDataSetChanged();
		}
		return rootView;
	}

	void reportActorClick(int position, ActorInfo actorInfo) {
		ExternalClickAreaModel externalClickAreaModel = new ExternalClickAreaModel();
		// Nothing is reported until an external model has been set.
		if (getExternalModel() != null) {
			externalClickAreaModel.eid = getExternalModel().eid;
			externalClickAreaModel.query = getExternalModel().query;
			externalClickAreaModel.pano_session_id = IDCreator.createPanoSessionId();
			// Reported positions are 1-based.
			externalClickAreaModel.pos = Integer.toString(position + 1);
			externalClickAreaModel.title = actorInfo.name;
			BigDataReporter.getInstance().reportExternalActorClick(externalClickAreaModel);
		}
	}

	void reportActorExpose(ExternalBaseModel externalBaseModel,int page) {
		List<ActorInfo> infos = detailModel.getActorInfo();
		int currentPageItemNum = 0;
		// On the last page, only the remainder of the capped list is exposed. For example, with 12
		// actors at 8 per page, page 1 starts at 8 and exposes 12 - 8 = 4; earlier pages expose a
		// full page.
		if (page == gridView2.getPageCount()-1){
			currentPageItemNum = Math.min(infos.size(), 12) - gridView2.getCurrentPageFirstPosition();
		} else{
			currentPageItemNum = gridView2.getItemsPerPage();
		}
		int currentPageFirstIndex = gridView2.getCurrentPageFirstPosition();
		actorsLogger.info("show currentPageItemNum = " + currentPageItemNum +
				" , currentPageFirstIndex = " + currentPageFirstIndex);
		if (externalBaseModel == null || infos == null) {
			return;
		}
		ExternalExposeAreaModel externalExposeAreaModel = new ExternalExposeAreaModel();
		externalExposeAreaModel.eid = externalBaseModel.eid;
		externalExposeAreaModel.query = externalBaseModel.query;
		// Titles and 1-based positions are added in parallel, one pair for each visible actor.
		for(int i = currentPageFirstIndex ; i < currentPageFirstIndex + currentPageItemNum ; i ++){
			externalExposeAreaModel.title.add(infos.get(i).name);
			externalExposeAreaModel.pos.add((i+1)+"");
		}
		externalExposeAreaModel.pano_session_id = IDCreator.createPanoSessionId();
		BigDataReporter.getInstance().reportExternalActorExpose(externalExposeAreaModel);
	}

}
