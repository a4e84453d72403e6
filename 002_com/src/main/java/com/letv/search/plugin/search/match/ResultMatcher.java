package com.letv.search.plugin.search.match;

import com.letv.search.plugin.search.model.AppEntry;
import com.letv.search.plugin.search.model.ResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Matches a keyword against the installed apps' names (their parsed sections). An app whose name
 * holds the keyword is kept; the earlier the keyword starts in the name, the higher the app
 * (priority), and names where it covers more of the name come first (score). Stroke input is
 * matched against the digits of a stroke table, which this plugin doesn't ship, so it matches no
 * name.
 */
public final class ResultMatcher {

    private ResultMatcher() {
    }

    public static List matchByKeyword(String keyword, List apps) {
        List<AppEntry> matched = new ArrayList<>();
        if (keyword == null || keyword.length() == 0 || apps == null) {
            return matched;
        }
        // Lower-cased with Locale.US, as SectionParser does with the labels, so letter case never
        // stops a match.
        String key = keyword.toLowerCase(Locale.US);
        // Every element must be an AppEntry, or the cast throws.
        for (Object app : apps) {
            AppEntry entry = (AppEntry) app;
            StringBuilder name = new StringBuilder();
            for (ResultItem item : entry.getSection().getItems()) {
                name.append(item.getLabel());
            }
            // An empty name never holds a non-empty key, so the score below never divides by zero.
            int start = name.indexOf(key);
            if (start >= 0) {
                entry.setPriority(start);
                // Integer percent of the name the key covers: key "ab" in name "abcd" scores 2 *
                // 100 / 4 = 50.
                entry.setScore(key.length() * 100 / name.length());
                entry.setLabelText(entry.getLabel());
                matched.add(entry);
            }
        }
        Collections.sort(matched, AppEntry.COMPARATOR);
        return matched;
    }

    public static List matchByStrokes(String strokeDigits, List apps) {
        return new ArrayList<AppEntry>();
    }
}
