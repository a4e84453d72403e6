package com.letv.chat.protocol;

/**
 * Body of the receipt for a room message (command 1026), sent as JSON.
 */
public class RoomMsgAckModel {
	/**
	 * The receipt carries only the room id.
	 */
	private int roomId;

	public int getRoomId() { return roomId; }
	public void setRoomId(int roomId) { this.roomId = roomId; }
}
