/*
 * Exposes one fixed int constant that Java inlines into any referencing code.
 */
package com.letv.resource.ids;

public final class ValueIdHolder
{
	public static final int idValue = 2130903081;

	public ValueIdHolder() {}
}
