/*
 * Runs a cashier request off the UI thread and reports it to a TaskListener. Each pay method
 * builds a one-shot AsyncTask. onPreExecute calls listener.onPreExcuete, and doInBackground posts
 * the caller's params through the NetworkManager that LePayManager returns for mReqA.
 * onPostExecute then wraps the resulting Message in a TaskResult for listener.onFinish. cnPay uses
 * the domestic cashier call and hkPay the overseas one.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ThreadUtil;

/*
 * 乐PAY助手
 */
public class LePayHelper {

	private NetworkManager mNetworkManager;
	private Context context;

	public LePayHelper(Context context, String mReqA) {
		this.context = context;
		// Looked up once per helper, so both pay methods send through the same manager chosen by
		// mReqA.
		mNetworkManager = LePayManager.getInstance().getmNetworkManager(mReqA);
	}

	/*
	 * 国内支付
	 */
	public void cnPay(final String params, final TaskListener<Message> listener) {
		AsyncTask asyncTask = new AsyncTask() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Object doInBackground(Object[] params) {
				return fetchTradeToken((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				deliverResult((Message) result);
			}

			// Ignores args and posts the params captured by cnPay. When the request throws, this
			// fresh Message is returned with arg1 -1 and a fixed network-error text under
			// errormsg, so onFinish always gets a Message.
			protected Message fetchTradeToken(String... args) {
				Message message = new Message();
				try {
					message = mNetworkManager.requestTradeToken(params);
				} catch (LePaySDKException e) {
					message.getData().putString(Result.ResultConstant.errormsg,
							"网络数据异常");
					message.arg1 = -1;
					e.printStackTrace();
				}
				return message;
			}

			protected void deliverResult(Object result) {
				super.onPostExecute(result);
				Message message = (Message) result;
				TaskResult taskResult = new TaskResult();
				taskResult.setResult(message);
				listener.onFinish(taskResult);
			}
		};
		ThreadUtil.execUi(asyncTask, new String[0]);
	}
	
	/*
	 * 海外专用支付
	 */
	public void hkPay(final String params, final TaskListener<Message> listener) {
		AsyncTask asyncTask = new AsyncTask() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Object doInBackground(Object[] params) {
				return fetchTradeToken((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				deliverResult((Message) result);
			}

			// Same as in cnPay but against the overseas cashier call.
			protected Message fetchTradeToken(String... args) {
				Message message = new Message();
				try {
					message = mNetworkManager.requestHwTradeToken(params);
				} catch (LePaySDKException e) {
					message.getData().putString(Result.ResultConstant.errormsg,
							"网络数据异常");
					message.arg1 = -1;
					e.printStackTrace();
				}
				return message;
			}

			protected void deliverResult(Object result) {
				super.onPostExecute(result);
				Message message = (Message) result;
				TaskResult taskResult = new TaskResult();
				taskResult.setResult(message);
				listener.onFinish(taskResult);
			}
		};
		// The array contents are never read, because fetchTradeToken uses the captured params.
		ThreadUtil.execUi(asyncTask, new String[0]);
	}
}
