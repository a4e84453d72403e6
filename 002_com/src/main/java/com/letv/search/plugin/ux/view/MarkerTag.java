/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.letv.search.plugin.ux.view;

public interface MarkerTag {
}
