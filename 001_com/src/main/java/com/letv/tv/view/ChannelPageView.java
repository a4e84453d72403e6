/*
 * Shows a page indicator made of three labels (page index, separator and total), inflated from a
 * layout into this view. The setters fill the index and total from formatted string resources and
 * decide which labels are visible. The label fields are bound only in onFinishInflate, so the
 * setters and getters rely on that call having run first.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;

public class ChannelPageView extends ScaleRelativeLayout {

    private TextView mPageIndexView;

    private TextView mPageTotalView;

    private TextView mPageSeperatorView;

    public ChannelPageView(Context context) {
        this(context, null);
    }

    public ChannelPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_channel_page, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPageIndexView = (TextView) findViewById(R.id.layout_channel_page_index_number);
        mPageTotalView = (TextView) findViewById(R.id.layout_channel_page_total_number);
        mPageSeperatorView = (TextView) findViewById(R.id.layout_channel_page_separator);

    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space in the layout, so the views next to
     * it do not shift when it is hidden.
     */
    public void show(boolean isShow) {
        if(isShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    public void setPageIndexText(int pageIndex) {
        mPageIndexView.setText(getContext().getString(R.string.the_n_page, pageIndex));
    }

    /**
     * With visible true and a total of 1, the index and separator turn INVISIBLE, keeping their
     * space, and only the total shows; a total of 2 or more shows all three. With visible false,
     * the total and separator are GONE and only the index shows.
     */
    public void setTotalPageText(int total, boolean visible) {
        if(visible) {
            mPageTotalView.setVisibility(View.VISIBLE);
            mPageTotalView.setText(getContext().getString(R.string.total_n_page, total));
            if(total > 1) {
                mPageIndexView.setVisibility(View.VISIBLE);
                mPageSeperatorView.setVisibility(View.VISIBLE);
            } else {
                mPageIndexView.setVisibility(View.INVISIBLE);
                mPageSeperatorView.setVisibility(View.INVISIBLE);
            }
        } else {
            mPageTotalView.setVisibility(View.GONE);
            mPageSeperatorView.setVisibility(View.GONE);
            mPageIndexView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These give callers the raw labels so they can restyle them directly.
     */
    public TextView getmPageTotalView() {
        return mPageTotalView;
    }

    public TextView getmPageSeperatorView() {
        return mPageSeperatorView;
    }
}
