/*
 * Inflates a fixed spacer layout, by default le_home_template_space_view, that carries no item
 * data. Binding does nothing, so every holder is identical.
 */
package com.letv.tv.detail.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.Presenter;

public class SpaceLayoutPresenter extends Presenter {
    private final int mLayoutResourceId;

    public SpaceLayoutPresenter() {
        this(R.layout.le_home_template_space_view);
    }

    /**
     * Any layout resource can be supplied; it is inflated as-is for every holder.
     */
    public SpaceLayoutPresenter(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot false lets the parent supply layout params while the list attaches the
        // view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int pos) {

    }
}
