/*
 * Presents a static page footer. It inflates presenter_page_footer_layout without attaching it,
 * because the list attaches rows itself, and binding changes nothing, so every item shows the same
 * view.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.Presenter;

public class PageFooterLayoutPresenter extends Presenter<Presenter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_page_footer_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item, int position) {

    }
}
