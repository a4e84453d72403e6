/*
 * Builds statistics report URLs from report models (page view, play, login, environment, query, ad
 * and user action) and hands each URL to a shared VVConsumer. getInstance creates the singleton
 * once: it stores the context, tears down any existing consumer and queue through KillThreads,
 * then creates a new message queue and a consumer reading from it. Each excute method builds a URL
 * with its matching builder into a fresh StringBuffer and adds it only when a consumer exists.
 * KillThreads stops the consumer, writes still-queued URLs to a file in the app's files directory,
 * and drops the queue; readPVLog later re-adds up to 200 saved URLs to the consumer and deletes
 * the file. All shared state (context, consumer, queue) is static.
 */
package com.letv.tv.player.statics;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.tv.vv.action.VVConsumer;
import com.letv.tv.vv.action.VVMessageQueue;
import com.letv.core.report.model.ActionPlayer;
import com.letv.tv.lib.statistic.model.AdPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.LoginPlayer;
import com.letv.tv.lib.statistic.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.tv.lib.statistic.model.QueryPlayer;
import com.letv.tv.vv.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

public class PVTool {
    /**
     * Lazily created singleton, assigned only inside the class-synchronized getInstance.
     */
    private static PVTool pvtool;
    /**
     * Static copy of the context given to the first getInstance call. readPVLog and savePVLog
     * return without touching files while it is null. Later getInstance calls do not replace it.
     */
    private static Context ctx;
    private static PvPlayer pvplayer;

    /**
     * Public and static, so any code can reach it. getInstance replaces it and KillThreads sets it
     * to null, which is why every add is guarded by a null check.
     */
    public static VVConsumer vvConsumer = null;
    public static VVMessageQueue vvMessageQueue = null;

    /**
     * Size argument 40960 (10240 * 4), passed to VVMessageQueue.getInstance when the queue is
     * created.
     */
    private final static int MESSAGE_SIZE = 10240 * 4;
    /**
     * Name of the file under ctx.getFilesDir() that holds unsent URLs, joined with "&&" by
     * savePVLog and split on "&&" by readPVLog.
     */
    private static final String PV_LOG_FILE_NAME = "staticsmessagequeuelog.txt";

    /**
     * Every base URL ends with "?", so each builder appends "name=value&" pairs directly after it.
     * The last pair has no trailing "&".
     */
    private static final String PV_PLAY_URL = "http://dc.stats.example/pgv/?";//PV统计url
    private static final String PLAY_PLAY_URL = "http://dc.stats.example/pl/?";
    private static final String LOGIN_PLAY_URL = "http://dc.stats.example/lg/?";
    private static final String ENV_PLAY_URL = "http://dc.stats.example/env/?";
    private static final String QUERY_PLAY_URL = "http://dc.stats.example/qy/?";
    private static final String AD_PLAY_URL = "http://dc.stats.example/pad/?";
    private static final String ACTION_PLAY_URL = "http://dc.stats.example/op/?";

    private static final int THREAD_SLEEP_TIME = 2 * 1000;

    protected Logger logger = new Logger(getClass().getSimpleName());

    /**
     * The constructor runs before KillThreads so that ctx is set when savePVLog runs. KillThreads
     * flushes and discards any consumer or queue already in the public static fields before fresh
     * ones are created. Calls after the first return the existing instance and ignore their
     * context argument. The lock is the class, which KillThreads also uses.
     */
    public static synchronized PVTool getInstance(Context context) {
        if (pvtool == null) {
            pvtool = new PVTool(context);
            KillThreads();
            vvMessageQueue = VVMessageQueue.getInstance(MESSAGE_SIZE);
            vvConsumer = new VVConsumer(context, vvMessageQueue);
        }
        return pvtool;
    }

    private PVTool(Context context) {
        // The context goes into a static field, so the static file methods can use it without an
        // instance.
        ctx = context;
    }

    /**
     * A new buffer is needed on each call because the builders append to the buffer they are
     * given; reusing one would join several reports into one URL. If KillThreads has run, the URL
     * is silently dropped.
     */
    public void excutePvPlayer(PvPlayer pvplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendPvPlayerUrl(buffer, pvplayer);
        if (vvConsumer != null) {
            // The consumer's add is the only hand-off point; the URL is not stored anywhere else
            // by this class.
            vvConsumer.add(url);
        }
    }
  /**
   * 播放上报
   * @param context
   * @param pvplayer
   */
    public void excutePlayPlayer(Context context, PlayPlayer pvplayer) {
        StringBuffer buffer = new StringBuffer();
        // The PlayPlayer argument shadows the static pvplayer field; only the argument is read.
        String url = Get_SendPlayPlayerUrl(buffer, pvplayer);
        if (vvConsumer != null) {
            vvConsumer.add(url);
        }
    }

    /**
     * 登录上报
     * @param context
     * @param loginplayer
     */
    public void excuteLoginPlayer(Context context, LoginPlayer loginplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendLogPlayer(buffer, loginplayer);
        if (vvConsumer != null) {
            vvConsumer.add(url);
        }
    }

    /**
     * 环境变量上报
     * @param context
     * @param envplayer
     */
    public void excuteEnvPlayer(Context context, EnvPlayer envplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendEnvLogPlayer(buffer, envplayer);

        if (vvConsumer != null) {
            vvConsumer.add(url);
        }
    }

    /**
     * 消息查询上报
     * @param context
     * @param queryplayer
     */
    public void excuteQueryPlayer(Context context, QueryPlayer queryplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendQueryPlayer(buffer, queryplayer);

        if (vvConsumer != null) {
            vvConsumer.add(url);
        }
    }

    /**
     * 广告上报
     * @param context
     * @param adplayer
     */
    public void excuteAdPlayer(Context context, AdPlayer adplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendAdPlayer(buffer, adplayer);

        if (vvConsumer != null) {
            vvConsumer.add(url);
        }
    }

    /**
     * 用户操作上报
     * @param context
     * @param actionplayer
     */
    public void excuteActionPlayer(Context context, ActionPlayer actionplayer) {
        StringBuffer buffer = new StringBuffer();
        String url = Get_SendActionPlayer(buffer, actionplayer);
        if (vvConsumer != null) {
            vvConsumer.add(url);
        }

    }

    /**
     * Only cur_url is URL-encoded; every other value is appended in its string form. If
     * getCur_url() returns null, URLEncoder.encode throws NullPointerException. The catch then
     * returns what was built so far, ending in "...lc=<lc>&cur_url=" with ch, ilu and r missing.
     */
    private String Get_SendActionPlayer(final StringBuffer actionbuffer, ActionPlayer actionplayer) {
        try {
            actionbuffer.append(ACTION_PLAY_URL);
            actionbuffer.append("ver=").append(actionplayer.getVer()).append("&");
            actionbuffer.append("p1=").append(actionplayer.getP1()).append("&");
            actionbuffer.append("p2=").append(actionplayer.getP2()).append("&");
            actionbuffer.append("p3=").append(actionplayer.getP3()).append("&");
            actionbuffer.append("acode=").append(actionplayer.getAcode()).append("&");
            actionbuffer.append("ap=").append(actionplayer.getAp()).append("&");
            actionbuffer.append("ar=").append(actionplayer.getAr()).append("&");
            actionbuffer.append("cid=").append(actionplayer.getCid()).append("&");
            actionbuffer.append("pid=").append(actionplayer.getPid()).append("&");
            actionbuffer.append("vid=").append(actionplayer.getVid()).append("&");
            actionbuffer.append("uid=").append(actionplayer.getUid()).append("&");
            actionbuffer.append("uuid=").append(actionplayer.getUuid()).append("&");
            actionbuffer.append("auid=").append(actionplayer.getAuid()).append("&");
            actionbuffer.append("lc=").append(actionplayer.getLc()).append("&");
            actionbuffer.append("cur_url=").append(URLEncoder.encode(actionplayer.getCur_url(), "UTF-8")).append("&");
            actionbuffer.append("ch=").append(actionplayer.getCh()).append("&");
            actionbuffer.append("ilu=").append(actionplayer.getIlu()).append("&");
            actionbuffer.append("r=").append(actionplayer.getR());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return actionbuffer.toString();
    }


    /**
     * Values are escaped only for ver, ref and cur_url; the others are trimmed of surrounding
     * whitespace. A null value from any trimmed or encoded getter throws NullPointerException, and
     * the URL is returned cut off at that parameter. For example, a null getPid() yields
     * "...?ver=<ver>&p1=..&p2=..&p3=..&cid=<cid>&pid=".
     */
    public String Get_SendPvPlayerUrl(final StringBuffer pvbuffer, PvPlayer pvplayer) {
        try {
            pvbuffer.append(PV_PLAY_URL);
            pvbuffer.append("ver=").append(URLEncoder.encode(pvplayer.getVer(), "UTF-8")).append("&");
            pvbuffer.append("p1=").append(pvplayer.getP1()).append("&");
            pvbuffer.append("p2=").append(pvplayer.getP2()).append("&");
            pvbuffer.append("p3=").append(pvplayer.getP3()).append("&");
            pvbuffer.append("cid=").append(pvplayer.getCid().trim()).append("&");
            pvbuffer.append("pid=").append(pvplayer.getPid().trim()).append("&");
            pvbuffer.append("vid=").append(pvplayer.getVid().trim()).append("&");
            pvbuffer.append("uid=").append(pvplayer.getUid().trim()).append("&");
            pvbuffer.append("uuid=").append(pvplayer.getUuid().trim()).append("&");
            pvbuffer.append("auid=").append(pvplayer.getAuid().trim()).append("&");
            pvbuffer.append("lc=").append(pvplayer.getLc().trim()).append("&");
            pvbuffer.append("ref=").append(URLEncoder.encode(pvplayer.getRef(), "UTF-8")).append("&");
            pvbuffer.append("ct=").append(pvplayer.getCt()).append("&");
            pvbuffer.append("rcid=").append(pvplayer.getRcid().trim()).append("&");
            pvbuffer.append("kw=").append(pvplayer.getKw().trim()).append("&");
            pvbuffer.append("cur_url=").append(URLEncoder.encode(pvplayer.getCur_url(), "UTF-8")).append("&");
            pvbuffer.append("ch=").append(pvplayer.getCh().trim()).append("&");
            pvbuffer.append("area=").append(pvplayer.getArea().trim()).append("&");
            pvbuffer.append("ilu=").append(pvplayer.getIlu()).append("&");
            pvbuffer.append("r=").append(pvplayer.getR());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return pvbuffer.toString();
    }

    /**
     * Unlike the PV builder, no value here is trimmed, and only py and st can be encoded.
     */
    public String Get_SendPlayPlayerUrl(final StringBuffer pvbuffer, PlayPlayer pvplayer) {
        try {
            pvbuffer.append(PLAY_PLAY_URL);
            pvbuffer.append("ver=").append(pvplayer.getVer()).append("&");
            pvbuffer.append("p1=").append(pvplayer.getP1()).append("&");
            pvbuffer.append("p2=").append(pvplayer.getP2()).append("&");
            pvbuffer.append("p3=").append(pvplayer.getP3()).append("&");
            pvbuffer.append("ac=").append(pvplayer.getAc()).append("&");
            pvbuffer.append("pt=").append(pvplayer.getPt()).append("&");
            pvbuffer.append("err=").append(pvplayer.getErr()).append("&");
            pvbuffer.append("ut=").append(pvplayer.getUt()).append("&");
            pvbuffer.append("uid=").append(pvplayer.getUid()).append("&");
            pvbuffer.append("lc=").append(pvplayer.getLc()).append("&");
            pvbuffer.append("auid=").append(pvplayer.getAuid()).append("&");
            pvbuffer.append("uuid=").append(pvplayer.getUuid()).append("&");
            pvbuffer.append("cid=").append(pvplayer.getCid()).append("&");
            pvbuffer.append("pid=").append(pvplayer.getPid()).append("&");
            pvbuffer.append("vid=").append(pvplayer.getVid()).append("&");
            pvbuffer.append("vlen=").append(pvplayer.getvLen()).append("&");
            pvbuffer.append("ch=").append(pvplayer.getCh()).append("&");
            pvbuffer.append("ry=").append(pvplayer.getRy()).append("&");
            pvbuffer.append("ty=").append(pvplayer.getTy()).append("&");
            pvbuffer.append("vt=").append(pvplayer.getVt()).append("&");
            pvbuffer.append("ilu=").append(pvplayer.getIlu()).append("&");

            // There are three cases. If both py and st are non-null, both are encoded; for
            // example, py "a b" becomes "py=a+b&". If only py is set, it is appended raw and st is
            // left out. If py is null, neither pair is written, even when st has a value.
            if (pvplayer.getPy() != null && pvplayer.getSt() != null) {
                pvbuffer.append("py=").append(URLEncoder.encode(pvplayer.getPy(), "UTF-8")).append("&");
                pvbuffer.append("st=").append(URLEncoder.encode(pvplayer.getSt(), "UTF-8")).append("&");
            } else if (pvplayer.getPy() != null) {
                pvbuffer.append("py=").append(pvplayer.getPy()).append("&");
            }

            // pv and r close the URL in every branch, so r is always the last parameter here.
            pvbuffer.append("pv=").append(pvplayer.getPv()).append("&");
            pvbuffer.append("r=").append(pvplayer.getR());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return pvbuffer.toString();
    }

    /**
     * Nothing is URL-encoded here, so only NullPointerException needs catching. That exception can
     * come from trimming a null auid, which truncates the URL after "auid=". ref and st are
     * appended unescaped.
     */
    public String Get_SendLogPlayer(final StringBuffer logbuffer, LoginPlayer loginplayer) {
        try {
            logbuffer.append(LOGIN_PLAY_URL);
            logbuffer.append("ver=").append(loginplayer.getVer()).append("&");
            logbuffer.append("p1=").append(loginplayer.getP1()).append("&");
            logbuffer.append("p2=").append(loginplayer.getP2()).append("&");
            logbuffer.append("p3=").append(loginplayer.getP3()).append("&");
            logbuffer.append("uid=").append(loginplayer.getUid()).append("&");
            logbuffer.append("lc=").append(loginplayer.getLc()).append("&");
            logbuffer.append("auid=").append(loginplayer.getAuid().trim()).append("&");
            logbuffer.append("uuid=").append(loginplayer.getUuid()).append("&");
            logbuffer.append("ch=").append(loginplayer.getCh()).append("&");
            logbuffer.append("ref=").append(loginplayer.getRef()).append("&");
            logbuffer.append("ts=").append(loginplayer.getTs()).append("&");
            logbuffer.append("lp=").append(loginplayer.getLp()).append("&");
            logbuffer.append("st=").append(loginplayer.getSt()).append("&");
            logbuffer.append("r=").append(loginplayer.getR());
        } catch (NullPointerException en) {
            en.printStackTrace();
        }
        return logbuffer.toString();
    }

    public String Get_SendEnvLogPlayer(final StringBuffer logbuffer, EnvPlayer envplayer) {
        // The base URL is appended before the try, so even a failure on the first field returns at
        // least ENV_PLAY_URL. This report carries no ver parameter.
        logbuffer.append(ENV_PLAY_URL);
        try {
            logbuffer.append("p1=").append(envplayer.getP1()).append("&");
            logbuffer.append("p2=").append(envplayer.getP2()).append("&");
            logbuffer.append("p3=").append(envplayer.getP3()).append("&");
            logbuffer.append("lc=").append(envplayer.getLc()).append("&");
            logbuffer.append("uuid=").append(envplayer.getUuid()).append("&");
            logbuffer.append("ip=").append(envplayer.getIp()).append("&");
            logbuffer.append("mac=").append(envplayer.getMac()).append("&");
            logbuffer.append("nt=").append(envplayer.getNt()).append("&");
            logbuffer.append("os=").append(envplayer.getOs()).append("&");
            logbuffer.append("osv=").append(envplayer.getOsv()).append("&");
            logbuffer.append("app=").append(envplayer.getApp()).append("&");
            // bd and xh are the only encoded values; a null in either truncates the URL at that
            // parameter.
            logbuffer.append("bd=").append(URLEncoder.encode(envplayer.getBd(), "UTF-8")).append("&");
            logbuffer.append("xh=").append(URLEncoder.encode(envplayer.getXh(), "UTF-8")).append("&");
            logbuffer.append("ro=").append(envplayer.getRo()).append("&");
            logbuffer.append("src=").append(envplayer.getSrc()).append("&");
            logbuffer.append("r=").append(envplayer.getR());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return logbuffer.toString();
    }

    /**
     * The base URL is appended outside the try, as in the environment builder. This URL ends with
     * rt rather than r.
     */
    public String Get_SendQueryPlayer(final StringBuffer logbuffer, QueryPlayer queryplayer) {
        logbuffer.append(QUERY_PLAY_URL);
        try {
            logbuffer.append("ver=").append(queryplayer.getVer()).append("&");
            logbuffer.append("p1=").append(queryplayer.getP1()).append("&");
            logbuffer.append("p2=").append(queryplayer.getP2()).append("&");
            logbuffer.append("p3=").append(queryplayer.getP3()).append("&");
            logbuffer.append("sid=").append(queryplayer.getSid()).append("&");
            logbuffer.append("ty=").append(queryplayer.getTy()).append("&");
            logbuffer.append("pos=").append(queryplayer.getPos()).append("&");
            logbuffer.append("clk=").append(queryplayer.getClk()).append("&");
            logbuffer.append("uid=").append(queryplayer.getUid()).append("&");
            logbuffer.append("uuid=").append(queryplayer.getUuid()).append("&");
            logbuffer.append("lc=").append(queryplayer.getLc()).append("&");
            logbuffer.append("auid=").append(queryplayer.getAuid()).append("&");
            logbuffer.append("ch=").append(queryplayer.getCh()).append("&");
            logbuffer.append("ilu=").append(queryplayer.getIlu()).append("&");
            // q is the only encoded value. A null q truncates the URL after "q=" and drops p and
            // rt.
            logbuffer.append("q=").append(URLEncoder.encode(queryplayer.getQ(), "UTF-8")).append("&");
            logbuffer.append("p=").append(queryplayer.getP()).append("&");
            logbuffer.append("rt=").append(queryplayer.getRt());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return logbuffer.toString();
    }

    /**
     * Builds the ad report URL. Only url and murl are encoded.
     */
    public String Get_SendAdPlayer(final StringBuffer logbuffer, AdPlayer adplayer) {
        try {
            logbuffer.append(AD_PLAY_URL);
            logbuffer.append("ver=").append(adplayer.getVer()).append("&");
            logbuffer.append("p1=").append(adplayer.getP1()).append("&");
            logbuffer.append("p2=").append(adplayer.getP2()).append("&");
            logbuffer.append("p3=").append(adplayer.getP3()).append("&");
            logbuffer.append("ac=").append(adplayer.getAc()).append("&");
            logbuffer.append("pp=").append(adplayer.getPp()).append("&");
            logbuffer.append("cid=").append(adplayer.getCid()).append("&");
            // String.valueOf turns a null url into the text "null" before encoding, so a missing
            // value is sent as "url=null" instead of raising NullPointerException.
            logbuffer.append("url=").append(URLEncoder.encode(String.valueOf(adplayer.getUrl()), "UTF-8")).append("&");
            logbuffer.append("slotid=").append(adplayer.getSlotid()).append("&");
            logbuffer.append("adid=").append(adplayer.getAdid()).append("&");
            logbuffer.append("murl=").append(URLEncoder.encode(String.valueOf(adplayer.getMurl()), "UTF-8")).append("&");
            logbuffer.append("uid=").append(adplayer.getUid()).append("&");
            logbuffer.append("uuid=").append(adplayer.getUuid()).append("&");
            logbuffer.append("lc=").append(adplayer.getLc()).append("&");
            logbuffer.append("ref=").append(adplayer.getRef()).append("&");
            logbuffer.append("rcid=").append(adplayer.getRcid()).append("&");
            logbuffer.append("ch=").append(adplayer.getCh()).append("&");
            logbuffer.append("pcode=").append(adplayer.getPcode()).append("&");
            logbuffer.append("auid=").append(adplayer.getAuid()).append("&");
            logbuffer.append("ilu=").append(adplayer.getIlu()).append("&");
            logbuffer.append("r=").append(adplayer.getR());

        } catch (NullPointerException en) {
            en.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return logbuffer.toString();
    }

    /**
     * The order matters. The consumer is stopped first, so the queue is saved by savePVLog
     * afterwards. The queue is cleared and nulled only after the save, because savePVLog reads the
     * static vvMessageQueue and returns early when it is null. Both fields end as null, so excute
     * calls drop reports until getInstance rebuilds them.
     */
    public static synchronized void KillThreads() {
        if (vvConsumer != null) {
            vvConsumer.killThread();
            vvConsumer = null;
        }

        // savePVLog also clears the queue after writing it, so the clear below works on an already
        // emptied queue when anything was saved.
        savePVLog();

        if (vvMessageQueue != null) {
            vvMessageQueue.clear();
            vvMessageQueue = null;
        }
    }


    /**
     * 从文件读取PV
     */
    public static void readPVLog() {
        // Not synchronized, unlike KillThreads and getInstance. The saved URLs are only re-queued
        // if a consumer exists when this runs.
        if (ctx == null)
            return;
        String FilePath = ctx.getFilesDir().getAbsolutePath() + "/" + PV_LOG_FILE_NAME;
        InputStream in = FileHelper.readFile(FilePath);
        // When FileHelper.readFile returns null, an empty log file is created if none exists; if
        // that creation fails, the method returns at once.
        if (in == null) {
            File file = new File(FilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return;
                }
            }
        }
        byte[] logbyte = null;

        try {
            logbyte = FileHelper.readAll(in);
            if (logbyte == null || logbyte.length < 0) {
                return;
            }
            String log = new String(logbyte);
            // Splitting on "&&" reverses the format written by savePVLog. String.split drops
            // trailing empty strings, so "u1&&u2&&" gives ["u1", "u2"] with no empty last entry.
            String[] vstArray = log.split("&&");
            // At most 200 saved URLs are re-queued per read. With 250 entries, k runs 0..199, and
            // entries 200..249 are not added before the file is removed below.
            int maxpv = 200;
            for (int k = 0; k < maxpv && k < vstArray.length; k++) {
                // When vvConsumer is null, the loop adds nothing, yet the file is still deleted
                // afterwards.
                if (vvConsumer != null) {
                    vvConsumer.add(vstArray[k]);
                }
            }
            // Called with the log file path once re-queueing has finished, so the same entries are
            // not read again by a later call.
            FileHelper.deleteDirectory(FilePath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存未发送的pv到文件
     */
    public static void savePVLog() {
        // Writes every URL still in the static queue to the log file, then empties the queue. The
        // file is created even when there is nothing to save.
        if (ctx == null)
            return;
        String FilePath = ctx.getFilesDir().getAbsolutePath() + "/" + PV_LOG_FILE_NAME;
        File logFile = new File(FilePath);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        StringBuffer buffer = new StringBuffer();
        // With no queue, or an empty one, the method stops after ensuring the file exists and
        // writes nothing.
        if (vvMessageQueue == null || vvMessageQueue.size() < 1) {
            return;
        }
        Iterator<String> vstit = vvMessageQueue.iterator();
        // Each entry is followed by "&&". For example, a queue holding u1 and u2 produces
        // "u1&&u2&&", which readPVLog splits back into two URLs.
        while (vstit.hasNext()) {
            String vst = vstit.next();
            buffer.append(vst).append("&&");
        }
        // The queue is cleared before writing, so entries written to the file are no longer in
        // memory and are only re-sent through readPVLog.
        vvMessageQueue.clear();
        FileHelper.writeFile(FilePath, buffer.toString());
    }
}
