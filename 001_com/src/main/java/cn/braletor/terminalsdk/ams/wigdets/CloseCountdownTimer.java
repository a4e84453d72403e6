/*
 * Counts down sixty seconds in 985 ms steps. It posts each remaining whole second as what 2000 to
 * the owner's handler, and the finish as what 1000.
 */
package cn.braletor.terminalsdk.ams.wigdets;

import android.os.CountDownTimer;
import android.os.Message;

import cn.braletor.terminalsdk.base.CibnBase;

final class CloseCountdownTimer extends CountDownTimer {
	final AmsShowErrorWindow owner;
	CloseCountdownTimer(AmsShowErrorWindow owner) {
		super(60000L, 985L);
		this.owner=owner;
	}
	@Override
	public final void onTick(long millisUntilFinished) {
		if (CibnBase.mContext != null) {
			Message msg = new Message();
			msg.what = 2000;
			// The cast covers the sum before the division: 59985 ms gives 60000/1000 = 60, and
			// 59030 ms gives 59.
			msg.arg1 = (int) (millisUntilFinished + 15) / 1000;
			owner.handler.sendMessage(msg);
		}
	}
	@Override
	public final void onFinish() {
		owner.handler.sendEmptyMessage(1000);
	}
}
