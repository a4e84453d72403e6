/*
 * A LeConstraintLayout subclass with no behaviour of its own; both constructors only forward the
 * context, plus XML attributes when inflated, to the parent.
 */
package com.letv.tv.home.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.letv.tv.uidesign.LeConstraintLayout;

/**
 * Description : Tab-更多功能-基础控件
 */
public class MoreFunctionLayout extends LeConstraintLayout {

    public MoreFunctionLayout(Context context) {
        super(context);
    }

    public MoreFunctionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
