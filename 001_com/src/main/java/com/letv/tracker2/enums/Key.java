/*
 * Enumerates the predefined property keys with the id each is stored under, and checks whether a
 * name is taken either by a key or by a reserved word.
 */
package com.letv.tracker2.enums;

public enum Key {
	Url("url"),
	Input("input"),
	SearchEngine("searchEngine"),

	From("from"),
	To("to"),
	Description("des"),

	FailType("failType"),

	FileName("fileName"),
	FileType("fileType"),
	FileSize("fileSize"),
	FolderName("folderName"),

	AppName("appName"),
	PackageName("packageName"),
	Provider("provider"),
	
	StartTime("starttime"),
	EndTime("endtime"),
	VedioId("vid"),
	GId("gid"),
	Percentage("perc"),
	
	Show("show"),
	Content("content"),
	Type("type"),
	Method("method"),
	
	WidgetName("wName"),
	
	Path("path"),
	
	ShortcutName("scName"),
	Number("num"),
	
	Class("class"),
	
	productCode("productCode"),
	networkType("networkType"),
	auid("auid");
	

	private String id;
	
	private Key(String id) {
		this.id = id;
	}
	
	public String getKeyId() {
		return id;
	}
	
	//"res","op","source"	特殊保留字段
	private static String[] keeped = {"res","op","source"};
	/**
	 * Checks enum ids first, then the reserved words; a true result makes Widget.addProp store the
	 * name with an "ERR:" prefix, e.g. "source" becomes "ERR:source".
	 */
	public static boolean isExsited(String keyId) {
		boolean bFound = false;
		for (Key p : Key.values()) {
			if (p.getKeyId().equals(keyId)) {
				bFound = true;
				break;
			}
		}
		if(bFound==false){
			for(String s:keeped){
				if(s.equals(keyId)){
					bFound = true;
					break;
				}
			}
		}
		return bFound;
	}
}
