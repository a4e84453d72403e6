/*
 * Reads JSON without throwing: failures are printed or swallowed, and a fallback value is
 * returned.
 */
package com.quadatec.scene;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonUtil
{
  /**
   * Returns "" when the object is null, the key is absent or the lookup throws.
   */
  public static String getString(JSONObject object, String key)
  {
    if ((object != null) && (object.has(key)))
    {
      try
      {
        return object.getString(key);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return "";
  }

  /**
   * Also falls back when the stored string is empty or the literal text "null", so {"k":""} gives
   * defaultValue.
   */
  public static String getStringOrDefault(JSONObject object, String key, String defaultValue)
  {
    String result = defaultValue;
    if ((object != null) && (object.has(key)))
    {
      try
      {
        String value = object.getString(key);
        if ((value != null) && (!value.equals("")) && (!value.equals("null")))
          result = value;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Returns an empty object for unparsable text or for a non-object value such as "[1]".
   */
  public static JSONObject parseObject(String json)
  {
    JSONObject result = new JSONObject();
    JSONTokener tokener = new JSONTokener(json);
    try
    {
      Object value = tokener.nextValue();
      if ((value != null) && (value instanceof JSONObject))
        result = (JSONObject)value;
    }
    catch (Exception e)
    {
    }
    return result;
  }
}
