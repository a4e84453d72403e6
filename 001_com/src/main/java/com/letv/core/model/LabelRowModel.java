/*
 * Describes one row of labels or topics with its type, name, order string, category id, publish
 * status and items, and sorts rows by type.
 */
package com.letv.core.model;

import java.util.List;

public class LabelRowModel implements Comparable<LabelRowModel> {

    /**
     * 1表示分类标签,2表示专题
     */
    private int scType;
    /**
     * 频道名称
     */
    private String scName;
    /**
     * 需要在C页展示的行序号
     */
    private String orderNum;
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 取分类标签的状态位  0未发布，1运营已发布（在C页显示） 2 暂停发布(不在C页显示)
     */
    private int status;
    /**
     * 分类标签（专题）下具体内容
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
     * Prints the int fields in quotes too, and items through the list's own toString, which calls
     * each item's toString.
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
     * Three-way comparison on scType without subtraction, so type 1 rows come before type 2 rows:
     * comparing 1 with 2 gives -1. Rows with equal type compare as 0, so with a stable sort such
     * as List.sort they keep their input order; orderNum and status play no part.
     */
    @Override
    public int compareTo(LabelRowModel model) {
        return this.getScType() > model.getScType() ? 1 : (this.getScType() < model.getScType() ? -1 : 0);
    }
}
