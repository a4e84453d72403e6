/*
 * Lets a horizontally listed model report how many entries it has.
 */
package com.letv.core.model;

public interface IHorizontalListModel {
    public int getListSize();
}
