package com.letv.tv.wheel.model;

/**
 * One item of a category wheel: the name it shows.
 */
public class WheelItem {
    /**
     * Public fields set directly; none is checked for null here.
     */
    public String name;
    /** The value the search sends for it, and its search type (the server's type values). */
    public String value;
    public String searchType;
}
