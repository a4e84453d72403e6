package com.letv.search.plugin.ux.presenter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Runs one search request; the answer goes to the presenter's view.
 */
public interface SearchPresenter {

    /**
     * Request parameters by name; every value must be Serializable.
     */
    void search(HashMap<String, Serializable> params);
}
