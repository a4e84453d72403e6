/*
 * Single query that tells whether the player is in its smaller view.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

public interface ISmallerPlayer {
    boolean getInSmallerView();
}
