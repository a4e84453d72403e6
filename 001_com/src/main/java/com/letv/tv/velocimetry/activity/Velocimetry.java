/*
 * Wraps the speed-test requests and the user's stream-quality choices. getVodVelocimetry and
 * getLiveVelocimetry fetch a Recommend through VelocimetryDao and keep it in mRecommend.
 * getCurrentSpeed then downloads from the first recommended node's location to measure throughput
 * in KB per second. Static helpers show messages through one shared Toast, so a new message
 * cancels the one on screen. Others store on-demand and live stream codes as strings in the
 * default shared preferences, and report whether any network is connected.
 */
package com.letv.tv.velocimetry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.error.LocalIOException;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.R;
import com.letv.tv.velocimetry.dao.VelocimetryDao;
import com.letv.tv.velocimetry.domain.Recommend;
import com.letv.tv.velocimetry.domain.RecommendNode;
import com.letv.tv.velocimetry.exception.IllegalParameterException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class Velocimetry {
    
    /**
     * Overwritten by each fetch that reaches the DAO call, even with a null result. When an
     * exception makes the fetch return null, it is left unchanged.
     */
    private Recommend mRecommend;    //测速返回数据
    /**
     * Milliseconds, used for both the connect and the read timeout in getRate.
     */
    private static final int TIME_OUT = 10000;
    /**
     * Not a socket timeout: getRate stops reading once this many milliseconds have passed since
     * reading began, capping the measurement window near 15 seconds.
     */
    private static final int READ_TIME = 15000;
    Context mContext;
    /**
     * showStreamToast compares the incoming code with this to choose the lowest-quality message.
     */
    private static final String STREAM_CODE_LIUCHANG = "350";
    //保存用户点击的清晰度
    static String KEY_CLARITY = "clarity";
    
    /**
     * Live counterpart of KEY_CLARITY, so live and on-demand choices are stored under separate
     * keys.
     */
    static String KEY_LIVE_STREAM = "livestream";
    
    /**
     * Shared by all toast helpers, so showing any message first cancels the one still displayed.
     */
    private static Toast toast;
    
    //清晰度对应等级
    public static HashMap<String, Integer> codeMap;
    
    static {
        // Assigns each quality name an ascending rank from 0 to 4, with 1080P at 4, so callers can
        // compare qualities as numbers.
        codeMap = new HashMap<String, Integer>();
        codeMap.put("\u6d41\u7545", 0);
        codeMap.put("\u6807\u6e05", 1);
        codeMap.put("\u9ad8\u6e05", 2);
        codeMap.put("\u8d85\u6e05", 3);
        codeMap.put("1080P", 4);
    }
    
    public Velocimetry(Context context) {
        mContext = context;
    }
    
    /**
     * Requests recommendations with mode 2, size 3, random 0 and no tag or stream id. Returns null
     * if the DAO cannot be created or rejects the parameters; otherwise returns what the DAO
     * parsed, which may itself be null.
     */
    public Recommend getVodVelocimetry(Context context) {
        try {
            VelocimetryDao dao = new VelocimetryDao(context);
            try {
                mRecommend = dao.getVelocimetry(1, 
                        2, 
                        3, 
                        0, null, null);
            } catch (IllegalParameterException e) {
                e.printStackTrace();
                return null;
            }
        } catch (LocalIOException e) {
            e.printStackTrace();
            return null;
        }
        return mRecommend;
    }
    
    /**
     * Same request as getVodVelocimetry, but tag and stream_id are added to the URL when
     * non-empty, because VelocimetryDao appends them only then.
     */
    public Recommend getLiveVelocimetry(Context context, String tag, String stream_id) {
        try {
            VelocimetryDao dao = new VelocimetryDao(context);
            try {
                mRecommend = dao.getVelocimetry(1, 
                        2, 
                        3, 
                        0, tag, stream_id);
            } catch (IllegalParameterException e) {
                e.printStackTrace();
                return null;
            }
        } catch (LocalIOException e) {
            e.printStackTrace();
            return null;
        }
        return mRecommend;
    }
    
    /**
     * 获取当前数据速率，选取最优节点的数据在进行速率计算
     * @param recommend
     * @return
     */
    public float getCurrentSpeed(final Recommend recommend) {
        // -1 means no measurement. It is returned for a null recommend, a missing or empty node
        // list, a null first node, or any failure inside getRate.
        float speed = -1.0f;
        if (recommend != null) {
            final ArrayList<RecommendNode> nodeList = recommend.getNodeList();
            if (nodeList == null || nodeList.size() < 1) {
                return speed;
            } else {
                // Only the first node, in the order the response listed them, is measured.
                final RecommendNode node = nodeList.get(0);
                if (node != null) {
                    final String fileUrl = node.getLocation();
                    speed = getRate(fileUrl);
                }
            }
        }
        return speed;
    }
    
    /**
     * Downloads from fileUrl in 1 KB chunks until the stream ends or READ_TIME has elapsed, then
     * divides kilobytes read by seconds elapsed. Example: about 3,072,000 bytes over 12.0 seconds
     * gives roughly 3000 KB / 12 = 250 KB/s.
     */
    private float getRate(String fileUrl) {
        InputStream inputStream = null;
        URL downLoadUrl;
        float rate = -1.0f;
        try {
            downLoadUrl = new URL(fileUrl);
            try {
                final HttpURLConnection conn = (HttpURLConnection) downLoadUrl.openConnection();
                conn.setConnectTimeout(TIME_OUT);
                conn.setReadTimeout(TIME_OUT);
                //读取流数据
                inputStream = conn.getInputStream();
                int len = -1;
                int totalLen = -1;
                final byte[] buffer = new byte[1024];
                long beginTime = System.currentTimeMillis();
                long endTime = 0;
                boolean isContinue = true;
                while ((len = inputStream.read(buffer)) != -1 && isContinue) {
                    totalLen += len;
                    endTime = System.currentTimeMillis();
                    if (endTime - beginTime >= READ_TIME) {
                        isContinue = false;
                    }
                }
                // Time runs from just before the first read to the end of the last completed read,
                // so connection setup is not counted in the rate.
                float subTractTime = (float) ((endTime - beginTime)/1000.0);
                rate = ((float) (totalLen/(1024.0)))/subTractTime;
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        
        return rate;
    }
    
    /**
     * 若是清晰度为流畅，则显示告诉已最流畅的清晰度，否则显示当前已切换至清晰度
     * @param mContext
     * @param streamCode
     * @param streamName
     */
    public static void showStreamToast(Activity mContext, String streamCode, String streamName) {
        // Shows nothing when either argument is empty, and leaves the current toast in place.
        if (TextUtils.isEmpty(streamCode) || TextUtils.isEmpty(streamName)) {
            return;
        }
        
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        String toastTest = null;
        // Code "350" gets the lowest-quality message. Any other code gets a formatted message that
        // includes streamName.
        if (STREAM_CODE_LIUCHANG.equals(streamCode)) {
            toastTest = mContext.getString(R.string.velocimetry_toast_lowest_streamcode_text);
        } else {
            toastTest = String.format(mContext.getString(R.string.velocimetry_toast_text), streamName);
        }
        // Kept in the static field so the next call to any toast helper can cancel it.
        toast = LetvToast.makeText(mContext, toastTest, Toast.LENGTH_LONG);
        toast.show();
    }
    
    /**
     * 显示提示文字
     * @param mContext
     * @param text
     */
    public static void showToast(Activity mContext, String text) {
       // Short-duration variant. Empty text returns early and leaves any current toast showing.
       if (TextUtils.isEmpty(text)) {
           return;
       }
       if (toast != null) {
           toast.cancel();
           toast = null;
       }
       toast = LetvToast.makeText(mContext, text, Toast.LENGTH_SHORT);
       toast.show();
    }
    
    /**
     * 显示提示文字，指定显示时长
     * @param mContext
     * @param text
     * @param time
     */
    public static void showToast(Activity mContext, String text, int time) {
       if (TextUtils.isEmpty(text)) {
           return;
       }
       if (toast != null) {
           toast.cancel();
           toast = null;
       }
       // time goes straight to LetvToast.makeText as the duration argument.
       toast = LetvToast.makeText(mContext, text, time);
       toast.show();
    }
    
    /**
     * 保存用户选择的点播清晰度
     * @param streamCode
     */
    public static void saveClarityStreamCode(StreamCode streamCode) {
        // Stores streamCode.toString() under KEY_CLARITY, and getClarityStreamCode reads it back
        // through StreamCode.parse, so both depend on those two methods round-tripping. A null
        // streamCode throws NullPointerException at toString. commit writes synchronously on the
        // calling thread.
        SharedPreferences sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_CLARITY, streamCode.toString());
        editor.commit();
    }
    
    /**
     * 获取点播用户选择的清晰度
     * @return
     */
    public static StreamCode getClarityStreamCode() {
        // Returns null when nothing, or an empty string, is saved under KEY_CLARITY.
        SharedPreferences sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        String clarity = sharedPreferences.getString(KEY_CLARITY, null);
        StreamCode streamCode = null;
        if (!TextUtils.isEmpty(clarity)) {
            streamCode = StreamCode.parse(clarity);
        }
        return streamCode;
    }
    
    /**
     * 保存直播的清晰度
     * @param streamCode
     */
    public static void saveLivestreamCode(StreamCode streamCode) {
        // Same storage scheme as saveClarityStreamCode, under KEY_LIVE_STREAM instead.
        SharedPreferences sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LIVE_STREAM, streamCode.toString());
        editor.commit();
    }
    
    /**
     * 获取保存的直播清晰度
     * @return
     */
    public static StreamCode getLivestreamCode(){
        // Returns null when no live stream code has been saved.
        SharedPreferences sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        String liveStream = sharedPreferences.getString(KEY_LIVE_STREAM, null);
        StreamCode streamCode = null;
        if(!TextUtils.isEmpty(liveStream)){
            streamCode = StreamCode.parse(liveStream);
        }
        return streamCode;
    }
    
    /**
     * Builds a StreamCode from a name and code, with the enabled, download, play and charge flags
     * all set to "1".
     */
    public static StreamCode getStreamCode(String streamName, String streamCode){
        StreamCode tempcode = new StreamCode();
        tempcode.setName(streamName);
        tempcode.setCode(streamCode);
        tempcode.setEnabled("1");
        tempcode.setCanDown("1");
        tempcode.setCanPlay("1");
        tempcode.setIfCharge("1");
        return tempcode;
    }

    /**
     * Returns true at the first network that getAllNetworkInfo reports as CONNECTED. Returns false
     * when the service or the list is unavailable, or when none is connected.
     */
    public static boolean checkNetState(Context context) {
        boolean netstate = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }

            }
        }
        return netstate;
    }
}
