/*
 * Callback that receives a card id and the index that focus moved to within that card.
 */
package com.letv.tv.listener;

public interface SpecialTopicCountListener {
    void onFocusMoveListener(int cardId, int currentFocusIndex);
}
