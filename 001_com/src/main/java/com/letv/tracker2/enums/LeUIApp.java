/*
 * Lists the built-in system apps by id and tests whether a raw id names one of them.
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
	 * Telectr is the one constant whose id differs from its name: it is reported as
	 * "Telecontroller".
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

	private LeUIApp(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Case-sensitive exact match against each id, so "telectr" and "Telectr" both give false; null
	 * gives false too.
	 */
	public static boolean isExsited(String appId) {
		boolean bFound = false;
		for (LeUIApp p : LeUIApp.values()) {
			if (p.getId().equals(appId)) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}
}
