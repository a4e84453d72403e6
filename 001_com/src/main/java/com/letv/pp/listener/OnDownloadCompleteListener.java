/*
 * Reports whether a pull or an upgrade finished successfully.
 */
package com.letv.pp.listener;

public interface OnDownloadCompleteListener {

	public void onPullComplete(boolean bSuccess);
	public void onUpgradeComplete(boolean bSuccess);
	
}
