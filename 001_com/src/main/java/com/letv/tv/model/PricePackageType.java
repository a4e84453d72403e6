/*
 * Wraps one nullable Integer package type for serialization. toString prints it inside brackets
 * and shows null when it is unset.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class PricePackageType implements Serializable {
	private static final long serialVersionUID = 143L;
	private Integer pricePackageType;

	public Integer getPricePackageType() {
		return pricePackageType;
	}

	public void setPricePackageType(Integer pricePackageType) {
		this.pricePackageType = pricePackageType;
	}

	@Override
	public String toString() {
		return "PricePackageType [pricePackageType=" + pricePackageType + "]";
	}

}
