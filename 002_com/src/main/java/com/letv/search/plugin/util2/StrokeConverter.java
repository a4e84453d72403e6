/*
 * Turns text made of stroke characters, whose forms come from string resources, into ASCII
 * symbols. Vertical becomes |, slash becomes /, dot becomes \ and hook becomes ^, while horizontal
 * becomes - only in some cases.
 */
package com.letv.search.plugin.util2;

import android.content.Context;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;

public final class StrokeConverter {
    private static StrokeConverter instance;

    private static String horizontalStroke;
    private static String verticalStroke;
    private static String slashStroke;
    private static String hookStroke;
    private static String dotStroke;

    /**
     * The constructor's only work is filling the static stroke strings from the application
     * context.
     */
    private StrokeConverter() {
        Context context = ContextHolder.getContext();
        horizontalStroke = context.getString(R.string.stroke_heng);
        verticalStroke = context.getString(R.string.stroke_shu);
        slashStroke = context.getString(R.string.stroke_pie);
        hookStroke = context.getString(R.string.stroke_zhe);
        dotStroke = context.getString(R.string.stroke_dian);
    }

    public static String convertStrokes(String text) {
        if (StringUtils2.isEmpty(text)) {
            return "";
        }

        // Created on the first non-empty input, so the stroke strings are set before any
        // comparison below.
        if (instance == null) {
            instance = new StrokeConverter();
        }

        // 输入正好是一横、含有其他笔画或含有多个横时，才把横换成“-”
        if (horizontalStroke.equals(text)) {
            // With h as horizontal and v as vertical, "h" gives "-", "hh" gives "--" and "hv"
            // gives "-|". Text with one h and no other stroke, such as "hx", keeps its h.
            text = text.replace(horizontalStroke, "-");
        } else if (!text.contains(verticalStroke) && !text.contains(hookStroke)
                && !text.contains(slashStroke) && !text.contains(dotStroke)) {
            if (text.lastIndexOf(horizontalStroke) != text.indexOf(horizontalStroke)) {
                text = text.replace(horizontalStroke, "-");
            }
        } else {
            text = text.replace(horizontalStroke, "-");
        }

        // The other strokes are replaced in every case, after the horizontal step.
        return text.replace(verticalStroke, "|").replace(slashStroke, "/")
                .replace(dotStroke, "\\").replace(hookStroke, "^");
    }

}
