/*
 * Supplies spacer rows: the no-argument constructor uses presenter_space_layout, the other accepts
 * any layout resource, and binding leaves the inflated view unchanged.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.Presenter;

public class SpaceLayoutPresenter extends Presenter {

    /**
     * Layout inflated for every holder, fixed when the presenter is constructed.
     */
    private final int mLayoutResourceId;

    public SpaceLayoutPresenter(){
        this(R.layout.presenter_space_layout);
    }

    public SpaceLayoutPresenter(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {

    }
}
