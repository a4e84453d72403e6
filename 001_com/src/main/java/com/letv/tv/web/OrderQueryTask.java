package com.letv.tv.web;

import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PurchaseResponse;

/**
 * Asks every few seconds whether the order is paid (ConsumeDAO.getPurchaseOrderStatus) while the page
 * is open; an unpaid order keeps the page as it is.
 */
class OrderQueryTask implements Runnable {
	static final long INTERVAL = 5000L;
	private final PurchasesWebActivity activity;
	private final String orderId;

	OrderQueryTask(PurchasesWebActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		// Polls until the page is destroyed or a result comes; a failed query is logged and
		// retried after INTERVAL (5 s).
		while (!activity.destroyed) {
			try {
				PurchaseResponse result = new ConsumeDAO(activity).getPurchaseOrderStatus(LoginUtils.getUserName(),
						LoginUtils.getLoginTime(), orderId);
				if (result != null) {
					// Handed to the handler so the result page opens on the handler's thread, not
					// this one.
					activity.handler.obtainMessage(MessageHandler.PAID, result).sendToTarget();
					return;
				}
			} catch (Exception e) {
				activity.logger.error(e.toString());
			}
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				// An interrupt ends the polling.
				return;
			}
		}
	}
}
