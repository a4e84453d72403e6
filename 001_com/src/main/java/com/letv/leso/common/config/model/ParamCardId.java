/*
 * Pair of card id strings: the main one defaults to empty and the child one has a fixed default.
 * The setters store any value unchecked.
 */
package com.letv.leso.common.config.model;

public class ParamCardId {
    private String cardid = "";
    private String childCardid = "311";

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getChildCardid() {
        return childCardid;
    }

    public void setChildCardid(String childCardid) {
        this.childCardid = childCardid;
    }

    @Override
    public String toString() {
        return "ParamCardId{" +
                "cardid='" + cardid + '\'' +
                ", childCardid='" + childCardid + '\'' +
                '}';
    }
}
