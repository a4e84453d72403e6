/*
 * Carries one search filter condition as a serializable bean: a condition type, category, name,
 * ordering value and status, plus the list of value items that belong to it. All fields are
 * strings or a list and stay null until set; no method checks or converts them.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

public class SearchConditionModel implements Serializable {
    /**
     * Fixed at 1, so serialized objects stay readable as long as this value is kept.
     */
    private static final long serialVersionUID = 1L;
    private String ctype;
    private String categoryId;
    private String scType;
    private String scName;
    private String orderNum;
    /**
     * The setter stores the caller's list itself, so later changes to that list are seen through
     * getItems.
     */
    private List<SearchConditionValueModel> items;
    private String status;

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getScType() {
        return scType;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public List<SearchConditionValueModel> getItems() {
        return items;
    }

    public void setItems(List<SearchConditionValueModel> items) {
        this.items = items;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
