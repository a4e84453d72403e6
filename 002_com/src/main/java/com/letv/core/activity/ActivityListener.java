/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.letv.core.activity;

public interface ActivityListener {
}
