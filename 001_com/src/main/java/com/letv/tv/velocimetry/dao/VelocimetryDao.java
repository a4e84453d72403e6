/*
 * Builds the speed-test recommendation URL from query parameters and runs a synchronous GET
 * through HttpConnectionUtil. It returns the Recommend that VelocimetryConnectionCallbackImpl
 * parsed from the response, or null when the body was empty.
 */
package com.letv.tv.velocimetry.dao;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.error.LocalIOException;
import com.letv.tv.dao.BaseDAO;
import com.letv.tv.player.utils.HttpConnectionUtil;
import com.letv.tv.velocimetry.Impl.VelocimetryConnectionCallbackImpl;
import com.letv.tv.velocimetry.domain.Recommend;
import com.letv.tv.velocimetry.exception.IllegalParameterException;

public class VelocimetryDao extends BaseDAO {
    private static final String VELOCIMETRY_URL = "http://g3.speedtest.example/recommend?";
    
    public VelocimetryDao(Context context) throws LocalIOException {
        super(context);
    }
    
    /**
     * mode, size and random are appended as given, and tag and stream_id only when non-empty.
     * Example: mode 2, size 3, random 0 with no tag adds format=1&mode=2&size=3&random=0 to the
     * base URL.
     */
    public Recommend getVelocimetry(int format, int mode, int size, int random, String tag, String stream_id)throws IllegalParameterException{
        final StringBuilder sb = new StringBuilder(VELOCIMETRY_URL);
        sb.append("format=1")
          .append("&").append("mode="+mode)
          .append("&").append("size="+ size)
          .append("&").append("random="+random);
        if (!TextUtils.isEmpty(tag)) {
            sb.append("&").append("tag="+tag);
        }
        if (!TextUtils.isEmpty(stream_id)) {
            sb.append("&").append("stream_id="+stream_id);
        }
        final HttpConnectionUtil http = new HttpConnectionUtil();
        final VelocimetryConnectionCallbackImpl callback = new VelocimetryConnectionCallbackImpl();
        http.syncConnect(sb.toString(), HttpConnectionUtil.HttpMethod.GET, callback);
        // getData is read right after syncConnect returns, which relies on syncConnect having
        // already called callback.execute.
        return callback.getData();
    }

}
