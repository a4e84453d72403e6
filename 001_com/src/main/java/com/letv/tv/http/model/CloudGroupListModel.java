/*
 * Wraps one page of CloudGroupModel entries with a total count, and getTotalInt reports that count
 * as 0 when the JSON carried none.
 */
package com.letv.tv.http.model;

import java.util.ArrayList;

public class CloudGroupListModel {
    private ArrayList<CloudGroupModel> list;
    private Integer total;

    public ArrayList<CloudGroupModel> getList() {
        return list;
    }

    public void setList(ArrayList<CloudGroupModel> list) {
        this.list = list;
    }

    /**
     * A null total maps to 0 instead of failing on unboxing.
     */
    public int getTotalInt() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "CloudGroupListModel [list=" + list + ", total=" + total + "]";
    }
}
