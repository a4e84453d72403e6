/*
 * Routes tracker messages and background jobs. procMsg puts SENDMSG requests on one HandlerThread
 * and sends cache, ITV batch and debug-info work to a three-thread pool; environment init gets a
 * new thread of its own. On the handler thread, dealMsg builds each message and either queues a
 * send on the pool or, on a TV_LETV device with too many pending sends, saves it locally.
 * mWaitSendMsgSize counts pending sends, and the static mSendCacheNum sets how many cached files
 * the next resend pass may try. The worker methods are synchronized on the instance, so pool tasks
 * that call them run their bodies one at a time.
 */
package com.letv.tracker2.msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.google.protobuf.GeneratedMessage;
import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BatchRequestProto;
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
import com.letv.tracker2.util.ExtInfo;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageProcessor {

	private static final String TAG = "MessageProcessor";

	private static final String DEBUGINFO = "debuginfo";

	private static final String SPLIT = "#";

	private static final String SEND_FAILED = "Send cached msg failed : ";

	private static final String PROC_MSG = "proc_message";

	/**
	 * 0 lets dealInfo schedule a write. addDebugInfo sets 2 on success, which blocks any further
	 * writes, and resets it to 0 on failure so a later ADDDEBUGINFO can retry.
	 */
	private volatile int mAddDebuginfoState = 0;
	
	/**
	 * Written by procMsg just before each resend task is queued and read by sendCached as its file
	 * budget. It is static, so every instance shares it.
	 */
	private static int mSendCacheNum = 0;
	
	private static final int MSG_SIZE_LIMIT = 50;
	
	/**
	 * Incremented in dealMsg after a SendMsgRunnable is queued and decremented when that runnable
	 * finishes, so it counts sends queued but not yet done.
	 */
	private AtomicInteger mWaitSendMsgSize = new AtomicInteger(0);
	
	private ExecutorService mExecutor;
	
	private HandlerThread mHandlerThread;
	
	private Handler mHandler;

	public MessageProcessor() {
		mHandlerThread = new HandlerThread(PROC_MSG);
		mHandlerThread.start();
		// The handler runs on the thread started above, so SENDMSG requests are built one at a
		// time, in arrival order.
		mHandler = new Handler(mHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				synchronized (MessageProcessor.class) {
					TrackerLog.log(TAG, "type = " + msg.what + 
							"  currentThread = " + Thread.currentThread().getName());
					dealMsg(msg);
					TrackerLog.log(TAG, "deal end = " + msg.what);
				}
			}
		};
		// Three workers run at once, but their synchronized bodies still exclude one another.
		mExecutor = Executors.newFixedThreadPool(3);
	}

	public void procMsg(MsgOpr opr, int type, GeneratedMessage obj) {
		TrackerLog.log(TAG, "procMsg opr : " + opr);
		try {
			switch (opr) {
			case SENDMSG:
				// msg.what carries the MsgType ordinal, which dealMsg turns back into an enum with
				// MsgType.values()[type].
				Message msg = Message.obtain();
				msg.obj = obj;
				msg.what = type;
				mHandler.sendMessage(msg);
				break;
			case SENDCACHE:
				// A full resend pass: its budget is the sum of the high, medium and low queue
				// sizes.
				Configuration config = Agnes.getInstance().getConfig();
				mSendCacheNum = config.getHighQueueNum()
						+ config.getMediumQueueNum() + config.getLowQueueNum();
				mExecutor.execute(new SendCacheMsgRunnable());
				break;
			case SENDCACHE_MC:
				// Used after a direct send succeeds: the budget is only the low queue size.
				mSendCacheNum = Agnes.getInstance().getConfig().getLowQueueNum();
				mExecutor.execute(new SendCacheMsgRunnable());
				break;
			case SENDITVMSG:
				mExecutor.execute(new SendItvRunnable());
				break;
			case INITENV:
                 // Runs on a fresh thread rather than the pool, because InitEnvRunnable prepares a
                 // Looper on the thread that runs it.
                 new Thread(new InitEnvRunnable()).start();
				break;
			case ADDDEBUGINFO:
				dealInfo();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Exceptions thrown while dispatching are logged and dropped; this includes the
			// NullPointerException from switching on a null opr.
			TrackerLog.error(TAG, "procMsg err.", e);
		}

	}

	private synchronized void dealMsg(Message msg) {
		Agnes agnes = Agnes.getInstance();
		Configuration config = agnes.getConfig();
		int ext = config.getExt();
		int type = msg.what;
		com.letv.tracker2.msg.sbean.Message sendMsg = null;
		// buildSendMsg returning null ends the request without a send or a save.
		sendMsg = RequestBuilder.buildSendMsg(MsgType.values()[type], 
				msg.obj, ext);
		if (sendMsg == null) {
			TrackerLog.log(TAG, "dealMsg sendMsg = null");
		} else {
			TrackerLog.log(TAG, "dealMsg hwtype : " + agnes.getHwtype() + "; WaitSendMsgSize : " + mWaitSendMsgSize.get());
			/***
			 * 只有乐视tv且待发消息数量达到MSG_SIZE_LIMIT时，
			 * 才缓存到本地
			 * mWaitSendMsgSize 待发消息的数量
			 ***/
			if (agnes.getHwtype() == HwType.TV_LETV && mWaitSendMsgSize.get()>= MSG_SIZE_LIMIT) { 
				SaveMsgRunnable saveRunnable = new SaveMsgRunnable();
				saveRunnable.setMsg(sendMsg);
				mExecutor.execute(saveRunnable);			
			} else {
				SendMsgRunnable sendRunnable = new SendMsgRunnable();
				sendRunnable.setMsg(sendMsg);
				mExecutor.execute(sendRunnable);
				mWaitSendMsgSize.incrementAndGet();
			}
		}
	}

	private void dealInfo() {
		TrackerLog.log(TAG, "dealInfo: " + mAddDebuginfoState);
		Agnes agnes = Agnes.getInstance();
		Configuration config = agnes.getConfig();
		boolean aviliable = config.isDebugInfoAviliable();
		// Schedules a write only when no write has succeeded yet and the configuration enables
		// debug info.
		if (mAddDebuginfoState == 0 && aviliable) {
			mExecutor.execute(new AddDebugInfoRunnable());
		}
	}

	private void dealEnv() {
		Agnes agnes = Agnes.getInstance();
		Environment env = agnes.getEnv();
		boolean isReport = env.isReported();
		TrackerLog.log(TAG, "dealEnv isReport = " + isReport);
		// The environment message is sent only while it is not yet reported.
		if (!isReport) {
			mExecutor.execute(new SendEnvRunnable());
		}
	}
	
	private synchronized void check() {
		dealEnv();
	}

	private synchronized void sendMsg(com.letv.tracker2.msg.sbean.Message msg) {
		TrackerLog.log(TAG, "sendMsg type ");
		if (msg != null) {
			ServerResponse resPonse = null;
			boolean isSend = false;
			Agnes agnes = Agnes.getInstance();
			try {
				if (agnes.canSendHigh()) {
				}
				// If the medium gate is open, any message goes out on queue 1. Otherwise only
				// ItvEvent is sent, and every other type counts as unsent so it is saved below.
				if (agnes.canSendMedium()) {
					isSend = msg.sendToServer(1);
				} else {
					if (agnes.canSendLow()) {
						// nothing to do
					}
					if (msg.getClass() == ItvEvent.class ) {
						isSend = msg.sendToServer(1);
					} else {
						isSend = false;
					}
				}
			} catch (TrackerFilterNameException e) {
				// A FILTER_NAME rejection is remembered so the message is neither saved nor
				// retried.
				resPonse = ServerResponse.FILTER_NAME;
				TrackerLog.error(TAG, "sendfail putinque:" + msg, e);
			} catch (TrackerServerException e) {
				TrackerLog.error(TAG, "sendfail putinque:" + msg, e);
			} catch (TrackerException t) {
				TrackerLog.error(TAG, "sendfail save:" + msg, t);
			} catch (Throwable t) {
				TrackerLog.error(TAG, "Unknown Exception", t);
			}
			// Unsent messages that were not filtered are saved to queue 1. A successful send, or a
			// filtered one, starts a resend pass limited to the low queue size.
			if (!isSend && resPonse != ServerResponse.FILTER_NAME) {
				TrackerLog.log(TAG, "dealMsg saveToLocal");
				msg.saveToLocal(1);
			} else {
				TrackerLog.log(TAG, "mv dealMsg call procMsgSENDCACHE_MC");
				procMsg(MsgOpr.SENDCACHE_MC, 0, null);
			}
		}
	}

	private synchronized void sendCached() {
		TrackerLog.log(TAG, "mw sendCached mSendCacheNum :" + mSendCacheNum);
		File dataFile[] = null;
		String name;
		String fullName = null;
		String path = null;
		Agnes agnes = null;
		long sendTime = 0;
		boolean isSend = false;
		FileInputStream fisCmpsLike = null;
		com.letv.tracker2.msg.sbean.Message msg = null;
		try {
			agnes = Agnes.getInstance();
			path = MessageUtil.getUnsentPath();
			// listFiles returns null when the path is not a readable directory, and the loop below
			// is then skipped.
			dataFile = (new File(path)).listFiles();
		} catch (Exception e) {
			TrackerLog.error(TAG, "procCached get filelist error", e);
		} catch (Throwable t) {
			TrackerLog.error(TAG, "procCached get filelist error", t);
		}
		if (dataFile != null) {
			for (File file : dataFile) {
				try {
					name = file.getName();
					fullName = name;
					TrackerLog.log(TAG, "mw sendCached sfilename :" + name);
					// A name shorter than four characters throws here; the generic catch then
					// deletes that file and ends the pass.
					if (name.substring(name.length() - 4, name.length()).equals("temp")) {
						continue;
					}
					// Only non-temp files count. With mSendCacheNum = 5, reaching the sixth such
					// file stops the pass.
					if (++sendTime > mSendCacheNum) {
						break;
					}
					// Names read as type_queue_subtype; for example "Batch_1_0" gives
					// MsgType.Batch, queue 1 and subtype 0.
					String brokenInfo[] = name.split("_");
					MsgType brokenType = MsgType.valueOf(brokenInfo[0]);
					int brokenQueue = Integer.parseInt(brokenInfo[1]);
					msg = null;
					int brokenSubType = Integer.parseInt(brokenInfo[2]);
					fullName = path + File.separator + name;
					fisCmpsLike = new FileInputStream(fullName);
					msg = RequestBuilder.buildCacheSendMsg(brokenType, brokenSubType, fisCmpsLike, fullName);
					// A file is sent only if its queue's gate is open and a message could be built
					// from it; otherwise it stays on disk for a later pass.
					if (((agnes.canSendHigh() && brokenQueue == 0)
							|| (agnes.canSendMedium() && brokenQueue == 1) || (agnes
							.canSendLow() && brokenQueue == 2))
							&& msg != null) {
						TrackerLog.log(TAG, "procCached sendToServer");
						isSend = msg.sendToServer(brokenQueue);
					} else {
						isSend = false;
					}
					if (isSend) {
						file.delete();
						TrackerLog.log(TAG, "mw procCached:" + fullName + " send success");
					}

				} catch (TrackerServerException e) {
					TrackerLog.error(TAG, "procCached" + SEND_FAILED
							+ ",read err," + msg, e);
					break;
				} catch (TrackerException e) {
					// 发送失败，写回队列
					TrackerLog.error(TAG, "procCached" + SEND_FAILED
							+ ",tracker err," + msg, e);
					break;
				} catch (Exception e) {
					TrackerLog.error(TAG, "procCached" + SEND_FAILED
							+ ",exception," + msg, e);
					file.delete();
					TrackerLog.error(TAG, "mw procCached delete:" + fullName);
					break;
				} finally {
					if (fisCmpsLike != null) {
						try {
							fisCmpsLike.close();
						} catch (Exception e) {
							TrackerLog.error(TAG, "close file err:"
									+ fullName, e);
						}
					}
				}
			}
		}

	}

	private synchronized void sendItvMsg() {
		File dataFile[] = null;
		String name;
		String fullName;
		boolean isSend = false;
		Batch msg;
		FileInputStream fi = null;
		try {
			TrackerLog.log(TAG, "procItvMsg");
			String dirPath = MessageUtil.getItvPath();
			dataFile = (new File(dirPath)).listFiles();
			Agnes agnes = Agnes.getInstance();
			long sendItvInterval = Agnes.getSendItv(); // 消息上报间隔
			long baseTime = agnes.getLaunch_ts(); // 基准时间
			long elpsTime = agnes.getElps_ts(); // 启动时间
			long current = SystemClock.elapsedRealtime();
			// Rounds the time elapsed since elpsTime down to a whole interval. Example: base 1000,
			// elapsed 250, interval 100 gives 1000 + 200 = 1200, so Batch files stamped before
			// 1200 are due.
			long sendSection = baseTime + (current - elpsTime)
					/ sendItvInterval * sendItvInterval;
			// If listFiles returned null, this throws and the outer catch logs it.
			for (File file : dataFile) {
				name = file.getName();
				if (name.substring(name.length() - 4, name.length()).equals(
						"temp")) {
					continue; // 过滤临时文件
				}
				if (!agnes.canSendHigh()) { // 如果网络未准备好，跳过该文件
					continue;
				}
				TrackerLog.log(TAG, "ProcItvTr,file:" + name + ",cur section:"
						+ sendSection);
				// Names read as type_queue_sessionid_timestamp. The fifth field is read only when
				// a failed Batch is rewritten.
				String subStr[] = name.split("_");
				MsgType type = MsgType.valueOf(subStr[0]);
				int queue = Integer.parseInt(subStr[1]);
				int sessionid = Integer.parseInt(subStr[2]);
				long timestamp = Long.parseLong(subStr[3]);
				if (!((agnes.canSendHigh() && queue == 0)
						|| (agnes.canSendMedium() && queue == 1) || (agnes
						.canSendLow() && queue == 2))) { // 如果网络未准备好，直接返回
					TrackerLog.log(TAG, "ProcItvTr,network not ready");
					// Unlike the continue above, a closed gate ends the whole pass.
					return;
				}
				if (type == MsgType.Batch) { // 标准批量上报
					// Batches stamped in the current section stay on disk until a later pass.
					if (timestamp < sendSection) {
						fullName = dirPath + "/" + name;
						fi = new FileInputStream(fullName);
						BatchRequestProto.BatchRequest batch;
						try {
							batch = BatchRequestProto.BatchRequest.parseFrom(fi);
						} catch (Exception e) {
							fi.close();
							TrackerLog.error(TAG, "ProcItvTr parse err,msg:" + fullName, e);
							// A file that cannot be parsed is deleted, so it is not retried.
							file.delete();
							continue;
						}
						msg = new Batch(sessionid, batch);
						isSend = false;
						try {
							isSend = msg.sendToServer(queue);
						} catch (Exception e) {
							TrackerLog.error(TAG, "ProcItvTr hdlmsg err,msg:"
									+ fullName, e);
						} finally {
							if (fi != null) {
								fi.close();
							}
						}
						if (isSend) // 发送成功，删除log文件
						{
							file.delete();
						} else
						// 发送不成功，转成CmpsBatch存储
						{
							// When a send fails, the batch is rewritten as a CmpsBatch file with
							// the same queue, session and timestamp, then the original is deleted.
							// If subStr[4] is missing, the exception is logged and the original
							// stays.
							if (msg.getBzipmsg() != null) {
								try {
									int needIZip = Integer
											.parseInt(subStr[4]);
									String saveFileName = MessageUtil
											.getSaveFileName(dirPath
													+ "/"
													+ MsgType.CmpsBatch + "_"
													+ queue + "_" + sessionid
													+ "_" + timestamp,
													needIZip);
									msg.saveToLocal(saveFileName);
									file.delete();
								} catch (Exception e) {
									TrackerLog.error(TAG,
											"save cmpsbatch file err", e);
								}
							}
						}
					}
				} else if (type == MsgType.CmpsBatch) { // 压缩批量上报
					// CmpsBatch files skip the section check and are sent whenever the gate
					// allows.
					fullName = dirPath + "/" + name;
					try {
						File f = new File(fullName);
						fi = new FileInputStream(fullName);
						byte buffer[] = new byte[(int) f.length()];
						fi.read(buffer);
						msg = new Batch(sessionid, buffer);
						isSend = msg.sendToServer(queue);
						if (isSend) {
							file.delete();
						}
					} catch (Exception e) {
						TrackerLog.error(TAG, "ProcItr hdlmsg err,msg:"
								+ fullName, e);
					} finally {
						if (fi != null) {
							fi.close();
						}
					}
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "ProcItvTr, sendItvMsg fail", e);
		}
	}

	private synchronized void addDebugInfo() {
		try {
			Context context = Agnes.getInstance().getContext();
			Environment env = Agnes.getInstance().getEnv();
			Configuration cfg = Agnes.getInstance().getConfig();

			String pkgName = context.getPackageName();
			String appId = env.getAppId();
			String brdCode = env.getStartId();
			String ext = Integer.toString(cfg.getExt());
			String Version = cfg.getAgnesVersion();
			String airaId = Agnes.getInstance().getArea().getAreaId();

			// Removing the old rows first leaves only the new row for this package.
			deleteInfoByPackage(context, pkgName); // 删除旧信息
			ContentValues value = new ContentValues();
			StringBuilder strBld = new StringBuilder();
			// The value has the form package#appId#startId#ext#version#areaId#time.
			strBld.append(pkgName+SPLIT);
			strBld.append(appId+SPLIT);
			strBld.append(brdCode+SPLIT);
			strBld.append(ext+SPLIT);
			strBld.append(Version+SPLIT);
			strBld.append(airaId+SPLIT);
			strBld.append(TimerUtils.getCurrentTimer());
			value.put("KEY", DEBUGINFO);
			value.put("VALUE", strBld.toString());
			context.getContentResolver().insert(ExtInfo.Info.CONTENT_URI, value); // 插入新信息
			mAddDebuginfoState = 2;
			TrackerLog.log(TAG, "addDebugInfo sucess");
		} catch (Exception e) {
			mAddDebuginfoState = 0;
			e.printStackTrace();
		}
	}

	private void deleteInfoByPackage(Context context, String pkgName) {
		Cursor cursor = null;
		try {
			
			// Matches debuginfo rows whose VALUE contains pkgName anywhere in the string.
			String selection = "KEY='" + DEBUGINFO + "'and VALUE"
					+ " like '%" + pkgName + "%'";
			cursor = context.getContentResolver().query(ExtInfo.Info.CONTENT_URI, null, selection, null, null);
			if (cursor != null) {
				// The delete runs only when the query returned a non-null cursor.
				context.getContentResolver().delete(ExtInfo.Info.CONTENT_URI, selection, null);
			}
		} catch (Exception e) {
			TrackerLog.log(TAG, "deleteInfoByPackage fail");
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	public void releaseThread() {
		// quitSafely, available from API 18, still delivers messages already due; quit drops every
		// pending one. The executor is not touched here.
		if (Build.VERSION.SDK_INT >= 18) {
			mHandlerThread.quitSafely();
		} else {
			mHandlerThread.quit();
		}
	}
	
	private class SendCacheMsgRunnable implements Runnable {
		
		@Override
		public void run() {
			sendCached();
		}
	}
	
	private class SaveMsgRunnable implements Runnable {
		
		private com.letv.tracker2.msg.sbean.Message msg;
		
		public void setMsg(com.letv.tracker2.msg.sbean.Message msg) {
			this.msg = msg;
		}
		
		@Override
		public void run() {
			// Saves to queue 1, the same queue sendMsg uses for unsent messages; mWaitSendMsgSize
			// is not changed.
			msg.saveToLocal(1);
		}
	}
	
	private class SendEnvRunnable implements Runnable {
		
		private com.letv.tracker2.msg.sbean.Message msg;
		
		@Override
		public void run() {
			Agnes agnes = Agnes.getInstance();
			Environment env = agnes.getEnv();
			int ext = agnes.getConfig().getExt();
			com.letv.tracker2.msg.sbean.Message sendMsg = null;
			sendMsg = RequestBuilder.buildSendMsg(MsgType.Environment, 
					env.bldMsg(), ext);
			// Goes through sendMsg, so a failure saves the message and a success starts a
			// low-queue resend. refreshIMEIInfo runs after sendMsg returns.
			sendMsg(sendMsg);
			env.refreshIMEIInfo();
		}
	}
	
	private class InitEnvRunnable implements Runnable{

		@Override
		public void run() {
			// Gives this new thread a Looper; loop() is never called on it.
			Looper.prepare();
			Environment env = Agnes.getInstance().getEnv();
			env.init();
			env.setInit(true);
		}
		
	}
	
	private class SendItvRunnable implements Runnable {
		
		private com.letv.tracker2.msg.sbean.Message msg;
		
		@Override
		public void run() {
			sendItvMsg();
		}
	}
	
	private class SendMsgRunnable implements Runnable {
		
		private com.letv.tracker2.msg.sbean.Message msg;
		
		public void setMsg(com.letv.tracker2.msg.sbean.Message msg) {
			this.msg = msg;
		}
		
		@Override
		public void run() {
			TrackerLog.log(TAG, "SendMsgRunnable thread ");
			// Queues an environment report on the pool if one is not yet reported, then sends this
			// message under a separate lock.
			check();
			sendMsg(msg);
			// Decremented whether the message was sent or saved, which lets dealMsg start sending
			// rather than saving again.
			mWaitSendMsgSize.decrementAndGet();
			TrackerLog.log(TAG, "SendMsgRunnable  mWaitSendMsgSize : " + mWaitSendMsgSize.get());
		}
	}
	
	private class AddDebugInfoRunnable implements Runnable {
		
		@Override
		public void run() {
			addDebugInfo();
		}
	}
}
