package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 * The events block: its background picture and its events.
 */
public class EventsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tvPic;

    /**
     * Null, not an empty list, when the answer has no events; check before iterating.
     */
    private List<EventsItem> dataList;

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public List<EventsItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<EventsItem> dataList) {
        this.dataList = dataList;
    }
}
