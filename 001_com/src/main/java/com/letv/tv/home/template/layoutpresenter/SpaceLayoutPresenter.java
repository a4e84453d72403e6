/*
 * Presenter that inflates one fixed layout, the space view unless another id is given, and binds
 * nothing. It serves as a spacer between rows.
 */
package com.letv.tv.home.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.home.R;
import com.letv.tv.uidesign.presenter.Presenter;

public class SpaceLayoutPresenter extends Presenter {

    private final int mLayoutResourceId;

    public SpaceLayoutPresenter() {
        this(R.layout.le_home_template_space_view);

    }

    public SpaceLayoutPresenter(int layoutId) {
        mLayoutResourceId = layoutId;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false uses the parent only for layout params; the list attaches the returned
        // view itself.
        View itemRow = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {
    }
}
