/*
 * Holds one local entry's integer lid, title, path and integer dataType.
 */
package com.letv.letvsearch.model;

public class LocalData {

	public int lid;
	public String title;
	public String path;
	public int dataType;
}
