/*
 * User log event kinds with integer codes, plus helpers that turn this type or a tracking name
 * into an action string.
 */
package com.letv.adlib.model.ad.types;

public enum UserLogType {

    ACSuccess(1),

    ACFail(2),

    AslbSuccess(3),

    AslbFail(4),

    EventStart(5),

    EventEnd(6),

    EventClicked(7),

    TrackError(100);

    private int _value;

    UserLogType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }

    /**
     * Ignores this constant and looks up by the trimmed name; null or unknown names give null.
     */
    public final UserLogType getEnumFromString(String name) {
        try {
            if (name == null) {
                return null;
            }
            return Enum.valueOf(UserLogType.class, name.trim());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * EventStart gives "1", EventClicked "2", EventEnd "3"; all others give null.
     */
    public final String getUserLogAction() {

        switch (_value) {
            case 5:
                return "1";
            case 7:
                return "2";
            case 6:
                return "3";
        }
        return null;
    }

    /**
     * Impression gives "1", either click type "2", Complete "3", others null. Null or unknown
     * names fall back to Impression, so they give "1".
     */
    public final String getUserLogAction(String name) {
        TrackingType type = TrackingType.getEnumByName(name);
        if (type == null) {
            return null;
        }
        switch (type) {
            case Impression:
                return "1";
            case ClickThrough:
            case ClickTracking:
                return "2";
            case Complete:
                return "3";
        }
        return null;
    }

}
