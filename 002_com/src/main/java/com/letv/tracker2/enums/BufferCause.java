/*
 * Causes of playback buffering, each reporting a fixed camel-case id through getId.
 */
package com.letv.tracker2.enums;

public enum BufferCause {
	BlockNormalPlay("blockNormalPlay"), InitPlay("initPlay"), Drag("drag"), SwitchStation(
			"switchStation"), SwitchBitStream("switchBitStream");

	private String id;

	private BufferCause(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}
}
