/*
 * Empty class with no members; nothing in it runs.
 */
package com.letv.tv.velocimetry.test;

public class MainTest {
}
