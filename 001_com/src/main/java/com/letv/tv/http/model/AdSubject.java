package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class AdSubject implements Serializable {

    /**
     * Fixed so that serialized copies still read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * Reads 0 when the answer has no type.
     */
    private int type;

    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
