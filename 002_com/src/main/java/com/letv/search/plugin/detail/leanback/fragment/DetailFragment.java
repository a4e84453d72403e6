/*
 * Detail screen fragment. When its view is created, it reads the album identifiers from the
 * activity's intent extras and requests the album detail. DetailDataCallback then fills gridView
 * or calls showErrorState, which binds the error view on the first error only. reloadData repeats
 * the request, flagged as a reload so that a failure also shows a toast. onResume refreshes the
 * Tencent wrapper when the last response marked the album as paid.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.letv.core.log.Logger2;
import com.letv.core.d.critical.CriticalPathLogger;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.core.tools.critical.CriticalPathEnum4Leso;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.http.request.AlbumDetailRequest;
import com.letv.search.plugin.detail.leanback.parameter.AlbumParameter;
import com.letv.search.plugin.util2.TencentWrapUtil;

public class DetailFragment extends DetailErrorHandleFragment {
    

    private DetailFragmentListener listener;
    private View rootView;
    /** Set at start and after a VIP click: the next activity created fetches the VIP result again. */
    public static boolean needReload = false;

    /**
     * Records whether the error view is bound. onDetach resets it so that a re-attached fragment
     * binds again.
     */
    private boolean errorViewInflated;

    private String aid;
    VerticalGridView   gridView;
    String              src;
    private String extraParam;

    private String websiteIds;
    private String websiteId;
    /**
     * Set by DetailDataCallback from each response and read in onResume.
     */
    boolean isPay;
    
    /**
     * isReload reaches the callback and decides whether a failure also shows a toast. The loading
     * dialog shown after the request starts is dismissed by the callback on both success and
     * failure.
     */
    private void requestDetail(boolean isReload) {
        // The city code was a static of the other version's result panel that nothing set; the
        // main version's panels have none, so no city is sent.
        String cityCode = null;
        
        RequestParams2 params = new AlbumParameter(aid,""+src,""+websiteIds,websiteId,extraParam,cityCode).combineParams();
        new AlbumDetailRequest(getActivity(), new DetailDataCallback(this,
                isReload)).execute(params);
        showLoading(true);
    }

    final void showErrorState() {
        if (!errorViewInflated) {
            bindErrorView((LetvErrorView) rootView.findViewById(R.id.detail_error_view));
            errorViewInflated = true;
        }
        showErrorView();
    }
    
    @Override
    public final void reloadData() {
        requestDetail(true);
        Logger2.info("DetailFragment", "reloadData");
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DetailFragmentListener, or attaching throws a
        // RuntimeException.
        if (context instanceof DetailFragmentListener) {
            listener = (DetailFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leanback_detail, container, false);
        gridView = (VerticalGridView) rootView.findViewById(R.id.verticalGridView);
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no request is sent, so the screen shows neither rows, loading nor the
        // error view.
        if (null != bundle) {
            aid = bundle.getString("aid", "");
            src = bundle.getString("src", "");
            websiteIds = bundle.getString("websiteIds","");
            websiteId = bundle.getString("websiteId","");
            CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "album id = " + aid + ", src = " + src);
            // A NumberFormatException while the request is built or started shows a data-error
            // toast and closes the activity.
            try {
                requestDetail(false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LetvToast.makeText(this.getActivity(), R.string.data_error, Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        errorViewInflated=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes again on every return to the screen while the album is paid.
        if (isPay) {
            TencentWrapUtil.getInstance().refresh();
        }
    }

}
