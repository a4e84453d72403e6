/*
 * Pairs a channel code and category name with its list of TypeData menu entries.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class CategoryData {
	public String channelCode;
	public String categoryName;
	public ArrayList<TypeData> searchTypeMenuResponses;
	
}
