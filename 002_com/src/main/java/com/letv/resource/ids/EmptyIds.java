/*
 * Holds no members; it declares only a public no-argument constructor.
 */
package com.letv.resource.ids;

public final class EmptyIds
{
	public EmptyIds() {}
}
