/*
 * Tells whether a separated list names only the codes 420003 and 420005. It is true for exactly
 * one of them, or for both together.
 */
package com.letv.search.plugin.common.util;

import com.letv.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CodeListUtils {
	public static boolean isTargetCodeList(String jsonStr) {
		if (StringUtils2.isEmpty(jsonStr))
			return false;
		// Splits on commas if any comma appears, otherwise on spaces. So "420003, 420005" keeps
		// the space in " 420005" and fails. Empty tokens are dropped.
		String[] arr = jsonStr.contains(",") ? jsonStr.split(",") : jsonStr.split(" ");
		List<String> stringList = Arrays.asList(arr);
		if (stringList == null || stringList.size() == 0)
			return false;
		List<String> temp = new ArrayList<String>();
		for (String in : stringList) {
			if (!StringUtils2.isEmpty(in))
				temp.add(in);
		}

		if (temp.isEmpty()) {
			return false;
		}
		// Two tokens pass only when both codes are present, so "420003,420003" fails. Three or
		// more tokens fail at the final size check.
		if (temp.size() == 2 && (!temp.contains("420003") || !temp.contains("420005"))) {
			return false;
		}
		if (temp.size() == 1 && !temp.contains("420003") && !temp.contains("420005")) {
			return false;
		}
		return temp.size() <= 2;
	}
}
