/*
 * Buffers events in a bounded queue and delivers them from one background thread to a system
 * report service found through ServiceManager. The first getInstance call builds the singleton,
 * and its constructor starts that thread; enqueue is the producer side and runLoop is the
 * consumer. The loop dispatches on the wrapper type to one of six service calls, although enqueue
 * only produces type 4 event messages. A failed delivery is logged and the message is dropped.
 */
package eui.tv.proxy;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdReportManager;
import com.letv.baseservice.aidl.ThirdReportManagerStub;

import eui.tv.TvLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ThirdReportManager {
	
	private IThirdReportManager reportService;
	private static ThirdReportManager instance;
	private static TvLogger log = TvLogger.create("proxy", "ThirdReportManager");
	private static Context appContext = null;
	/**
	 * Capacity is 100; when the queue is full, enqueue evicts the oldest entry so the new event is
	 * kept.
	 */
	private BlockingQueue<MessageWrapper> messageQueue = new LinkedBlockingQueue <>(100);

	private ThirdReportManager() {
		super();
		ProcessRunnable r = new ProcessRunnable(this);
		new Thread(r).start();
	}

	public static synchronized ThirdReportManager getInstance(Context context) {
		if (instance == null) {
			// The application Context is preferred over the passed one; a null context is stored
			// as is.
			if (context != null && context.getApplicationContext() != null) {
				appContext = context.getApplicationContext();
			} else {
				appContext = context;
			}
			instance = new ThirdReportManager();
		}
		return instance;
	}

	public final void runLoop() {
		while (true) {
			// The service is looked up again on every pass, so a service that starts late or
			// restarts is picked up; while it is missing, the loop only sleeps and retries.
			IBinder reportBinder = ServiceManager.getService("smarttv.system.reportmanager.service");
			boolean isEnable = false;
			reportService = ThirdReportManagerStub.asInterface(reportBinder);
			if (null != reportService) {
				isEnable = true;
			}
			if (isEnable) {
				MessageWrapper message = null;
				try {
					// Blocks until an event arrives; an interrupt leaves message null and the loop
					// moves on.
					message = messageQueue.take();
				} catch (InterruptedException e) {
					log.error("Failed to get message from cached queue!");
				}
				if (null != message) {
					int type = message.getType();
					Object payload = message.getPayload();
					// Any exception from a cast or a remote call is logged, and that message is
					// discarded, not requeued.
					try {
						if (1 == type) {
							ReportDataMessage msg = (ReportDataMessage) payload;
							String eventName = msg.getEventName();
							String eventLabel = msg.getEventLabel();
							Map<String, String> params = msg.getParams();
							reportService.reportPageWithParams(eventName, eventLabel, params);
						} else if (2 == type) {
							PairMessage msg = (PairMessage) payload;
							String key = msg.getKey();
							String value = msg.getValue();
							reportService.reportError(key, value);
						} else if (3 == type) {
							ReportMessage msg = (ReportMessage) payload;
							String category = msg.getCategory();
							String action = msg.getAction();
							Map<String, String> params = msg.getParams();
							reportService.reportErrorWithParams(category, action, params);
						} else if (4 == type) {
							EventMessage msg = (EventMessage) payload;
							String category = msg.getCategory();
							String action = msg.getAction();
							String label = msg.getLabel();
							Map<String, String> params = msg.getParams();
							reportService.reportEventDetail(category, action, label, params);
						} else if (5 == type) {
							BatchMessage msg = (BatchMessage) payload;
							String name = msg.getName();
							List<String> keys = msg.getKeys();
							List<String> values = msg.getValues();
							List<HashMap<String, String>> extras = msg.getExtras();
							reportService.reportBatch(name, keys, values, extras);
						} else if (6 == type) {
							SimpleMessage msg = (SimpleMessage) payload;
							String key = msg.getKey();
							String value = msg.getValue();
							reportService.reportPage(key, value);
						}
					} catch (Exception e) {
						log.error("" + e.getMessage());
					}
				}
			}
			try {
				// This pause also follows each delivered message, so at most about five messages
				// go out per second.
				Thread.sleep(200);
			} catch (Exception e) {
				log.error("" + e.getMessage());
			}
		}
	}

	public final void enqueue(String category, String action, String label, HashMap<String, String> params) {
		EventMessage msg = new EventMessage(category, action, label, params);
		MessageWrapper messageWrapper = new MessageWrapper(msg);

		// Example: with 100 entries queued, the head is removed and the new event takes its place;
		// without this, offer would return false and drop the new event.
		if (100 == messageQueue.size()) {
			messageQueue.remove();
		}
		messageQueue.offer(messageWrapper);
	}
}
