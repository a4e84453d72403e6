/*
 * Lists the UI versions and maps a version string to one of them by its integer part. Unknown,
 * empty or unparsable input gives UIVERSION_OTHER.
 */
package com.letv.core.util;

/**
 * 系统版本
 */
public enum UiVersion {
    UIVERSION_20("2.0"),
    UIVERSION_23("2.3"),
    UIVERSION_30("3.0"),
    UIVERSION_50("5.0"),
    UIVERSION_OTHER("0.0");

    final String version;

    UiVersion(String version) {
        this.version = version;
    }

    public static UiVersion fromVersion(String fromVersion) {
        if (fromVersion == null || fromVersion.isEmpty()) {
            return UIVERSION_OTHER;
        }
        double version = 0;
        try {
            // A parse failure leaves version at 0, so the original string is kept and only matches
            // if it equals an enum value.
            version = Double.valueOf(fromVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Examples: "4.2" truncates to 4 and gives UIVERSION_30, "8.0" gives UIVERSION_50, and
        // "2.3" stays and gives UIVERSION_23. "2.30" stays as a string and, matching nothing,
        // gives OTHER.
        int ui = (int) version;
        if (ui >= 3 && ui < 5) {
            fromVersion = "3.0";
        } else if (ui >= 5) {
            fromVersion = "5.0";
        }
        for (final UiVersion uiVersion : UiVersion.values()) {
            if (uiVersion.version.equals(fromVersion)) {
                return uiVersion;
            }
        }
        return UIVERSION_OTHER;
    }

    public final String getVersion() {
        return version;
    }
}
