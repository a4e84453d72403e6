package com.letv.tracker2.enums;

/**
 * Enumerates the event kinds the tracker accepts, each with the short id string sent on the wire,
 * and lets callers test whether a raw id is already one of them.
 */
public enum EventType {
	Expose("expose"), 
	Click("click"), 
	Install("install"),
	Uninstall("uninstall"), 

	Upgrade("upgrade"), 
	Download("download"), 
	Jump("jump"), 
	Sync("sync"), 
	Upload("upload"), 
	/**
	 * Ids can be shorter than the constant names, e.g. SearchResult sends "searchRes" and GoBack
	 * sends "back"; lookups must use the id, not name().
	 */
	SearchResult("searchRes"),

	Book("book"), 
	Unbook("unbook"), 
	Follow("follow"), 
	
	Exception("exception"), 
	Push("push"), 

	Sort("sort"), 
	SwitchDesktop("switchDesktop"), 
	Remove("remove"), 

	/*
		file
	 */
	Open("open"), 
	Unopen("unopen"), 
	Close("close"), 
	GoBack("back"),
	SwitchMode("switchMode"),
	
	Connect("connect"),
	Share("share"),
	SwitchMessage("switchMess"),
	
	SwitchApp("switchApp"),
	Set("set"),
	Intercept("intercept"),
	Reminder("reminder"),
	Receive("receive"),
	Mute("mute"),
	AnswerPhone("answer"),
	Hangup("hangup"),
	LoseConnect("loseConn"),
	Callback("callback"),
	
	Shortcut("shortcut"),
	TakePhoto("photo"),
	Record("record"),
	PhotoFilter("filter"),
	
	Unlock("unlock"),
	
	ShowNoticebar("showNoticebar"),
	ClearMemory("clearMemory"),
	Timeout("timeout"),
	
	Comment("comment"),
	Up("up"),
	Down("down"),
	Popup("popup"),
	TopAllocated("top"),
	
	Add("add"),
	CallOut("callout"),
	
	Copy("copy"),
	Move("move"),
	Send("send"),
	Delete("delete"),
	Compress("compress"),
	Decompress("decompress"),
	Rename("rename"), 
	Create("create"), 

	Switch("switch"), 
	
	/*
		follow
	 */

	Subscrible("subscrible"), 
	Unsubscrible("unsubscrible"), 
	
	/*
		share
	 */

	Accept("accept"), 
	Refuse("refuse"), 
	NotSure("notsure"),

	/*
		Video
	 */
	Play("play"), 
	
	/*
		systemupgrade
	 */
	Update("update"),
	Refresh("refresh"),
	/*
	calculator
	*/
	Glide("glide"),
	
	/**
	 * Unlike the others, these constant names start lower-case and equal their ids.
	 */
	acStart("acStart"),
	acEnd("acEnd"),
	
	Invoke("invoke");
	
   private String id; 

   EventType(String id) { 
	   this.id = id; 
   }  

   public String getEventId() {
	   return id;
   }
   
	/**
	 * Case-sensitive scan of every id; Widget uses it to mark clashing custom event ids, so
	 * "click" passed as a string becomes "ERR:click".
	 */
	public static boolean isExsited(String eventId) {
		boolean bFound = false;
		for (EventType p : EventType.values()) {
			if (p.getEventId().equals(eventId)) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}
}
