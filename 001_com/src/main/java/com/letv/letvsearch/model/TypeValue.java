/*
 * One option of a filter type: display name, value and search type strings.
 */
package com.letv.letvsearch.model;

public class TypeValue {
	
	public String name;
	public String value;
	public String searchType;

}
