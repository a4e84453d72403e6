package com.letv.letvsearch.callback;

import java.util.List;
import java.util.Map;

/**
 * Gives the voice recognizer a page's own words (its vocabulary, by kind), so spoken titles and
 * commands are recognised.
 */
public interface DataProvider {
    /**
     * Keys are vocabulary kinds. Each list holds that kind's words.
     */
    Map<Integer, List<String>> getData();
}
