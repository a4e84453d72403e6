/*
 * Holds an ad entry's image, jump string, data type and isOwn flag as plain fields with accessors;
 * jump is kept as a raw String, not a parsed object.
 */
package com.letv.search.plugin.http.model.search;

public class AdModelData {
    private String img;
    private String jump;
    private int dataType;
    private int isOwn;

    public int getDataType() {
        return dataType;
    }

    public String getImg() {
        return img;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public String getJump() {
        return jump;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
