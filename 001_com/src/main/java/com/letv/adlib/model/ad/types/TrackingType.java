/*
 * Tracking event kinds with codes 0 to 6, readable as an int or as a decimal string.
 */
package com.letv.adlib.model.ad.types;

public enum TrackingType {

    ACComplete(0),

    Impression(1),

    ClickThrough(2),

    ClickTracking(3),

    EventTracking(4),

    Complete(5),

    DownloadError(6);

    int _value;

    TrackingType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }

    public final String getValueString(){
    	return String.valueOf(_value);
    }
    
    /**
     * Matches the exact, case-sensitive constant name after trimming. Null or an unmatched name
     * such as "impression" yields Impression instead of an exception.
     */
    public static TrackingType getEnumByName(String name) {
        try {
            if (name == null) {
                return TrackingType.Impression;
            }
            return Enum.valueOf(TrackingType.class, name.trim());
        } catch (IllegalArgumentException ex) {
            return TrackingType.Impression;
        }
    }
}
