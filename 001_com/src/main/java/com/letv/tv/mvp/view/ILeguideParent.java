/*
 * Lets a column container handle left and right key moves and refreshes, and report its selected
 * column and count.
 */
package com.letv.tv.mvp.view;

public interface ILeguideParent {

    void onKeyLeft(int position, int oldPosition);

    void onKeyRight(int position, int oldPosition);

    void refreshColumn(int position, int oldPosition);

    void refresh();

    int getSlectedColumnIndex();

    int getCount();
}
