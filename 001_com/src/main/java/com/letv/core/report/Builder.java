package com.letv.core.report;

/**
 * Generic factory contract: each implementation decides what instance of T build returns.
 */
public interface Builder<T> {

	/**
	 * Build the instance of T.
	 */
	T build();
}
