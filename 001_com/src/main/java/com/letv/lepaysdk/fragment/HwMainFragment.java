/*
 * Two-pane payment browser with a MyHeadersFragment list in one dock and an HwContentFragment in
 * the other, both held by the child fragment manager. onActivityCreated reads tradeInfo, its pay
 * list and the context key from the arguments, builds an ItemBridgeAdapter over that list, and
 * hands the headers pane a callback. When the headers pane calls it with its ListView, the adapter
 * is attached, and both item selection and item click turn the row's Paymodes into a MyRow for the
 * content pane, which swaps in the matching payment screen.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.presenter.ItemBridgeAdapter;
import com.letv.lepaysdk.utils.ResourceUtil;

import java.util.List;

public class HwMainFragment extends BaseFragment {
    private static final String TAG = "MainFragment";
    private static final boolean DEBUG = true;

    private MyHeadersFragment mHeadersFragment;
    private HwContentFragment contentFragment;
    private ItemBridgeAdapter itemBridgeAdapter;
    private List<Paymodes> paymodelist;
    private TradeInfo tradeInfo;
    private String tradeNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView");

        View view = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_browse_fragment"), container, false);

        // Dock ids are resolved by name at run time; both panes are added to and found through
        // these containers.
        int id_header = ResourceUtil.getIdResource(getActivity(), "browse_headers_dock");
        int id_content = ResourceUtil.getIdResource(getActivity(), "browse_container_dock");

        // Only a fresh start creates the panes; otherwise the existing ones are looked up again.
        // The check and the new panes both use the child manager.
        if (getChildFragmentManager().findFragmentById(ResourceUtil.getIdResource(getActivity(), "browse_container_dock")) == null) {
            mHeadersFragment = new MyHeadersFragment();
            contentFragment = new HwContentFragment();

            getChildFragmentManager().beginTransaction()
                    .replace(id_header, mHeadersFragment)
                    .commit();

            getChildFragmentManager().beginTransaction()
                    .replace(id_content, contentFragment)
                    .commit();

        } else {
            // After recreation the child manager has already restored both panes, so they are
            // looked up by container id rather than added a second time.
            mHeadersFragment = (MyHeadersFragment) getChildFragmentManager()
                    .findFragmentById(id_header);
            contentFragment = (HwContentFragment) getChildFragmentManager()
                    .findFragmentById(id_content);
        }

        return view;
    }

    /**
     * This is called when the Fragment's view has been created. 
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (DEBUG) Log.d(TAG, "onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (DEBUG) Log.d(TAG, "onActivityCreated");

        getContextData();
        setupUIElements();
        setupEventListeners();

        // A single bundle holding tradeInfo is shared by both panes.
        Bundle args = new Bundle();
        args.putSerializable("tradeInfo", tradeInfo);
        mHeadersFragment.setArguments(args);
        contentFragment.setArguments(args);
    }

    private void setupUIElements() {

        // The adapter gets the same paymodelist that the listeners index by position, so list
        // positions and pay modes line up.
        itemBridgeAdapter = new ItemBridgeAdapter(getActivity(), tradeInfo, paymodelist, ItemBridgeAdapter.TYPE_HK, contextKey);
    }

    private void setupEventListeners() {
        // The headers pane calls this back with its view, which is the point where the adapter and
        // listeners get attached.
        mHeadersFragment.setiViewCreated(iViewCreated);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private final MyHeadersFragment.IViewCreated iViewCreated = new MyHeadersFragment.IViewCreated() {

        @Override
        public void onViewCreated(final View view) {
            // The headers view is expected to be a ListView; the cast fails otherwise.
            ListView listView = ((ListView) view);

            listView.setAdapter(itemBridgeAdapter);

            listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Selection fires on D-pad focus moves, so moving focus alone already changes
                    // the content pane.
                    Paymodes paymodes = paymodelist.get(position);

                    onRowSelected(new MyRow(paymodes, tradeInfo));

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // A click loads the same row as selection, covering touch input where no selection
            // event may fire.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Paymodes paymodes = paymodelist.get(position);
                    onRowSelected(new MyRow(paymodes, tradeInfo));
                }
            });
        }
    };

    /**
     * Carries the selected Paymodes, plus tradeInfo, to the content pane; getmAdapter returns the
     * Paymodes.
     */
    public static class MyRow {
        Paymodes paymodes;
        TradeInfo tradeInfo;

        public Paymodes getmAdapter() {
            return paymodes;
        }

        public MyRow(Paymodes paymodes, TradeInfo tradeInfo) {
            super();
            this.paymodes = paymodes;
            this.tradeInfo = tradeInfo;
            verify();
        }

        /**
         * Only paymodes is required; a null tradeInfo is accepted.
         */
        private void verify() {
            if (paymodes == null) {
                throw new IllegalArgumentException("ContentEntity cannot be null");
            }
        }
    }

    /**
     * With no arguments, tradeInfo, paymodelist and contextKey keep their previous values; when
     * arguments exist, tradeInfo must be non-null, because its pay list is read straight away.
     */
    private void getContextData() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            tradeInfo = (TradeInfo) arguments.getSerializable("tradeInfo");
            paymodelist = tradeInfo.getPaylist();
            // Overwrites the inherited contextKey with the caller's key under lepay_context.
            contextKey = arguments.getString("lepay_context");
        }
    }

    /**
     * Forwards straight to the content pane, which must already have been created in onCreateView.
     */
    private void onRowSelected(MyRow row) {
        contentFragment.onRowSelected(row);
    }
}
