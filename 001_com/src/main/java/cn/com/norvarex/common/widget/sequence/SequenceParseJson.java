/*
 * Turns the sequence JSON into a SequenceInfo with a title, a loop count, an optional link and one
 * SequenceFrame per element of "frames". Missing fields fall back to org.json's opt defaults of an
 * empty string or 0, and a missing or empty "path" makes the whole result null.
 */
package cn.com.norvarex.common.widget.sequence;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SequenceParseJson {

    /**
     * Returns null for an empty string; malformed JSON, or a "frames" element that is not an
     * object, throws JSONException.
     */
    public static SequenceInfo parseSequenceInfo(String jsonString) throws JSONException {
        SequenceInfo sequenceInfo = null;
        if (TextUtils.isEmpty(jsonString)) {
            return sequenceInfo;
        } else {
            JSONObject jsonObject = new JSONObject(jsonString);
            String title = jsonObject.optString("title");
            int loop = jsonObject.optInt("loop");
            String path = jsonObject.optString("path");
            if (TextUtils.isEmpty(path)) {
                return sequenceInfo;
            } else {
                sequenceInfo = new SequenceInfo();
                sequenceInfo.setTitle(title);
                sequenceInfo.setLooper(loop);
                JSONObject linkJsonObject = jsonObject.optJSONObject("link");
                if (linkJsonObject != null) {
                    String url = linkJsonObject.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        sequenceInfo.setLink(url);
                    }
                }
                // Without a "frames" array the list stays empty, which startPlay treats as nothing
                // to play.
                JSONArray frames = jsonObject.optJSONArray("frames");
                List<SequenceFrame> frameList = new ArrayList<>();
                for (int i = 0; frames != null && i < frames.length(); i++) {
                    JSONObject frameJsonObject = frames.getJSONObject(i);
                    SequenceFrame sequenceFrame = new SequenceFrame();
                    // Frame URLs are plain concatenation: path "a/" and name "1.png" give
                    // "a/1.png", so path must carry its own trailing separator.
                    sequenceFrame.setUrl(path + frameJsonObject.optString("name"));
                    sequenceFrame.setIntervalTime(frameJsonObject.optLong("duration"));
                    // An absent jumpMax gives 0, which turns off jumping whatever jumpTo holds.
                    sequenceFrame.setJumpCount(frameJsonObject.optInt("jumpMax"));
                    sequenceFrame.setJumpToIndex(frameJsonObject.optInt("jumpTo"));
                    sequenceFrame.setIndex(i);
                    frameList.add(sequenceFrame);
                }
                sequenceInfo.setFrameList(frameList);
            }
        }
        return sequenceInfo;


    }
}
