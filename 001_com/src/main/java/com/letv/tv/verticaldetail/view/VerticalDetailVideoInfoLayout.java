/*
 * A linear layout whose two constructors both inflate the detail title layout resource into
 * itself, so an instance made in code or from XML starts with that content as its children.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.tv.R;

/**
 * 专门针对 详页 影片信息 而编写
 */
public class VerticalDetailVideoInfoLayout extends ScaleLinearLayout {

    public VerticalDetailVideoInfoLayout(Context context) {
        this(context, null);
    }

    public VerticalDetailVideoInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_verticla_detail_title_layout, this);
    }
}
