/*
 * BaseResult with a single boolean showSpace flag, which is false until set.
 */
package com.letv.search.plugin.http.model.search;

public class SpaceResult extends BaseResult {
    private boolean showSpace;
    public boolean isShowSpace() {
        return showSpace;
    }
    public void setShowSpace(boolean showSpace) {
        this.showSpace = showSpace;
    }
}
