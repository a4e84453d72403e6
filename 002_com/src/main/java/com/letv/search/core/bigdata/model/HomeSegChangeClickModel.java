/*
 * Holds a home card change click: session id, card id and card position, in camelCase fields.
 */
package com.letv.search.core.bigdata.model;

public class HomeSegChangeClickModel {
    public String panoSessionId;
    public String cardId;
    public String posCard;
}
