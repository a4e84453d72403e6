package com.letv.tv.externalBurrow.model;

import com.letv.core.model.BaseExternalPo;

/**
 * Topic-page jump payload: the kind of topic page (0 video topic, 1 album topic, 4 album package,
 * 5 time line, 6 hot videos) besides the BaseExternalPo data.
 */
public class TopicPo extends BaseExternalPo {
    private static final long serialVersionUID = 1L;

    /**
     * One of the kinds listed above; when unset it reads 0, the video topic.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
