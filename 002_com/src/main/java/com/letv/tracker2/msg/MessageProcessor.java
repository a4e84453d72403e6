/*
 * Routes tracker messages either to the server or to local storage. Callers enter through procMsg.
 * SENDMSG requests are queued on one HandlerThread, where dealMsg builds each message and passes
 * it to a three-thread pool as a send task or a save task. Cache, interval, environment and
 * debug-info requests go straight to the pool or to a new thread. The worker methods sendMsg,
 * sendCached, sendItvMsg, addDebugInfo and check are synchronized on the instance, so at most one
 * of them runs at a time. mWaitSendMsgSize counts sends queued but not yet finished, and
 * mSendCacheNum caps how many cached files one resend pass handles.
 */
package com.letv.tracker2.msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.google.a.dx;
import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.Configuration;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.MsgOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.enums.ServerResponse;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.error.TrackerFilterNameException;
import com.letv.tracker2.error.TrackerServerException;
import com.letv.tracker2.msg.sbean.Batch;
import com.letv.tracker2.msg.sbean.ItvEvent;
import com.letv.tracker2.msg.sbean.Message;
import com.letv.tracker2.util.ExtInfo;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageProcessor {
    private static final String SEND_FAILED = "Send cached msg failed : ";
    /**
     * Pending-send count at which a TV_LETV device stops sending directly and saves new messages
     * locally instead; see dealMsg.
     */
    private static final int MSG_SIZE_LIMIT = 50;
    private static final String DEBUGINFO = "debuginfo";
    private static final String SPLIT = "#";
    private static final String PROC_MSG = "proc_message";
    private static final String TAG = "MessageProcessor";
    /**
     * Caps how many non-temp cached files one sendCached pass processes. It is static, so every
     * instance shares it. procMsg sets it just before scheduling each pass.
     */
    private static int mSendCacheNum = 0;
    /**
     * 0 means debug info still needs writing, either at the start or after a failed write; 2 means
     * it was written. It is volatile because pool threads write it and the procMsg caller reads it
     * in dealInfo.
     */
    private volatile int mAddDebuginfoState = 0;
    /**
     * Counts messages handed to SendMsgRunnable that have not finished. dealMsg raises it after
     * scheduling a send, and the runnable lowers it once sendMsg returns.
     */
    AtomicInteger mWaitSendMsgSize = new AtomicInteger(0);
    private HandlerThread mHandlerThread = new HandlerThread(PROC_MSG);
    private Handler mHandler;
    private ExecutorService mExecutor;

    /**
     * The thread is started before the Handler is built because getLooper needs a running thread
     * to supply its Looper. handleMessage also takes the class lock, so message handling from
     * different instances does not interleave.
     */
    public MessageProcessor() {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                synchronized (MessageProcessor.class) {
                    TrackerLog.log(TAG, "type = " + msg.what + "  currentThread = " + Thread.currentThread().getName());
                    dealMsg(msg);
                    TrackerLog.log(TAG, "deal end = " + msg.what);
                }
            }
        };
        // Three workers let sends, cache passes and interval passes queue up side by side. The
        // synchronized worker methods still run one at a time per instance.
        mExecutor = Executors.newFixedThreadPool(3);
    }


    /**
     * Writes one debug-info row to the ExtInfo provider with KEY debuginfo. VALUE joins package,
     * app id, start id, ext, agnes version, area id and current time with '#', as in
     * pkg#appid#startid#ext#ver#area#time. Any exception resets the state to 0, so the next
     * ADDDEBUGINFO request schedules another try.
     */
    synchronized void addDebugInfo() {

        try {
            Context mContext = Agnes.getInstance().getContext();
            Environment env = Agnes.getInstance().getEnv();
            Configuration cnf = Agnes.getInstance().getConfig();
            String pkgname = mContext.getPackageName();
            String appid = env.getAppId();
            String starterid = env.getStartId();
            String extstr = Integer.toString(cnf.getExt());
            String agnesVer = cnf.getAgnesVersion();
            String vest = Agnes.getInstance().getArea().getAreaId();

            // Clears earlier debug-info rows whose VALUE contains this package name before the new
            // row goes in. A failure there is only logged and does not stop the insert.
            deleteInfoByPackage(mContext, pkgname);

            ContentValues cv = new ContentValues();
            StringBuilder sb = new StringBuilder();
            sb.append(pkgname);
            sb.append(SPLIT);
            sb.append(appid);
            sb.append(SPLIT);
            sb.append(starterid);
            sb.append(SPLIT);
            sb.append(extstr);
            sb.append(SPLIT);
            sb.append(agnesVer);
            sb.append(SPLIT);
            sb.append(vest);
            sb.append(SPLIT);
            sb.append(TickTimer.getCurrentTime());
            cv.put("KEY", DEBUGINFO);
            cv.put("VALUE", sb.toString());

            mContext.getContentResolver().insert(ExtInfo.Info.CONTENT_URI, cv);
            // The state becomes 2 only after the insert has returned, so dealInfo stops scheduling
            // writes from then on.
            mAddDebuginfoState = 2; //成功
            TrackerLog.log(TAG, "addDebugInfo sucess");
        } catch (Exception e) {
            mAddDebuginfoState = 0; //失败
            e.printStackTrace();
        }
    }


    /**
     * SendMsgRunnable calls this before each direct send. It only schedules the environment report
     * while Environment says it is not yet reported, and does not wait for the report.
     */
    synchronized void check() {
        dealEnv();
    }

    private void dealEnv() {
        boolean isreport = Agnes.getInstance().getEnv().isReported();
        TrackerLog.log(TAG, "dealEnv isReport = " + isreport);
        if (!isreport) {
            mExecutor.execute(new SendEnvRunnable(MessageProcessor.this));
        }
    }

    /**
     * Schedules a write only while the state reads 0 and the configuration enables debug info.
     * Once the state is 2, further requests do nothing.
     */
    private void dealInfo() {
        TrackerLog.log(TAG, "dealInfo: " + mAddDebuginfoState);
        boolean isdecode = Agnes.getInstance().getConfig().isDebugInfoAviliable();
        if ((mAddDebuginfoState == 0) && isdecode) {
            mExecutor.execute(new AddDebugInfoRunnable(MessageProcessor.this));
        }
    }


    /**
     * Runs on the handler thread. msg.what is a MsgType ordinal and msg.obj is the payload given
     * to procMsg, and a null built message is dropped. On TV_LETV with 50 or more sends pending,
     * the message is saved locally instead of sent. For example, at a count of 49 the message is
     * still sent and the count becomes 50; the next message sees 50 and is saved.
     */
    synchronized void dealMsg(android.os.Message hdlmsg) {
        Agnes agnes = Agnes.getInstance();
        int sendExt = agnes.getConfig().getExt();
        int type = hdlmsg.what;
        // The tag passed to procMsg must be a valid MsgType ordinal; otherwise values()[type]
        // throws here, and dealMsg does not catch it.
        Message sendMsg = RequestBuilder.buildSendMsg(MsgType.values()[type], hdlmsg.obj, sendExt);
        if (sendMsg == null) {
            TrackerLog.log(TAG, "dealMsg sendMsg = null");
            return;
        }

        TrackerLog.log(TAG, "dealMsg hwtype : " + agnes.getHwtype() + "; WaitSendMsgSize : " + mWaitSendMsgSize.get());
        if (agnes.getHwtype() == HwType.TV_LETV && mWaitSendMsgSize.get() >= MSG_SIZE_LIMIT) {
            SaveMsgRunnable runnable = new SaveMsgRunnable(this);
            runnable.setMsg(sendMsg);
            mExecutor.execute(runnable);
        } else {
            SendMsgRunnable runnable = new SendMsgRunnable(this);
            runnable.setMsg(sendMsg);
            mExecutor.execute(runnable);

            // The count rises only on the send branch, after execute; the save branch leaves it
            // unchanged.
            mWaitSendMsgSize.incrementAndGet();
        }
    }

    /**
     * Builds the selection KEY='debuginfo'and VALUE like '%pkg%' and queries with it first. The
     * delete runs only when the query returns a cursor, and errors are logged and swallowed.
     */
    private void deleteInfoByPackage(Context mContext, String pkgname) {
        Cursor c = null;
        try {

            String sWhere = DEBUGINFO + "'and VALUE like '%" + pkgname + "%'";
            c = mContext.getContentResolver().query(ExtInfo.Info.CONTENT_URI, null, "KEY='" + sWhere, null, null);
            if (c != null) {
                mContext.getContentResolver().delete(ExtInfo.Info.CONTENT_URI, "KEY='" + sWhere, null);
            }
        } catch (Exception e) {
            TrackerLog.log(TAG, "deleteInfoByPackage fail");
        } finally {
            // The cursor is closed whether or not the delete succeeded.
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Walks the unsent-cache directory and resends each file whose priority the network currently
     * allows, deleting it on success. Names follow type_priority_seqid, where priority 0, 1 and 2
     * pair with canSendHigh, canSendMedium and canSendLow.
     */
    synchronized void sendCached() {
        TrackerLog.log(TAG, "mw sendCached mSendCacheNum :" + mSendCacheNum);
        File[] files = null;

        Agnes agnes = null;
        String path = null;

        try {
            agnes = Agnes.getInstance();
            path = MessageUtil.getUnsentPath();
            files = new File(path).listFiles();
        } catch (Exception e1) {
            TrackerLog.error(TAG, "procCached get filelist error", e1);
        } catch (Throwable e1) {
            TrackerLog.error(TAG, "procCached get filelist error", e1);
        }

        if (files != null) {
            int cachedcndf = -1;
            Message sendMsg = null;
            String sfilename = "";
            long fileCount = 0;
            FileInputStream fis = null;
            for (File f : files) {
                try {
                    boolean success = false;
                    sfilename = f.getName();
                    TrackerLog.log(TAG, "mw sendCached sfilename :" + sfilename);
                    int len = sfilename.length();
                    // Names ending in temp are skipped before counting. A name shorter than four
                    // characters throws here and lands in the generic catch, which deletes the
                    // file and ends the pass.
                    if (sfilename.substring(len - 4, len).equals("temp")) {
                        //过滤掉临时文件
                        continue;
                    }
                    fileCount++;
                    // For example, with mSendCacheNum 3 and four non-temp files, the fourth raises
                    // fileCount to 4 and the method returns, so at most three are tried in listing
                    // order. A limit of 0 sends nothing.
                    if (fileCount > mSendCacheNum) {
                        return;
                    }

                    //文件名为 type + "_" + high + "_" + seqid
                    String[] params = sfilename.split("_");
                    // A name that does not fit the pattern throws in these parses and is handled
                    // by the generic catch, which deletes the file.
                    MsgType type = MsgType.valueOf(params[0]);
                    cachedcndf = Integer.parseInt(params[1]);
                    sendMsg = null;
                    int seqid = Integer.parseInt(params[2]);

                    sfilename = path + File.separator + sfilename;
                    fis = new FileInputStream(sfilename);
                    sendMsg = RequestBuilder.buildCacheSendMsg(type, seqid, fis, sfilename);

                    // A file whose priority is not currently allowed, or that built no message,
                    // stays on disk and the loop moves to the next file.
                    if (((agnes.canSendHigh() && cachedcndf == 0) || (agnes.canSendMedium() && cachedcndf == 1) || (agnes
                            .canSendLow() && cachedcndf == 2)) && sendMsg != null) { //检查是否满足发送条件
                        TrackerLog.log(TAG, "procCached sendToServer");
                        success = sendMsg.sendToServer(cachedcndf);
                    }
                    if (success) {
                        f.delete();
                        TrackerLog.log(TAG, "mw procCached:" + sfilename + " send success");
                    }
                } catch (TrackerServerException e) {
                    TrackerLog.error(TAG, "procCachedSend cached msg failed : ,read err," + sendMsg, e);
                    break;
                } catch (TrackerException e) {
                    TrackerLog.error(TAG, "procCachedSend cached msg failed : ,tracker err," + sendMsg, e);
                    break;
                } catch (Exception exception) {
                    TrackerLog
                            .error(TAG, "procCachedSend cached msg failed : ,exception," + sendMsg, exception);
                    f.delete();
                    TrackerLog.error(TAG, "mw procCached delete:" + sfilename);
                    break;
                } finally {
                    // fis lives outside the loop, so a file that fails before opening a stream may
                    // close the previous stream again, which FileInputStream treats as a no-op.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            TrackerLog.error(TAG, "close file err:" + sfilename, e);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends interval-batched files from the interval directory. Names follow
     * type_sendItv_etags_time, and Batch files add a compression level as a fifth part. Batch
     * files go out only once their time falls before the current interval section, while CmpsBatch
     * files go out at once. Other types are passed over.
     */
    synchronized void sendItvMsg() {

        try {
            TrackerLog.log(TAG, "procItvMsg");
            String lj = MessageUtil.getItvPath();
            File fItr = new File(lj);
            // A missing directory makes listFiles return null. The loop then throws, and the outer
            // catch logs it.
            File[] files = fItr.listFiles();

            Agnes agnes = Agnes.getInstance();
            long durationLong = Agnes.getSendItv();
            long starttime = agnes.getLaunch_ts();
            long pausetime = agnes.getElps_ts();
            long passTimeLong = SystemClock.elapsedRealtime() - pausetime;

            // curTimeSection is launch_ts plus whole intervals elapsed since elps_ts. Example:
            // launch 1000, interval 300 and 700 elapsed give 700/300 = 2, so the section is 1000 +
            // 600 = 1600, and only batches stamped before 1600 are sent. An interval of 0 throws
            // on the division and the outer catch ends the pass.
            long curTimeSection = starttime + durationLong * (passTimeLong / durationLong);
            for (File f : files) {
                String fname = f.getName();
                //过滤掉临时文件
                int len = fname.length();
                if (fname.substring(len - 4, len).equals("temp")) {
                    continue;
                }

                FileInputStream fis = null;
                // Files are only examined while high-priority sending is allowed; otherwise every
                // file is skipped.
                if (agnes.canSendHigh()) {
                    TrackerLog.log(TAG, "ProcItvTr,file:" + fname + ",cur section:" + curTimeSection);

                    //文件名为 type + "_" + sendItv + "_" + etags + "_" + time
                    String[] params = fname.split("_");
                    MsgType type = MsgType.valueOf(params[0]);
                    int sendItv = Integer.parseInt(params[1]);
                    int etags = Integer.parseInt(params[2]);

                    long time = Long.parseLong(params[3]);

                    boolean canSend = (agnes.canSendHigh() && sendItv == 0)
                                      || (agnes.canSendMedium() && sendItv == 1)
                                      || (agnes.canSendLow() && sendItv == 2);

                    // The first file whose priority cannot be sent ends the whole pass, not just
                    // that file.
                    if (!canSend) {
                        TrackerLog.log(TAG, "ProcItvTr,network not ready");
                        break;
                    }

                    if (type == MsgType.Batch) {
                        //时间小于当前时间段
                        if (time < curTimeSection) {
                            boolean success = false;
                            String fileurl = lj + "/" + fname;
                            File file = new File(fileurl);
                            fis = new FileInputStream(fileurl);
                            BatchRequest batch;
                            try {
                                batch = BatchRequest.parseFrom(fis);
                            } catch (Exception e) {
                                fis.close();
                                TrackerLog.error(TAG, "ProcItvTr parse err,msg:" + fileurl, e);
                                file.delete();
                                continue;
                            }
                            Batch bh = new Batch(etags, batch);

                            try {
                                success = bh.sendToServer(sendItv);
                            } catch (Exception e) {
                                TrackerLog.error(TAG, new StringBuilder().append("ProcItvTr hdlmsg err,msg:").append
                                        (fileurl).toString(), e);
                            } finally {
                                // The stream is closed whatever the send outcome, before the file
                                // is deleted or rewritten.
                                fis.close();
                            }
                            if (success) {
                                file.delete();
                            } else if (bh.getBzipmsg() != null) { //如果发送失败，且有值
                                //转存为无参文件
                                try {
                                    // A missing or bad fifth name part throws here, and the catch
                                    // keeps the original Batch file.
                                    int cmplevel = Integer.parseInt(params[4]);
                                    String name = lj + "/" + MsgType.CmpsBatch + "_" + sendItv + "_" + etags + "_"
                                                  + time;
                                    bh.saveToLocal(MessageUtil.getSaveFileName(name, cmplevel));
                                    file.delete();
                                } catch (Exception e) {
                                    TrackerLog.error(TAG, "save cmpsbatch file err", e);
                                }
                            }
                        }
                    } else if (type == MsgType.CmpsBatch) {
                        boolean success = false;
                        String fileurl = lj + "/" + fname;
                        try {
                            File file = new File(fileurl);
                            fis = new FileInputStream(fileurl);
                            // The whole file is read with one read call sized by its length. It is
                            // deleted only after a successful send, so failures leave it for the
                            // next pass.
                            byte[] datas = new byte[(int) file.length()];
                            fis.read(datas);
                            Batch bh = new Batch(etags, datas);
                            success = bh.sendToServer(sendItv);
                            if (success) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            TrackerLog.error(TAG, "ProcItr hdlmsg err,msg:" + fileurl, e);
                        } finally {
                            if (fis != null) {
                                fis.close();
                                fis = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "ProcItvTr, sendItvMsg fail", e);
        }
    }


    /**
     * Sends one message with priority 1 when medium sending is allowed. When it is not, only an
     * ItvEvent is still sent; any other message is saved without a send attempt.
     */
    synchronized void sendMsg(Message msg) {
        TrackerLog.log(TAG, "sendMsg type ");
        boolean success = false;
        if (msg != null) {
            Agnes agnes = Agnes.getInstance();

            ServerResponse sr = null;
            try {
                agnes.canSendHigh();
                if (agnes.canSendMedium()) {
                    success = msg.sendToServer(1);

                } else {
                    agnes.canSendLow();
                    if (msg.getClass() == ItvEvent.class) {
                        success = msg.sendToServer(1);
                    }
                }
            } catch (TrackerFilterNameException e) {
                sr = ServerResponse.FILTER_NAME;
                TrackerLog.error(TAG, "sendfail putinque:" + msg, e);
            } catch (TrackerServerException e) {
                TrackerLog.error(TAG, "sendfail putinque:" + msg, e);
            } catch (TrackerException e) {
                TrackerLog.error(TAG, "sendfail save:" + msg, e);
            } catch (Throwable t) {
                TrackerLog.error(TAG, "Unknown Exception", t);
            }
            // A failed message is saved locally at priority 1 unless the server rejected its name,
            // in which case it is dropped. A sent or dropped message triggers SENDCACHE_MC so
            // cached files follow it out.
            if (!success && sr != ServerResponse.FILTER_NAME) {
                TrackerLog.log(TAG, "dealMsg saveToLocal");
                msg.saveToLocal(1);
            } else {
                TrackerLog.log(TAG, "mv dealMsg call procMsgSENDCACHE_MC");
                procMsg(MsgOpr.SENDCACHE_MC, 0, null);
            }
        }
    }

    /**
     * Entry point for callers. SENDMSG posts to the handler with tag as what and obj as payload,
     * so dealMsg handles messages one by one in posting order. Exceptions thrown while dispatching
     * are logged, not rethrown.
     */
    public final void procMsg(MsgOpr option, int tag, dx obj) {
        TrackerLog.log(TAG, "procMsg opr : " + option);

        try {
            switch (option) {
                case SENDMSG:
                    android.os.Message message = android.os.Message.obtain();
                    message.obj = obj;
                    message.what = tag;
                    mHandler.sendMessage(message);
                    break;
                case SENDCACHE:
                    Configuration cn = Agnes.getInstance().getConfig();
                    // Full pass: the cap is the sum of the three queue sizes, so high 10, medium
                    // 20 and low 30 allow 60 files.
                    mSendCacheNum = cn.getHighQueueNum() + cn.getMediumQueueNum() + cn.getLowQueueNum();
                    mExecutor.execute(new SendCacheMsgRunnable(MessageProcessor.this));
                    break;
                case SENDCACHE_MC:
                    Configuration conf = Agnes.getInstance().getConfig();
                    // Follow-up pass after a send: only the low queue size caps it.
                    mSendCacheNum = conf.getLowQueueNum();
                    mExecutor.execute(new SendCacheMsgRunnable(MessageProcessor.this));
                    break;
                case SENDITVMSG:
                    mExecutor.execute(new SendItvRunnable(MessageProcessor.this));
                    break;
                case INITENV:
                    // Each INITENV request starts its own thread, so the Looper.prepare in
                    // InitEnvRunnable runs on a fresh thread every time.
                    new Thread(new InitEnvRunnable(MessageProcessor.this)).start();
                    break;
                case ADDDEBUGINFO:
                    dealInfo();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "procMsg err.", e);
        }
    }

    /**
     * Only the handler thread is stopped. quitSafely, available on API 18 and later, first handles
     * messages already due, while quit drops pending ones. SENDMSG posts made after this are not
     * handled.
     */
    public final void releaseThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mHandlerThread.quitSafely();
        } else {
            mHandlerThread.quit();
        }
    }
}
