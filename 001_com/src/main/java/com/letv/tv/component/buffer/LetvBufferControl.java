/*
 * Translates player info codes into buffering callbacks. A caller registers an ILetvBufferCallback
 * with setBufferCallback, then passes each (what, extra) pair to setInfoBufferUpdateSelf, which
 * forwards the start, end and percent codes and reports any other code as unhandled.
 */
package com.letv.tv.component.buffer;

public class LetvBufferControl 
{
	
    /*
     * @see android.media.MediaPlayer#MEDIA_INFO_BUFFERING_START
     */
	public final int MEDIA_INFO_BUFFERING_START = 701;
    /*
     * @see android.media.MediaPlayer#MEDIA_INFO_BUFFERING_END
     */
	public final int MEDIA_INFO_BUFFERING_END  = 702;
	public final int MEDIA_INFO_BUFFERING_PERCENT  = 704;
	
	/**
	 * Single receiver for all forwarded events; setting it again replaces the previous one.
	 */
	private ILetvBufferCallback mCallback;
	
	/**************************************************************************************************************************************
	 * 分类 - 缓冲控制类
	 **************************************************************************************************************************************/
	
	public LetvBufferControl() 
	{
	}
	
	public void setBufferCallback(ILetvBufferCallback callback)
	{
	    this.mCallback = callback;
	}

    /**
     * 将播放器的缓冲信息转发给回调。
     * 
     * @return 已处理返回true，未知的信息返回false
     */
    public boolean setInfoBufferUpdateSelf(int what, int extra)
    {
        // Starts true so only the default branch marks the code as unhandled. For example, what =
        // 702 calls onBufferEnd and returns true, while any unlisted code returns false with no
        // callback.
        boolean ret = true;

        // Requires setBufferCallback beforehand, since each handled code calls mCallback directly.
        switch (what)
        {
        case MEDIA_INFO_BUFFERING_START:
            // For the start code, extra is passed on unchanged as the buffering-time argument.
            mCallback.onBufferStart(extra);
            break;
        case MEDIA_INFO_BUFFERING_END:
            mCallback.onBufferEnd();
            break;
        case MEDIA_INFO_BUFFERING_PERCENT:
            mCallback.onBufferUpdate(extra);
            break;

        default:
            ret = false;
            break;
        }

        return ret;
    }

}
