/*
 * Detail-page object with only the base fields; toString wraps the base text in "DetailNewPo
 * [...]".
 */
package com.letv.tv.statistic.model.external;

public class DetailNewPo extends BaseExternalPo {
	@Override
	public String toString() {
		return "DetailNewPo [" + super.toString() + "]";
	}
}
