/*
 * Builds the query parameters for the recommend request. The common parameters from
 * HttpCommonParameter are extended with format, mode, size and random, plus tag and stream_id when
 * they are set. The no-argument constructor uses format 1, mode 2, size 3, random 0, and an empty
 * tag and stream ID.
 */
package com.letv.tv.velocity.dao;

import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class RecommendParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;

    private static final String KEY_FORMAT = "format";
    private static final String KEY_MODE = "mode";
    private static final String KEY_SIZE = "size";
    private static final String KEY_RANDOM = "random";
    private static final String KEY_TAG = "tag";
    private static final String KEY_STREAM_ID = "stream_id";

    private int value_format = 0;
    private int value_mode = 0;
    private int value_size = 0;
    private int value_random = 0;
    private String value_tag = "";
    private String value_stream_id = "";

    private static final int DEFAULT_FORMAT = 1;
    private static final int DEFAULT_MODE = 2;
    private static final int DEFAULT_RANDOM = 0;
    private static final int DEFAULT_SIZE = 3;

    public RecommendParameter() {
        this(DEFAULT_FORMAT, DEFAULT_MODE, DEFAULT_SIZE, DEFAULT_RANDOM, "", "");
    }

    public RecommendParameter(int format, int mode, int size, int random, String tag, String streamId) {
        value_format = format;
        value_mode = mode;
        value_size = size;
        value_random = random;
        value_tag = tag;
        value_stream_id = streamId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // The four numeric keys are always sent, even when their value is 0.
        params.put(KEY_FORMAT, value_format);
        params.put(KEY_MODE, value_mode);
        params.put(KEY_SIZE, value_size);
        params.put(KEY_RANDOM, value_random);
        // A null or empty tag or stream ID is left out rather than sent blank, so the default
        // constructor's empty strings add neither key.
        if (!TextUtils.isEmpty(value_tag)) {
            params.put(KEY_TAG, value_tag);
        }
        if (!TextUtils.isEmpty(value_stream_id)) {
            params.put(KEY_STREAM_ID, value_stream_id);
        }
        return params;
    }
}
