/*
 * Groups fixed int values into named public arrays of one to eighteen entries, plus a standalone
 * int count. Every array lists its values in ascending numeric order. Being final, the array
 * fields cannot be reassigned, but their elements are ordinary array slots.
 */
package com.letv.resource.ids;

public final class StyleableAttrs
{
	/**
	 * attrsGroupA, attrsGroupF and attrsGroupG begin with values from a lower numeric range before
	 * the rest of their entries.
	 */
	public static final int[] attrsGroupA = { 16843071, 16843072, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148 };
	public static final int[] attrsGroupB = { 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165 };
	public static final int[] attrsGroupC = { 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179 };
	public static final int[] attrsGroupD = { 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314 };
	public static final int[] attrsGroupE = { 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322 };
	public static final int[] attrsGroupF = { 16842948, 16842993, 2130772327, 2130772328, 2130772329, 2130772330 };
	public static final int[] attrsGroupG = { 16843037, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343 };
	/**
	 * Unlike the arrays, count is a plain int and is not computed from any array's length.
	 */
	public static final int count = 11;
	public static final int[] attrsSingle = { 2130772018 };
	public static final int[] attrsPairA = { 2130772180, 2130772181 };
	public static final int[] attrsPairB = { 2130772182, 2130772183 };
	public static final int[] attrsSingleB = { 2130772184 };
	public static final int[] attrsSingleC = { 2130772454 };
	public static final int[] attrsPairC = { 2130772455, 2130772456 };

	public StyleableAttrs() {}
}
