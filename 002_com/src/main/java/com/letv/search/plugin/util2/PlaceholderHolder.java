/*
 * Declares an empty final class with no fields or methods, so it holds no state.
 */
package com.letv.search.plugin.util2;

public final class PlaceholderHolder {
}
