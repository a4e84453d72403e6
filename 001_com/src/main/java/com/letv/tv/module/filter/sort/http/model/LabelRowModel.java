/*
 * Describes one row of labels: a type number, a name, order text, a category id, a status and the
 * row's items. Rows order by scType alone through compareTo, so sorting a list of rows groups it
 * by type. toString prints every field, including the item list.
 */
package com.letv.tv.module.filter.sort.http.model;

import com.letv.core.model.LabelItemModel;

import java.util.List;

public class LabelRowModel implements Comparable<LabelRowModel>{
    private int scType;
    private String scName;
    private String orderNum;
    private String categoryId;
    private int status;
    /**
     * The row's items. When this is null, toString prints it as null.
     */
    private List<LabelItemModel> items;


    public int getScType() {
        return scType;
    }

    public void setScType(int scType) {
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LabelItemModel> getItems() {
        return items;
    }

    public void setItems(List<LabelItemModel> items) {
        this.items = items;
    }

    /**
     * The int fields are quoted like the strings, and the items are printed through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "LabelRowModel{" +
                "scType='" + scType + '\'' +
                ", scName='" + scName + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", status='" + status + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Sorts ascending by scType; rows with the same scType compare as equal.
     */
    @Override
    public int compareTo(LabelRowModel labelRowModel) {
        // Uses > and < rather than subtraction, so far-apart values such as Integer.MAX_VALUE and
        // -1 cannot overflow into a wrong sign. orderNum plays no part. A stable sort such as
        // Collections.sort keeps rows with the same scType in their prior order.
        return getScType()>labelRowModel.getScType()?1:(getScType()<labelRowModel.getScType()?-1:0);
    }
}
