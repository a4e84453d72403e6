/*
 * Receives a results request as a map of search parameters.
 */
package com.letv.search.plugin.ux.presenter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 搜索结果<br>
 */
public interface ResultPresenter {

    void onResultLoaded(HashMap<String, Serializable> map);
}
