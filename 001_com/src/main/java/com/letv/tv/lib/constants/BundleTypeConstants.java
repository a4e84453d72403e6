/*
 * Integer bundle-type codes; ABOUTUS is code 0.
 */
package com.letv.tv.lib.constants;

public class BundleTypeConstants {
	public static final int ABOUTUS = 0;
}
