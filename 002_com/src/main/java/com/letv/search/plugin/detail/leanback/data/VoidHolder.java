/*
 * Final class with no fields or methods, usable only as a type.
 */
package com.letv.search.plugin.detail.leanback.data;

public final class VoidHolder {
}
