/*
 * Shows the left-side pay-type list and hands its list view to an owner-supplied callback once the
 * activity is created.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.PayTypeListView;

/**
 * 左侧收缩列表区域
 */
public class MyHeadersFragment extends BaseFragment {
    private PayTypeListView browse_headers;
    private IViewCreated iViewCreated;

    public PayTypeListView getBrowse_headers() {
        return browse_headers;
    }

    public void setiViewCreated(IViewCreated iViewCreated) {
        this.iViewCreated = iViewCreated;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_headers_fragment"), container, false);
        browse_headers = (PayTypeListView) v.findViewById(ResourceUtil.getIdResource(getActivity(), "browse_headers"));
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback must be set before this runs; otherwise the list gets no adapter or
        // listeners. The list is marked selected either way.
        if (iViewCreated != null) {
            iViewCreated.onViewCreated(browse_headers);
        }
        browse_headers.setSelected(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Receives the PayTypeListView typed as a plain View; the receiver casts it back.
     */
    public interface IViewCreated {
        void onViewCreated(View listView);
    }
}
