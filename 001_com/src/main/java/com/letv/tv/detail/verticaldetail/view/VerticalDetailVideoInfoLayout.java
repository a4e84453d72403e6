/*
 * Linear layout whose content comes from one layout resource, inflated at construction with this
 * view as the parent, so the inflated views are attached under it.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.tv.detail.R;

public class VerticalDetailVideoInfoLayout extends ScaleLinearLayout {

    public VerticalDetailVideoInfoLayout(Context context) {
        this(context, null);
    }

    public VerticalDetailVideoInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_verticla_detail_title_layout, this);
    }

}
