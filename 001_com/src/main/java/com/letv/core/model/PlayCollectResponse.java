package com.letv.core.model;

import java.util.List;

/**
 * A group of the favourites list with its items.
 */
public class PlayCollectResponse {

    /**
     * Null when the group comes without items.
     */
    private List<CollectInfo> items;

    public List<CollectInfo> getItems() {
        return items;
    }

    public void setItems(List<CollectInfo> items) {
        this.items = items;
    }
}
