/*
 * Callback that receives the result text of a request.
 */
package com.letv.tv.relatedrecommend.Iterface;

public interface HttpConnectionCallback {
    /**
     * @param jsonStr
     *            返回请求结果
     */
    public void execute(String jsonStr);
}
