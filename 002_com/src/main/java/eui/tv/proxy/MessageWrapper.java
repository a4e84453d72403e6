package eui.tv.proxy;

/**
 * Wraps a payload with the type that runLoop switches on.
 */
final class MessageWrapper {
	// Only event messages are wrapped, so the type is fixed to the event type (4)
	private int type = 4;
	private Object payload;

	MessageWrapper(Object data) {
		payload = data;
	}

	final int getType() {
		return type;
	}

	final Object getPayload() {
		return payload;
	}
}
