package com.letv.leso.model;

import java.io.Serializable;

/**
 * One work of an artist in a search result (SearchResultModel.works). Nothing reads its fields yet,
 * so it holds none; the parser skips the work's own keys.
 */
public class StarWorksModel implements Serializable {
}
