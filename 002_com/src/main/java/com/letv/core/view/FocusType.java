package com.letv.core.view;

public enum FocusType {
    POSTER("focus_poster"), NORMAL("focus_normal"), TEXT("focus_text"), ICON("focus_icon"), TAB_VIEW("focus_tab_view"), NONE(
            "focus_none"), CUSTOME("focus_custom");

    String value;

    private FocusType(String name) {
        this.value = name;
    }

    /**
     * Returns the first constant, in declaration order, whose value begins the value's string
     * form. A null value or no match returns defaultFocus.
     */
    public static FocusType fromTag(Object value, FocusType defaultFocus) {
        if (value != null) {
            String prefix = value.toString();
            for (FocusType type : values()) {
                if (prefix.startsWith(type.value)) {
                    defaultFocus = type;
                    break;
                }
            }
        }
        return defaultFocus;
    }

}
