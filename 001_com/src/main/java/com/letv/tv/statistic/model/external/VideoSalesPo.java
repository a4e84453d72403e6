package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

/**
 * The jump to a video-sales topic: besides the topic id and resource, the type of data the
 * topic's block holds, which the video-sales request sends as its dataType.
 */
public class VideoSalesPo extends BaseExternalPo {

    /**
     * A fixed id, so serialized instances stay readable while the class keeps compatible fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 until set.
     */
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "VideoSalesPo [dataType=" + dataType + super.toString() + "]";
    }
}
