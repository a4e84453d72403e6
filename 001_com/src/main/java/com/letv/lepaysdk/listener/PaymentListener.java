/*
 * Callback interface exposing two hooks: send and paymentSuccess.
 */
package com.letv.lepaysdk.listener;

public interface PaymentListener {

	void send();

	void paymentSuccess();
}
