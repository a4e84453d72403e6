package com.letv.tv.component.buffer;

/**
 * 播放器缓冲状态回调接口
 * 
 */
public interface ILetvBufferCallback 
{
	/**************************************************************************************************************************************
	 * 分类 - 缓冲信息
	 **************************************************************************************************************************************/
	/*
	 * [缓冲开始]
	 * 缓冲开始时调用
	 */
	public void onBufferStart(int buffingTime);

	/*
	 * [缓冲百分比]
	 * 缓冲过程中更新当前缓冲百分比
     * @param percent  缓冲百分比
	 */
	public void onBufferUpdate(int percent);
	
	/*
	 * [缓冲结束]
	 * 缓冲结束时调用
	 */
	public void onBufferEnd();
	
}
