/*
 * Names the system apps that can be tracked, each with a string id that matches its constant name
 * except for one. isExsited tells whether a given string is one of those ids by scanning every
 * constant.
 */
package com.letv.tracker2.enums;

public enum LeUIApp {
    Desktop("Desktop"),
    Browser("Browser"),
    FileManagement("FileManagement"),
    Message("Message"),
    Phone("Phone"),
    Photo("Photo"),
    LockBar("LockBar"),
    NoticeBar("NoticeBar"),
    ControlCenter("ControlCenter"),
    SystemSetting("SystemSetting"),
    AppManagement("AppManagement"),
    DialPanel("DialPanel"),
    Calendar("Calendar"),
    Notepaper("Notepaper"),
    Calculator("Calculator"),
    Weather("Weather"),
    Map("Map"),
    Clock("Clock"),
    Email("Email"),
    Wallpaper("Wallpaper"),
    Recorder("Recorder"),
    Video("Video"),
    Contacts("Contacts"),
    /**
     * This is the only constant whose id differs from its name. isExsited therefore accepts
     * "Telecontroller" but not "Telectr".
     */
    Telectr("Telecontroller"),
    Music("Music"),
    SIMCardApp("SIMCardApp"),
    Download("Download"),
    Feedback("Feedback"),
    SystemUpgrade("SystemUpgrade"),
    RecordMemo("RecordMemo"),
    Camera("Camera"),
    Calling("Calling"),
    VoiceAssist("VoiceAssist"),
    Sports("Sports"),
    LeStoreMobile("LeStoreMobile"),
    Huangye("Huangye"),
    PackageInstaller("PackageInstaller"),
    LeCloud("LeCloud"),
    LetvVoipPhone("LetvVoipPhone"),
    BatteryUsage("BatteryUsage");
    
    private String id;

    LeUIApp(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Compares ids exactly and case-sensitively in a linear scan. A null or unknown appId returns
     * false.
     */
    public static boolean isExsited(String appId) {
        for (LeUIApp app : values()) {
            if (app.getId().equals(appId)) {
                return true;
            }
        }
        return false;
    }
}
