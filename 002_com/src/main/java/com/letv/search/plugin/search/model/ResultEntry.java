package com.letv.search.plugin.search.model;

/**
 * Plain key, value and label holder; clone copies only the references, and every field is a
 * String.
 */
public final class ResultEntry implements Cloneable {

    private String key;
    private String value;
    private String label;

    /**
     * @return the key
     */
    public final String getKey() {
        return key;
    }

    /**
     * @param key
     *            the key to set
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the value
     */
    public final String getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * @param label
     *            the label to set
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Being protected, this is reachable from ResultItem.clone because both share a package.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
