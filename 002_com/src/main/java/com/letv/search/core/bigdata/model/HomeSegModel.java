/*
 * Holds the session id, card position and card id of one home card.
 */
package com.letv.search.core.bigdata.model;

public class HomeSegModel {
    public String panoSessionId;
    public String posCard;
    public String cardId;
}
