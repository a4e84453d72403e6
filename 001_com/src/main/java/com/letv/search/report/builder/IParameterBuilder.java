/*
 * Single-method contract: buildUp yields the map of report parameter names to values.
 */
package com.letv.search.report.builder;

import java.util.Map;

public interface IParameterBuilder {
	Map<String, String> buildUp();
}
