package com.letv.coresdk.async;

/**
 * 需要执行的任务
 * 
 * 
 */
public interface LetvBaseTask extends com.letv.dynamicconfig.httplib.async.LetvBaseTask {
	/**
	 * 执行异步任务 如果取消，直接返回false不允许run
	 * 
	 * @return
	 */
	public boolean run();

	/**
	 * 取消方法
	 */
	public void cancel();

	/**
	 * 判断是否取消
	 * 
	 * @return
	 */
	public boolean isCancelled();
}
