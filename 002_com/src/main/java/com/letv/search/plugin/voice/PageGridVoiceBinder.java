/*
 * Connects a PageGridView to a VoiceManagerProxy. bind installs the visibility listener that keeps
 * per-item commands registered. The other bind methods register grid-position, page-number and
 * page-button commands. The listener objects keep a reference to this binder and read its package
 * fields directly, so viewCommands, mode and commandsEnabled act as shared state. Every bind
 * method except bind does nothing unless both controller and grid are non-null; bind needs only
 * the grid.
 */
package com.letv.search.plugin.voice;

import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.view.PageGridView;
import com.letv.core.view.VisibleItemsListener;
import com.letv.search.plugin.R;

import java.util.HashMap;
import java.util.Map;

import letv.voice.SceneType;

public final class PageGridVoiceBinder {
    final VoiceManagerProxy voiceController;
    final PageGridView gridView;
    final Logger2 logger;
    /**
     * Views whose commands are currently recorded, each with its commands. GridChangeListener
     * clears and rebuilds this map on every visibility change.
     */
    final Map<View, String[]> viewCommands;
    private String pageNumbers[];
    private String nextPageLabels[];
    private String prevPageLabels[];
    /**
     * Selects which visible set receives commands: 1 for primary, 2 for secondary.
     */
    int mode;
    /**
     * When false, tagged commands are still recorded in viewCommands but not added to the
     * controller.
     */
    boolean commandsEnabled;
    private final CustomCommandCallback pageNumberListener = new PageNumberListener(
            this);
    private final VisibleItemsListener gridChangeListener = new GridChangeListener(
            this);
    private final CustomCommandCallback nextPageListener = new NextPageListener(
            this);
    private final CustomCommandCallback prevPageListener = new PrevPageListener(
            this);

    public PageGridVoiceBinder(VoiceManagerProxy voiceManagerProxy,
            PageGridView pageGridView) {
        logger = new Logger2("PageGridViewVoiceWrap");
        viewCommands = new HashMap<View, String[]>();
        mode = 1;
        commandsEnabled = true;
        voiceController = voiceManagerProxy;
        gridView = pageGridView;
    }

    public final void bind() {
        // MODE_PRIMARY is 1, so this always leaves mode at 1.
        int defaultMode = VoiceViewMode.MODE_PRIMARY;
        if (defaultMode != 0) {
            mode = defaultMode;
        }
        if (gridView != null) {
            gridView.setVisibleItemsListener(gridChangeListener);
        }
    }

    public final void bindGridCommands() {
        if (voiceController != null && gridView != null) {
            voiceController.addSceneType(SceneType.TYPE_GRID);
            voiceController.registerSceneCallback(30,
                    new GridCommandListener(this));
        }
    }

    public final void bindPageNumbers() {
        if (voiceController != null && gridView != null) {
            // Ten phrases are built by formatting the page string with the numbers 1 to 10, so
            // only pages 1 through 10 are registered.
            pageNumbers = new String[10];
            for (int i = 0; i < 10; i++) {
                String s = String.format(gridView.getContext()
                        .getResources()
                        .getString(R.string.leso_voice_page), i + 1);
                pageNumbers[i] = s;
            }

            voiceController.addCustomCommands(pageNumberListener,
                    pageNumbers);
        }
    }

    public final void bindPageButtons() {
        if (voiceController != null && gridView != null) {
            // Next and previous phrases come from separate string arrays, and each array is mapped
            // to its own listener.
            nextPageLabels = ContextHolder.getContext()
                    .getResources()
                    .getStringArray(R.array.leso_voice_next_page);
            prevPageLabels = ContextHolder.getContext().getResources()
                    .getStringArray(R.array.leso_voice_prev_page);
            voiceController.addCustomCommands(nextPageListener,
                    nextPageLabels);
            voiceController.addCustomCommands(prevPageListener,
                    prevPageLabels);
        }
    }
}
