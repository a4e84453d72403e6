package com.letv.leso;

/**
 * The colours the older search screens name, under the names of the app's resource table.
 */
public final class LesoColorRes {

    private LesoColorRes() {
    }

    /**
     * Both come from the sport tab colours, one for each focus state.
     */
    public static final int tab_normal = R.color.leso_sport_tab_normal;
    public static final int tab_focused = R.color.leso_sport_tab_focused;
}
