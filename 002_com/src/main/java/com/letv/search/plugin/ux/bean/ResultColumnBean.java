/*
 * Holds one column of search results: a column type taken from the COLUMN_ constants plus a
 * growable list of result items of any type T. Callers set the type, then fill the list through
 * add or addAll and read it through getResultList. getResultList hands out the list itself, so
 * changes made through it show up in this bean.
 */
package com.letv.search.plugin.ux.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ResultColumnBean<T> {

    public static final int COLUMN_NULL = -1;
    public static final int COLUMN_LE_VIDEO = 0;
    public static final int COLUMN_MUSIC = 1;
    public static final int COLUMN_APP_STORE = 2;
    public static final int COLUMN_APP_GAME = 3;
    public static final int COLUMN_APP_LOCAL = 4;

    public static final int RESULT_VIDEO_COLUMN = 2;
    public static final int RESULT_MUSIC_COLUMN = 5;
    public static final int RESULT_APP_COLUMN = 3;
    public static final int RESULT_GAME_COLUMN = 3;
    public static final int RESULT_LOCAL_APP_COLUMN = 5;

    /**
     * Retention is SOURCE, so ColumnType is only a lint check at compile time; at runtime
     * setColumnType accepts any int.
     */
    @IntDef({COLUMN_NULL, COLUMN_LE_VIDEO, COLUMN_MUSIC, COLUMN_APP_STORE, COLUMN_APP_GAME, COLUMN_APP_LOCAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColumnType{}

    @ColumnType
    private int columnType = COLUMN_NULL;
    private List<T> resultList = new ArrayList<T>();

    public void add(T t) {
        resultList.add(t);
    }


    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(@ColumnType int columnType) {
        this.columnType = columnType;
    }

    public List<T> getResultList() {
        return resultList;
    }

    /**
     * Removes only the first element equal to t and reports whether one was found; any later
     * duplicate stays in the list.
     */
    public boolean remove(T t) {
        return resultList.remove(t);
    }

    public void addAll(List<T> list) {
        resultList.addAll(list);
    }

    @Override
    public String toString() {
        return "ResultColumnBean{" +
                "columnType=" + columnType +
                ", resultList=" + resultList +
                '}';
    }
}
