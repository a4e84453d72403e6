package com.letv.leso.model;

import java.io.Serializable;

/**
 * One work of an artist in a search result (SearchResultModel.works): its name, which the result
 * card lists.
 */
public class StarWorksModel implements Serializable {
    /**
     * The text the result card shows for this work, as the server sends it.
     */
    public String name;
}
