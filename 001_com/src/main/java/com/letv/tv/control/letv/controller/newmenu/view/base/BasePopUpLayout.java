/*
 * Abstract RelativeLayout base for pop-up layouts, whose subclasses must apply a
 * PopUpView.HolderStatusType, with or without animation, and reset themselves. The shorter
 * constructors pass null attributes and style 0 down to the three-argument constructor.
 */
package com.letv.tv.control.letv.controller.newmenu.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.tv.control.letv.controller.newmenu.view.PopUpView;

public abstract class BasePopUpLayout extends RelativeLayout {

    public BasePopUpLayout(Context context) {
        this(context, null);
    }

    public BasePopUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setStatus(PopUpView.HolderStatusType statusType, boolean anim);

    public abstract void setStatus(PopUpView.HolderStatusType statusType);

    public abstract void reset();
}
