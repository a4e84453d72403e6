/*
 * Holds three per-user int totals, for favorites, movie records and orders, each 0 until set. It
 * is Serializable so it can be passed around as a whole.
 */
package com.letv.core.model;

import java.io.Serializable;

public class UserStatisticsModel implements Serializable {
    private int favTotal;
    private int movieRecordTotal;
    private int orderTotal;

    public int getFavTotal() {
        return favTotal;
    }

    public void setFavTotal(int favTotal) {
        this.favTotal = favTotal;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public int getMovieRecordTotal() {
        return movieRecordTotal;
    }

    public void setMovieRecordTotal(int movieRecordTotal) {
        this.movieRecordTotal = movieRecordTotal;
    }
}
