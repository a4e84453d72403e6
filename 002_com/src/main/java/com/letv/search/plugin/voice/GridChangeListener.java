/*
 * Keeps the voice controller's per-view commands in step with which grid items are visible. On
 * each change it unregisters every entry in the binder's viewCommands map and empties the map. It
 * then registers the commands tagged on the views of the set chosen by the binder's mode: primary
 * for 1, secondary for 2. Finally it refreshes the scene. The map is shared with the binder and is
 * exactly what the next pass removes.
 */
package com.letv.search.plugin.voice;

import android.view.View;

import com.letv.core.view.VisibleItemsListener;
import com.letv.search.plugin.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class GridChangeListener implements VisibleItemsListener {

    GridChangeListener(PageGridVoiceBinder pageGridVoiceBinder) {
        super();
        binder = pageGridVoiceBinder;
    }

    final PageGridVoiceBinder binder;

    @Override
    public final void onViewsChanged(Set<View> primary, Set<View> secondary) {
        // Without a controller nothing is changed, the map included.
        if (binder.voiceController != null) {
            for (Iterator iterator = binder.viewCommands.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry commandEntry = (Map.Entry) iterator.next();
                binder.voiceController.removeViewCommands((View) commandEntry.getKey(),
                        (String[]) commandEntry.getValue());
                // Removing through the iterator empties the map as it goes, so views that are no
                // longer visible are not carried into the new set.
                iterator.remove();
            }

            String commands[] = null;
            Object tag;
            if (binder.mode == 1) {
                if (primary != null) {
                    // The loop update resets commands to null after each view, so an untagged view
                    // never reuses the previous view's commands.
                    for (Iterator iterator = primary.iterator(); iterator.hasNext(); commands = null) {
                        View view = (View) iterator.next();
                        if (view != null) {
                            tag = view.getTag(R.id.voice_control_command);
                            // A tag may be a String array, or a single String that is wrapped into
                            // a one-element array. Any other tag type, or no tag, gives the view
                            // no commands.
                            if (tag != null && (tag instanceof String[])) {
                                commands = (String[]) tag;
                            } else if (tag != null && (tag instanceof String)) {
                                commands = (new String[] {
                                    (String) tag
                                });
                            }
                        }
                        if (commands != null) {
                            // With commandsEnabled false, the view and its commands are still
                            // recorded in the map; only the registration with the controller is
                            // skipped.
                            if (binder.commandsEnabled)
                                binder.voiceController.addViewCommands(view,
                                        commands);
                            binder.viewCommands.put(view, commands);
                        }
                    }

                }
            } else if (binder.mode == 2 && secondary != null) {
                for (Iterator iterator = secondary.iterator(); iterator.hasNext(); commands = null) {
                    View view = (View) iterator.next();
                    if (view != null) {
                        tag = view.getTag(R.id.voice_control_command);
                        if (tag != null && (tag instanceof String[])) {
                            commands = (String[]) tag;
                        } else if (tag != null && (tag instanceof String)) {
                            commands = (new String[] {
                                (String) tag
                            });
                        }
                    }
                    if (commands != null) {
                        if (binder.commandsEnabled)
                            binder.voiceController.addViewCommands(view,
                                    commands);
                        binder.viewCommands.put(view, commands);
                    }
                }

            }
            binder.voiceController.updateScene();
        }
    }
}
