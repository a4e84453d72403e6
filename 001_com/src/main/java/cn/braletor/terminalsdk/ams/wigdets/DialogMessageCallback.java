/*
 * Turns timer messages into button text. 2000 shows arg1 seconds and stores it in remainingSeconds
 * for later shows; 1000 shows zero and posts ExitTask one second later. Returning false lets the
 * Handler run its own handleMessage as well.
 */
package cn.braletor.terminalsdk.ams.wigdets;

import android.os.Handler;
import android.os.Message;

final class DialogMessageCallback implements Handler.Callback {
	final AmsShowErrorWindow owner;
	DialogMessageCallback(AmsShowErrorWindow owner){this.owner=owner;}
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 2000:
				owner.setButtonText(msg.arg1 + "s后应用将关闭");
				owner.remainingSeconds = msg.arg1;
				break;
			case 1000:
				owner.setButtonText("0s后应用将关闭");
				owner.handler.postDelayed(new ExitTask(this), 1000);
				break;
			default:
				break;
		}
		return false;
	}
}
