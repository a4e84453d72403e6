package com.letv.leso.common.jump.model;

/**
 * A jump into the sports app: its type, the caller that sends it and the type's own value, which
 * JsonUtils.combineSportJsonData writes out as "type", "source" and "value".
 */
public class SportBaseModel<T> {

    /** This app as the caller, the "resource" id its other jumps carry (2). */
    private int source = 2;

    /**
     * 0 until setType is called; the program and topic models set only the value.
     */
    private int type;

    /**
     * Null until set; the program and topic models set it in their constructors.
     */
    private T value;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
