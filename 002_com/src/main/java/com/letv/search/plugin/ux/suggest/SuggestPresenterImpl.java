/*
 * Owns one SuggestRequest shared by all calls. loadSuggest records the keyword and posts a
 * SuggestTask to the main handler, which executes the request, and SuggestCallback reports the
 * response with the recorded keyword.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.HandlerUtils2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;
import com.letv.search.plugin.http.request.SuggestRequest;

/**
 * 提示请求类
 */
public final class SuggestPresenterImpl implements SuggestPresenter {

	/** 用户输入的关键字 */
	String keyword;

	/** 回调 */
	private ResponseCallback callback = new SuggestCallback(this);
	/** 请求 */
	LetvHttpCommonRequest request;
	/** 回调接口 */
	SuggestListener listener;

	public SuggestPresenterImpl() {
		request = new SuggestRequest(ContextHolder.getContext(), callback);
	}

	@Override
	public final void setListener(SuggestListener listener) {
		this.listener = listener;
	}

	/**
	 * 触发Suggest数据请求
	 */
	@Override
	public final void loadSuggest(String word) {
		// Stored before posting so SuggestCallback can pair the response with it.
		this.keyword = word;
		HandlerUtils2.getMainHandler().post(new SuggestTask(this, word));
	}
}
