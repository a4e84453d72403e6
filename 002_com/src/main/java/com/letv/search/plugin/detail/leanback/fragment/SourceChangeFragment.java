/*
 * Shows the websites a video can be played from, in a horizontal grid below a prompt that names
 * the video. It is created through newInstance, which stores the name and DetailBean in the
 * arguments. onCreate reads them back, and onCreateView fills the grid from
 * detailBean.getWebsiteList(). SourceFocusChangeListener keeps focus inside the grid. The host
 * activity must implement SourceChangeListener.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.FocusHighlightHelper;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.activity.BaseFragment;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.decoration.GridSpacingDecoration;
import com.letv.search.plugin.detail.leanback.presenter.SourceChangePresenter;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne.DetailBean;

public class SourceChangeFragment extends BaseFragment {

    private SourceChangeListener listener;
    private String videoName;
    private DetailBean detailBean;


    /**
     * The bean is stored with putSerializable, so DetailBean must be Serializable for the
     * arguments to survive fragment recreation.
     */
    public static SourceChangeFragment newInstance(String videoName, DetailBean detailBean) {
        SourceChangeFragment fragment = new SourceChangeFragment();
        Bundle args = new Bundle();
        args.putString("VIDEO_NAME", videoName);
        args.putSerializable("SOURCE_CHANGE_DATA", detailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SourceChangeListener) {
            listener = (SourceChangeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoName = getArguments().getString("VIDEO_NAME");
            // Without arguments from newInstance both fields stay null.
            detailBean = (DetailBean) getArguments().get("SOURCE_CHANGE_DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_source_change, container, false);
        final TextView videoNameText = (TextView) rootView.findViewById(R.id.source_video_name);
        // The prompt resource is used as a format pattern filled with videoName.
        videoNameText.setText(String.format("" + getResources().getText(R.string.source_change_text_prompt), videoName));

        final HorizontalGridView sourceGridView = (HorizontalGridView) rootView.findViewById(R.id.source_change_grid_view);
        SourceChangePresenter presenter = new SourceChangePresenter();
        ArrayObjectAdapter rowSeListAdapter = new ArrayObjectAdapter(presenter);
        // detailBean is dereferenced here, so the fragment must have been created with newInstance
        // arguments.
        rowSeListAdapter.addAll(0, detailBean.getWebsiteList());
        ItemBridgeAdapter rowSeListRowAdapter = new ItemBridgeAdapter(rowSeListAdapter);
        // Uses zoom index 3 and turns on dimming for focused source items.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(rowSeListRowAdapter, 3, true);
        sourceGridView.addItemDecoration(new GridSpacingDecoration());
        sourceGridView.setAdapter(rowSeListRowAdapter);
        // Focus is requested first, and the listener then pulls it back each time the grid loses
        // it.
        sourceGridView.requestFocus();
        sourceGridView.setOnFocusChangeListener(new SourceFocusChangeListener(this, sourceGridView));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the activity.
        listener = null;
    }

}
