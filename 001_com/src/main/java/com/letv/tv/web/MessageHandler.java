package com.letv.tv.web;

import android.os.Handler;
import android.os.Message;

import com.letv.tv.model.PurchaseResponse;

import java.lang.ref.WeakReference;

/** A paid order (OrderQueryTask) opens the purchase result page, unless the page is gone. */
class MessageHandler extends Handler {
	static final int PAID = 1;
	private final WeakReference<PurchasesWebActivity> page;

	MessageHandler(PurchasesWebActivity page) {
		// Weak, so a pending message does not keep a closed page alive.
		this.page = new WeakReference<PurchasesWebActivity>(page);
	}

	@Override
	public void handleMessage(Message msg) {
		PurchasesWebActivity activity = page.get();
		// A result arriving after the page is destroyed is dropped.
		if (activity != null && msg.what == PAID && !activity.destroyed) {
			activity.purchaseResponse = (PurchaseResponse) msg.obj;
			PurchasesWebActivity.openPurchaseSuccessPage(activity);
		}
	}
}
