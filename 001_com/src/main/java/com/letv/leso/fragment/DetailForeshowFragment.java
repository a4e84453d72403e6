/*
 * Lists an album's videos in a paged grid, taken either from the album itself or from its
 * alternate source. When the main source is used, the first video whose type is "1" is moved to
 * the front, and that change is made in the album's own list. refreshData reloads the grid, so
 * setAnotherSource swaps the content, but only after onCreateView has created the adapter. Focus
 * entry uses the shared position calculation and is refused when the list is empty.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.ForeshowAdapter;
import com.letv.leso.model.DetailVideoInfo;

public class DetailForeshowFragment extends DetailBaseFragment {

    private View rootView3;
    
    PageGridView gridView;
    
    protected ForeshowAdapter adapter;
    
    private final View.OnKeyListener keyListener = new ForeshowKeyListener(this);
    
    private final View.OnClickListener clickListener = new ForeshowClickListener(this);
    private TextView titleView;

    @Override
    public String getTitle(Context context) {
        // An empty vType or that exact code value selects the alternate title; this needs a
        // non-null album.
        if (StringUtils.isEmpty(album.vType) || "180001".equals(album.vType)) {
            return context.getString(StringRes.detailForeshowAltTitle);
        }
        return context.getString(StringRes.detailForeshowTitle);
    }
    
    @Override
    public final int getItemWidth(Context context) {
        ScaleCalculator.getInstance();
        return ScaleCalculator.scaleSize(context.getResources().getDimensionPixelSize(DimenRes.detailForeshowWidth));
    }
    
    @Override
    public final boolean requestFocus(FocusDirection direction) {
        // With no items, the method returns false and leaves the selection untouched.
        if(adapter.getCount() == 0){
            return false;
        }
        int position = calculateFocusPosition(direction, gridView);
        gridView.setSelection(position);
        return true;
    }
    
    @Override
    protected final void refreshData() {
        loadVideos();
    }

    /** 加载 */
    protected void loadVideos() {
        // Clearing first means repeated loads, such as a source switch, replace the list instead
        // of adding to it.
        adapter.getData().clear();
        if (!anotherSource) {
            if (album.getVideoList() != null) {
                List<DetailVideoInfo> list = album.getVideoList();
                // The loop stops right after changing the list it iterates over; going on would
                // make the iterator throw ConcurrentModificationException. For example, [A, B(type
                // 1), C] becomes [B, A, C], and only the first match is moved.
                for (DetailVideoInfo detailVideoInfo : list) {
                    if ("1".equals(detailVideoInfo.getVideoType())) {
                        album.getVideoList().remove(detailVideoInfo);
                        album.getVideoList().add(0, detailVideoInfo);
                        break;
                    }
                }
                adapter.getData().addAll(album.getVideoList());
            }
        } else {
            if (album.getAnotherSouce().getVideoList() != null) {
                // The alternate list is shown in its stored order, with no reordering.
                adapter.getData().addAll(album.getAnotherSouce().getVideoList());
            }
        }
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no root view was set, matching the removal done in the base onCreate.
        if (!hasRootView()) {
            return null;
        }
        
        rootView3 = inflater.inflate(LayoutRes.fragmentDetailForeshow, container, false);
        ScaleCalculator.getInstance();
        ScaleCalculator.scaleView(rootView3);
        
        gridView = (PageGridView) rootView3.findViewById(IdRes.pageGridView);
        adapter = new ForeshowAdapter(getActivity());
        adapter.setOnKeyListener(keyListener);
        adapter.setOnClickListener(clickListener);
        gridView.setPageAdapter(adapter);
        titleView = (TextView) rootView3.findViewById(IdRes.detailTitle);

        // loadVideos needs the adapter created above, so it may run only after that setup.
        if (album != null && rootView3 != null) {
            titleView.setText(album.getName());
            loadVideos();
        }

        return rootView3;
    }
}
