/*
 * Fills a JSON jump template with one episode's fields and returns the result as a new string, or
 * null when the template is empty or cannot be parsed. Two parts of the template's "value" object
 * are handled: a nested "value" object whose empty string fields are filled from the bean, and a
 * "data_value" URI whose query is rebuilt. The template string is left as it was, since all edits
 * go to a freshly parsed JSONObject.
 */
package com.letv.search.plugin.detail.leanback.item;

import android.net.Uri;
import android.util.Log;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JumpDataUtil
{
    /**
     * Fills the empty fields of the jump data template with the values of the given episode.
     */
    public static String buildJumpData(String template, DetailBeanAllInOne.VideoListBean bean)
    {
        String jumpData;
        if (!StringUtils2.isEmpty(template))
		{

        try
        {
            JSONObject root = new JSONObject(template);
            JSONObject valueObject = root.getJSONObject("value");
            if (!valueObject.isNull("value"))
            {
                JSONObject innerValue = valueObject.getJSONObject("value");
                // Each key is written only if the template already holds it with an empty string;
                // keys absent from the template are not added, and filled ones are kept.
                putIfNotEmpty(innerValue, "videoId", bean.getVideoId());
                putIfNotEmpty(innerValue, "externalVideoId", bean.getExternalVideoId());
                putIfNotEmpty(innerValue, "albumId", bean.getAlbumId());
                putIfNotEmpty(innerValue, "externalAlbumId", bean.getExternalAlbumId());
                putIfNotEmpty(innerValue, "name", bean.getName());
                putIfNotEmpty(innerValue, "seriesNum", bean.getSeriesNum());
                putIfNotEmpty(innerValue, "playpartId", bean.getPlaypartId());
                putIfNotEmpty(innerValue, "Id", bean.getId());
                putIfNotEmpty(innerValue, "Categoryid", bean.getCategoryid());
                putIfNotEmpty(innerValue, "jumpId", bean.getJumpId());
                putIfNotEmpty(innerValue, "videoName", bean.getVideoName());
                putIfNotEmpty(innerValue, "videoname", bean.getVideoname());
                putIfNotEmpty(innerValue, "backUpOne", bean.getBackUpOne());
                putIfNotEmpty(innerValue, "backUpTwo", bean.getBackUpTwo());
                putIfNotEmpty(innerValue, "backUpThree", bean.getBackUpThree());
                // Series and Type are turned into text by concatenation before the same
                // empty-field check.
                putIfNotEmpty(innerValue, "Series", (new StringBuilder()).append("").append(bean.getSeries()).toString());
                putIfNotEmpty(innerValue, "Type", (new StringBuilder()).append("").append(bean.getType()).toString());
            }
            if (!valueObject.isNull("data_value"))
            {
                // Whatever data_value holds is converted to text and parsed as a URI; only its
                // query parameters are carried forward.
                Uri uri = Uri.parse((new StringBuilder()).append("").append(valueObject.get("data_value")).toString());
                // Each name appears once, so a repeated parameter keeps only its first value
                // through getQueryParameter.
                Set<String> names = uri.getQueryParameterNames();
                Uri.Builder builder = new Uri.Builder();
                for (String name : names)
                {
                    if (StringUtils2.isEmpty(uri.getQueryParameter(name)))
                    {
                        // Empty parameters are taken from the episode; other empty ones are dropped
                        if ("video_id".equals(name))
                        {
                            builder.appendQueryParameter("video_id", bean.getVideo_id());
                        } else
                        if ("cover_id".equals(name))
                        {
                            builder.appendQueryParameter("cover_id", bean.getCover_id());
                        } else
                        if ("video_name".equals(name))
                        {
                            builder.appendQueryParameter("video_name", bean.getVideo_name());
                        } else
                        if ("is_child_mode".equals(name))
                        {
                            builder.appendQueryParameter("is_child_mode", bean.getIs_child_mode());
                        }
                    } else
                    {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }

                valueObject.put("data_value", (new StringBuilder()).append("tenvideo2://").append(builder.build().toString()).toString());
            }
            jumpData = root.toString();
        }
        catch (JSONException jsonexception)
        {
            // Any JSON error, including a missing or non-object outer "value", is printed and
            // makes the result null.
            jsonexception.printStackTrace();
            jumpData = null;
        }

		} else
		{
            jumpData = null;
		}
        Log.i("Episode", (new StringBuilder()).append("jumpData is ").append(jumpData).toString());
        return jumpData;
    }
    
    private static void putIfNotEmpty(JSONObject object, String key, String value)
        throws JSONException
    {
        // isNull is true for a missing key or a JSON null, so such keys are skipped; only a
        // present value whose string form is empty is replaced.
        if (!object.isNull(key) && StringUtils2.isEmpty(object.getString(key)))
        {
            object.put(key, value);
        }
    }
    
    public JumpDataUtil()
    {
    }
    
}
