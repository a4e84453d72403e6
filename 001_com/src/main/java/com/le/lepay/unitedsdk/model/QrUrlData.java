/*
 * Serializable holder for one string, qr, with a package-private field and plain accessors.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class QrUrlData implements Serializable {

	String qr;

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

}
