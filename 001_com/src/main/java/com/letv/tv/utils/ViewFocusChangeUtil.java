/*
 * Supplies shared focus listeners and tagging helpers for views. On each focus change the
 * listeners play the LargeFocusUtil focus-in or focus-out animation, and one of them also notifies
 * a BaseViewHolder stored on the view. The add methods record custom focus artwork and padding as
 * view tags under R.id keys.
 */
package com.letv.tv.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.detail.util.LargeFocusUtil;

public class ViewFocusChangeUtil {

	public static final View.OnFocusChangeListener focusSimpleViewListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    };

    public static final View.OnFocusChangeListener focusBaseViewHolderListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The view must carry a BaseViewHolder under tag_view_holder_object. The holder is
            // notified before the animation starts.
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            if (hasFocus) {
                holder.focusIn();
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                holder.focusOut();
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    };

    /**
     * 添加一个定制焦点扩大图片, 不定制PaddingString
     *
     * @param view
     * @param focusId
     */
    public static void addFoucsPaddingDefault(View view, int focusId) {
        // Sets only the focus type and resource; unlike addFoucsPadding, it leaves
        // focus_padding_used and the four padding tags unset.
        view.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
        view.setTag(R.id.focus_resource, focusId);
    }

    /**
     * 添加一个定制焦点扩大图片, 并定制PaddingString
     *
     * @param res
     * @param view
     * @param focusId
     * @param paddingResId
     */
    public static void addFoucsPadding(Resources res, View view, int focusId, int paddingResId) {
        view.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
        view.setTag(R.id.focus_resource, focusId);
        // One dimension resource is used for all four sides, and each side is stored negated. For
        // example, a 12 px dimension gives -12 for left, top, right and bottom.
        Rect padding = new Rect(res.getDimensionPixelSize(paddingResId), res.getDimensionPixelSize(paddingResId),
                res.getDimensionPixelSize(paddingResId), res.getDimensionPixelSize(paddingResId));
        view.setTag(R.id.focus_padding_used, true);
        view.setTag(R.id.focus_padding_left, -padding.left);
        view.setTag(R.id.focus_padding_top, -padding.top);
        view.setTag(R.id.focus_padding_right, -padding.right);
        view.setTag(R.id.focus_padding_bottom, -padding.bottom);
    }
}
