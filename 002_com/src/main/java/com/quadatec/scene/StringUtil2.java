/*
 * Treats null, empty and whitespace-only strings as blank: "  " is blank, but " a " is not.
 */
package com.quadatec.scene;

public final class StringUtil2
{
  public static boolean isBlank(String value)
  {
    return (value == null) || ("".equals(value.trim()));
  }
}
