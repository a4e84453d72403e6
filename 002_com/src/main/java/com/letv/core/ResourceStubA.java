/*
 * An empty final class with no fields or methods.
 */
package com.letv.core;

public final class ResourceStubA {
}
