package com.letv.search.plugin.search.local.match;

import com.letv.search.plugin.search.model.ResultItem;
import com.letv.search.plugin.search.model.SearchSection;

import java.util.Locale;

/**
 * Splits a section's title into one item a character, lower-cased, at its index; the local app
 * search matches keywords against these items.
 */
public final class SectionParser {

    private SectionParser() {
    }

    public static void parse(SearchSection section) {
        // Cleared first, so parsing a section again doesn't append a second copy of its items; a
        // null title leaves no items.
        section.getItems().clear();
        String title = section.getTitle();
        if (title == null) {
            return;
        }
        // One item per UTF-16 char, so a character outside the BMP becomes two items.
        for (int i = 0; i < title.length(); i++) {
            ResultItem item = new ResultItem();
            item.setIndex(i);
            // Locale.US keeps lower-casing the same on every device, for example for a dotted
            // capital I.
            item.setLabel(String.valueOf(title.charAt(i)).toLowerCase(Locale.US));
            section.getItems().add(item);
        }
    }
}
