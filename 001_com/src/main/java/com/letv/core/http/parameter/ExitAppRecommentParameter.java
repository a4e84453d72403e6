/*
 * Carries only the parent's base parameters for the exit-app recommendation request; nothing is
 * added.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class ExitAppRecommentParameter extends LetvBaseParameter {

	@Override
	public LetvBaseParameter combineParams() {
		final LetvBaseParameter baseParams = super.combineParams();
		return baseParams;
	}
}
