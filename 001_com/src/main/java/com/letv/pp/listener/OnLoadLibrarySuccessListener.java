/*
 * A single callback fired after the library loads, carrying a status code.
 */
package com.letv.pp.listener;

public interface OnLoadLibrarySuccessListener {
    /**
     * 拉起lib库，并成功启动的回调。
     */
    public void onLoadLibrarySuccess(int status);
}
