/*
 * An empty final class with no members or behavior.
 */
package com.letv.search.plugin.detail.activity;

public final class DetailActivityHelper {
}
