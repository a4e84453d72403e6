/*
 * Shows an album's actors in a paged grid under the album name, capped at twelve entries.
 * onCreateView inflates and scales its own layout only when the base fragment was given a root
 * view, then wires an ActorAdapter with the key and click listeners built from this fragment. The
 * album must be set before the view is created, because refreshData is empty and nothing refills
 * the grid later.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.ActorAdapter;

public class DetailActorsFragment extends DetailBaseFragment {
    
    private View rootView2;
    
    private TextView titleView;
    
    PageGridView gridView;
    
    ActorAdapter adapter;
    
    private final View.OnKeyListener keyListener = new ActorKeyListener(this);
    
    private final View.OnClickListener clickListener = new ActorClickListener(this);
    
    @Override
    public final int getItemWidth(Context context) {
        ScaleCalculator.getInstance();
        return ScaleCalculator.scaleSize(context.getResources().getDimensionPixelSize(DimenRes.detailActorsWidth));
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no root view set through setRootView, no view is built; DetailBaseFragment.onCreate
        // also removes the fragment in that case.
        if (!hasRootView()) {
            return null;
        }
        rootView2 = inflater.inflate(LayoutRes.fragmentDetailActors, container, false);
        ScaleCalculator.getInstance();
        ScaleCalculator.scaleView(rootView2);

        titleView = (TextView) rootView2.findViewById(IdRes.detailTitle);
        gridView = (PageGridView)rootView2.findViewById(IdRes.pageGridView);
        
        adapter = new ActorAdapter(getActivity());
        adapter.setOnKeyListener(keyListener);
        adapter.setOnClickListener(clickListener);
        gridView.setPageAdapter(adapter);
        
        // Without an album the grid stays empty, since refreshData does nothing and the list is
        // filled only here.
        if (album != null && rootView2 != null) {
            titleView.setText(album.getName());
            // 最多显示12个演员
            if(album.getActorInfo().size() < 12){
                adapter.setData(album.getActorInfo());
            } else {
                adapter.setData(album.getActorInfo().subList(0, 12));
            }
            adapter.notifyDataSetChanged();
        }
        return rootView2;
    }
    
    @Override
    public final String getTitle(Context context) {
        return context.getString(StringRes.detailActorsTitle);
    }
    
    @Override
    public final boolean requestFocus(FocusDirection direction) {
        // Only entry from the left-top is handled, and it reports success even when the grid has
        // no children; every other direction returns false.
        if (direction == FocusDirection.FOCUS_FROM_LEFT_TOP) {
            if (gridView.getChildCount() > 0) {
                gridView.setSelection(0);
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected final void refreshData() {
    }

}
