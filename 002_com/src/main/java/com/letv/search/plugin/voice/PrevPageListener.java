/*
 * Voice command callback that moves the binder's grid to the previous page. The spoken type and
 * value are ignored.
 */
package com.letv.search.plugin.voice;

final class PrevPageListener implements CustomCommandCallback {

    PrevPageListener(PageGridVoiceBinder pageGridVoiceBinder) {
        super();
        binder = pageGridVoiceBinder;
    }

    final PageGridVoiceBinder binder;

    @Override
    public final void onCommand(String type, String value) {
        if (binder.gridView != null)
            binder.gridView.focusPreviousPage();
    }
}
