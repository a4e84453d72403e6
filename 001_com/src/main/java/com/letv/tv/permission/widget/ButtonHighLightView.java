/*
 * A highlight frame variant with its own position offsets and background, for use on buttons.
 */
package com.letv.tv.permission.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.R;

public class ButtonHighLightView extends HighlightView {

    public ButtonHighLightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // getDimension returns pixels as a float, and the int cast truncates, so 12.6 becomes 12.
        offsetX = (int) getResources().getDimension(R.dimen.libpermission_button_highlight_offset_x);
        offsetY = (int) getResources().getDimension(R.dimen.libpermission_button_highlight_offset_y);
        offsetWidth = (int) getResources().getDimension(R.dimen.libpermission_button_highlight_offset_width);
        offsetHeight = (int) getResources().getDimension(R.dimen.libpermission_button_highlight_offset_height);
        // Replaces the background that the HighlightView constructor set.
        setBackgroundResource(R.drawable.libpermission_focus_highlight);
    }

}
