/*
 * A predicate with one method, check, which takes nothing and returns a boolean.
 */
package com.letv.search.plugin.callback;

public interface Condition {
	boolean check();
}
