package com.letv.tv.wheel.model;

/**
 * One item of a category wheel: the name it shows.
 */
public class WheelItem {
    public String name;
}
