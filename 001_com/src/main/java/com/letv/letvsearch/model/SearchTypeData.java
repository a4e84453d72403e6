/*
 * Pairs an integer categoryId with a categoryName string.
 */
package com.letv.letvsearch.model;

public class SearchTypeData {
		public int categoryId;
		public String categoryName;
}
