/*
 * Runs network and device diagnostics on command and gathers their results for feedback upload, as
 * an Android started service that cannot be bound. An intent whose extras hold an int cmdType and
 * a target is dispatched by initdata to a ping, a CPU and memory sample, an HTTP fetch, a header
 * capture or a download speed test. A string cmdType of "0" saves the gathered results to rs.json
 * and sends feedback through FeedBackManager, whose reply is parsed into a Cmdinfo for
 * GetRequestUrl.initCmd; close "1" ends the feedback. Diagnostics append a Data entry keyed by
 * command id to the static list, and the type 8 and 9 tests share static counters and gate flags
 * so each kind runs one chain at a time.
 */
package com.letv.component.feedback.cmd;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.letv.component.feedback.LogPaths;
import com.letv.component.feedback.bean.Cmdinfo;
import com.letv.component.feedback.bean.Data;
import com.letv.component.feedback.bean.Mcmd;
import com.letv.component.feedback.bean.Order;
import com.letv.component.feedback.datautils.HttpGetTask;
import com.letv.component.feedback.datautils.NodeXmlParser;
import com.letv.component.feedback.datautils.ResultCallback;
import com.letv.component.feedback.datautils.SpeedResultParser;
import com.letv.component.feedback.mgr.FeedBackManager;
import com.letv.component.feedback.mgr.FeedCallBack;
import com.letv.component.feedback.request.GetRequestUrl;
import com.letv.component.feedback.model.ParamItem;
import com.letv.component.feedback.model.SpeedInfo;
import com.letv.component.feedback.util.AppLogWriter;
import com.letv.component.feedback.util.SpeedCallback;
import com.letv.component.feedback.util.SpeedTestTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackCmd extends Service {
    private static final String TAG = "FeedbackCmd";
    private static final String CHARSET = "utf-8";
    private String totalmemory;
    /**
     * Static and shared by every callback; onCreate replaces it with a new empty list and
     * getResult clears it after saving, so it holds only results gathered since the last type 0
     * command.
     */
    public static List<Data> list;
    private String header, httpcontent;
    private String cpu;
    private String memory;
    private String downloadspeed;
    private Cmdinfo mCmdinfo;
    /**
     * Counts server replies handled by initCallbackdata; it is read only for the log line there.
     */
    private int httpFeedbackTimes = 0;
    private String ping = "";
    /**
     * Index into Xmldata of the test in progress; it returns to 0 only when the last entry's
     * result arrives.
     */
    private static int Xmlcount = 0;
    /**
     * Same role as Xmlcount, for the datas list of the type 8 chain.
     */
    private static int count = 0;
    private List<SpeedInfo> Xmldata;
    private List<ParamItem> datas;
    /**
     * Gates for command types 9 and 8. Each is false while that kind's fetch or speed-test chain
     * runs, so a second command of that type arriving then is skipped and gets no result.
     */
    private boolean addxml = true;
    private boolean addm3u8 = true;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        list = new ArrayList<Data>();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 0 equals Service.START_STICKY_COMPATIBILITY; it is returned unchanged only on the early
        // exit below, where super.onStartCommand is not called.
        int result = 0;
        if (intent != null) {
            Bundle data = intent.getExtras();
            final String close = intent.getStringExtra("close");
            String cmdType = intent.getStringExtra("cmdType");
            Log.i(TAG, "data=" + data + "----closed=" + close + "-------cmdtype=" + cmdType);
            // Writes the same fixed line to the app log on every start that carries an intent.
            AppLogWriter.write(this, "test log test log");

            // getResult saves and clears the list before feedBack is called, so results arriving
            // after this point go into the next round; the reply is handed to initCallbackdata.
            if (cmdType != null && cmdType.equals("0")) {
                getResult();
                // uploadLog picks the mode passed to feedBack: 0 without the log file and 1 with
                // it. Any other value sends nothing, although the list has already been cleared.
                if (GetRequestUrl.uploadLog == 0) {
                    Log.i(TAG, "开始上报不带LOG文件");
                    FeedBackManager.getInstance().feedBack(this, GetRequestUrl.fbId.toString(), 0, new FeedCallBack() {
                        @Override
                        public void response(String data) {
                            Log.i(TAG, "返回数据" + data);
                            initCallbackdata(data);
                        }
                    });                    
                } else if (GetRequestUrl.uploadLog == 1) {
                    Log.i(TAG, "开始上报带LOG文件");
                    FeedBackManager.getInstance().feedBack(this, GetRequestUrl.fbId.toString(), 1, new FeedCallBack() {                        
                        @Override
                        public void response(String data) {
                            Log.i(TAG, "返回数据" + data);
                            initCallbackdata(data);
                        }
                    });
                }
            }

            // No extras means there is neither a command nor a close flag, so the method returns 0
            // without calling super.
            if (data == null && close == null) {
                return result;
            }
            // The extras of a type 0 intent also reach this point. A string cmdType has no int
            // mapping, so getInt returns 0 and initdata runs nothing.
            if (data != null) {
                initdata(data);
            }

            // This check comes after initdata, so an intent carrying both a command and close "1"
            // starts the command before the feedback is stopped.
            if (close != null && close.equals("1")) {
                stopFeedback();

            }

        }
        result = super.onStartCommand(intent, flags, startId);
        return result;

    }

    /**
     * Turns the server reply into a Cmdinfo for GetRequestUrl.initCmd. A missing key or a wrong
     * type throws JSONException, which is logged, and initCmd is then not called; a null reply is
     * ignored but still counted.
     */
    private void initCallbackdata(String data) {
        Log.i(TAG, "HttpFeedbackTimes=" + httpFeedbackTimes);
        Log.i(TAG, "HttpFeedbackCallback:data=" + data);
        httpFeedbackTimes += 1;
        try {
            if (data != null) {
                JSONObject jobject = new JSONObject(data);
                String code = jobject.getString("code");
                // 只做成功时的处理
                if (code.equals("A000000")) {
                    Cmdinfo cmdinfo = new Cmdinfo();
                    // Without a data object, an empty Cmdinfo is still passed to initCmd.
                    if (jobject.has("data")) {
                        JSONObject datatag = jobject.getJSONObject("data");
                        cmdinfo.setFbCode(datatag.getString("fbCode"));
                        cmdinfo.setFbId(datatag.getLong("fbId"));
                        cmdinfo.setUpPeriod(datatag.getInt("upPeriod"));
                        cmdinfo.setEndTime(datatag.getLong("endTime"));
                        // Example: a cmdAry of two objects gives an Order of two tags in the same
                        // order, each holding that object's cmdId, upType, cmdType, cmdUrl and
                        // cmdParam.
                        JSONArray array = datatag.getJSONArray("cmdAry");
                        Log.i(TAG, "HttpFeedbackCallback:cmdArray=" + array);
                        if (array != null) {
                            Order myorder = new Order();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jtag1 = (JSONObject) array.get(i);
                                Order.Tag mtag = new Order.Tag();
                                mtag.setCmdId(jtag1.getLong("cmdId"));
                                mtag.setUpType(jtag1.getInt("upType"));
                                mtag.setCmdType(jtag1.getInt("cmdType"));
                                mtag.setCmdUrl(jtag1.getString("cmdUrl"));
                                mtag.setCmdParam(jtag1.getString("cmdParam"));
                                myorder.add(mtag);
                            }
                            Log.i(TAG, "myorder" + myorder);
                            cmdinfo.setCmdAry(myorder);
                        } else
                            cmdinfo.setCmdAry(null);
                    }
                    GetRequestUrl.getInstance().initCmd(cmdinfo);
                    
                }
            }
        } catch (JSONException e) {
            Log.i(TAG, "解析JSON出错");
            e.printStackTrace();
        }
    }

    /**
     * Dispatches one command by its int cmdType, and a missing cmdId reads as 0. Types 2 to 7
     * always start, types 8 and 9 start only when their gate is open, and any other value does
     * nothing.
     */
    private void initdata(Bundle data) {
        Long cmdid = data.getLong("cmdId");
        int cmdtype = data.getInt("cmdType");
        String cmdurl = data.getString("cmdUrl");
        Log.i(TAG, "cmdid=" + cmdid + "----cmdType=" + cmdtype + "-------cmdUrl=" + cmdurl);
        if (cmdtype == 2)
            uploadCPU(cmdid);
        else if (cmdtype == 3)
            pingUrl(cmdurl, cmdid);
        else if (cmdtype == 4)
            getHttpHeader(cmdurl, Long.toString(cmdid));
        else if (cmdtype == 5)
            getDns(cmdurl, cmdid);
        else if (cmdtype == 6)
            getIp(cmdurl, cmdid);
        else if (cmdtype == 7)
            getDownloadSpeed(cmdurl, cmdid);
        else if (cmdtype == 8) {
            if (addm3u8)
                getM3u8Speed(cmdurl, cmdid);
        } else if (cmdtype == 9) {
            if (addxml)
                getXmlSpeed(cmdurl, cmdid);
        }
    }

    /**
     * Sends a GET to cmdurl and records the string HttpGetTask returns as the result, or "" when
     * it yields null.
     */
    private void getIp(String cmdurl, Long cmdid) {
        final String url = cmdurl;
        final Long cmdId = cmdid;
        HttpGetTask mResult = new HttpGetTask(new ResultCallback() {

            @Override
            public void onResult(String result) {
                String getdate = result;
                if (getdate == null)
                    getdate = "";
                Data data = new Data();
                data.setCmdId(cmdId);
                data.setResult(getdate);
                list.add(data);
            }
        });
        mResult.execute(url);
    }

    /**
     * cmdurl is handed to SpeedTestTask as its second argument, and the callback ignores its own
     * id in favour of the captured cmdId.
     */
    private void getDownloadSpeed(String cmdurl, Long cmdid) {
        Log.i(TAG, "getDownloadSpeedid=" + cmdid + "cmdUrl=" + cmdurl);
        final String clientId = cmdurl;
        final Long cmdId = cmdid;
        // 实例化测试对象
        // mAsyncTask.execute将开始异步线程的运行
        SpeedTestTask mAsyncTask = new SpeedTestTask(new SpeedCallback() {

            @Override
            public void onSpeedResult(String speed, Long id) {
                // A null speed is stored as "0 kb/s" with a space; otherwise the value is joined
                // directly, so "512" becomes "512kb/s".
                if (speed == null)
                    downloadspeed = 0 + " kb/s";
                else
                    downloadspeed = speed + "kb/s";
                Data data = new Data();
                data.setCmdId(cmdId);
                data.setResult(downloadspeed);
                list.add(data);
                Log.i("GetUpResult", "getSpeedcmdid=" + String.valueOf(cmdId) + "result=" + downloadspeed);
            }
        }, clientId, cmdId);
        mAsyncTask.execute();

    }

    /**
     * Runs the type 9 speed tests one at a time. Each result fills the entry at Xmlcount; then
     * either the next entry's test starts or, after the last one, the whole list is serialized
     * with Gson as a single result. With three entries, results arrive for 0, 1 and 2, Xmlcount
     * reaches 3 and equals the size, then it goes back to 0 and the gate reopens.
     */
    private SpeedCallback xmListener = new SpeedCallback() {

        @Override
        public void onSpeedResult(String speed, Long cmdId) {
            String speedresult = null;
            if (speed == null)
                speedresult = 0 + " kb/s";
            else
                speedresult = speed + "kb/s";
            Log.i("GetXMLSpeed result", "Speed result=" + speedresult);
            Xmldata.get(Xmlcount).setSpeed(speedresult);
            Xmlcount++;
            // 表示上报量已到达
            if (Xmlcount == Xmldata.size()) {
                Xmlcount = 0;
                addxml = true;
                String json = new Gson().toJson(Xmldata);
                Data data = new Data();
                data.setCmdId(cmdId);
                data.setResult(json);
                list.add(data);
                Log.i("GetUpResult", "getXmlSpeedcmdid=" + cmdId + "result=" + json);
            } else if (Xmlcount > Xmldata.size() || Xmlcount >= Xmldata.size()) {

            } else {
                SpeedTestTask mAsyncTask = new SpeedTestTask(xmListener, Xmldata.get(Xmlcount).getUrl(), cmdId);
                mAsyncTask.execute();
            }

        }
    };

    /**
     * The flag is cleared while the fetch runs, and stays cleared only while the speed tests run;
     * a null result, a parse failure or an empty list lets the next type 9 command run.
     */
    private void getXmlSpeed(String cmdurl, Long cmdid) {
        // Closed at once, so a second type 9 command arriving during the fetch is skipped.
        addxml = false;

        final String XmlMess = cmdurl;
        final Long cmdId = cmdid;
        HttpGetTask mResult = new HttpGetTask(new ResultCallback() {// 实例化监听对象
            @Override
            public void onResult(String result) {
                String getdate = result;
                Log.i("GetXMLSpeed result", "Xml result=" + getdate);
                addxml = true;
                ByteArrayInputStream bais;
                if (getdate != null) {
                    try {
                        // getBytes uses the platform default charset to feed the reply to
                        // NodeXmlParser, and each SpeedInfo entry it returns supplies the URL for
                        // one test.
                        bais = new ByteArrayInputStream(getdate.getBytes());
                        Xmldata = NodeXmlParser.parseNodes(bais);
                        Log.i("GetXMLSpeed result", "dataresult=" + Xmldata.toString());
                        // An empty list still produces a result, so the command is reported with
                        // an empty string.
                        if (Xmldata.size() == 0) {
                            Data data = new Data();
                            data.setCmdId(cmdId);
                            data.setResult("");
                            list.add(data);
                        } else {
                            // 新建异步任务
                            // mAsyncTask.execute将开始异步线程的运行
                            addxml = false;
                            // Starts with the entry at Xmlcount, which is 0 at first and after
                            // every completed chain.
                            SpeedTestTask mAsyncTask = new SpeedTestTask(xmListener, Xmldata.get(Xmlcount).getUrl(),
                                    cmdId);
                            mAsyncTask.execute();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mResult.execute(XmlMess);
    }

    /**
     * Same chain as xmListener but over datas, using count as the index and each ParamItem's name
     * as the address to test.
     */
    private SpeedCallback m3u8listener = new SpeedCallback() {
        @Override
        public void onSpeedResult(String speed, Long cmdId) {
            String speedresult = null;
            if (speed == null)
                speedresult = 0 + " kb/s";
            else
                speedresult = speed + "kb/s";
            Log.i("Getm3u8Speed", "Speed result=" + speedresult);
            datas.get(count).setSpeed(speedresult);
            count++;
            // 表示上报量已到达
            if (count == datas.size()) {
                count = 0;
                addm3u8 = true;
                String json = new Gson().toJson(datas);
                Data data = new Data();
                data.setCmdId(cmdId);
                data.setResult(json);
                list.add(data);
                Log.i("GetUpResult", "getM3u8Speedcmdid=" + cmdId + "result=" + json);
            } else {
                SpeedTestTask mAsyncTask = new SpeedTestTask(m3u8listener, datas.get(count).getName(), cmdId);
                mAsyncTask.execute();
            }

        }
    };

    /**
     * addm3u8 behaves like addxml.
     */
    private void getM3u8Speed(String cmdurl, Long cmdid) {
        addm3u8 = false;

        final String m3u8Mess = cmdurl;
        final Long cmdId = cmdid;
        HttpGetTask mResult = new HttpGetTask(new ResultCallback() {// 实例化监听对象
            @Override
            public void onResult(String result) {
                String getdate = result;
                Log.i("Getm3u8Speed", "m3u8 result=" + getdate);
                addm3u8 = true;
                ByteArrayInputStream bais;
                if (getdate != null) {
                    try {
                        bais = new ByteArrayInputStream(getdate.getBytes());
                        // SpeedResultParser turns the reply into ParamItem entries; an empty list
                        // is reported at once with an empty result, and no test runs.
                        datas = SpeedResultParser.parseSpeedResults(bais);
                        Log.i("Getm3u8Speed", "dataresult=" + datas.toString());
                        if (datas.size() == 0) {
                            Data data = new Data();
                            data.setCmdId(cmdId);
                            data.setResult("");
                            list.add(data);
                        } else {
                            // 新建异步任务
                            // mAsyncTask.execute将开始异步线程的运行
                            addm3u8 = false;
                            SpeedTestTask mAsyncTask = new SpeedTestTask(m3u8listener, datas.get(count).getName(), cmdId);
                            mAsyncTask.execute();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mResult.execute(m3u8Mess);

    }

    /**
     * Same steps as getIp, with the GET result also logged.
     */
    private void getDns(String cmdurl, Long cmdid) {
        final String url = cmdurl;
        final Long cmdId = cmdid;
        HttpGetTask mResult = new HttpGetTask(new ResultCallback() {

            @Override
            public void onResult(String result) {
                String getdate = result;
                Log.i("GetUpResult", "getUrlcmdid=" + String.valueOf(cmdId) + "result=" + getdate);
                if (getdate == null)
                    getdate = "";
                Data data = new Data();
                data.setCmdId(cmdId);
                data.setResult(getdate);
                list.add(data);
            }
        });
        mResult.execute(url);
    }

    /**
     * cmdid is passed as a string because the task's parameters are a String array; fetchResponse
     * parses it back into a Long.
     */
    private void getHttpHeader(String cmdurl, String cmdid) {
        new getHeader().execute(new String[]{cmdurl, cmdid});
    }

    /**
     * Calls Ping directly rather than in a task, so the calling thread waits until ping exits,
     * which can take up to its 5 second deadline plus the time to read its output.
     */
    private void pingUrl(String cmdurl, Long cmdid) {
        final String pingurl = cmdurl;
        final Long cmdId = cmdid;
        ping = Ping(pingurl);
        if (ping == null)
            ping = "";
        Data data = new Data();
        data.setCmdId(cmdId);
        data.setResult(ping);
        list.add(data);
        Log.i("GetUpResult", "getPingcmdid=" + cmdid + "result=" + ping);
    }

    /**
     * Raw AsyncTask that fetches the URL in the background and records the result on completion.
     * cmdId is set in doInBackground and read in onPostExecute, which AsyncTask runs after it.
     */
    class getHeader extends AsyncTask {
        private Long cmdId;

        @Override
        protected Object doInBackground(Object... params) {
            return fetchResponse((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);

        }

        // 请求HTTP头部
        protected String fetchResponse(String... params) {
            // Both parts start empty, so a failure still yields the separator with empty sides;
            // for example, a 404 returns just "--a4b3c2d1--".
            String result = "";
            String streamData = "";
            String url = params[0];
            cmdId = Long.parseLong(params[1]);

            try {
                URL url1 = new URL(url);
                HttpURLConnection httpConn = (HttpURLConnection) url1.openConnection();
                httpConn.setReadTimeout(5 * 1000);
                httpConn.setConnectTimeout(5 * 1000);
                httpConn.setDoInput(true);
                httpConn.setUseCaches(false);
                httpConn.setRequestMethod("GET");
                httpConn.setRequestProperty("Charset", CHARSET);
                httpConn.setRequestProperty("connection", "Keep-Alive");
                httpConn.connect();
                if (httpConn.getResponseCode() == 200) {
                    Log.i("GetRequestUrl", "request success");
                    InputStream input = httpConn.getInputStream();
                    // The header fields become a JSON object that maps each name to its list of
                    // values.
                    Map<String, List<String>> map = httpConn.getHeaderFields();
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    streamData = json;
                    StringBuffer sb = new StringBuffer();
                    int s = -1;
                    // Each byte is appended as a char of the same value, which matches ISO-8859-1
                    // decoding. Re-encoding with iso8859-1 restores the original bytes so they can
                    // then be decoded as UTF-8.
                    while ((s = input.read()) != -1) {
                        sb.append((char) s);
                    }
                    result = sb.toString();
                    result = new String(result.getBytes("iso8859-1"), CHARSET);
                } else
                    Log.i("GetRequestUrl", "request faild");
                return streamData + "--a4b3c2d1--" + result;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return streamData + "--a4b3c2d1--" + result;
        }

        protected void showResult(String result) {
            if (result == null)
                httpcontent = "";
            else
                httpcontent = result;
            Data data = new Data();
            data.setCmdId(cmdId);
            data.setResult(httpcontent);
            list.add(data);
            Log.i("GetUpResult", "getHeadercmdid=" + cmdId + "result=" + httpcontent);
            super.onPostExecute(result);
        }
    }

    /**
     * Runs the system ping binary, waits for it to exit, then reads its standard output line by
     * line with CRLF endings. Exit status 0 returns that output and any other status returns
     * "faild"; an IOException or interruption returns whatever was read, usually "".
     */
    public String Ping(String str) {
        String resault = "";
        Process p;
        try {
            // ping3次,5s之内返回；目标作为单独参数传入
            p = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "3", "-w", "5", String.valueOf(str)});
            int status = p.waitFor();

            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line + "\r\n");
                resault = buffer.toString();
            }

            System.out.println("Return ============" + buffer.toString());

            if (status == 0) {
                return resault;
            } else {
                return "faild";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resault;
    }

    /**
     * The result is the CPU percentage and the available memory in MB joined by the separator; for
     * example, 23 and 1536 give "23--a4b3c2d1--1536". It runs on the calling thread, which
     * getcpustate holds for 360 ms.
     */
    private void uploadCPU(Long cmdid) {
        cpu = getcpustate() + "";
        memory = getAvailMemory();
        memory = memory.replace("MB", "");
        memory.trim();
        Data data = new Data();
        data.setCmdId(cmdid);
        data.setResult(cpu + "--a4b3c2d1--" + memory);
        list.add(data);
        Log.i("GetUpResult", "getCpucmdid=" + cmdid + "result=" + memory);
    }

    // cpu百分比
    private int getcpustate() {
        // Samples the first line of /proc/stat twice, 360 ms apart. That line starts with "cpu"
        // followed by two spaces, so split gives an empty token at 1 and user, nice, system, idle,
        // iowait, irq and softirq at 2 to 8; busy time sums all of these except idle.
        try {
            int progress = 0;
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();

            String[] toks = load.split(" ");

            long idle1 = Long.parseLong(toks[5]);
            long cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4]) + Long.parseLong(toks[6])
                    + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            try {
                Thread.sleep(360);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

            reader.seek(0);
            load = reader.readLine();
            reader.close();

            toks = load.split(" ");

            long idle2 = Long.parseLong(toks[5]);
            long cpu2 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4]) + Long.parseLong(toks[6])
                    + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);
            // This is the busy share of the ticks between the two samples: if busy grows by 30 and
            // idle by 70, progress = 100 * 30 / 100 = 30.
            progress = (int) (100 * (cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1)));
            return progress;
        } catch (IOException ex) {
            // A read failure returns 0, the same value as an idle CPU.
            Log.i(TAG, "", ex);
        }

        return 0;
    }

    // 获取运行内存
    private String getAvailMemory() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // availMem is in bytes; dividing by 1048576 gives whole MB, truncated, so 1610612736 bytes
        // gives "1536".
        am.getMemoryInfo(mi);
        // 当前系统的可用内存，单位MB
        return String.valueOf(mi.availMem / 1048576L);
    }

    /**
     * 关闭本次反馈，仅关闭本次反馈。
     */
    public void stopFeedback() {
        // GetRequestUrl is told to stop and to update its end time before stopSelf, so those calls
        // run while the service still exists; results still in the list are not saved here.
        Log.i("endfeedback", "stopFeedback--------------------");
        GetRequestUrl.getInstance().StopFeedback();
        GetRequestUrl.getInstance().updataEndtime();
        this.stopSelf();
    }

    /**
     * Serializes fbId with the current list, writes it to rs.json and only then clears the list,
     * so the saved file holds every result gathered since the last flush.
     */
    public void getResult() {
        Mcmd rs = new Mcmd();
        rs.setFbId(GetRequestUrl.fbId);
        rs.setRsAry(list);
        Gson gson = new Gson();
        String result = gson.toJson(rs);
        Log.i("GetUpResult", "JSonresult=" + result);
        saveFile(result);
        list.clear();
    }

    /**
     * Creates the log directory if needed and overwrites rs.json there; any exception is printed,
     * and the file may then be left unwritten.
     */
    private void saveFile(String jsonFile) {
        String path = LogPaths.getLogDir(this);
        String fileName = "rs.json";
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String urlFilePath = path + "/" + fileName;
            // 打开文件
            File jsonFileObj = new File(urlFilePath);
            FileOutputStream fos = new FileOutputStream(jsonFileObj); //	这会覆盖上次反馈的内容
            fos.write(jsonFile.getBytes());
            // 关闭文件，释放资源
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
