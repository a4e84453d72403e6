package com.letv.tv.invoke;

/** The second activation page's button: asks for activation again. */
class InvokeAgainConfirmListener extends InvokeConfirmListener {

	/**
	 * Sends the same broadcast as the first page's button, operation 4.
	 */
	InvokeAgainConfirmListener(InvokeAgainFrag frag) {
		super(frag);
	}
}
