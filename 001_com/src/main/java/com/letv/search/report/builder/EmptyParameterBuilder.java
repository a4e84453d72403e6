/*
 * Parameter builder that adds nothing; buildUp returns the one HashMap created with the instance.
 */
package com.letv.search.report.builder;

import java.util.HashMap;
import java.util.Map;

/**
 * 空参数
 *
 */
public class EmptyParameterBuilder implements IParameterBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	@Override
	public Map<String, String> buildUp() {
		return map;
	}
}
