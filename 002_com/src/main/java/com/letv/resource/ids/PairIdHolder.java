/*
 * Exposes two fixed int constants that Java inlines into any code referencing them.
 */
package com.letv.resource.ids;

public final class PairIdHolder
{
	public static final int firstId = 2131362449;
	public static final int secondId = 2131362450;

	public PairIdHolder() {}
}
