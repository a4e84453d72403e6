package com.letv.adlib.model.ad.types;

/**
 * Kind of an ad's media file.
 */
public enum SimpleAdMediaType {
    /**
     * value() is the number carried in the ad data; keep it fixed when adding constants.
     */
    PLAIN(0),
    BITMAP(1),
    VIDEO(2);

    private int _value;

    private SimpleAdMediaType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }
}
