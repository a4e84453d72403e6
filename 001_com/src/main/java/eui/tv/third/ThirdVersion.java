/*
 * Declares an empty public class with no fields or methods.
 */
package eui.tv.third;

public class ThirdVersion {
	
}
