/*
 * Supplies rows that show an inflated layout and no data: the no-argument constructor uses
 * presenter_blank_layout, the other accepts any layout resource, and binding leaves the view
 * exactly as inflated.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.Presenter;

public class BlankLayoutPresenter extends Presenter {

    private final int mLayoutResourceId;

    public BlankLayoutPresenter(){
        this(R.layout.presenter_blank_layout);
    }

    public BlankLayoutPresenter(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the host list attaches the row itself, while the parent is
        // still passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {

    }
}
