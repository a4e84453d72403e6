package com.letv.core.view;

public enum FocusType {
    POSTER("focus_poster"), NORMAL("focus_normal"), TEXT("focus_text"), ICON("focus_icon"), TAB_VIEW("focus_tab_view"), NONE(
            "focus_none"), CUSTOME("focus_custom");

    String focusName;

    private FocusType(String name) {
        this.focusName = name;
    }

    /**
     * Returns the first constant, in declaration order, whose focusName begins the value's string
     * form. A null value or no match returns defaultFocus.
     */
    public static FocusType findByPrefix(Object value, FocusType defaultFocus) {
        if (value != null) {
            String prefix = value.toString();
            for (FocusType type : values()) {
                if (prefix.startsWith(type.focusName)) {
                    defaultFocus = type;
                    break;
                }
            }
        }
        return defaultFocus;
    }

}
