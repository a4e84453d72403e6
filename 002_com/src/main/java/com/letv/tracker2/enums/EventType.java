/*
 * Predefined event types, each carrying the id string that getEventId reports and isExsited
 * matches. Widget uses isExsited to flag free-form type strings that collide with these ids.
 */
package com.letv.tracker2.enums;

public enum EventType {
	Expose("expose"), Click("click"), Install("install"), Uninstall("uninstall"), Upgrade(
			"upgrade"), Download("download"), Jump("jump"), Sync("sync"), Upload(
			"upload"), SearchResult("searchRes"), Book("book"),

	/**
	 * Several ids differ from the constant name: GoBack is "back" and AnswerPhone is "answer". So
	 * isExsited("back") is true and isExsited("GoBack") is false.
	 */
	Unbook("unbook"), Follow("follow"), Exception("exception"), Push("push"), Sort(
			"sort"), SwitchDesktop("switchDesktop"), Remove("remove"), Open(
			"open"), Unopen("unopen"), Close("close"), GoBack("back"), SwitchMode(
			"switchMode"), Connect("connect"), Share("share"), SwitchMessage(
			"switchMess"), SwitchApp("switchApp"),

	Set("set"), Intercept("intercept"), Reminder("reminder"), Receive(
			"receive"), Mute("mute"), AnswerPhone("answer"), Hangup("hangup"), LoseConnect(
			"loseConn"), Callback("callback"),

	Shortcut("shortcut"), TakePhoto("photo"), Record("record"), PhotoFilter(
			"filter"), Unlock("unlock"), ShowNoticebar("showNoticebar"), ClearMemory(
			"clearMemory"), Timeout("timeout"), Comment("comment"),

	Up("up"), Down("down"), Popup("popup"), TopAllocated("top"), Add("add"), CallOut(
			"callout"), Copy("copy"), Move("move"), Send("send"), Delete(
			"delete"), Compress("compress"), Decompress("decompress"), Rename(
			"rename"), Create("create"), Switch("switch"), Subscrible(
			"subscrible"), Unsubscrible("unsubscrible"), Accept("accept"), Refuse(
			"refuse"), NotSure("notsure"), Play("play"), Update("update"), Refresh(
			"refresh"), Glide("glide"),

	acStart("acStart"),acEnd("acEnd"),
	Invoke("invoke");


	private String id;

	private EventType(String id) {
		this.id = id;
	}

	public final String getEventId() {
		return id;
	}

	/**
	 * Linear, case-sensitive scan over ids; null or unknown strings give false, so "Click" does
	 * not match "click".
	 */
	public static boolean isExsited(String type) {
		for (EventType t : values()) {
			if (t.getEventId().equals(type)) {
				return true;
			}
		}
		return false;
	}
}
