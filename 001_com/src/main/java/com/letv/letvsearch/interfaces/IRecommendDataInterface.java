/*
 * Read-only accessors for a recommended item's id, category, name, poster fields, push flag and
 * source.
 */
package com.letv.letvsearch.interfaces;

public interface IRecommendDataInterface {
	String getAid();

	String getCategoryName();

	String getName();

	String getPostS1();

	String getPoster20();

	String getPushFlag();

	String getSrc();
}
