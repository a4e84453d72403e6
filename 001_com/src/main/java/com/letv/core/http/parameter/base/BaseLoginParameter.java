/*
 * Builds the shared request parameter map and then adds p_devType, set to the integer 2, on top of
 * the common keys.
 */
package com.letv.core.http.parameter.base;

public class BaseLoginParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 6669735086697506900L;

	@Override
	protected LetvBaseParameter combineParams() {
		LetvBaseParameter params = super.combineParams();
		params.put("p_devType", 2);
		return params;
	}
}
