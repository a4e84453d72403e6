/*
 * Empty abstract base that response model types extend.
 */
package com.letv.dynamicconfig.httplib.http.model;

public abstract class LetvHttpBaseModel {

	public LetvHttpBaseModel() {
	}
	

}
