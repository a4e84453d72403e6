/*
 * Declares no accessors of its own; everything it offers comes from fi.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;

public interface CommonMsgProto$CommonMsgOrBuilder extends fi {
}
