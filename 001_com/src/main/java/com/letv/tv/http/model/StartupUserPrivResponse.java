/*
 * Wraps a list of UserPrivilegePicture entries; toString prints at most the first ten, or null
 * when no list is set.
 */
package com.letv.tv.http.model;

import java.util.List;

public class StartupUserPrivResponse {
    private List<UserPrivilegePicture> dataList;

    /**
     * @return the dataList
     */
    public List<UserPrivilegePicture> getDataList() {
        return dataList;
    }

    /**
     * @param dataList the dataList to set
     */
    public void setDataList(List<UserPrivilegePicture> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "StartupUserPriResponse [" + (dataList != null ? dataList.subList(0, Math.min(dataList.size(), 10)) : null) + "]";
    }

}
