package com.letv.chat.protocol;

/**
 * Body of the join-room request (command 261), sent as JSON.
 */
public class JoinChatModel {
	private int cType;
	private String cVersion;
	private int roomId;
	private int groupMode;

	/**
	 * The getters keep the lower-case c (getcType, getcVersion), which bean rules map to the
	 * properties cType and cVersion.
	 */
	public int getcType() { return cType; }
	public void setcType(int cType) { this.cType = cType; }
	public String getcVersion() { return cVersion; }
	public void setcVersion(String cVersion) { this.cVersion = cVersion; }
	public int getRoomId() { return roomId; }
	public void setRoomId(int roomId) { this.roomId = roomId; }
	public int getGroupMode() { return groupMode; }
	public void setGroupMode(int groupMode) { this.groupMode = groupMode; }
}
