/*
 * Supplies the code that CriticalPathLogger puts into each log line.
 */
package com.letv.core.d.critical;

public interface CriticalPoint {

	public String getCode();
}
