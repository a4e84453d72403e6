package com.letv.leso.common.search.model;

import java.io.Serializable;

/**
 * One entry of the search board's suggestion list: a suggested keyword (name), the query it searches,
 * its category (the direct-search mark for the typed keyword), its type (1-based place in the server's
 * list, -2 for history and defaults) and its place on screen for the reports.
 */
public class Suggestion implements Serializable {
    private String name;
    private String query;
    private String category;
    private String globalId;
    /**
     * A 1-based place in the server's list, or -2 for history and defaults. It is 0 when never
     * set.
     */
    private int suggestionType;
    /**
     * The place on screen, used only for the reports.
     */
    private int position;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getQuery() { return query; }

    public void setQuery(String query) { this.query = query; }

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }

    public String getGlobalId() { return globalId; }

    public void setGlobalId(String globalId) { this.globalId = globalId; }

    public int getSuggestionType() { return suggestionType; }

    public void setSuggestionType(int suggestionType) { this.suggestionType = suggestionType; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }
}
