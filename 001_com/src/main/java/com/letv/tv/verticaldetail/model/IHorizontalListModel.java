/*
 * Lets modules report how many items their horizontal list holds.
 */
package com.letv.tv.verticaldetail.model;

public interface IHorizontalListModel {
    int getListSize();
}
