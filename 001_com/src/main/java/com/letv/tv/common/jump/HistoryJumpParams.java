/*
 * Chooses which tab a jump opens, history or collection, and defaults to the history tab.
 */
package com.letv.tv.common.jump;

import com.letv.core.jump.BaseJumpParams;

public class HistoryJumpParams extends BaseJumpParams {

    public static final int TAB_TYPE_HISTORY = 1;
    public static final int TAB_TYPE_COLLECT = 2;
    /**
     * setTabType doesn't check the value against the two constants.
     */
    private int tabType = TAB_TYPE_HISTORY;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
