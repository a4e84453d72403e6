/*
 * A lazily created singleton that turns a comma-separated code string into a list of InputType
 * values. An empty string is treated as all four codes.
 */
package com.letv.search.plugin.util2;

import com.letv.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public final class InputTypeManager {
	private static InputTypeManager instance;
	private List<InputType> inputTypes;

	private InputTypeManager() {

	}

	public static synchronized InputTypeManager getInstance() {
		if (null == instance) {
			instance = new InputTypeManager();
		}
		return instance;
	}

	/**
	 * Each call replaces the list. An unknown code, or one with spaces around it such as " 2" in
	 * "1, 2", adds a null entry instead of being skipped.
	 */
	public final void parseInputTypes(String inputTypesStr) {
		if (StringUtils2.isEmpty(inputTypesStr)) {
			inputTypesStr = "1,2,3,4";
		}

		String[] types = inputTypesStr.split(",");
		inputTypes = new ArrayList<InputType>();
		for (String type : types) {
			inputTypes.add(InputType.fromCode(type));
		}
	}
}
