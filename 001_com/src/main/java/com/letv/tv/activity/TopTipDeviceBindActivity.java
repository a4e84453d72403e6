/*
 * Opens the fixed device-bind entrance right away and returns a result code to its caller, using a
 * Handler queue to order the steps. onCreate queues MSG_GOTO_BIND, and each later resume while
 * logged out queues a delayed finish. onActivityResult cancels that finish and queues
 * MSG_BIND_FINISH. For request 10102 with result 1 it is delayed by 5 seconds while the account
 * info refreshes, and the refresh callback drops the pending message and sends it at once.
 * MSG_BIND_FINISH returns OK only for a logged-in VIP, else UNKNOWN.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.login.loginInterface.AccountInfoCallBack;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.utils.DeviceBindUtils;

public class TopTipDeviceBindActivity extends Activity {
	private final static String TAG = "TopTipDeviceBindActivity";
	
	public static final int TOP_TIP_DEVICE_BIND_RESULT_UNKNOWN = 0;
	public static final int TOP_TIP_DEVICE_BIND_RESULT_OK = 1;
	
	private static final int MSG_GOTO_BIND = 1;
	private static final int MSG_GOTO_FINISH = 2;
	private static final int MSG_BIND_FINISH = 3;
	/**
	 * Static, so all instances share it; it is set in onCreate and cleared at the first logged-out
	 * resume, and stays true if the user is already logged in at that resume.
	 */
	private static boolean bFirstDisplay = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_tip_device_bind);
	
		// Marks the coming onResume as the first one, so that resume does not queue the delayed
		// finish.
		this.bFirstDisplay = true;
		
		// directly show the bind entrance
		mHandler.sendEmptyMessage(MSG_GOTO_BIND);
	}
	
	@Override
	protected void onResume() {
		Logger.i(TAG, "onResume" + " bFirstDisplay: " + this.bFirstDisplay + " login: " + LoginUtils.isLogin());
		
		// still not logged in after the first display: finish shortly
		if(!LoginUtils.isLogin()){
			if(true == this.bFirstDisplay){
				this.bFirstDisplay = false;
			} else if (!mHandler.hasMessages(MSG_BIND_FINISH)) {
				// Any later resume while still logged out finishes the screen after one second,
				// unless a bind result, which onActivityResult queues before this resume, is pending.
				mHandler.sendEmptyMessageDelayed(MSG_GOTO_FINISH, 1000);
			}
		}
		
		super.onResume();
	}
	
    @Override
    protected void onPause() {
        super.onPause();

    }
	
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Logger.i(TAG, "msg.what: " + msg.what);
		    switch (msg.what) {
		    case MSG_GOTO_BIND:
	        	DeviceBindUtils.handleFixedDeviceBindEnterace(TopTipDeviceBindActivity.this);
		        break;
		        
		    case MSG_GOTO_FINISH:
		    	// Login is checked again when the message arrives, so a login made during the
		    	// one-second delay keeps the screen open.
		    	if (!LoginUtils.isLogin()) {
		        	setResult(TOP_TIP_DEVICE_BIND_RESULT_UNKNOWN);
		            finish();
		        }
		        break;

		    case MSG_BIND_FINISH:
		        int nReturnResultCode = TOP_TIP_DEVICE_BIND_RESULT_OK;
        		// Both checks must pass; a login without VIP returns UNKNOWN, so the initial OK
        		// above is always overwritten.
        		if(true == LoginUtils.isLogin() && true == LoginUtils.isVIPLogin()){
        			nReturnResultCode = TOP_TIP_DEVICE_BIND_RESULT_OK;
        		} else {
        			nReturnResultCode = TOP_TIP_DEVICE_BIND_RESULT_UNKNOWN;
        		}
        		
        		Logger.i(TAG, "nReturnResultCode: " + nReturnResultCode);
                setResult(nReturnResultCode);
		        finish();
		        break;

		
		    default:
		        break;
		    }
		}
	};
	
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
    	Logger.i(TAG, " REQUEST_CODE_BIND === resultCode " + resultCode + "requestCode: " + requestCode);
    	
    	boolean bWaitForResult = false;
        // Only request 10102 with result 1 waits for the account refresh; any other request or
        // result code reports the current login state at once.
        if (10102 == requestCode) {
            switch (resultCode) {
                case 1:
                	bWaitForResult = true;
                	LoginUtils.updateAccountInfo(new AccountInfoCallBack() {
                        @Override
                        public void callback(int resultCode) {
                        	// stop previous call.
                        	mHandler.removeMessages(MSG_BIND_FINISH);
                        	// Whatever MSG_BIND_FINISH is pending at this moment is dropped, so
                        	// the refreshed account state is reported straight away.
                        	mHandler.sendEmptyMessage(MSG_BIND_FINISH);
                        }
                    });
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        
        // Clears any finish queued by an earlier resume so it cannot close the screen with UNKNOWN
        // before the bind result is reported.
        mHandler.removeMessages(MSG_GOTO_FINISH);
        if(true == bWaitForResult){
        	// The 5-second message still closes the screen if the account refresh never calls
        	// back.
        	mHandler.sendEmptyMessageDelayed(MSG_BIND_FINISH, 5000);
        } else {
        	mHandler.sendEmptyMessage(MSG_BIND_FINISH);
        }
        
        Logger.i(TAG, "finish");
    }
}
