/*
 * Exposes one fixed int constant that Java inlines wherever it is referenced.
 */
package com.letv.resource.ids;

public final class SingleIdHolder
{
	public static final int singleId = 2130771969;

	public SingleIdHolder() {}
}
