package com.letv.search.plugin.http.model.suggest;

/**
 * One top word of a top-words card: its text, the kind of data it leads to, and its image.
 */
public class TopWordsResult {
    private String title;

    /**
     * dataType is text, so compare it with equals, not with == or as a number.
     */
    private String dataType;

    private String img;

    public String getTitle() {
        return title;
    }

    public String getDataType() {
        return dataType;
    }

    public String getImg() {
        return img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
