package com.letv.tv.wheel.model;

public class WheelTypeValues {
    public String name;
    public String value;
    /**
     * Text tag; nothing here checks which type it holds.
     */
    public String searchType; // search type: categories,keyword,paySearch or retrieve
}
