/*
 * Holds one row of second-level filter conditions as fastjson fills it through the setters, with
 * the row's selectable options in items. compareTo orders rows by scType, so a sorted list groups
 * rows by data source type in ascending order.
 */
package com.letv.tv.filter.http.model;

import com.letv.core.model.LabelItemModel;

import java.util.List;

/**
 * 第二级过滤条件
 *
 */
public class LabelRowModel implements Comparable<LabelRowModel> {
    private int    scType; //	数据来源类型 1：专辑 2：视频 3：人物 4：演员 5：主编 6：外链，比如：专题 7：二级分类
    private String scName;       // 	标签名称
    /**
     * A String that compareTo does not read, so it has no effect on sort order.
     */
    private String orderNum;     // 	排序号码
    private String categoryId;   // 	分类id
    private int    status;       // 	状态码 1引用 2引用未排序 0未引用
    private List<LabelItemModel> items; // 	选项内容实体对象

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

    /**
     * Null when the JSON has no items key. The list itself is returned, so a caller that changes
     * it changes this row.
     */
    public List<LabelItemModel> getItems() {
        return items;
    }

    public void setItems(List<LabelItemModel> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Int fields are quoted in the output as well, for example scType='2'.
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
     * Uses relational comparisons instead of subtraction, so extreme scType values cannot
     * overflow: 2 against 7 gives -1, and 7 against 2 gives 1. Collections.sort is stable, so rows
     * of the same type keep their received order. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(LabelRowModel another) {
        // Rows with equal scType compare as equal.
        return getScType() > another.getScType() ? 1 : (getScType() < another.getScType() ? -1 : 0);
    }
}
