/*
 * A single callback that asks the implementer to clear its content.
 */
package com.letv.letvsearch.interfaces;

public interface IVoiceClearListener {
	void clearContent();
}
